/*
 * Lets the user search products as they type and shows the matches in a list. Each non-empty text
 * change sends a POST to the search endpoint through the shared Volley queue, tagged SEARCH_TAG.
 * The answer comes back through the ResultCallback methods, onSuccess and onFailure. The products
 * list is the one instance given to the adapter, and it is only changed in place and then followed
 * by notifyDataSetChanged. Tapping a result opens ProductActivity and closes the search. The
 * loading dialog is shown for each request and closed on either callback or when the text is
 * emptied.
 */
package com.torvitec.user.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.google.gson.Gson;

import app.ui.adapter.SearchAdapter;
import app.interfaces.Positions;
import app.interfaces.ResultCallback;
import app.constants.HttpMethod;
import app.navigation.listeners.CloseSearchListener;
import app.network.ApiRequest;
import app.network.JsonErrorListener;
import app.network.JsonRequest;
import app.network.JsonResponseListener;
import app.session.SessionManager;

import com.torvitec.user.Model.BaseModel;
import com.torvitec.user.Model.SearchModels.Products;
import com.torvitec.user.Model.SearchModels.RootSearch;
import com.torvitec.user.Model.SearchServer;
import com.torvitec.user.R;
import com.torvitec.user.Utils.ApplicationController;
import com.torvitec.user.Utils.CustomEditText;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Search Activity
 */
public class SearchActivity extends AppCompatActivity implements ResultCallback {
    public RecyclerView searchList;
    public CustomEditText searchText;
    public SearchAdapter adapter;
    /**
     * Created once in onCreate and handed to the adapter there. Afterwards it is only cleared or
     * refilled, never reassigned.
     */
    public ArrayList<Products> products;
    /**
     * Serves both as the Volley request tag, which cancelAll matches, and as the tag checked in
     * onSuccess and onFailure. Responses carrying any other tag are ignored there.
     */
    public static final Object SEARCH_TAG = "Search";
    public TextView noSearchView;
    public LinearLayout backLayout;
    /**
     * Built in onCreate, so searchProducts must not run before onCreate has finished.
     */
    public Dialog loadingDialog;

    /**
     * Receives a tap on a search result (SearchClickListener casts the adapter's callback to this).
     */
    public interface SearchClickHandler extends SearchAdapter.SearchClickCallback {
        /**
         * The handler built in onCreate ignores position and reads only the product's category id.
         */
        void onProductClick(int position, Products product);
    }

