/*
 * Cart screen that titles the shared toolbar Cart, attaches back and close listeners, and puts a
 * CartFragment into the container, where the cart content is handled. If placing the fragment
 * throws, a generic error message is shown instead.
 */
package com.torvitec.user.Activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppUtils;

import app.admin.catalog.CartFragment;
import app.navigation.listeners.CartBackPressListener;
import app.navigation.listeners.CloseCartListener;

import com.torvitec.user.R;

public class CartActivity extends AppCompatActivity {

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);

        toolbar = findViewById(R.id.detailstoolbar);
        TextView centerTitle = findViewById(R.id.toolbar_center_title);
        centerTitle.setText("Cart");
        ImageView menuIcon = findViewById(R.id.menuIcon);

        menuIcon.setOnClickListener(new CartBackPressListener(this));

        try {
            AppUtils.replaceFragment(this.getFragmentManager(), R.id.container, new CartFragment(), false, "CartFragment");

        } catch (Exception e) {
            AppUtils.showMessage(getResources().getString(R.string.error_String), this);
        }
        // This is set after the try block, so the navigation button still works when the fragment
        // could not be placed.
        toolbar.setNavigationOnClickListener(new CloseCartListener(this));
    }
}
