/*
 * One search hit: name, description, price, image and the category_id string; unlike the listing's
 * Products, it has no _id.
 */
package com.torvitec.user.Model.SearchModels;

import androidx.annotation.Keep;

@Keep
public class Products {
    public String name;
    public String description;
    /**
     * An Integer that stays null when the answer omits it.
     */
    public Integer price;
    public String image;
    public String category_id;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Integer getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getCategory_id() {
        return category_id;
    }
}
