/*
 * Animation listener for the add-to-cart effect on the product screen. Start, cancel and repeat do
 * nothing; when the animation ends it asks ProductActivity to refresh the cart badge for the
 * stored activity.
 */
package app.navigation.listeners;

import android.animation.Animator;

import com.torvitec.user.Activities.ProductActivity;

public class AddToCartAnimationListener implements Animator.AnimatorListener {

    public final ProductActivity activity;

    public AddToCartAnimationListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        ProductActivity.refreshCartBadge(activity);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
