/*
 * Click handler that opens the search screen: each click starts SearchActivity through an explicit
 * intent created from the main activity held since construction.
 */
package app.navigation;

import android.content.Intent;
import android.view.View;

import com.torvitec.user.Activities.SearchActivity;
import com.torvitec.user.MainActivity;

public class OpenSearchListener implements View.OnClickListener {

    public final MainActivity activity;

    public OpenSearchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final Intent intent = new Intent(this.activity, SearchActivity.class);
        activity.startActivity(intent);
    }
}
