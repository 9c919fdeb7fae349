/*
 * Lets the signed-in user edit their full name and address. onCreateView binds the fields, fills
 * them from the stored session user and hooks the update button to a ProfileUpdateListener, which
 * validates the input and calls updateProfile. updateProfile posts the two values as JSON with the
 * session token, and the reply returns through onSuccess or onFailure under UPDATE_TAG. On success
 * the returned user is saved to the session with the current token and the host activity finishes.
 */
package app.admin.catalog;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.torvitec.user.Model.BaseModel;
import com.torvitec.user.Model.ServerModels.UpdateUser;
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

public class ProfileFragment extends Fragment implements ResultCallback{


    public EditText addressField;
    public EditText fullNameField;
    public EditText mobileField;
    public Dialog progressDialog;
    public View rootView;
    public ImageView updateButton;
    public static final Object UPDATE_TAG = "Update";

    public ProfileFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.fragment_profile, container, false);
            // bindViews must run before prefillFields and before the listener is set, since both
            // use the fields it looks up.
            bindViews();
            prefillFields();
            updateButton.setOnClickListener(new ProfileUpdateListener(ProfileFragment.this));
        }
        catch (Exception e)
        {


            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String),getActivity());
        }
        return rootView;
    }

    public final void bindViews() {

        addressField= rootView.findViewById(R.id.address);
        mobileField = rootView.findViewById(R.id.contactNumber);
        fullNameField = rootView.findViewById(R.id.fullName);
        updateButton = rootView.findViewById(R.id.updateButton);
        // Built here so the dialog exists before updateProfile or the callbacks show or dismiss
        // it.
        progressDialog = AppUtils.createProgressDialog(getActivity());
    }


    /**
     * Only the name and address are sent. The mobile field is shown and prefilled but is not part
     * of the request.
     */
    public final void  updateProfile(String full_name,String address)
    {

        try {


            AppUtils.showDialog(progressDialog);
            Activity activity = getActivity();
            Map<String, String> headers = new HashMap<>();
            Map<String, String> params = new HashMap<>();

            String auth = SessionManager.getInstance(getActivity()).getUser().getToken();
            headers.put("Authorization",auth);


            UpdateUser updateUser = new UpdateUser(full_name,address);
            Gson converter = new Gson();
            String json = converter.toJson(updateUser);

            Log.e("params signup", json.toString());

            Object tag = UPDATE_TAG;
            ApiRequest apiRequest = new ApiRequest(activity,this,RootUser.class);
            // Built directly instead of through makeRequest so it can carry the JSON body. Both
            // listeners get apiRequest, which was built with this fragment as its callback, and
            // the same tag.
            Request request = new JsonRequest(apiRequest,apiRequest.getRequestMethod(HttpMethod.POST),"https://shop-api.example/user/update",new JsonResponseListener(apiRequest,"https://shop-api.example/user/update",tag,null),new JsonErrorListener(apiRequest,tag,null,"https://shop-api.example/user/update"),params,headers,json);
            request.setShouldCache(false);
            // Volley's DefaultRetryPolicy: 15000 ms initial timeout and one retry. With multiplier
            // 1.0 the timeout grows by 15000 ms, so the retry allows 30000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
            ApplicationController.getInstance().addToRequestQueue(request,tag);



        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.dismissDialog(progressDialog);
            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
        }
    }

    @Override
    public void onSuccess(BaseModel object, Object tag, Object obj) {
        try {

            AppUtils.dismissDialog(progressDialog);
            if (tag.equals(UPDATE_TAG)) {


                RootUser rootUser = (RootUser) object;
                User user = rootUser.getData().getUser();

                String token = SessionManager.getInstance(getActivity()).getUser().getToken();
                // The session user is replaced below, so the current token is copied onto the
                // returned user first. This keeps the value that requests put in their
                // Authorization header.
                user.setToken(token);

                SessionManager.getInstance(getActivity()).saveUser(user,true);
                AppUtils.showMessage("Profile updated",getActivity());

                // After a successful update the host activity finishes, not just this fragment.
                getActivity().finish();


            }


        }
        catch (Exception e)
        {



            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String),getActivity());

        }

    }

    public final void prefillFields() {

        try {
            // The session is read only when logged in; otherwise the fields keep what the layout
            // gives them.
            if(SessionManager.getInstance(getActivity()).isLoggedIn())
            {
                User user = SessionManager.getInstance(getActivity()).getUser();
                AppUtils.setText(user.getAddress(),this.addressField);
                AppUtils.setText(user.getMobile(),this.mobileField);
                AppUtils.setText(user.getFull_name(),this.fullNameField);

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

            if (tag.equals(UPDATE_TAG)) {
                // Failures under this tag show the server's message, or the text null if it has
                // none.
                AppUtils.showMessage(""+error.getMessage(),getActivity());
            }
        }
        catch (Exception e)
        {



            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String),getActivity());

        }


    }
}
