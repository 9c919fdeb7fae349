/*
 * Shows the about screen and hands each of its two text views a listener built around this
 * activity, one for calling and one for sending feedback. dialNumber passes a tel: URI to the
 * system dialer.
 */
package com.torvitec.user.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.listeners.AboutActionListener;
import app.navigation.listeners.SendFeedbackListener;

import com.torvitec.user.R;

public class AboutActivity extends AppCompatActivity {

    public TextView callButton;
    public TextView emailButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        callButton = findViewById(R.id.callon);
        emailButton = findViewById(R.id.doemail);


        callButton.setOnClickListener(new AboutActionListener(this));

        emailButton.setOnClickListener(new SendFeedbackListener(this));

    }


    public void dialNumber(){

        // ACTION_DIAL only opens the dialer with the number filled in, and the user still has to
        // press call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:00000000000"));
        startActivity(intent);

    }
}
