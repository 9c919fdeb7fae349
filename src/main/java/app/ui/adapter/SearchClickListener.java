package app.ui.adapter;

import android.view.View;

import com.torvitec.user.Activities.SearchActivity;
import com.torvitec.user.Model.SearchModels.Products;

/**
 * Forwards a search result tap with the bound position and product. The adapter's callback must be
 * a SearchActivity.SearchClickHandler, or the cast throws.
 */
public class SearchClickListener implements View.OnClickListener {
    public final SearchAdapter adapter;
    public final int position;
    public final Products product;

    public SearchClickListener(SearchAdapter adapter, int position, Products product) {
        this.adapter = adapter;
        this.position = position;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        ((SearchActivity.SearchClickHandler) adapter.clickCallback).onProductClick(position, product);
    }
}
