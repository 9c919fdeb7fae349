/*
 * One product line inside a placed order: name, description, unit price and quantity; Serializable
 * so that an Orders holding it can be serialized.
 */
package com.torvitec.user.Model.Orders;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class Products implements Serializable {
    public String name;
    public String description;
    public int price;
    public int quantity;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }
}
