/*
 * Hosts the login flow full screen. A LoginFragment goes into the container, and the system bars
 * are hidden at creation and again each time the window regains focus.
 */
package com.torvitec.user.Activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppUtils;

import app.admin.catalog.LoginFragment;

import com.torvitec.user.R;

public class RegistrationActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This hides only the navigation bar at first; the fuller set of flags follows in
        // onWindowFocusChanged.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_registration);

        try {
            AppUtils.replaceFragment(this.getFragmentManager(), R.id.container, new LoginFragment(), false, "LoginFragment");

        } catch (Exception e) {
            AppUtils.showMessage(getResources().getString(R.string.error_String), this);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Immersive sticky mode lets a swipe show the bars briefly before they hide again on
            // their own. Reapplying the flags whenever focus returns restores them after dialogs
            // or after coming back from another app.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
