/*
 * Handles the confirm button of the product screen's add-to-cart dialog. A click checks for a
 * price and a whole-number quantity, sets that quantity on the product, and refuses a product the
 * activity already reports as in the cart. It then reloads the saved cart, appends the product and
 * saves it. A snapshot of the product image is laid over the window in a bordered image view at
 * the image's screen position, the real image is hidden, and an animator set shrinks the copy
 * toward the cart icon's size before FlyAnimatorListener takes over. The dialog is dismissed last.
 */
package app.navigation.listeners;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.navigation.animation.BorderedImageView;
import app.navigation.animation.CartFlyAnimator;
import app.navigation.animation.FlyAnimatorListener;
import app.storage.CartStorage;
import app.util.AppUtils;
import com.torvitec.user.Activities.ProductActivity;
import com.torvitec.user.Model.ProductsModel.Products;
import com.torvitec.user.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class AddToCartListener implements View.OnClickListener {
    public final ProductActivity activity;
    public final Products product;
    public final EditText quantityField;
    public final ImageView imageView;

    public AddToCartListener(ProductActivity activity, Products product, EditText quantityField, ImageView imageView) {
        this.activity = activity;
        this.product = product;
        this.quantityField = quantityField;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        if (product.getPrice() != null && !product.equals("")) {
            // Validation failures keep the dialog open
            if (quantityField.getText().toString().equals("")) {
                AppUtils.showMessage("Please Enter Number of Quantity", activity);
                return;
            }
            // The quantity is set on the product before it is saved, so the stored cart entry
            // carries it. One that is no whole number, or too large for one, is refused like none.
            try {
                product.setSelectedqantity(Integer.parseInt(quantityField.getText().toString()));
            } catch (NumberFormatException e) {
                AppUtils.showMessage("Please Enter Number of Quantity", activity);
                return;
            }
            // This runs after the quantity is set, so a refused duplicate still has its quantity
            // changed on this product object.
            if (activity.isInCart(product)) {
                AppUtils.showMessage("Already Added To Cart", activity);
                return;
            }
            // The cart is reloaded from storage before adding, so the shared static cartItems
            // holds the saved state plus this product; if loading returns null, nothing is saved
            // but the animation still runs.
            CartStorage.cartItems = CartStorage.getCartProducts(activity);
            List<Products> cartItems = CartStorage.cartItems;
            if (cartItems != null) {
                cartItems.add(product);
                CartStorage.saveCartProducts(activity, CartStorage.cartItems, "ad");
            }

            // Fly a snapshot of the product image into the cart icon
            RelativeLayout cartLayout = activity.findViewById(R.id.cartRelativeLayout);
            CartFlyAnimator flyAnimator = new CartFlyAnimator();
            flyAnimator.activityRef = new WeakReference<>(activity);
            flyAnimator.sourceView = imageView;
            // Source and target sizes are read now, so both views must already be laid out; an
            // unmeasured image has width or height 0, and Bitmap.createBitmap below throws
            // IllegalArgumentException for that.
            flyAnimator.sourceWidth = imageView.getWidth();
            flyAnimator.sourceHeight = imageView.getHeight();
            flyAnimator.moveDuration = 1000;
            flyAnimator.targetView = cartLayout;
            flyAnimator.targetWidth = cartLayout.getWidth();
            flyAnimator.targetHeight = cartLayout.getHeight();
            flyAnimator.animationListener = new AddToCartAnimationListener(activity);
            // The overlay is built only while the weak reference still yields the activity.
            if (flyAnimator.activityRef.get() != null) {
                ViewGroup decorView = (ViewGroup) flyAnimator.activityRef.get().getWindow().getDecorView();
                View sourceView = flyAnimator.sourceView;
                int width = sourceView.getWidth();
                int height = flyAnimator.sourceView.getHeight();
                // An empty BitmapDrawable is drawn first, then the image view itself, giving an
                // ARGB_8888 copy of what the image shows, at the image's own size.
                Drawable background = new BitmapDrawable();
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                background.setBounds(new Rect(0, 0, width, height));
                background.draw(canvas);
                sourceView.draw(canvas);
                flyAnimator.snapshot = bitmap;
                if (flyAnimator.circleView == null) {
                    flyAnimator.circleView = new BorderedImageView(flyAnimator.activityRef.get());
                }
                flyAnimator.circleView.setImageBitmap(flyAnimator.snapshot);
                flyAnimator.circleView.setBorderWidth(flyAnimator.borderWidth);
                flyAnimator.circleView.setBorderColor(flyAnimator.borderColor);
                int[] location = new int[2];
                flyAnimator.sourceView.getLocationOnScreen(location);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(flyAnimator.sourceView.getWidth(), flyAnimator.sourceView.getHeight());
                // Screen coordinates are used as margins inside the decor view, which puts the
                // overlay over the original image when the window starts at the screen's origin.
                params.setMargins(location[0], location[1], 0, 0);
                // Adding only when the view has no parent avoids the IllegalStateException that
                // addView throws for a child that already has a parent.
                if (flyAnimator.circleView.getParent() == null) {
                    decorView.addView(flyAnimator.circleView, params);
                }
            }
            // The real image is hidden so that only the overlay copy is seen while it moves.
            flyAnimator.sourceView.setVisibility(View.INVISIBLE);
            // The target radius is half of the cart layout's larger side, but the start radius is
            // the image's full larger side; for an image of 200 by 150 and a cart of 48 by 40, the
            // radius goes 200, 25.2, 21.6, 24.
            float targetRadius = Math.max(flyAnimator.targetWidth, flyAnimator.targetHeight) / 2.0F;
            float startRadius = Math.max(flyAnimator.sourceWidth, flyAnimator.sourceHeight);
            // ObjectAnimator drives this property by name, so the overlay view needs a
            // setDrawableRadius(float) setter.
            Animator radiusAnimator = ObjectAnimator.ofFloat(flyAnimator.circleView, "drawableRadius",
                    new float[]{startRadius, 1.05F * targetRadius, 0.9F * targetRadius, targetRadius});
            radiusAnimator.setInterpolator(new AccelerateInterpolator());
            // The four keyframes are spread evenly over time, so both axes stay at full size for
            // the first third, shrink to half by two thirds, then hold.
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(flyAnimator.circleView, View.SCALE_Y, new float[]{1.0F, 1.0F, 0.5F, 0.5F});
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(flyAnimator.circleView, View.SCALE_X, new float[]{1.0F, 1.0F, 0.5F, 0.5F});
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(flyAnimator.animationDuration);
            animatorSet.playTogether(scaleXAnimator, scaleYAnimator, radiusAnimator);
            // What follows the shrink is handed to FlyAnimatorListener along with the final target
            // radius.
            animatorSet.addListener(new FlyAnimatorListener(flyAnimator, targetRadius));
            animatorSet.start();
        } else {
            // A product without a price shows this message and, unlike the checks above, still
            // goes on to dismiss the dialog.
            AppUtils.showMessage("Item price is not Available Can't Add item to Cart", activity);
        }
        // Reached after a successful add or a missing price; each early return above skips it.
        activity.addToCartDialog.dismiss();
    }

}
