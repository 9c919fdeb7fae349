/*
 * Handles a cart row's delete tap by showing a confirmation dialog. Confirming hands the listener,
 * product and position to RemoveCartItemListener; cancelling goes to DismissDialogListener.
 */
package app.ui.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.admin.catalog.CartDeleteListener;
import app.admin.catalog.DismissDialogListener;
import app.admin.catalog.RemoveCartItemListener;

import com.torvitec.user.Model.ProductsModel.Products;

public class DeleteCartItemListener implements View.OnClickListener {
    public final CartAdapter adapter;
    public final int position;
    public final Products product;

    public DeleteCartItemListener(CartAdapter adapter, int position, Products product) {
        this.adapter = adapter;
        this.position = position;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        // The adapter must be built with a CartDeleteListener as its delete callback, or this cast
        // throws ClassCastException on the first tap.
        CartDeleteListener deleteListener = (CartDeleteListener) adapter.deleteCallback;
        AlertDialog.Builder builder = new AlertDialog.Builder(deleteListener.fragment.getActivity());
        // Not cancelable, so back or an outside tap cannot close it; only the two buttons end the
        // dialog.
        builder.setCancelable(false);
        builder.setMessage("Are you sure you want to delete this product from the cart?");
        // The position is the one captured when the row was bound, passed on with the product so
        // the removal can act on that row.
        builder.setPositiveButton("Delete", new RemoveCartItemListener(deleteListener, product, position));
        builder.setNegativeButton("Cancel", new DismissDialogListener(deleteListener));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
