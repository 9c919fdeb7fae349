/*
 * Runs a two-step order flow from the cart. With at least one item it asks for confirmation in an
 * AlertDialog, then opens a bottom-anchored address dialog prefilled with the session user's
 * address. Only a non-blank address reaches CartFragment.placeOrder along with the cart list, and
 * an empty cart only shows a message. Both dialogs are non-cancelable, so they close through their
 * buttons or, for the address dialog, a tap on its outer layout.
 */
package app.admin.catalog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.torvitec.user.R;

import app.session.SessionManager;
import app.text.StringUtils;
import app.util.AppUtils;

public class PlaceOrderClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public PlaceOrderClickListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.cartProducts.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
            // With cancel disabled, back and outside taps do nothing, so Cancel and Place Order
            // are the only ways out.
            builder.setCancelable(false);
            builder.setTitle("Confirmation");
            builder.setMessage("Are You Sure to place Order");

            // The positive button has to be declared on the builder for getButton to return it
            // later; its real click handler is attached after show().
            builder.setPositiveButton("Place Order", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Handled by the listener set on the positive button after show()
                }
            });

            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            AlertDialog mainDialog = builder.create();
            mainDialog.show();

            // AlertDialog creates its buttons when first shown, which is why this lookup comes
            // after show() and not before.
            Button pButton = mainDialog.getButton(AlertDialog.BUTTON_POSITIVE);

            pButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The confirmation dialog closes before the address dialog opens, so only one
                    // is on screen at a time.
                    mainDialog.dismiss();

                    final Dialog addressDialog = new Dialog(fragment.getActivity(), R.style.DialogTheme);
                    addressDialog.setContentView(R.layout.confirm_adress);

                    // Tapping this layout closes the address dialog without ordering, standing in
                    // for the outside-tap dismissal that setCancelable(false) turns off.
                    LinearLayout rootLayout = addressDialog.findViewById(R.id.hideAbleView);

                    rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addressDialog.dismiss();
                        }
                    });

                    final EditText addressInput = addressDialog.findViewById(R.id.adress);
                    Button placeButton = addressDialog.findViewById(R.id.placeOrder);
                    Button cancelButton = addressDialog.findViewById(R.id.cancel);

                    // Prefills the field with the address stored on the session's user, so the
                    // user can confirm or edit it.
                    AppUtils.setText(StringUtils.builder("").append(SessionManager.getInstance(fragment.getActivity()).getUser().getAddress()).toString(), addressInput);

                    addressDialog.setCancelable(false);
                    Window window = addressDialog.getWindow();

                    WindowManager.LayoutParams wlp = window.getAttributes();
                    // Anchors the dialog window to the bottom of the screen.
                    wlp.gravity = Gravity.BOTTOM;
                    window.setAttributes(wlp);

                    addressDialog.show();

                    placeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // A blank address shows a prompt and keeps the dialog open for another
                            // try. Otherwise the trimmed text is sent with the current cart list,
                            // and the dialog closes after placeOrder is called.
                            if (!StringUtils.isBlank(addressInput, "")) {
                                fragment.placeOrder(fragment.cartProducts, addressInput.getText().toString().trim());
                                addressDialog.dismiss();
                            } else {
                                AppUtils.showMessage("Please Enter Deliever Adress", fragment.getActivity());
                            }
                        }
                    });

                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addressDialog.dismiss();
                        }
                    });
                }
            });
        } else {
            AppUtils.showMessage("No Items in Cart", fragment.getActivity());
        }
    }
}
