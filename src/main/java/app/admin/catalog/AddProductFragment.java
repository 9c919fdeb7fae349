/*
 * Admin screen for adding a product. It builds the form, fills the category spinner from two fixed
 * entries, loads the sub-categories of the picked category from the server and posts the new
 * product. Both requests go through the shared Volley queue with this fragment as the
 * ResultCallback, and onSuccess and onFailure tell them apart by tag, SUB_CATEGORY_TAG or
 * ADD_PRODUCTS_TAG. The spinner and click listeners read and write the public fields directly:
 * CategorySpinnerListener sets selectedCategoryId and calls loadSubCategories,
 * SubCategorySpinnerListener sets selectedSubCategoryId, and AddProductClickListener reads both
 * before calling submitProduct. onCreateView must run before any of these, since it creates the
 * lists, views and progress dialog they use.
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
import com.torvitec.user.Model.ServerModels.AddProducts;
import com.torvitec.user.Model.ServerModels.PostSubCategory;
import com.torvitec.user.Model.subcategoriesModels.RootSubCategory;
import com.torvitec.user.Model.subcategoriesModels.Sub_categories;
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

public class AddProductFragment extends Fragment implements ResultCallback {
    //components
    public ArrayList<MainCategory> categories;
    public Dialog progressDialog;
    public View rootView;
    public EditText nameInput, descInput, priceInput, imageInput;
    public Spinner categorySpinner, subCategorySpinner;
    public Button addButton;

    /**
     * Null until a category is picked; CategorySpinnerListener writes it from
     * categories.get(position).getId().
     */
    public Integer selectedCategoryId = null;
    /**
     * The sub-category's server id, set by SubCategorySpinnerListener and null while the "Select"
     * placeholder is chosen or after a category change.
     */
    public String selectedSubCategoryId;

    public ArrayList<String> categoryNames;
    public ArrayList<String> subCategoryNames;
    /**
     * Holds the loaded sub-categories in server order. subCategoryNames puts "Select" in front of
     * their names, so spinner position p maps to subCategories.get(p - 1).
     */
    public ArrayList<Sub_categories> subCategories;

    /**
     * The callbacks compare tags with equals to tell which request answered, and each request is
     * also queued under its tag.
     */
    public static final Object ADD_PRODUCTS_TAG = "AddProducts";

    public static final Object SUB_CATEGORY_TAG = "SubCategory";

    /**
     * Posts the product as a JSON body. The progress dialog shown first is hidden in onSuccess or
     * onFailure, or in the catch when the product can't be built.
     */
    public final void submitProduct(String subCategoryId, String name, String price, String description, String image) {
        try {
            AppUtils.showDialog(progressDialog);
            final Activity activity = getActivity();

            Map<String, String> headers = new HashMap<>();
            Map<String, String> params = new HashMap<String, String>();
            // Integer.parseInt throws on a non-numeric price or one outside int range, and the catch
            // below closes the progress dialog and shows the generic error.
            AddProducts addProducts = new AddProducts(name, description, Integer.parseInt(price), image, subCategoryId);

            // Gson serialises the AddProducts object into the JSON body, and that body, not the
            // params map, carries the product to JsonRequest.
            String json = new Gson().toJson(addProducts);
            Log.e("params", params.toString());

            Object tag = ADD_PRODUCTS_TAG;

            // The response class differs per request: BaseModel here and RootSubCategory in
            // loadSubCategories, which is the type onSuccess casts the sub-category reply to.
            final ApiRequest apiRequest = new ApiRequest(activity, this, BaseModel.class);
            HttpMethod method = HttpMethod.POST;

            final Request jsonRequest = new JsonRequest(apiRequest, apiRequest.getRequestMethod(method), "https://store-api.example/product/add",
                    new JsonResponseListener(apiRequest, "https://store-api.example/product/add", tag, null),
                    new JsonErrorListener(apiRequest, tag, null, "https://store-api.example/product/add"), params, headers, json);
            jsonRequest.setShouldCache(false);
            int socketTimeout = 15 * 1000;
            // Sets a 15 s socket timeout and Volley's default retry count, with a backoff
            // multiplier of 1 so each retry keeps the same 15 s timeout.
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f);
            jsonRequest.setRetryPolicy(policy);
            // Queuing returns at once. The answer arrives later in onSuccess or onFailure, and the
            // progress dialog stays up until one of them dismisses it.
            ApplicationController.getInstance().addToRequestQueue(jsonRequest, tag);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.dismissDialog(progressDialog);
            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_products, container, false);
        // One dialog is created per view and shared by the show and dismiss calls of both
        // requests.
        progressDialog = AppUtils.createProgressDialog(getActivity());
        priceInput = rootView.findViewById(R.id.categoryPrice);
        addButton = rootView.findViewById(R.id.addProduct);
        imageInput = rootView.findViewById(R.id.categoryImage);
        descInput = rootView.findViewById(R.id.categoryDesc);
        nameInput = rootView.findViewById(R.id.productName);
        categorySpinner = rootView.findViewById(R.id.categoriesSpinner);
        subCategorySpinner = rootView.findViewById(R.id.subCategoriesSpinner);

        categoryNames = new ArrayList<>();
        subCategoryNames = new ArrayList<>();
        categories = new ArrayList<>();
        subCategories = new ArrayList<>();

        // Each listener gets this fragment and writes or reads its selection fields directly.
        addButton.setOnClickListener(new AddProductClickListener(this));

        categorySpinner.setOnItemSelectedListener(new CategorySpinnerListener(this));

        subCategorySpinner.setOnItemSelectedListener(new SubCategorySpinnerListener(this));

        // The categories are fixed in code rather than loaded. The ids given here are what
        // loadSubCategories posts for each choice.
        categories.add(new MainCategory("Grocery", 1));
        categories.add(new MainCategory("Cosmetic", 2));

        for (int i = 0; i < categories.size(); i++) {
            categoryNames.add(categories.get(i).getName());
        }

        AppUtils.populateSpinner(categoryNames, categorySpinner, 0, getActivity());

        return rootView;
    }

    /**
     * Posts the category id as JSON to fetch its sub-categories, and the list arrives in onSuccess
     * under SUB_CATEGORY_TAG. Unlike submitProduct, the catch here only prints the stack trace.
     */
    public void loadSubCategories(Integer categoryId) {
        try {
            AppUtils.showDialog(progressDialog);
            final Activity activity = getActivity();

            Map<String, String> headers = new HashMap<>();
            Map<String, String> params = new HashMap<String, String>();
            PostSubCategory postSubCategory = new PostSubCategory(categoryId);
            String json = new Gson().toJson(postSubCategory);
            Log.e("getsubCategory", json);

            Object tag = SUB_CATEGORY_TAG;

            final ApiRequest apiRequest = new ApiRequest(activity, this, RootSubCategory.class);
            HttpMethod method = HttpMethod.POST;

            final Request jsonRequest = new JsonRequest(apiRequest, apiRequest.getRequestMethod(method), "https://store-api.example/category/getall",
                    new JsonResponseListener(apiRequest, "https://store-api.example/category/getall", tag, null),
                    new JsonErrorListener(apiRequest, tag, null, "https://store-api.example/category/getall"), params, headers, json);
            jsonRequest.setShouldCache(false);
            int socketTimeout = 15 * 1000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f);
            jsonRequest.setRetryPolicy(policy);
            ApplicationController.getInstance().addToRequestQueue(jsonRequest, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the sub-category spinner with "Select" always first, so an empty list still leaves
     * one item. It then selects position 0, which SubCategorySpinnerListener treats as no
     * sub-category.
     */
    public final void populateSubCategorySpinner() {

        // The same name list backs the spinner across category changes, so it is cleared first to
        // keep names from the previous category from staying.
        subCategoryNames.clear();
        subCategoryNames.add("Select");
        for (int i = 0; i < subCategories.size(); i++) {
            subCategoryNames.add(subCategories.get(i).getName());
        }

        AppUtils.populateSpinner(subCategoryNames, subCategorySpinner, 0, getActivity());

    }

    @Override
    public void onSuccess(BaseModel baseModel, Object tag, Object keyword) {
        try {
            AppUtils.dismissDialog(progressDialog);
            // A sub-category reply replaces the old list rather than appending to it. For example,
            // three loaded entries give four spinner items: "Select" and three names.
            if (tag.equals(SUB_CATEGORY_TAG)) {
                subCategories.clear();
                // The cast matches the RootSubCategory class that loadSubCategories gave its
                // ApiRequest. A failure here, such as a null data field, lands in the catch and
                // shows the generic error.
                RootSubCategory rootSubCategory = (RootSubCategory) baseModel;
                subCategories.addAll(rootSubCategory.getData().getCategories());
                populateSubCategorySpinner();
            }


            // For an added product only the server's message is shown. The inputs keep their text,
            // whereas AddSubCategoryFragment clears its fields on success.
            if (tag.equals(ADD_PRODUCTS_TAG)) {
                AppUtils.showMessage(baseModel.getMessage(), getActivity());
            }

        } catch (Exception e) {

            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
        }

    }

    @Override
    public void onFailure(BaseModel errorModel, Object tag, Object keyword) {
        try {
            // The dialog is dismissed before the tag checks, so it closes for a failure under any
            // tag.
            AppUtils.dismissDialog(progressDialog);

            if (tag.equals(SUB_CATEGORY_TAG)) {
                // Concatenating with "" turns a null message into the text "null" instead of
                // throwing.
                AppUtils.showMessage("" + errorModel.getMessage(), getActivity());
            }

            if (tag.equals(ADD_PRODUCTS_TAG)) {
                AppUtils.showMessage("" + errorModel.getMessage(), getActivity());
            }

        } catch (Exception e) {

            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
        }
    }
}
