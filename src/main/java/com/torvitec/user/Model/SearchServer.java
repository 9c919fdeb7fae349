/*
 * Serializes to a body whose single field, search, holds the query text.
 */
package com.torvitec.user.Model;

import androidx.annotation.Keep;

/**
 * Search request body.
 */
@Keep
public class SearchServer {
    public String search;

    public SearchServer(String search) {
        this.search = search;
    }
}
