/*
 * Base of a sub-category, holding its string _id and name; Categories adds the image.
 */
package com.torvitec.user.Model.subcategoriesModels;

import androidx.annotation.Keep;

@Keep
public class Sub_categories {
    public String _id;
    public String name;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }
}
