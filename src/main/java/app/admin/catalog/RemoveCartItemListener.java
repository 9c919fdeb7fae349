/*
 * Removes one cart item when the user confirms a delete dialog. It drops the item at the given
 * position from the cart saved in CartStorage, then from CartFragment's in-memory list, refreshes
 * the adapter and recomputes the totals. The same position indexes both lists, so the stored cart
 * and the displayed cart must be in the same order.
 */
package app.admin.catalog;

import android.app.Activity;
import android.content.DialogInterface;

import com.torvitec.user.Model.ProductsModel.Products;

import java.util.ArrayList;

import app.storage.CartStorage;
import app.util.AppUtils;

public class RemoveCartItemListener implements DialogInterface.OnClickListener {
    public final CartDeleteListener deleteListener;
    public final Products product;
    public final int position;

    public RemoveCartItemListener(CartDeleteListener deleteListener, Products product, int position) {
        this.deleteListener = deleteListener;
        this.product = product;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The stored cart is changed first, and the screen is updated only after the save call.
        removeProductFromCart(deleteListener.fragment.getActivity(), position, "ppp");
        updateCartUI(dialogInterface);
    }

    private void removeProductFromCart(Activity activity, int positionToRemove, String storageKey) {
        ArrayList<Products> existingProducts = CartStorage.getCartProducts(activity);
        existingProducts.remove(positionToRemove);
        CartStorage.saveCartProducts(activity, existingProducts, storageKey);
    }

    private void updateCartUI(DialogInterface dialogInterface) {
        deleteListener.fragment.cartProducts.remove(position);
        deleteListener.fragment.cartAdapter.notifyDataSetChanged();
        dialogInterface.dismiss();
        AppUtils.showMessage("Item Removed from Cart", deleteListener.fragment.getActivity());
        // The total is zeroed before updateTotals runs over the shortened list.
        deleteListener.fragment.grandTotal = 0;
        deleteListener.fragment.updateTotals();
    }
}
