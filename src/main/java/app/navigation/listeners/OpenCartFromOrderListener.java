/*
 * Click handler on the order screen that opens the cart: each click starts CartActivity through an
 * explicit intent, without finishing the order activity.
 */
package app.navigation.listeners;

import android.content.Intent;
import android.view.View;

import com.torvitec.user.Activities.CartActivity;
import com.torvitec.user.Activities.OrderActivity;

public class OpenCartFromOrderListener implements View.OnClickListener {

    public final OrderActivity activity;

    public OpenCartFromOrderListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent cartIntent = new Intent(activity, CartActivity.class);
        activity.startActivity(cartIntent);
    }
}
