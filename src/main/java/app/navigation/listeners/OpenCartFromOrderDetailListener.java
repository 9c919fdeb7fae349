/*
 * Click handler on the order detail screen that opens the cart: each click starts CartActivity
 * through an explicit intent, without finishing the order detail activity.
 */
package app.navigation.listeners;

import android.content.Intent;
import android.view.View;

import com.torvitec.user.Activities.CartActivity;
import com.torvitec.user.Activities.OrderDetailActivity;

public class OpenCartFromOrderDetailListener implements View.OnClickListener {

    public final OrderDetailActivity activity;

    public OpenCartFromOrderDetailListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent cartIntent = new Intent(activity, CartActivity.class);
        activity.startActivity(cartIntent);
    }
}
