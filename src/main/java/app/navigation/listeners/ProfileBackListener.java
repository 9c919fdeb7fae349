/*
 * Click handler that makes a click on its view act like the profile screen's back button, by
 * calling the activity's onBackPressed.
 */
package app.navigation.listeners;

import android.view.View;

import com.torvitec.user.Activities.ProfileActivity;

public class ProfileBackListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileBackListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
