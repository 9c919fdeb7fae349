/*
 * Click handler that dismisses the product screen's add-to-cart dialog, held in addToCartDialog,
 * the same action CancelProductDialogListener performs.
 */
package app.navigation.listeners;

import android.view.View;

import com.torvitec.user.Activities.ProductActivity;

public class DismissProductDialogListener implements View.OnClickListener {

    public final ProductActivity activity;

    public DismissProductDialogListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.addToCartDialog.dismiss();
    }
}
