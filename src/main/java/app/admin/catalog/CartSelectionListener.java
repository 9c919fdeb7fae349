package app.admin.catalog;

import app.ui.adapter.CartAdapter;

/**
 * Holds the owning CartFragment for CartAdapter's increment callback.
 */
public class CartSelectionListener implements CartAdapter.IncrementCallback {


    public final CartFragment fragment;

    public CartSelectionListener(CartFragment fragment) {
        this.fragment = fragment;
    }



}
