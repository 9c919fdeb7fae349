/*
 * Runs the second stage of a cart flight. When the shrink animation ends, it fixes the circle at
 * targetRadius and translates it from the source view's centre to the target view's centre over
 * moveDuration. When that move ends, the circle is removed from its parent and the source view is
 * made visible again. The animator's own listener is added after that cleanup listener.
 */
package app.navigation.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.ViewGroup;

/**
 * When the shrink ends, moves the circle onto the target view; then takes the circle off the
 * screen, shows the source view again and tells the animator's listener.
 */
public class FlyAnimatorListener extends AnimatorListenerAdapter {
    public final CartFlyAnimator flyAnimator;
    public final float targetRadius;

    public FlyAnimatorListener(CartFlyAnimator flyAnimator, float targetRadius) {
        this.flyAnimator = flyAnimator;
        this.targetRadius = targetRadius;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        final BorderedImageView circle = flyAnimator.circleView;
        // Pins the radius to targetRadius, so the move starts from exactly that size.
        circle.setDrawableRadius(targetRadius);
        int[] source = new int[2];
        int[] target = new int[2];
        flyAnimator.sourceView.getLocationOnScreen(source);
        flyAnimator.targetView.getLocationOnScreen(target);
        // Difference between the two centres on screen. For example, a source at x=100 with
        // sourceWidth 80 has its centre at 140; a target at x=300 with width 40 has its centre at
        // 320; so moveX is 180. The source uses the stored sourceWidth, while the target uses its
        // current width.
        float moveX = target[0] + flyAnimator.targetView.getWidth() / 2.0F - (source[0] + flyAnimator.sourceWidth / 2.0F);
        float moveY = target[1] + flyAnimator.targetView.getHeight() / 2.0F - (source[1] + flyAnimator.sourceHeight / 2.0F);
        ObjectAnimator move = ObjectAnimator.ofPropertyValuesHolder(circle,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, moveX),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, moveY));
        move.setDuration(flyAnimator.moveDuration);
        move.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ((ViewGroup) circle.getParent()).removeView(circle);
                flyAnimator.sourceView.setVisibility(View.VISIBLE);
            }
        });
        move.addListener(flyAnimator.animationListener);
        move.start();
    }
}
