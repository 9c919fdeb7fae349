/*
 * Order list screen that titles the toolbar My Orders and wires the menu icon, cart icon and
 * navigation button to listener classes that receive this activity. It then puts an
 * OrderListFragment into the container. A failure while placing the fragment only shows the
 * generic error text.
 */
package com.torvitec.user.Activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppUtils;

import app.admin.catalog.OrderListFragment;
import app.navigation.listeners.CloseOrderListener;
import app.navigation.listeners.OpenCartFromOrderListener;
import app.navigation.listeners.OrderBackPressListener;

import com.torvitec.user.R;

public class OrderActivity extends AppCompatActivity {
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        toolbar = findViewById(R.id.detailstoolbar);
        TextView centerTitle = findViewById(R.id.toolbar_center_title);
        centerTitle.setText("My Orders");
        ImageView menuIcon = findViewById(R.id.menuIcon);

        menuIcon.setOnClickListener(new OrderBackPressListener(this));

        // The cart icon's listener receives the activity, so the cart can be opened straight from
        // the order list.
        ImageView cartButtonIV = findViewById(R.id.cartButtonIV);
        cartButtonIV.setOnClickListener(new OpenCartFromOrderListener(this));

        try {
            AppUtils.replaceFragment(this.getFragmentManager(), R.id.container, new OrderListFragment(), false, "OrderListFragment");

        } catch (Exception e) {
            AppUtils.showMessage(getResources().getString(R.string.error_String), this);
        }
        // This is attached after the try, so the navigation button still works if the fragment
        // step failed.
        toolbar.setNavigationOnClickListener(new CloseOrderListener(this));
    }
}
