/*
 * Shows the login form, sends the credentials to the login endpoint and, on success, saves the
 * returned user in the session and opens MainActivity. LoginClickListener checks the input and
 * calls login, and SignupClickListener swaps in the signup screen. Replies come back through
 * onSuccess or onFailure and are matched by LOGIN_TAG.
 */
package app.admin.catalog;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torvitec.user.MainActivity;
import com.torvitec.user.Model.BaseModel;
import com.torvitec.user.Model.UserModel.RootUser;
import com.torvitec.user.R;

import java.util.HashMap;

import app.network.ApiRequest;
import app.interfaces.ResultCallback;
import app.constants.HttpMethod;
import app.session.SessionManager;
import app.util.AppUtils;

public class LoginFragment extends Fragment implements ResultCallback {
    public static final Object LOGIN_TAG = "Login";
    public View rootView;
    public Button loginButton;
    public TextView signupLink;
    /**
     * mobileField is bound to the view with id edtemail; LoginClickListener reads both fields
     * directly.
     */
    public EditText mobileField,passwordField;
    public Dialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.fragment_login, container, false);
            bindViews();
            loginButton.setOnClickListener(new LoginClickListener(LoginFragment.this));
            signupLink.setOnClickListener(new SignupClickListener(LoginFragment.this));
        } catch (Exception e) {
            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
        }

        return rootView;
    }

    /*
     * Initializing UI views
     */
    public final void bindViews() {
        // Created here so that login and LoginClickListener both show this same dialog.
        progressDialog = AppUtils.createProgressDialog(getActivity());
        mobileField = rootView.findViewById(R.id.edtemail);
        loginButton = rootView.findViewById(R.id.loginButton);
        passwordField = rootView.findViewById(R.id.edtpassword);
        signupLink = rootView.findViewById(R.id.dosignup);

    }

    /**
     * Sends mobile and password as request params through ApiRequest.makeRequest with POST and
     * expects a RootUser reply. The dialog is closed in the callbacks; an exception here is only
     * printed.
     */
    public void login(String mobileNumber, String password) {
        try {
            AppUtils.showDialog(progressDialog);
            Activity context = getActivity();
            HashMap<String, String> header = new HashMap<>();
            HashMap<String, String> params = new HashMap<>();
            // "" + turns a null argument into the text "null" rather than passing null.
            params.put("mobile", "" + mobileNumber);
            params.put("password", "" + password);
            new ApiRequest(context, this, RootUser.class)
                    .makeRequest("https://api.store.example/user/login", params, header, LOGIN_TAG
                            , null, false, HttpMethod.POST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(BaseModel response, Object tag, Object object) {
        try {
            AppUtils.dismissDialog(progressDialog);
            if (tag.equals(LOGIN_TAG)) {
                RootUser rootUser = ((RootUser) response);
                // Accounts flagged as admin are refused here and nothing is saved; only non-admin
                // users get a session.
                boolean isAdmin = rootUser.getData().getUser().getIs_admin();
                if (isAdmin) {
                    AppUtils.showMessage("you are not allowed to login here", getActivity());
                } else {
                    SessionManager.getInstance(getActivity()).saveUser(rootUser.getData().getUser(),false);
                    Intent i = new Intent(getActivity(), MainActivity.class);
                    startActivity(i);
                    // Finishing this activity removes it from the back stack, so Back from
                    // MainActivity does not return to the login screen.
                    getActivity().finish();
                }
            }
        } catch (Exception e) {
            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
        }

    }

    @Override
    public void onFailure(BaseModel response, Object tag, Object object) {
        try {
            AppUtils.dismissDialog(progressDialog);
            // Only login failures show the server message; "" + turns a null message into the text
            // "null".
            if (tag.equals(LOGIN_TAG)) {
                AppUtils.showMessage("" + response.getMessage(), getActivity());
            }
        } catch (Exception e) {

            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
        }
    }


}
