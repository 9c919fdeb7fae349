/*
 * Keeps the CartFragment that RemoveCartItemListener reaches through its fragment field.
 */
package app.admin.catalog;

import app.ui.adapter.CartAdapter;

public class CartDeleteListener implements CartAdapter.DeleteCallback {
    public final CartFragment fragment;

    public CartDeleteListener(CartFragment fragment) {
        this.fragment = fragment;
    }

}
