/*
 * Keeps a CartFragment for CartAdapter's decrement callback; this class declares no method.
 */
package app.admin.catalog;

import app.ui.adapter.CartAdapter;

public class CartDecrementListener implements CartAdapter.DecrementCallback {

    public final CartFragment fragment;

    public CartDecrementListener(CartFragment fragment) {
        this.fragment = fragment;

    }

}
