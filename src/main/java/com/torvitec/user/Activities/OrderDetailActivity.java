/*
 * Shows the details of one order. The Orders object arrives as a serializable extra under the key
 * Orderobj and is handed to an OrderDetailsFragment. That fragment is added to orderdContainer
 * with fade animations, but only on first creation. The toolbar title and the back, close and cart
 * icons are wired to listener classes that receive this activity.
 */
package com.torvitec.user.Activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppUtils;

import app.admin.catalog.OrderDetailsFragment;
import app.navigation.listeners.CloseOrderDetailListener;
import app.navigation.listeners.OpenCartFromOrderDetailListener;
import app.navigation.listeners.OrderDetailBackListener;

import com.torvitec.user.Model.Orders.Orders;
import com.torvitec.user.R;

public class OrderDetailActivity extends AppCompatActivity {


    public Toolbar toolbar;
    public Intent intent;
    public Orders order;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        toolbar = findViewById(R.id.detailstoolbar);
        TextView centerTitle = findViewById(R.id.toolbar_center_title);
        centerTitle.setText("My Order Details");
        ImageView menuIcon = findViewById(R.id.menuIcon);

        menuIcon.setOnClickListener(new OrderDetailBackListener(this));

        ImageView cartButtonIV = findViewById(R.id.cartButtonIV);
        cartButtonIV.setOnClickListener(new OpenCartFromOrderDetailListener(this));

        intent = getIntent();

        // This is null when the caller sent no Orderobj extra, and that null is then passed to the
        // fragment unchanged.
        order = (Orders) intent.getSerializableExtra("Orderobj");


        try {
            FragmentManager fragmentManager = this.getFragmentManager();
            Fragment fragment = new OrderDetailsFragment(order);
            // On recreation the system restores the fragment itself, so it is added only once.
            if (fragmentManager != null && savedInstanceState == null) {
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The four animators cover the enter, exit, pop-enter and pop-exit transitions,
                // and all of them are fades.
                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out, android.R.animator.fade_in,
                        android.R.animator.fade_out);
                fragmentTransaction.add(R.id.orderdContainer, fragment, "OrderDetailsFragment");
                // commit schedules the transaction instead of running it at once, so the fragment
                // is attached shortly after onCreate returns.
                fragmentTransaction.commit();
            }

        } catch (Exception e) {
            AppUtils.showMessage(getResources().getString(R.string.error_String), this);
        }

        toolbar.setNavigationOnClickListener(new CloseOrderDetailListener(this));

    }
}
