/*
 * Checks the add-sub-category form when its button is pressed, in a fixed order: network, chosen
 * category, name, then image URL. It shows a message for the first check that fails. Only when all
 * pass does it call submitSubCategory through the fragment's static helper with the trimmed
 * values.
 */
package app.admin.catalog;

import android.view.View;

import com.torvitec.user.R;

import app.util.AppUtils;

public class SubmitSubCategoryClickListener implements View.OnClickListener {
    public final AddSubCategoryFragment fragment;

    public SubmitSubCategoryClickListener(AddSubCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
                // Stays null until CategoryIdSpinnerListener has reported a selection at least
                // once.
                if (fragment.selectedCategoryId != null) {
                    // A name of only spaces trims to empty and is rejected, as is an image URL of
                    // only spaces below.
                    if (!fragment.nameInput.getText().toString().trim().equals("")) {
                        if (!fragment.imageInput.getText().toString().trim().equals("")) {

                            // Name and image are checked and sent trimmed.
                            AddSubCategoryFragment.submitSubCategoryFrom(
                                    fragment,
                                    fragment.nameInput.getText().toString().trim(),
                                    fragment.imageInput.getText().toString().trim()
                            );

                        } else {
                            AppUtils.showMessage("Please Enter Image Url", fragment.getActivity());
                        }
                    } else {
                        AppUtils.showMessage("Please Enter Category Name  ", fragment.getActivity());
                    }
                } else {
                    AppUtils.showMessage("Please Select Category", fragment.getActivity());
                }
            } else {
                AppUtils.showMessage("No Internet Connection Available", fragment.getActivity());
            }
        } catch (Exception e) {
            // Any exception during the checks, such as a missing view, shows the generic error
            // instead of crashing.
            AppUtils.showMessage(fragment.getActivity().getResources().getString(R.string.error_String), fragment.getActivity());
        }
    }
}
