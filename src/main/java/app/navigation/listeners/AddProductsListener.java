/*
 * Click handler on the admin screen that replaces the content of the container view with a new
 * add-product form, under the tag "AddProductsFragment".
 */
package app.navigation.listeners;

import android.view.View;

import app.admin.catalog.AddProductFragment;
import app.util.AppUtils;
import com.torvitec.user.Activities.AdminActivity;
import com.torvitec.user.R;

public class AddProductsListener implements View.OnClickListener {

    public final AdminActivity activity;

    public AddProductsListener(AdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            AppUtils.replaceFragment(activity.getFragmentManager(), R.id.container, new AddProductFragment(), true, "AddProductsFragment");
        } catch (Exception e) {
            // Any exception from the swap is caught here, so the click cannot end in a crash; the
            // user sees the error_String resource message instead.
            AppUtils.showMessage(activity.getResources().getString(R.string.error_String), activity);
        }
    }
}
