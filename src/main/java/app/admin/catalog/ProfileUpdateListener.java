/*
 * Handles the profile update button: it calls updateProfile with the trimmed full name and address
 * when both fields have text, and otherwise shows a required-fields message.
 */
package app.admin.catalog;

import android.view.View;

import app.util.AppUtils;

public class ProfileUpdateListener implements View.OnClickListener {

    public final ProfileFragment profileFragment;

    public ProfileUpdateListener(ProfileFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onClick(View v) {

        // Mobile is not checked, since only name and address are sent.
        boolean allfilled = !this.profileFragment.fullNameField.getText().toString().equals("") && !this.profileFragment.addressField.getText().toString().equals("");

        if(allfilled)
        {
            this.profileFragment.updateProfile(this.profileFragment.fullNameField.getText().toString().trim(),
                    this.profileFragment.addressField.getText().toString().trim());
        }
        else
        {

            AppUtils.showMessage("All Fields are required",this.profileFragment.getActivity());
        }
    }
}
