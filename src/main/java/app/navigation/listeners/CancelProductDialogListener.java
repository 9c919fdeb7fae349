/*
 * Click handler that closes the product screen's add-to-cart dialog through the activity's
 * addToCartDialog field, without saving anything to the cart.
 */
package app.navigation.listeners;

import android.view.View;

import com.torvitec.user.Activities.ProductActivity;

public class CancelProductDialogListener implements View.OnClickListener {

    public final ProductActivity activity;

    public CancelProductDialogListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addToCartDialog.dismiss();
    }
}
