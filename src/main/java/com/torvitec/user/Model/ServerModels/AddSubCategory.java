/*
 * Add-sub-category body holding a name, a numeric category_id and an image; category_id is an
 * Integer, so it may be null.
 */
package com.torvitec.user.Model.ServerModels;

import androidx.annotation.Keep;

@Keep
public class AddSubCategory {
    public String name;
    public Integer category_id;
    public String image;

    public AddSubCategory(String name, Integer category_id, String image) {
        this.name = name;
        this.category_id = category_id;
        this.image = image;
    }
}
