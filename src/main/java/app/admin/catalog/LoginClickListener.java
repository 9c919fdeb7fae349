package app.admin.catalog;

import android.view.View;

import com.torvitec.user.R;

public class LoginClickListener implements View.OnClickListener {

    public final LoginFragment loginFragment;

    public LoginClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        try {
            if (b.p.y.a(loginFragment.getActivity())) {
                if (!loginFragment.mobileField.getText().toString().equals("") && !loginFragment.passwordField.getText().toString().equals("")) {
                    if (loginFragment.mobileField.getText().toString().length()==3 || loginFragment.mobileField.getText().toString().length()>3) {

                    if (loginFragment.passwordField.getText().toString().length()==6 || loginFragment.passwordField.getText().toString().length()>6) {

                        b.p.y.b(loginFragment.progressDialog);
                        loginFragment.login(loginFragment.mobileField.getText().toString().trim(), loginFragment.passwordField.getText().toString().trim());
                    } else {
                        b.p.y.a("Password Should be greater then 5 characters", loginFragment.getActivity());
                    }
                    } else {
                        b.p.y.a("Username must be 3 characters", loginFragment.getActivity());
                    }
                } else {
                    b.p.y.a("Please fill all required fields", loginFragment.getActivity());

                }
            } else {
                b.p.y.a("No Internet Connection Available", loginFragment.getActivity());
            }

        } catch (Exception e) {
            b.p.y.a(loginFragment.getActivity().getResources().getString(R.string.error_String), loginFragment.getActivity());
        }
    }
}
