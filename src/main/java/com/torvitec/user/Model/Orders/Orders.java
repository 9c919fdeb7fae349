/*
 * One placed order as the server returns it, with its number, status, creation time, totals and
 * products. It is Serializable, so every item in products must be Serializable too.
 */
package com.torvitec.user.Model.Orders;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One placed order; Serializable so that it can travel in an Intent.
 */
@Keep
public class Orders implements Serializable {
    public int order_number;
    public String status;
    /**
     * Kept as the server's string; AppUtils.setDate can turn it into local date and time.
     */
    public String created_at;
    /**
     * Totals are whole ints, so fractional amounts cannot be held.
     */
    public int grand_total;
    public int delivery_charges;
    public List<Products> products;

    public int getOrder_number() {
        return order_number;
    }

    public String getStatus() {
        return status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getGrand_total() {
        return grand_total;
    }

    public int getDelivery_charges() {
        return delivery_charges;
    }

    public List<Products> getProducts() {
        return products;
    }
}
