/*
 * Opens the add-to-cart dialog when a product's order button is tapped, the same way as a card
 * tap. It casts the adapter's callback to ProductActivityHolder, takes its activity and passes the
 * bound position, product and the holder's copyImage to ProductActivity.openAddToCartDialog.
 */
package app.ui.adapter;

import android.view.View;

import app.navigation.listeners.ProductActivityHolder;

import com.torvitec.user.Activities.ProductActivity;
import com.torvitec.user.Model.ProductsModel.Products;

public class ProductOrderClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final int position;
    public final Products product;
    public final ProductAdapter.ProductViewHolder holder;

    public ProductOrderClickListener(ProductAdapter adapter, int position, Products product, ProductAdapter.ProductViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.product = product;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Throws ClassCastException if the callback is not a ProductActivityHolder.
        ProductActivity activity = ((ProductActivityHolder) adapter.clickCallback).activity;
        // copyImage comes from the holder at tap time, so a recycled holder supplies its current
        // view.
        ProductActivity.openAddToCartDialog(activity, position, product, holder.copyImage);
    }
}
