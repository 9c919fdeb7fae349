/*
 * Profile screen that titles the toolbar Profile and wires the menu icon, cart icon and navigation
 * button to listener classes that receive this activity. It then puts a ProfileFragment into the
 * container. Unlike the cart and order screens, the navigation listener is attached before the
 * fragment step, so it is set whether or not that step throws.
 */
package com.torvitec.user.Activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppUtils;

import app.admin.catalog.ProfileFragment;
import app.navigation.listeners.CloseProfileListener;
import app.navigation.listeners.OpenCartFromProfileListener;
import app.navigation.listeners.ProfileBackListener;

import com.torvitec.user.R;

public class ProfileActivity extends AppCompatActivity {

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        toolbar = findViewById(R.id.detailstoolbar);
        TextView centerTitle = findViewById(R.id.toolbar_center_title);
        centerTitle.setText("Profile");
        ImageView menuIcon = findViewById(R.id.menuIcon);

        menuIcon.setOnClickListener(new ProfileBackListener(this));

        ImageView cartButtonIV = findViewById(R.id.cartButtonIV);
        // The cart icon's listener receives the activity, so the cart can be opened from the
        // profile page.
        cartButtonIV.setOnClickListener(new OpenCartFromProfileListener(this));

        toolbar.setNavigationOnClickListener(new CloseProfileListener(this));
        try {
            AppUtils.replaceFragment(this.getFragmentManager(), R.id.container, new ProfileFragment(), false, "ProfileFragment");

        } catch (Exception e) {
            AppUtils.showMessage(getResources().getString(R.string.error_String), this);
        }
    }
}
