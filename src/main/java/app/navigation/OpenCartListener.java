/*
 * Click handler that opens the cart screen: each click builds an explicit intent for CartActivity
 * from the stored main activity and starts it.
 */
package app.navigation;

import android.content.Intent;
import android.view.View;

import com.torvitec.user.Activities.CartActivity;
import com.torvitec.user.MainActivity;

public class OpenCartListener implements View.OnClickListener {
    public final MainActivity activity;

    public OpenCartListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Intent intent = new Intent(activity, CartActivity.class);
        activity.startActivity(intent);

    }
}
