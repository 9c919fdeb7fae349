package app.ui.adapter;

import android.view.View;

import app.admin.catalog.CartDecrementListener;

/**
 * Lowers one cart row's quantity by one. Removing a row goes through the delete button instead.
 */
public class DecrementQuantityListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final int position;

    public DecrementQuantityListener(CartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's decrement callback must be a CartDecrementListener, or this cast throws.
        CartDecrementListener decrementListener = (CartDecrementListener) adapter.decrementCallback;
        Integer selectedquantity = decrementListener.fragment.cartProducts.get(position).getSelectedqantity();
        // the quantity never goes below one
        if (selectedquantity == 0 || selectedquantity == 1) {
            return;
        }
        // Example: 3 becomes 2. A quantity of 1 or 0 returns above, so neither the row refresh nor
        // updateTotals runs.
        decrementListener.fragment.cartProducts.get(position).setSelectedqantity(selectedquantity - 1);
        decrementListener.fragment.cartAdapter.notifyItemChanged(position);
        decrementListener.fragment.updateTotals();
    }
}
