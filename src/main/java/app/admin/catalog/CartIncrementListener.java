/*
 * Keeps a CartFragment for CartAdapter's increment callback; this class declares no method.
 */
package app.admin.catalog;

import app.ui.adapter.CartAdapter;

public class CartIncrementListener implements CartAdapter.IncrementCallback {


    public final CartFragment fragment;

    public CartIncrementListener(CartFragment fragment) {
        this.fragment = fragment;
    }



}
