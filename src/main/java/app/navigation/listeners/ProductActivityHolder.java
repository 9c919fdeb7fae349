/*
 * Holds a product activity as a ProductAdapter click callback; it adds no methods beyond its
 * constructor.
 */
package app.navigation.listeners;

import app.ui.adapter.ProductAdapter;
import com.torvitec.user.Activities.ProductActivity;

public class ProductActivityHolder implements ProductAdapter.ProductClickCallback {
    public final ProductActivity activity;

    public ProductActivityHolder(ProductActivity activity) {
        this.activity = activity;
    }

}
