/*
 * Click handler for a quantity field's minus button: it lowers the whole number in the field by
 * one and moves the cursor to the end of the new text.
 */
package app.navigation.listeners;

import android.view.View;
import android.widget.EditText;

import com.torvitec.user.Activities.ProductActivity;

public class DecrementQuantityListener implements View.OnClickListener {

    public final EditText quantityField;

    public DecrementQuantityListener(ProductActivity activity, EditText quantityField) {
        this.quantityField = quantityField;
    }

    @Override
    public void onClick(View view) {
        Integer quantity;
        try {
            quantity = Integer.parseInt(quantityField.getText().toString().trim());
        } catch (NumberFormatException e) {
            // An empty field, or one that holds no whole number, is left as it is.
            return;
        }
        // Values 0 and 1 are left unchanged, so stepping down stops at 1 from above; a negative
        // entry such as -3 still drops, to -4.
        if (quantity != 0 && quantity != 1) {

            quantity = quantity - 1;
            quantityField.setText("" + quantity);
            quantityField.setSelection(quantityField.getText().length());
        }
    }
}
