/*
 * Click handler that makes a click on its view act like the order detail screen's back button, by
 * calling the activity's onBackPressed.
 */
package app.navigation.listeners;

import android.view.View;

import com.torvitec.user.Activities.OrderDetailActivity;

public class OrderDetailBackListener implements View.OnClickListener {
    public final OrderDetailActivity activity;

    public OrderDetailBackListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
