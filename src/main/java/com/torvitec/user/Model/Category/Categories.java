/*
 * Holds one category as read from the server. The field names use the same snake_case spelling as
 * the data's keys, and @Keep stops code shrinking from renaming them. Every field, timestamps and
 * ids included, is a String, so values stay as the received text and nothing is parsed.
 */
package com.torvitec.user.Model.Category;

import androidx.annotation.Keep;

/**
 * Categories
 */

@Keep
public class Categories {

    public String created_at;
    public String image;
    public String name;
    public String parent_id;
    public String updated_at;
    public String _id;

    public String getCreated_at() {
        return created_at;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String get_id() {
        return _id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
