package app.ui.adapter;

import android.view.View;

import app.admin.catalog.CartIncrementListener;

/**
 * Raises one cart row's quantity by one. There is no upper limit.
 */
public class IncrementQuantityListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final int position;

    public IncrementQuantityListener(CartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CartIncrementListener incrementListener = (CartIncrementListener) adapter.incrementCallback;
        // This reads the fragment's cartProducts, so the position must index the same row there. A
        // null quantity throws when unboxed.
        Integer selectedquantity = incrementListener.fragment.cartProducts.get(position).getSelectedqantity();
        incrementListener.fragment.cartProducts.get(position).setSelectedqantity(selectedquantity + 1);
        incrementListener.fragment.cartAdapter.notifyItemChanged(position);
        incrementListener.fragment.updateTotals();
    }
}
