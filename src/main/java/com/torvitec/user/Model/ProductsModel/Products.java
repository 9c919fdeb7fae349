/*
 * A product as listed by the server, plus selectedqantity. That field alone has a setter; the cart
 * sets the chosen count there before CartStorage saves the list as JSON.
 */
package com.torvitec.user.Model.ProductsModel;

import androidx.annotation.Keep;

/**
 * A product of a sub-category; the cart stores these with the chosen quantity.
 */
@Keep
public class Products {
    public String _id;
    public String name;
    public String description;
    public String image;
    /**
     * Boxed Integers, so price and selectedqantity stay null when the JSON lacks them.
     */
    public Integer price;
    public Integer selectedqantity;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getSelectedqantity() {
        return selectedqantity;
    }

    public void setSelectedqantity(Integer selectedqantity) {
        this.selectedqantity = selectedqantity;
    }
}
