/*
 * Checks the add-product form when its button is pressed. If the network is up and every field is
 * filled, it passes the trimmed inputs and the chosen sub-category id to the fragment's
 * submitProduct. Otherwise it shows a message for the first problem found. It reads selection
 * fields that the fragment's spinner listeners write, so a category and a sub-category must have
 * been picked from the spinners first.
 */
package app.admin.catalog;

import android.view.View;

import app.text.StringUtils;
import app.util.AppUtils;

public class AddProductClickListener implements View.OnClickListener {
    public final AddProductFragment fragment;

    public AddProductClickListener(AddProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The network check comes first, so an offline press shows only the connection message and
        // no field is checked.
        if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
            // The spinner text is checked as well as the stored ids, so the "Select" placeholder,
            // or no list yet, counts as a missing field.
            boolean isFormValid = fragment.selectedCategoryId != null &&
                    fragment.subCategorySpinner.getSelectedItem() != null &&
                    !fragment.subCategorySpinner.getSelectedItem().toString().equals("Select") &&
                    !StringUtils.isBlank(fragment.nameInput, "") &&
                    !StringUtils.isBlank(fragment.descInput, "") &&
                    !StringUtils.isBlank(fragment.imageInput, "") &&
                    !StringUtils.isBlank(fragment.priceInput, "");

            if (isFormValid) {
                if (fragment.selectedCategoryId != null) {
                    // Only SubCategorySpinnerListener sets this id, and CategorySpinnerListener
                    // clears it to null on each category change, so it stays null until a
                    // sub-category is picked again.
                    if (fragment.selectedSubCategoryId != null) {
                        fragment.submitProduct(
                                fragment.selectedSubCategoryId,
                                fragment.nameInput.getText().toString().trim(),
                                fragment.priceInput.getText().toString().trim(),
                                fragment.descInput.getText().toString().trim(),
                                fragment.imageInput.getText().toString().trim()
                        );
                    } else {
                        AppUtils.showMessage("Please Select Sub_categories", fragment.getActivity());
                    }
                } else {
                    AppUtils.showMessage("Please Select Category", fragment.getActivity());
                }
            } else {
                AppUtils.showMessage("All Fields are required", fragment.getActivity());
            }
        } else {
            AppUtils.showMessage("No Internet Connection Available", fragment.getActivity());
        }
    }
}
