/*
 * Creates a new account. onCreateView binds the form and gives the button a
 * SubmitSignupClickListener, which checks the input and calls signup. signup posts the user as
 * JSON with no Authorization header, and the reply comes back through onSuccess or onFailure under
 * SIGNUP_TAG. On success the returned user is stored in the session, and the app moves to
 * AdminActivity or MainActivity by the user's admin flag and then finishes this screen.
 * validateFields is the presence check the click listener uses.
 */
package app.admin.catalog;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.torvitec.user.Activities.AdminActivity;
import com.torvitec.user.MainActivity;
import com.torvitec.user.Model.BaseModel;
import com.torvitec.user.Model.ServerModels.Serveruser;
import com.torvitec.user.Model.UserModel.RootUser;
import com.torvitec.user.Model.UserModel.User;
import com.torvitec.user.R;
import com.torvitec.user.Utils.ApplicationController;

import java.util.HashMap;
import java.util.Map;

import app.interfaces.ResultCallback;
import app.constants.HttpMethod;
import app.network.ApiRequest;
import app.network.JsonErrorListener;
import app.network.JsonRequest;
import app.network.JsonResponseListener;
import app.session.SessionManager;
import app.util.AppUtils;

public class SignupFragment extends Fragment implements ResultCallback {

    public EditText usernameField;
    public EditText addressField;
    public EditText contactField;
    public EditText passwordField;
    public EditText confirmPasswordField;

    public Button signupButton;
    public Dialog progressDialog;
    public View rootView;
    /**
     * Compared with equals in both callbacks to pick out the signup reply.
     */
    public static final Object SIGNUP_TAG = "Signup";

    public SignupFragment() {
        // Required empty public constructor
    }


    public void  signup(String username,String password,String phone,String address)
    {
        try {


            AppUtils.showDialog(progressDialog);
            Activity activity = getActivity();
            Map<String, String> headers = new HashMap<>();
            Map<String, String> params = new HashMap<>();

            // Serveruser takes phone, username, password and address in that order, which differs
            // from this method's parameter order. The last argument is fixed at false.
            Serveruser serveruser = new Serveruser(phone,username,password,address,false);
            Gson converter = new Gson();
            String json = converter.toJson(serveruser);

            Log.e("params signup", params.toString());

            Object tag = SIGNUP_TAG;
          ApiRequest apiRequest = new ApiRequest(activity,this,RootUser.class);
          // The JSON body carries the account data; params and headers stay empty.
          Request request = new JsonRequest(apiRequest,apiRequest.getRequestMethod(HttpMethod.POST),"https://shop-api.example/user/signup",new JsonResponseListener(apiRequest,"https://shop-api.example/user/signup",tag,null),new JsonErrorListener(apiRequest,tag,null,"https://shop-api.example/user/signup"),params,headers,json);
          request.setShouldCache(false);
          // One retry after a 15000 ms timeout; with multiplier 1.0 the retry allows 30000 ms.
          request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
          ApplicationController.getInstance().addToRequestQueue(request,tag);







        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {

            rootView = inflater.inflate(R.layout.fragment_signup, container, false);
            bindViews();
            signupButton.setOnClickListener(new SubmitSignupClickListener(SignupFragment.this));
        }
        catch (Exception e)
        {


            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String),getActivity());
        }
        return rootView;
    }

    public final void bindViews() {
        // The dialog is created here so that signup and both callbacks can show and dismiss it.
        progressDialog = AppUtils.createProgressDialog(getActivity());

        usernameField= rootView.findViewById(R.id.username);
        addressField = rootView.findViewById(R.id.adress);
        passwordField= rootView.findViewById(R.id.password);
        confirmPasswordField= rootView.findViewById(R.id.confirmPassword);
        contactField = rootView.findViewById(R.id.contactNumber);


        signupButton= rootView.findViewById(R.id.createAcccount);
    }

    @Override
    public void onSuccess(BaseModel object, Object tag, Object obj) {
        try {

            AppUtils.dismissDialog(progressDialog);
            if (tag.equals(SIGNUP_TAG)) {



                final RootUser rootUser = (RootUser) object;
                User user = rootUser.getData().getUser();


                // The user is stored before the next activity is started below.
                SessionManager.getInstance(getActivity()).saveUser(rootUser.getData().getUser(), false);


                Intent intent;

                    // The admin flag picks the destination: true opens AdminActivity, false opens
                    // MainActivity.
                    if(user.getIs_admin())
                        intent =  new Intent(getActivity(), AdminActivity.class);
                    else
                         intent =  new Intent(getActivity(),MainActivity.class);


                startActivity(intent);
                // Finishing the host removes the signup screen, so Back does not return to it.
                getActivity().finish();

            }


        }
        catch (Exception e)
        {



            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String),getActivity());

        }

    }

    @Override
    public void onFailure(BaseModel error, Object tag, Object obj) {
        try {

            AppUtils.dismissDialog(progressDialog);

            if (tag.equals(SIGNUP_TAG)) {
                AppUtils.showMessage(""+error.getMessage(),getActivity());
            }
        }
        catch (Exception e)
        {



            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String),getActivity());

        }


    }

    public boolean validateFields()
    {
        // True only when username, contact, password and confirmation are all non-empty. Address
        // is not part of this check.
        return !usernameField.getText().toString().equals("") &&
                !contactField.getText().toString().equals("") &&
                !passwordField.getText().toString().equals("") &&
                !confirmPasswordField.getText().toString().equals("");
    }
}
