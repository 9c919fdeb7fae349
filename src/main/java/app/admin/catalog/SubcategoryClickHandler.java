package app.admin.catalog;

import com.torvitec.user.Model.subcategoriesModels.Categories;

import app.ui.adapter.SubcategoryAdapter;

/**
 * Receives a tap on a sub-category card (SubcategoryClickListener casts the adapter's callback to
 * this).
 */
public interface SubcategoryClickHandler extends SubcategoryAdapter.SubcategoryClickCallback {
    void onSubcategoryClick(int position, Categories category);
}
