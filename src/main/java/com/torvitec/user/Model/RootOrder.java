/*
 * Holds an order's totals, address, status and product lines. Products here is the ServerModels
 * type, not the SearchModels one used by the search screen. The fields are public as well as
 * having accessors.
 */
package com.torvitec.user.Model;

import androidx.annotation.Keep;

import com.torvitec.user.Model.ServerModels.Products;

import java.util.List;

@Keep
public class RootOrder {

    /**
     * Both charges are ints, so they hold whole numbers only and default to 0 when never set.
     */
    public int delivery_charges;
    public int grand_total;
    public String order_address;
    public String status;
    /**
     * Null until set. The getter returns the same list, not a copy.
     */
    public List<Products> products;

    public int getDelivery_charges() {
        return delivery_charges;
    }

    public int getGrand_total() {
        return grand_total;
    }

    public String getOrder_address() {
        return order_address;
    }

    public List<Products> getProducts() {
        return products;
    }

    public String getStatus() {
        return status;
    }

    public void setDelivery_charges(int delivery_charges) {
        this.delivery_charges = delivery_charges;
    }

    public void setGrand_total(int grand_total) {
        this.grand_total = grand_total;
    }

    public void setOrder_address(String order_address) {
        this.order_address = order_address;
    }

    public void setProducts(List<Products> products) {
        this.products = products;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
