/*
 * Checks the login form before handing off to LoginFragment.login: a network must be available,
 * both fields filled, the user name at least 3 characters and the password at least 6. Each failed
 * check shows its own message and stops there, and any exception shows the generic error.
 */
package app.admin.catalog;

import android.view.View;

import com.torvitec.user.R;

import app.util.AppUtils;

public class LoginClickListener implements View.OnClickListener {

    public final LoginFragment loginFragment;

    public LoginClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            if (AppUtils.isNetworkAvailable(loginFragment.getActivity())) {
                if (!loginFragment.mobileField.getText().toString().equals("") && !loginFragment.passwordField.getText().toString().equals("")) {
                    // Same as length >= 3; the length is measured on the untrimmed text, while
                    // login receives trimmed values.
                    if (loginFragment.mobileField.getText().toString().length()==3 || loginFragment.mobileField.getText().toString().length()>3) {

                    // Same as length >= 6, again on the untrimmed text.
                    if (loginFragment.passwordField.getText().toString().length()==6 || loginFragment.passwordField.getText().toString().length()>6) {

                        AppUtils.showDialog(loginFragment.progressDialog);
                        loginFragment.login(loginFragment.mobileField.getText().toString().trim(), loginFragment.passwordField.getText().toString().trim());
                    } else {
                        AppUtils.showMessage("Password Should be greater then 5 characters", loginFragment.getActivity());
                    }
                    } else {
                        AppUtils.showMessage("Username must be 3 characters", loginFragment.getActivity());
                    }
                } else {
                    AppUtils.showMessage("Please fill all required fields", loginFragment.getActivity());

                }
            } else {
                AppUtils.showMessage("No Internet Connection Available", loginFragment.getActivity());
            }

        } catch (Exception e) {
            AppUtils.showMessage(loginFragment.getActivity().getResources().getString(R.string.error_String), loginFragment.getActivity());
        }
    }
}
