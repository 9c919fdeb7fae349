/*
 * Payload of an orders answer: the list of placed orders.
 */
package com.torvitec.user.Model.Orders;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Data {
    public List<Orders> orders;

    public List<Orders> getOrders() {
        return orders;
    }
}
