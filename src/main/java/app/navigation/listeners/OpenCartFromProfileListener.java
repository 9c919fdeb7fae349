/*
 * Click handler on the profile screen that opens the cart: each click starts CartActivity through
 * an explicit intent, without finishing the profile activity.
 */
package app.navigation.listeners;

import android.content.Intent;
import android.view.View;

import com.torvitec.user.Activities.CartActivity;
import com.torvitec.user.Activities.ProfileActivity;

public class OpenCartFromProfileListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public OpenCartFromProfileListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent cartIntent = new Intent(activity, CartActivity.class);
        activity.startActivity(cartIntent);
    }
}
