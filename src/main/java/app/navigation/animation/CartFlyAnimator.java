package app.navigation.animation;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The state of one flight of a product image into the cart icon (AddToCartListener fills it).
 */
public class CartFlyAnimator {
    public WeakReference<Activity> activityRef;
    public View sourceView;
    public float sourceWidth;
    public float sourceHeight;
    public View targetView;
    public float targetWidth;
    public float targetHeight;
    /** Time of the move onto the target, after the shrink. */
    public long moveDuration;
    /** Time of the shrink into a circle. */
    public long animationDuration = 600;
    /** Told when the circle has reached the target. */
    public Animator.AnimatorListener animationListener;
    public Bitmap snapshot;
    public BorderedImageView circleView;
    public int borderWidth = 4;
    public int borderColor = Color.WHITE;
}
