/*
 * Opens the add-to-cart dialog when a product card is tapped. It casts the adapter's callback to
 * ProductActivityHolder, takes its activity and passes the bound position, the product and the
 * holder's copyImage to ProductActivity.openAddToCartDialog.
 */
package app.ui.adapter;

import android.view.View;

import app.navigation.listeners.ProductActivityHolder;

import com.torvitec.user.Activities.ProductActivity;
import com.torvitec.user.Model.ProductsModel.Products;

public class ProductCardClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final int position;
    public final Products product;
    public final ProductAdapter.ProductViewHolder holder;

    public ProductCardClickListener(ProductAdapter adapter, int position, Products product, ProductAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.product = product;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Throws ClassCastException if the callback is not a ProductActivityHolder.
        ProductActivity activity = ((ProductActivityHolder) adapter.clickCallback).activity;
        // copyImage is read at tap time from the holder, which may have been rebound to another
        // row since this listener was made.
        ProductActivity.openAddToCartDialog(activity, position, product, holder.copyImage);
    }
}
