package app.admin.catalog;

import com.torvitec.user.Model.Category.Categories;

import app.ui.adapter.CategoryAdapter;

/**
 * Receives a tap on a category card (CategoryClickListener casts the adapter's callback to this).
 */
public interface CategoryClickHandler extends CategoryAdapter.CategoryClickCallback {
    void onCategoryClick(int position, Categories category);
}
