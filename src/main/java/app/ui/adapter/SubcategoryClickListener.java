/*
 * Forwards a subcategory tap to the adapter's callback, cast to SubcategoryClickHandler, with the
 * position and item captured at bind time.
 */
package app.ui.adapter;

import android.view.View;

import app.admin.catalog.SubcategoryClickHandler;

import com.torvitec.user.Model.subcategoriesModels.Categories;

public class SubcategoryClickListener implements View.OnClickListener {
    public final SubcategoryAdapter adapter;
    public final int position;
    public final Categories category;

    public SubcategoryClickListener(SubcategoryAdapter adapter, int position, Categories category) {
        this.adapter = adapter;
        this.position = position;
        this.category = category;
    }

    /**
     * Throws ClassCastException if the callback is not a SubcategoryClickHandler.
     */
    @Override
    public void onClick(View v) {
        ((SubcategoryClickHandler) adapter.clickCallback).onSubcategoryClick(position, category);
    }
}
