/*
 * Handles a category choice in AddProductFragment: it stores the chosen category's id, starts
 * loading that category's sub-categories, and clears the earlier sub-category id so an id from the
 * previous list is not kept.
 */
package app.admin.catalog;

import android.view.View;
import android.widget.AdapterView;

import com.torvitec.user.R;

import app.util.AppUtils;

public class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final AddProductFragment fragment;

    public CategorySpinnerListener(AddProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            fragment.selectedCategoryId = fragment.categories.get(position).getId();


            // This call only queues the request. The new list arrives later in onSuccess, which
            // resets the sub-category spinner to its "Select" placeholder.
            fragment.loadSubCategories(fragment.selectedCategoryId);
            fragment.selectedSubCategoryId = null;
        } catch (Exception e) {
            AppUtils.showMessage(fragment.getActivity().getResources().getString(R.string.error_String), fragment.getActivity());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
