/*
 * Click handler that makes a click on its view act like the cart screen's back button, by calling
 * the activity's onBackPressed.
 */
package app.navigation.listeners;

import android.view.View;

import com.torvitec.user.Activities.CartActivity;

public class CartBackPressListener implements View.OnClickListener {
    public final CartActivity activity;

    public CartBackPressListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
