/*
 * Payload of a sub-category answer: the list of sub-categories, each with its image.
 */
package com.torvitec.user.Model.subcategoriesModels;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Data {
    public List<Categories> categories;

    public List<Categories> getCategories() {
        return categories;
    }
}
