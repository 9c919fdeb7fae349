/*
 * Only inflates the admin main layout and sets up no views, listeners or data of its own.
 */
package com.torvitec.user.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torvitec.user.R;

public class AdminMainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_main);
    }
}
