/*
 * Forwards a category tap to the adapter's callback, cast to CategoryClickHandler, with the
 * position and item captured at bind time.
 */
package app.ui.adapter;

import android.view.View;

import app.admin.catalog.CategoryClickHandler;

import com.torvitec.user.Model.Category.Categories;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;
    public final Categories category;

    public CategoryClickListener(CategoryAdapter adapter, int position, Categories category) {
        this.adapter = adapter;
        this.position = position;
        this.category = category;
    }

    /**
     * Throws ClassCastException if the callback is not a CategoryClickHandler.
     */
    @Override
    public void onClick(View v) {
        ((CategoryClickHandler) adapter.clickCallback).onCategoryClick(position, category);
    }
}
