/*
 * Admin screen with three buttons, for adding sub-categories, adding products and opening orders.
 * Each click is handled by a listener object that receives this activity, so the navigation itself
 * lives in those listener classes.
 */
package com.torvitec.user.Activities;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.listeners.AddProductsListener;
import app.navigation.listeners.AddSubCategoryListener;
import app.navigation.listeners.OpenOrderListener;

import com.torvitec.user.R;

public class AdminActivity extends AppCompatActivity {

    public Button addSubCategoryButton;
    public Button addProductsButton;
    public Button ordersButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin);

        // The views are looked up after setContentView because findViewById returns null until the
        // layout is inflated.
        addSubCategoryButton = findViewById(R.id.addsubCategory);
        addProductsButton = findViewById(R.id.addProducts);
        ordersButton = findViewById(R.id.orders);

        addSubCategoryButton.setOnClickListener(new AddSubCategoryListener(this));

        addProductsButton.setOnClickListener(new AddProductsListener(this));

        ordersButton.setOnClickListener(new OpenOrderListener(this));
    }
}
