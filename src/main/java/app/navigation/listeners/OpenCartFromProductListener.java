/*
 * Click handler on the product screen that opens the cart: each click starts CartActivity through
 * an explicit intent, without finishing the product activity.
 */
package app.navigation.listeners;

import android.content.Intent;
import android.view.View;

import com.torvitec.user.Activities.CartActivity;
import com.torvitec.user.Activities.ProductActivity;

public class OpenCartFromProductListener implements View.OnClickListener {

    public final ProductActivity activity;

    public OpenCartFromProductListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent cartIntent = new Intent(activity, CartActivity.class);
        activity.startActivity(cartIntent);
    }
}
