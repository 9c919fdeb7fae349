/*
 * Request body holding either a category id or a parent id. Each constructor fills only one field
 * and leaves the other null: new PostSubCategory(5) gives category_id 5 and parent_id null.
 */
package com.torvitec.user.Model.ServerModels;

import androidx.annotation.Keep;

@Keep
public class PostSubCategory {
    public Integer category_id;
    public String parent_id;

    /**
     * Calling the constructor with a plain null literal is ambiguous between the two overloads and
     * does not compile.
     */
    public PostSubCategory(Integer category_id) {
        this.category_id = category_id;
    }

    public PostSubCategory(String parent_id) {
        this.parent_id = parent_id;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
}
