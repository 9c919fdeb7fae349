/*
 * Shows the sub-categories of one parent category as a horizontal list. The parent id arrives in
 * the arguments bundle; onCreateView reads it back, builds the dialog and an empty list, posts the
 * id as JSON to the category endpoint and then sets up the adapter over that list. onSuccess,
 * matched by SUBCATEGORY_TAG, adds the returned categories to the list, refreshes the adapter and
 * toggles the no-data view. onFailure shows the server's message. Tapping a sub-category opens
 * ProductActivity with its id.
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
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;
import com.torvitec.user.Activities.ProductActivity;
import com.torvitec.user.Model.BaseModel;
import com.torvitec.user.Model.ServerModels.PostSubCategory;
import com.torvitec.user.Model.subcategoriesModels.Categories;
import com.torvitec.user.Model.subcategoriesModels.RootSubCategory;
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
import app.session.SessionManager;
import app.ui.adapter.SubcategoryAdapter;
import app.util.AppUtils;

public class SubCategoryFragment extends Fragment implements ResultCallback {


    public RecyclerView recyclerView;
    public SubcategoryAdapter adapter;
    public View rootView;
    public Dialog progressDialog;
    public TextView emptyView;
    /**
     * Shared with the adapter in setupRecyclerView. It is created in onCreateView before the
     * fetch, so onSuccess has a list to add to.
     */
    public ArrayList<Categories> categories;

    /**
     * Set by the constructor, kept in the arguments so that a fragment the system makes anew gets
     * it back, and used for the fetch in onCreateView.
     */
    public String parentCategoryId;
    /**
     * Compared with equals in both callbacks; replies under other tags are ignored.
     */
    public static final Object SUBCATEGORY_TAG = "Sub_categories";


    /**
     * Wraps the parent id in a PostSubCategory and sends it; the reply comes back through
     * onSuccess or onFailure under SUBCATEGORY_TAG. An exception here closes the dialog and shows the
     * generic error.
     */
    public void  fetchSubCategories(String cat_Id)
    {
        try {


            AppUtils.showDialog(progressDialog);
            Activity activity = getActivity();
            Map<String, String> headers = new HashMap<>();
            Map<String, String> params = new HashMap<>();

            String auth = SessionManager.getInstance(getActivity()).getUser().getToken();
            // Unlike signup, this call needs a session token. Any exception while reading it goes
            // to the catch below.
            headers.put("Authorization",auth);


            // The request body is only the parent id, which Gson serializes from PostSubCategory.
            PostSubCategory postSubCategory = new PostSubCategory(cat_Id);
            Gson converter = new Gson();
            String json = converter.toJson(postSubCategory);
            Log.e("getsubCategory", json);

            Object tag = SUBCATEGORY_TAG;
            ApiRequest apiRequest = new ApiRequest(activity,this,RootSubCategory.class);
            Request request = new JsonRequest(apiRequest,apiRequest.getRequestMethod(HttpMethod.POST),"https://shop-api.example/category/getall",new JsonResponseListener(apiRequest,"https://shop-api.example/category/getall",tag,null),new JsonErrorListener(apiRequest,tag,null,"https://shop-api.example/category/getall"),params,headers,json);
            request.setShouldCache(false);
            // 15000 ms initial timeout and one retry, which with multiplier 1.0 allows 30000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
            ApplicationController.getInstance().addToRequestQueue(request,tag);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.dismissDialog(progressDialog);
            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String), getActivity());
        }
    }




    /**
     * No-argument constructor the framework uses when it recreates the fragment; the id then comes
     * only from the saved arguments.
     */
    public SubCategoryFragment() {
    }

    /**
     * Stores the id both in the field and under the CategoryID key that onCreateView reads.
     */
    public SubCategoryFragment(String catId) {
        this.parentCategoryId = catId;
        Bundle arguments = new Bundle();
        arguments.putString("CategoryID", catId);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {


            rootView = inflater.inflate(R.layout.fragment_sub_category, container, false);
            progressDialog = AppUtils.createProgressDialog(getActivity());


            recyclerView = rootView.findViewById(R.id.sucategoryList);
            this.emptyView = rootView.findViewById(R.id.noDataView);





            categories = new ArrayList<>();

            // getArguments returns null when no arguments were set; the resulting exception is
            // caught below and shows the generic error.
            this.parentCategoryId = getArguments().getString("CategoryID");
            fetchSubCategories(this.parentCategoryId);



            // Builds the adapter over the same categories list that onSuccess adds to.
            setupRecyclerView();









        }
        catch (Exception e)
        {


            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String),getActivity());
        }
        return rootView;
    }

    @Override
    public void onSuccess(BaseModel object, Object tag, Object obj) {
        try {

            AppUtils.dismissDialog(progressDialog);
            if (tag.equals(SUBCATEGORY_TAG)) {



                final RootSubCategory rootSubCategory = (RootSubCategory) object;

                // Adds to what the list already holds rather than replacing it, then notifies the
                // adapter.
                this.categories.addAll(rootSubCategory.getData().getCategories());
                this.adapter.notifyDataSetChanged();

                // A reply with no categories leaves the list at zero and shows the no-data view.
                if(categories.size()==0)
                {
                    emptyView.setVisibility(View.VISIBLE);
                }
                else
                {
                    emptyView.setVisibility(View.GONE);
                }


            }


        }
        catch (Exception e)
        {



            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String),getActivity());

        }

    }

    public final void setupRecyclerView() {




        this.adapter = new SubcategoryAdapter(this.categories,getActivity(),new SubcategoryClickHandler() {
            @Override
            public void onSubcategoryClick(int position, Categories category) {
                Intent intent = new Intent(getActivity(), ProductActivity.class);
                // The chosen sub-category's id goes under SubCategoryID, and CategoryID is also
                // set.
                intent.putExtra("CategoryID", "");
                intent.putExtra("SubCategoryID", category.get_id());
                SubCategoryFragment.this.startActivity(intent);
            }
        });

        // Horizontal, unlike the vertical order list.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onFailure(BaseModel error, Object tag, Object obj) {
        try {

            AppUtils.dismissDialog(progressDialog);

            if (tag.equals(SUBCATEGORY_TAG)) {
                AppUtils.showMessage(""+error.getMessage(),getActivity());
            }
        }
        catch (Exception e)
        {



            AppUtils.showMessage(getActivity().getResources().getString(R.string.error_String),getActivity());

        }


    }
}
