/*
 * Wraps a version string and a list of Categories. The getters return the stored references as
 * they are, so an unset list comes back null.
 */
package com.torvitec.user.Model.Category;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Data {

    public String version;
    public List<Categories> categories;

    public List<Categories> getCategories() {
        return categories;
    }

    public String getVersion() {
        return version;
    }

    public void setCategories(List<Categories> categories) {
        this.categories = categories;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
