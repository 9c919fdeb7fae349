/*
 * Click handler that closes the search screen by finishing SearchActivity; an exception from
 * finish is not caught here.
 */
package app.navigation.listeners;

import android.view.View;

import com.torvitec.user.Activities.SearchActivity;

public class CloseSearchListener implements View.OnClickListener {

    public final SearchActivity activity;

    public CloseSearchListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
