/*
 * Click handler on the admin screen that opens the order screen: each click starts OrderActivity
 * through an explicit intent built from the admin activity.
 */
package app.navigation.listeners;

import android.content.Intent;
import android.view.View;

import com.torvitec.user.Activities.AdminActivity;
import com.torvitec.user.Activities.OrderActivity;

public class OpenOrderListener implements View.OnClickListener {
    public final AdminActivity activity;

    public OpenOrderListener(AdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Intent intent = new Intent(this.activity, OrderActivity.class);
        activity.startActivity(intent);
    }
}
