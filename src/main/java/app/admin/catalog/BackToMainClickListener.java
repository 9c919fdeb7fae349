/*
 * Returns from the cart to MainActivity. FLAG_ACTIVITY_CLEAR_TOP makes Android close the
 * activities above an existing MainActivity in the task rather than stacking another on top.
 */
package app.admin.catalog;

import android.content.Intent;
import android.view.View;

import com.torvitec.user.MainActivity;

public class BackToMainClickListener implements View.OnClickListener {

    public final CartFragment fragment;

    public BackToMainClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(fragment.getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        fragment.startActivity(intent);

    }
}
