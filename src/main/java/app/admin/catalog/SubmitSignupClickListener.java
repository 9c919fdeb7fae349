/*
 * Validates the signup form when its button is tapped, then either starts the signup or shows one
 * message. The checks run in a fixed order: network, presence, username length, contact length,
 * password length and password match. The first check that fails picks the message.
 */
package app.admin.catalog;

import android.view.View;

import com.torvitec.user.R;

import app.util.AppUtils;

public class SubmitSignupClickListener implements View.OnClickListener {

    public final SignupFragment fragment;

    public SubmitSignupClickListener(SignupFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        try {
            String message ="";

            if(AppUtils.isNetworkAvailable(fragment.getActivity()))
            {
                if(fragment.validateFields())
                {

                    // Equal to 3 or greater means at least 3 characters, counted before trimming:
                    // ab fails and abc passes.
                    if(fragment.usernameField.getText().toString().length()==3 || fragment.usernameField.getText().toString().length()>3)
                    {
                        // The trimmed contact must be exactly 11 characters; 10 or 12 fails.
                        if (fragment.contactField.getText().toString().trim().length() == 11)
                        {
                            // Equal to 6 or greater than 5 reduces to at least 6: a 5-character
                            // password fails and 6 passes.
                            if(fragment.passwordField.getText().toString().length()==6 || fragment.passwordField.getText().toString().length()>5)
                            {
                                if(fragment.passwordField.getText().toString().equals(fragment.confirmPasswordField.getText().toString()))
                                {

                                    AppUtils.showDialog(fragment.progressDialog);
                                    fragment.signup(fragment.usernameField.getText().toString().trim(),fragment.passwordField.getText().toString(),fragment.contactField.getText().toString(),fragment.addressField.getText().toString());
                                    // Returning here skips the message below, which is reached
                                    // only when a check failed.
                                    return;
                                }

                                else
                                {

                                    message = "Password doesn't match";
                                }
                            }

                            else
                            {
                                message = "Password Should be greater then 5 characters";

                            }
                        }

                        else
                        {
                            message = "Enter Valid Number";
                        }
                    }
                    else
                    {

                        message = "Username must be 3 characters";
                    }

                }

                else
                {

                    message = "All Fields are required";
                }
            }

            else
            {

                message = "No Internet Connection Available";
            }

            AppUtils.showMessage(message,fragment.getActivity());
        }
        catch (Exception e)
        {



            // Any exception falls back to the generic error string.
            AppUtils.showMessage(fragment.getActivity().getResources().getString(R.string.error_String),fragment.getActivity());

        }

    }
}
