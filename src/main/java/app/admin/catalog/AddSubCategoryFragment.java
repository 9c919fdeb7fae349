/*
 * Admin screen for adding a sub-category under one of two fixed categories. The user picks a
 * category and types a name and an image URL, and the fragment posts them as JSON through the
 * shared Volley queue. CategoryIdSpinnerListener writes selectedCategoryId,
 * SubmitSubCategoryClickListener checks the form and calls submitSubCategory through the static
 * helper, and the reply comes back to onSuccess or onFailure under CATEGORY_TAG. onCreateView must
 * have run first, since it creates the views, lists and progress dialog these all use.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.google.gson.Gson;
import com.torvitec.user.Model.BaseModel;
import com.torvitec.user.Model.MainCategory;
import com.torvitec.user.Model.ServerModels.AddSubCategory;
import com.torvitec.user.R;
import com.torvitec.user.Utils.ApplicationController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.interfaces.ResultCallback;
import app.constants.HttpMethod;
import app.network.ApiRequest;
import app.network.JsonErrorListener;
import app.network.JsonRequest;
import app.network.JsonResponseListener;
import app.util.AppUtils;

public class AddSubCategoryFragment extends Fragment implements ResultCallback {


    public static final Object CATEGORY_TAG = "Category";
    public View rootView;
    public EditText nameInput, imageInput;
    public Button addButton;
    public Dialog progressDialog;
    public ArrayList<String> categoryNames;
    public ArrayList<MainCategory> categories;
    public Spinner categorySpinner;
    /**
     * Null until the spinner reports a selection. submitSubCategory reads it from here rather than
     * taking it as an argument.
     */
    public Integer selectedCategoryId = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_sub_category, container, false);

        progressDialog = AppUtils.createProgressDialog(getActivity());
        nameInput = rootView.findViewById(R.id.categoryName);
        imageInput = rootView.findViewById(R.id.categoryImage);
        addButton = rootView.findViewById(R.id.addCategory);
        categorySpinner = rootView.findViewById(R.id.categoriesSpinner);
        categoryNames = new ArrayList<>();
        categories = new ArrayList<>();

        addButton.setOnClickListener(new SubmitSubCategoryClickListener(this));

        // The spinner position indexes this list, so categoryNames must be built from it in the
        // same order.
        categories.add(new MainCategory("Grocery", 1));
        categories.add(new MainCategory("Cosmetic", 2));

        for (int i = 0; i < categories.size(); i++) {
            categoryNames.add(categories.get(i).getName());
        }

        AppUtils.populateSpinner(categoryNames, categorySpinner, 0, getActivity());
        categorySpinner.setOnItemSelectedListener(new CategoryIdSpinnerListener(this));

        return rootView;
    }


    /**
     * Builds and queues the POST. The progress dialog shown first is closed in onSuccess or
     * onFailure, and the catch only prints the stack trace.
     */
    public final void submitSubCategory(String name, String imageUrl) {
        try {
            AppUtils.showDialog(progressDialog);
            final Activity activity = getActivity();

            Map<String, String> headers = new HashMap<>();
            Map<String, String> params = new HashMap<String, String>();
            // These params repeat the fields of the JSON body, with "" + turning a null id into
            // "null". They are logged and handed to JsonRequest together with the JSON.
            params.put("name", "" + name);
            params.put("category_id", "" + selectedCategoryId);
            params.put("image", "" + imageUrl);

            // Gson serialises this object into the JSON body carrying the name, the selected
            // category id and the image URL.
            AddSubCategory subCategory = new AddSubCategory(name, selectedCategoryId, imageUrl);

            String json = new Gson().toJson(subCategory);
            Log.e("params", params.toString());

            Object tag = CATEGORY_TAG;

            final ApiRequest apiRequest = new ApiRequest(activity, this, BaseModel.class);
            HttpMethod method = HttpMethod.POST;

            final Request jsonRequest = new JsonRequest(apiRequest, apiRequest.getRequestMethod(method), "https://store-api.example/sub-category/add",
                    new JsonResponseListener(apiRequest, "https://store-api.example/sub-category/add", tag, null),
                    new JsonErrorListener(apiRequest, tag, null, "https://store-api.example/sub-category/add"), params, headers,
                    json);
            jsonRequest.setShouldCache(false);
            int socketTimeout = 15 * 1000;
            // Sets a 15 s timeout and Volley's default retry count; a multiplier of 1 keeps the
            // timeout unchanged between retries.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f);
            jsonRequest.setRetryPolicy(policy);
            ApplicationController.getInstance().addToRequestQueue(jsonRequest, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel, Object tag, Object keyword) {
        try {
            AppUtils.dismissDialog(progressDialog);
            // On success the two text inputs are cleared for the next entry while the chosen
            // category stays selected, and then the server's message is shown.
            if (tag.equals(CATEGORY_TAG)) {
                nameInput.setText("");
                imageInput.setText("");
                AppUtils.showMessage(baseModel.getMessage(), getActivity());

            }

        } catch (Exception e) {

            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
        }
    }

    @Override
    public void onFailure(BaseModel errorModel, Object tag, Object keyword) {
        try {
            // The dialog is dismissed before the tag check, so it closes on any failure.
            AppUtils.dismissDialog(progressDialog);

            // Concatenating with "" shows "null" rather than throwing when the error has no
            // message.
            if (tag.equals(CATEGORY_TAG)) {
                AppUtils.showMessage("" + errorModel.getMessage(), getActivity());
            }

        } catch (Exception e) {

            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
        }
    }

    /**
     * Static pass-through that SubmitSubCategoryClickListener calls; it only invokes
     * submitSubCategory on the given fragment.
     */
    public static void submitSubCategoryFrom(AddSubCategoryFragment fragment, String name, String imageUrl) {
        fragment.submitSubCategory(name, imageUrl);
    }
}
