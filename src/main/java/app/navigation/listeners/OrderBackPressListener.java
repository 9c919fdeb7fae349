/*
 * Click handler that makes a click on its view act like the order screen's back button, by calling
 * the activity's onBackPressed.
 */
package app.navigation.listeners;

import android.view.View;

import com.torvitec.user.Activities.OrderActivity;

public class OrderBackPressListener implements View.OnClickListener {
    public final OrderActivity activity;

    public OrderBackPressListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
