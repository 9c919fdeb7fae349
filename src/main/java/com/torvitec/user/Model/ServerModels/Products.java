package com.torvitec.user.Model.ServerModels;

import androidx.annotation.Keep;

/**
 * One ordered product in the order body; My Orders reads it back as Orders.Products.
 */
@Keep
public class Products {
    public String _id;
    public String name;
    public int price;
    public int quantity;
    public int total;
    public String description;
    public String image;

    public Products(String _id, String name, int price, int quantity, int total, String description, String image) {
        this._id = _id;
        this.name = name;
        this.price = price;
        this.quantity = quantity;
        this.total = total;
        this.description = description;
        this.image = image;
    }
}
