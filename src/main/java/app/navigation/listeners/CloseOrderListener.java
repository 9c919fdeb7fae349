/*
 * Click handler that closes the order screen by finishing OrderActivity.
 */
package app.navigation.listeners;

import android.view.View;
import android.widget.Toast;

import com.torvitec.user.Activities.OrderActivity;

public class CloseOrderListener implements View.OnClickListener {
    public final OrderActivity activity;

    public CloseOrderListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any exception from finish is caught and reported as a short toast, so the click cannot
        // end in a crash.
        try {
            activity.finish();
        } catch (Exception ex) {
            Toast.makeText(activity, "Unexpected Error Has Occured", Toast.LENGTH_SHORT).show();
        }
    }
}