    /**
     * Sends the typed text as a Gson-serialised SearchServer body, with the stored user's token as
     * the Authorization header. Because the ApiRequest is given this activity and
     * RootSearch.class, the reply reaches onSuccess or onFailure, where the model is cast to
     * RootSearch. Nothing is returned here.
     */
    public void searchProducts(String search) {
        try {
            AppUtils.showDialog(loadingDialog);
            HashMap<String, String> headers = new HashMap<>();
            HashMap<String, String> params = new HashMap<>();

            // If no user is stored this throws, and the catch below closes the dialog and shows the
            // generic error; no request is sent.
            headers.put("Authorization", SessionManager.getInstance(this).getUser().getToken());
            Gson converter = new Gson();
            SearchServer searchServer = new SearchServer(search);
            String requestBody = converter.toJson(searchServer);
            Log.e("params signup", params.toString());

            ApiRequest apiRequest = new ApiRequest(this, this, RootSearch.class);
            Request request = new JsonRequest(apiRequest, apiRequest.getRequestMethod(HttpMethod.POST),
                    "https://store-backend.example/product/search",
                    new JsonResponseListener(apiRequest, "https://store-backend.example/product/search", SEARCH_TAG, null),
                    new JsonErrorListener(apiRequest, SEARCH_TAG, null, "https://store-backend.example/product/search"),
                    params, headers, requestBody);
            // Without the cache, repeating a query always reaches the server.
            request.setShouldCache(false);
            // Volley timeout of 15 s with one retry. With multiplier 1.0 the retry's timeout grows
            // to 30 s, so a failure can take about 45 s to arrive.
            request.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
            // An earlier query still on the way is dropped, so only the latest text fills the list.
            ApplicationController.getInstance().requestQueue.cancelAll(SEARCH_TAG);
            ApplicationController.getInstance().addToRequestQueue(request, SEARCH_TAG);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.dismissDialog(loadingDialog);
            AppUtils.showMessage(getResources().getString(R.string.error_String), this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // With the action bar hidden, the layout's back area is the only shown way to leave
        // besides the system back.
        getSupportActionBar().hide();
        this.searchList = findViewById(R.id.searchList);
        searchText = findViewById(R.id.searchText);
        backLayout = findViewById(R.id.backlayout);
        noSearchView = findViewById(R.id.noSearch);
        loadingDialog = AppUtils.createProgressDialog(SearchActivity.this);
        products = new ArrayList();
        // Hiding first means the toggle that follows always ends with the keyboard open when the
        // screen appears.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        this.backLayout.setOnClickListener(new CloseSearchListener(this));
        // On a tap, ProductActivity gets an empty CategoryID and the product's category id as
        // SubCategoryID. The search is then finished, so back does not return to it.
        this.adapter = new SearchAdapter(this.products, this, new SearchClickHandler() {
            @Override
            public void onProductClick(int position, Products searchModel) {
                Intent intent = new Intent(SearchActivity.this, ProductActivity.class);
                intent.putExtra("CategoryID", "");
                intent.putExtra("SubCategoryID", searchModel.getCategory_id());
                SearchActivity.this.startActivity(intent);
                SearchActivity.this.finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.searchList.setLayoutManager(layoutManager);
        this.searchList.setAdapter(this.adapter);

        searchText.setDrawableClickListener(new Positions() {
            @Override
            public void onPositionClick(Position position) {
                // Clears only for the right-hand drawable, and only when there is text. setText("")
                // also fires onTextChanged with empty text, which clears the list a second time.
                if (position == Position.RIGHT && searchText.getText().toString().length() != 0) {
                    searchText.setText("");
                    products.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        this.searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Typing "tea" sends "t", "te" and "tea" in turn. searchProducts cancels each
                // earlier one that is still pending, so usually only "tea" gets a result.
                if (s.length() > 0) {
                    searchProducts(s.toString());
                }

                // Empty text drops a query still on the way, clears the list locally and sends no
                // request.
                if (s.length() == 0) {
                    ApplicationController.getInstance().requestQueue.cancelAll(SEARCH_TAG);
                    // A cancelled Volley request delivers no response, so its dialog would
                    // otherwise stay open.
                    AppUtils.dismissDialog(loadingDialog);
                    products.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }


    @Override
    public void onSuccess(BaseModel baseModel, Object tag, Object response) {
        try {
            AppUtils.dismissDialog(loadingDialog);
            if (tag.equals(SEARCH_TAG)) {
                RootSearch root = (RootSearch) baseModel;
                products.clear();
                products.addAll(root.getData().getProducts());
                adapter.notifyDataSetChanged();
                updateEmptyState();
            }
        } catch (Exception e) {
            AppUtils.showMessage(getResources().getString(R.string.error_String), this);
        }
    }

    @Override
    public void onFailure(BaseModel baseModel, Object tag, Object response) {
        try {
            AppUtils.dismissDialog(loadingDialog);
            if (tag.equals(SEARCH_TAG)) {
                updateEmptyState();
                AppUtils.showMessage("" + baseModel.getMessage(), this);
            }
        } catch (Exception e) {
            AppUtils.showMessage(getResources().getString(R.string.error_String), this);
        }
    }

    /**
     * Must run after every change to products that should be reflected. The text-clearing paths in
     * onCreate don't call it.
     */
    public final void updateEmptyState() {
        if (products.size() == 0) {
            noSearchView.setVisibility(View.VISIBLE);
        } else {
            noSearchView.setVisibility(View.GONE);
        }
    }
}
