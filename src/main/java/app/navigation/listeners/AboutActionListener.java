/*
 * Click handler for the about screen that passes every click to the activity's dialNumber method,
 * which decides what is dialed.
 */
package app.navigation.listeners;

import android.view.View;

import com.torvitec.user.Activities.AboutActivity;

public class AboutActionListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutActionListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialNumber();
    }
}
