/*
 * Pairs a category name with its id; the constructor's int is boxed, so id is never null there.
 */
package com.torvitec.user.Model;

import androidx.annotation.Keep;

@Keep
public class MainCategory {
    public String name;
    public Integer id;

    public MainCategory(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public Integer getId() {
        return id;
    }
}
