package com.torvitec.user.Model.ServerModels;

import androidx.annotation.Keep;

/**
 * Add-product body; category_id is the sub-category that the product belongs to.
 */
@Keep
public class AddProducts {
    public String name;
    public String description;
    public int price;
    public String image;
    public String category_id;

    public AddProducts(String name, String description, int price, String image, String category_id) {
        this.name = name;
        this.description = description;
        this.price = price;
        this.image = image;
        this.category_id = category_id;
    }
}
