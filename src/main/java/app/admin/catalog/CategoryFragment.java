/*
 * Fetches the category list from the server and shows it as a horizontal list; tapping an entry
 * opens SubCategoryFragment for that category's id. onCreateView queues the request with
 * loadCategories before setupRecycler builds the adapter. onSuccess fills the shared categories
 * list and notifies categoryAdapter, so it relies on the reply arriving after setup has run.
 * Replies reach onSuccess or onFailure and are matched by CATEGORIES_TAG.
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
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.torvitec.user.Model.BaseModel;
import com.torvitec.user.Model.Category.Categories;
import com.torvitec.user.Model.Category.RootCategory;
import com.torvitec.user.Model.ServerModels.PostSubCategory;
import com.torvitec.user.R;
import com.torvitec.user.Utils.ApplicationController;

import java.util.ArrayList;
import java.util.HashMap;

import app.network.ApiRequest;
import app.network.JsonErrorListener;
import app.network.JsonRequest;
import app.network.JsonResponseListener;
import app.interfaces.ResultCallback;
import app.constants.HttpMethod;
import app.session.SessionManager;
import app.ui.adapter.CategoryAdapter;
import app.util.AppUtils;

public class CategoryFragment extends Fragment implements ResultCallback {
    public static final Object CATEGORIES_TAG = "categories";
    /**
     * A single list instance shared with the adapter; onSuccess appends to it, so it must not be
     * reassigned after setupRecycler.
     */
    public ArrayList<Categories> categories;
    public RecyclerView categoryList;
    public Dialog progressDialog;
    public View rootView;
    public CategoryAdapter categoryAdapter;
    public TextView emptyTextView;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public CategoryFragment() {
    }

    /**
     * POSTs a JSON body built from the given parent category value, with the session token as
     * Authorization, and expects a RootCategory reply. Exceptions are only printed.
     */
    public void loadCategories(String main_categories) {
        try {
            AppUtils.showDialog(progressDialog);
            Activity context = getActivity();
            HashMap<String, String> header = new HashMap<>();
            HashMap<String, String> params = new HashMap<>();
            header.put("Authorization", SessionManager.getInstance(getActivity()).getUser().getToken());
            PostSubCategory postSubCategory = new PostSubCategory(main_categories);
            String postBody = new Gson().toJson(postSubCategory);
            Log.e("getsubCategory",postBody);
            ApiRequest apiRequest = new ApiRequest(context, this, RootCategory.class);
            Request request = new JsonRequest(apiRequest, apiRequest.getRequestMethod(HttpMethod.POST), "https://api.store.example/category/getall",
                    new JsonResponseListener(apiRequest, "https://api.store.example/category/getall", CATEGORIES_TAG, null),
                    new JsonErrorListener(apiRequest, CATEGORIES_TAG, null, "https://api.store.example/category/getall"), params, header,
                    postBody);
            request.setShouldCache(false);
            // 15-second timeout with one retry at the same timeout.
            request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
            ApplicationController.getInstance().addToRequestQueue(request, CATEGORIES_TAG);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
            emptyTextView = rootView.findViewById(R.id.noDataView);
            categoryList = rootView.findViewById(R.id.categoryList);
            progressDialog = AppUtils.createProgressDialog(getActivity());
            // Created before the request is queued, so onSuccess has a list to append to.
            categories = new ArrayList<>();

            // Only queues the request; the list is filled later in onSuccess.
            loadCategories(null);

            setupRecycler();
        } catch (Exception e) {
            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
        }


        return rootView;
    }

    /**
     * Builds the adapter over the shared categories list with a click handler, then lays the list
     * out horizontally.
     */
    public final void setupRecycler() {
        categoryAdapter = new CategoryAdapter(categories, getActivity(), new CategoryClickHandler() {
            @Override
            public void onCategoryClick(int position, Categories category) {
                try {
                    // The new fragment gets the clicked category's id and replaces whatever is in
                    // the main container; any failure shows the generic error.
                    AppUtils.replaceFragment(getFragmentManager(), R.id.maincontainer,
                            new SubCategoryFragment(category.get_id()), true, "SubCategoryFragment");
                } catch (Exception e) {
                    AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
                }

            }
        });
        categoryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        categoryList.setAdapter(categoryAdapter);
        categoryList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onSuccess(BaseModel response, Object tag, Object object) {
        try {
            AppUtils.dismissDialog(progressDialog);
            // Appends the returned categories, so a second successful reply would add them again
            // rather than replace them; the empty label shows when nothing came back.
            if (tag.equals(CATEGORIES_TAG)) {
                RootCategory rootCategory = ((RootCategory) response);
                categories.addAll(rootCategory.getData().getCategories());
                categoryAdapter.notifyDataSetChanged();
                emptyTextView.setVisibility(categories.size() == 0 ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
        }
    }

    @Override
    public void onFailure(BaseModel response, Object tag, Object object) {
        try {
            AppUtils.dismissDialog(progressDialog);
            // Only category failures show the server message; "" + turns a null message into the
            // text "null".
            if (tag.equals(CATEGORIES_TAG)) {
                AppUtils.showMessage("" + response.getMessage(), getActivity());
            }
        } catch (Exception e) {
            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());

        }
    }

}
