package app.admin.catalog;

import android.content.DialogInterface;

/**
 * Only closes the dialog. The CartDeleteListener argument is not kept.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener{

    public DismissDialogListener(CartDeleteListener deleteListener) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
