package app.admin.catalog;

import android.content.DialogInterface;

/**
 * Only closes the dialog. The CartActionListener argument is not kept.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener{

    public DismissDialogListener(CartActionListener cartActionListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
