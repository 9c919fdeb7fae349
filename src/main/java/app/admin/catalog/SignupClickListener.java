/*
 * When the signup link is tapped, puts a new SignupFragment in place of the login screen in the
 * container view, using the fragment manager of the given LoginFragment; any exception shows the
 * generic error.
 */
package app.admin.catalog;

import android.view.View;

import com.torvitec.user.R;

import app.util.AppUtils;

public class SignupClickListener implements View.OnClickListener {
    public final LoginFragment loginFragment;

    public SignupClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }
    @Override
    public void onClick(View v) {
        try {
            AppUtils.replaceFragment(loginFragment.getFragmentManager(), R.id.container,
                    new SignupFragment(), true, "SignupFragment");
        } catch (Exception e) {
            AppUtils.showMessage(loginFragment.getActivity().getResources().getString(R.string.error_String), loginFragment.getActivity());
        }
    }
}
