/*
 * Payload of a search answer: the list of matching products.
 */
package com.torvitec.user.Model.SearchModels;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Data {
    public List<Products> products;

    public List<Products> getProducts() {
        return products;
    }
}
