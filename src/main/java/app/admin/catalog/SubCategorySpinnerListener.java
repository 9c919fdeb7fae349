/*
 * Maps a pick in AddProductFragment's sub-category spinner to a server id. A real name sets
 * selectedSubCategoryId from the matching entry in subCategories, and the "Select" placeholder
 * clears it to null, so the form check in AddProductClickListener fails.
 */
package app.admin.catalog;

import android.view.View;
import android.widget.AdapterView;

import com.torvitec.user.R;

import app.util.AppUtils;

public class SubCategorySpinnerListener implements AdapterView.OnItemSelectedListener {
    public final AddProductFragment fragment;

    public SubCategorySpinnerListener(AddProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            String categoryText = parent.getSelectedItem().toString();

            // Position 0 is the "Select" placeholder, so the list index is shifted by one
            if (!categoryText.equals("Select")) {
                // For example, spinner position 2 reads subCategories.get(1), the second loaded
                // entry.
                fragment.selectedSubCategoryId = fragment.subCategories.get(position - 1).get_id();
            } else {
                fragment.selectedSubCategoryId = null;
            }
        } catch (Exception e) {
            // A missing selection or an index outside the loaded list lands here and shows the
            // generic error.
            AppUtils.showMessage(fragment.getActivity().getResources().getString(R.string.error_String), fragment.getActivity());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
