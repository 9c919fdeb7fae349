/*
 * Lists the products of one sub-category and lets the user add them to the cart. onCreate builds
 * the views, starts a POST for the products, and binds a ProductAdapter to the products list.
 * onSuccess later appends the returned items to that same list, and onFailure shows the server
 * message. Both callbacks close the progress dialog and act only on the productsTag tag. The
 * add-to-cart dialog sits at the bottom of the screen, its controls are handled by listener
 * classes, and the cart badge is recomputed from CartStorage on each resume.
 */
package com.torvitec.user.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppUtils;

import app.ui.adapter.ProductAdapter;
import app.interfaces.ResultCallback;
import app.constants.HttpMethod;
import app.navigation.listeners.AddToCartListener;
import app.navigation.listeners.CancelProductDialogListener;
import app.navigation.listeners.CloseProductListener;
import app.navigation.listeners.DecrementQuantityListener;
import app.navigation.listeners.DismissProductDialogListener;
import app.navigation.listeners.IncrementQuantityListener;
import app.navigation.listeners.OpenCartFromProductListener;
import app.navigation.listeners.ProductActivityHolder;
import app.network.ApiRequest;
import app.storage.CartStorage;
import app.session.SessionManager;

import com.torvitec.user.Model.BaseModel;
import com.torvitec.user.Model.ProductsModel.Products;
import com.torvitec.user.Model.ProductsModel.RootProducts;
import com.torvitec.user.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductActivity extends AppCompatActivity implements ResultCallback {

    /**
     * This list is shared with the adapter: initViews creates it empty and onSuccess only ever
     * appends to it.
     */
    public ArrayList<Products> products;
    public RecyclerView productsList;
    public Dialog progressDialog;
    /**
     * This tag travels with the product request and both callbacks compare against it, so a
     * response carrying any other tag is ignored.
     */
    public static final Object productsTag = "Products";
    public ProductAdapter productsAdapter;
    public TextView noDataView;
    public Intent intent;
    public Dialog addToCartDialog;
    public TextView titleText;
    public RelativeLayout cartLayout;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        try {

            intent = getIntent();

            // initViews must run first, because it creates products, progressDialog, the list and
            // the toolbar views that the lines below and loadProducts use.
            initViews();
            cartLayout.setOnClickListener(new OpenCartFromProductListener(this));
            String categoryID = "";
            String subCategoryID = null;
            if (intent.hasExtra("CategoryID")) {
                categoryID = intent.getStringExtra("CategoryID");
            }
            if (intent.hasExtra("SubCategoryID")) {
                subCategoryID = intent.getStringExtra("SubCategoryID");
            }
            // The request filters on the sub-category id, which stays null when the SubCategoryID
            // extra is missing.
            loadProducts(subCategoryID);
            titleText.setText("Products");
            // The adapter wraps the same products list that onSuccess fills, so appending and then
            // calling notifyDataSetChanged is enough to show the results.
            productsAdapter = new ProductAdapter(products, this, new ProductActivityHolder(this));
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            productsList.setLayoutManager(layoutManager);
            productsList.setAdapter(productsAdapter);

            toolbar.setNavigationOnClickListener(new CloseProductListener(this));

        } catch (Exception e) {
            AppUtils.showMessage(getResources().getString(R.string.error_String), this);
        }
    }


    @Override
    public void onSuccess(BaseModel result, Object tag, Object extraData) {
        try {
            AppUtils.dismissDialog(progressDialog);
            if (tag.equals(productsTag)) {
                RootProducts productsRootModel = (RootProducts) result;
                // Items are appended, not replaced; starting from the empty list, a response with
                // 5 products leaves 5 rows.
                products.addAll(productsRootModel.getData().getProducts());
                productsAdapter.notifyDataSetChanged();
                if (products.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            AppUtils.showMessage(getResources().getString(R.string.error_String), this);
        }
    }


    public static void refreshCartBadge(ProductActivity productActivity) {
        // These static entry points just forward to the instance methods of the given activity.
        productActivity.updateCartBadge();
    }


    public static void openAddToCartDialog(ProductActivity productActivity, int position, Products product, ImageView productImage) {

        productActivity.showAddToCartDialog(product, productImage);

    }

    public final void showAddToCartDialog(final Products product, ImageView productImageInfo) {
        try {
            // setCancelable(false) below stops the back key and outside taps from closing the
            // dialog, so closing is left to the listeners attached to its views.
            addToCartDialog = new Dialog(this, R.style.DialogTheme);
            addToCartDialog.setContentView(R.layout.add_to_cart);

            LinearLayout cancel = addToCartDialog.findViewById(R.id.hideAbleView);


            cancel.setOnClickListener(new DismissProductDialogListener(this));
            Button addToCart = addToCartDialog.findViewById(R.id.addtoCart);
            ImageView increment = addToCartDialog.findViewById(R.id.increment);
            ImageView decrement = addToCartDialog.findViewById(R.id.decrement);
            Button cancelButton = addToCartDialog.findViewById(R.id.cancel);
            TextView itemName = addToCartDialog.findViewById(R.id.itemName);
            TextView itemPrice = addToCartDialog.findViewById(R.id.itemquantity);
            final EditText noOfitems = addToCartDialog.findViewById(R.id.noOfitems);
            // Puts the cursor after any text already in the quantity field.
            noOfitems.setSelection(noOfitems.getText().length());
            AppUtils.setText(product.getName(), itemName);
            AppUtils.setText("Rs. " + product.getPrice(), itemPrice);


            // The increment, decrement and add-to-cart listeners all get the same EditText, so the
            // quantity they read and change is the one the user sees.
            increment.setOnClickListener(new IncrementQuantityListener(this, noOfitems));

            decrement.setOnClickListener(new DecrementQuantityListener(this, noOfitems));

            addToCart.setOnClickListener(new AddToCartListener(this, product, noOfitems, productImageInfo));

            cancelButton.setOnClickListener(new CancelProductDialogListener(this));

            addToCartDialog.setCancelable(false);

            Window window = addToCartDialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();

            // Bottom gravity anchors the dialog to the lower edge of the screen.
            wlp.gravity = Gravity.BOTTOM;
            window.setAttributes(wlp);

            addToCartDialog.show();

        } catch (Exception e) {
            AppUtils.showMessage(getResources().getString(R.string.error_String), this);
        }
    }

    /**
     * Returns true as soon as a stored cart product has the same _id, and an empty cart gives
     * false. The cart is read from storage on every call, and each stored product needs a non-null
     * _id for the equals call.
     */
    public boolean isInCart(Products product) {
        boolean result = false;
        ArrayList<Products> availableProducts = CartStorage.getCartProducts(this);
        for (Products cartProduct : availableProducts) {
            if (cartProduct.get_id().equals(product.get_id())) {
                result = true;
                break;
            }
        }
        return result;
    }


    @Override
    public void onFailure(BaseModel result, Object tag, Object extraData) {
        try {
            AppUtils.dismissDialog(progressDialog);
            if (tag.equals(productsTag)) {
                // Shows the message carried by the failed result.
                AppUtils.showMessage("" + result.getMessage(), this);
            }
        } catch (Exception e) {
            AppUtils.showMessage(getResources().getString(R.string.error_String), this);
        }
    }


    /**
     * Refreshes the badge whenever the screen comes back into view, for example after the cart was
     * changed on another screen.
     */
    public void onResume() {
        super.onResume();
        updateCartBadge();
    }

    /**
     * Counts the stored cart products: up to 9 the number itself is shown, and above that the text
     * 9 followed by the test_string resource. For example, 0 items shows 0, and 15 items shows 9
     * plus that text.
     */
    public final void updateCartBadge() {
        TextView cartCount = findViewById(R.id.textNotify);
        int noOfItems = CartStorage.getCartProducts(this).size();
        if (noOfItems > 9) {
            String finalCount = "9" + getString(R.string.test_string);
            cartCount.setText(finalCount);
        } else {
            String finalCount = "" + noOfItems;
            cartCount.setText(finalCount);
        }
    }

    public void loadProducts(String categoryID) {
        try {
            AppUtils.showDialog(progressDialog);
            HashMap<String, String> header = new HashMap<>();
            HashMap<String, String> param = new HashMap<>();
            // This needs a logged-in user, because the stored token goes into the Authorization
            // header.
            header.put("Authorization", SessionManager.getInstance(this).getUser().getToken());
            // The concatenation turns the id into a string, so a null id is sent as the text null.
            param.put("category_id", "" + categoryID);
            Log.e("params signup", param.toString() + "");
            // This activity is passed both as the context and as the ResultCallback, with
            // RootProducts as the class to parse into and productsTag as the tag the callbacks
            // check.
            new ApiRequest(ProductActivity.this, ProductActivity.this, RootProducts.class)
                    .makeRequest("https://shop-backend.example/product/getall", param, header, productsTag, null, false, HttpMethod.POST);
        } catch (Exception e) {
            // No failure callback runs, so the dialog is closed here and the error shown.
            e.printStackTrace();
            AppUtils.dismissDialog(progressDialog);
            AppUtils.showMessage(getResources().getString(R.string.error_String), this);
        }
    }


    public final void initViews() {
        progressDialog = AppUtils.createProgressDialog(this);
        productsList = findViewById(R.id.productsList);
        noDataView = findViewById(R.id.noDataView);
        cartLayout = findViewById(R.id.cartRelativeLayout);
        products = new ArrayList<>();

        toolbar = findViewById(R.id.detailstoolbar);
        ImageView menuIcon = findViewById(R.id.menuIcon);

        // The menu icon acts as back, using the activity's normal back handling.
        menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductActivity.this.onBackPressed();
            }
        });

        titleText = findViewById(R.id.toolbar_center_title);

    }
}
