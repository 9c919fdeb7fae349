package com.torvitec.user.Model.subcategoriesModels;

import androidx.annotation.Keep;

/**
 * A sub-category as listed for a parent category, with its image.
 */
@Keep
public class Categories extends Sub_categories {
    public String image;

    public String getImage() {
        return image;
    }
}
