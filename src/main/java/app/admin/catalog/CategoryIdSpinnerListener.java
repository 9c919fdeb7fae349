/*
 * Records the category picked in AddSubCategoryFragment's spinner by reading the same position in
 * the fragment's categories list and storing that entry's id. Positions line up because the
 * fragment builds the spinner's names from that list in order.
 */
package app.admin.catalog;

import android.view.View;
import android.widget.AdapterView;

import com.torvitec.user.R;

import app.util.AppUtils;

public class CategoryIdSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final AddSubCategoryFragment fragment;

    public CategoryIdSpinnerListener(AddSubCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            fragment.selectedCategoryId = fragment.categories.get(position).getId();

        } catch (Exception e) {
            // An out-of-range position lands here and shows the generic error instead of crashing.
            AppUtils.showMessage(fragment.getActivity().getResources().getString(R.string.error_String), fragment.getActivity());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
