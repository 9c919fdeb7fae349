/*
 * Shows a full-screen splash and, after a fixed wait, routes by the stored session. An admin user
 * goes to AdminActivity, another logged-in user to MainActivity, and no session or any error to
 * RegistrationActivity. The wait and the check run on a background thread so the main thread is
 * never blocked. The splash finishes itself after starting the next screen, so back does not
 * return to it.
 */
package com.torvitec.user.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.session.SessionManager;

import com.torvitec.user.MainActivity;
import com.torvitec.user.R;

/**
 * Splash Activity
 * Used to configure the Splash Screen
 */

public class SplashActivity extends AppCompatActivity {

    /**
     * Whole seconds, turned into milliseconds for Thread.sleep. The default 2 waits 2000 ms.
     */
    public Integer SPLASH_DELAY_SECOND = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the navigation bar from the start. The fuller flag set is applied once the window
        // gains focus.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        setContentView(R.layout.activity_splash);

        Thread splashThread = new Thread() {
            public void run() {
                try {
                    Thread.sleep(SPLASH_DELAY_SECOND * 1000);
                    if (SessionManager.getInstance(SplashActivity.this).isLoggedIn()) {
                        if (SessionManager.getInstance(SplashActivity.this).getUser().getIs_admin()) {
                            startActivity(new Intent(SplashActivity.this, AdminActivity.class));
                        } else {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        }
                    } else {
                        startActivity(new Intent(getBaseContext(), RegistrationActivity.class));
                    }
                    finish();

                } catch (Exception e) {
                    // On any exception, such as a stored session without its user, the login opens.
                    Log.e("tag_e", e.toString());
                    startActivity(new Intent(SplashActivity.this, RegistrationActivity.class));
                    finish();
                }
            }
        };
        splashThread.start();
    }

    /**
     * The system can bring the bars back, for example after a dialog or a swipe. Reapplying the
     * flags each time focus returns keeps the splash full screen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }
}
