/*
 * Click handler that closes the order detail screen by finishing OrderDetailActivity.
 */
package app.navigation.listeners;

import android.view.View;
import android.widget.Toast;

import com.torvitec.user.Activities.OrderDetailActivity;

public class CloseOrderDetailListener implements View.OnClickListener {

    public final OrderDetailActivity activity;

    public CloseOrderDetailListener(OrderDetailActivity activity) {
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
