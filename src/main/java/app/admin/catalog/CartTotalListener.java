package app.admin.catalog;

import app.ui.adapter.CartAdapter;

/**
 * Holds the owning CartFragment for CartAdapter's decrement callback.
 */
public class CartTotalListener implements CartAdapter.DecrementCallback {

    public final CartFragment fragment;

    public CartTotalListener(CartFragment fragment) {
        this.fragment = fragment;

    }

}
