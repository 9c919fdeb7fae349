package app.navigation.listeners;

import android.view.View;
import android.widget.EditText;

import com.torvitec.user.Activities.ProductActivity;

/**
 * Raises the quantity shown in the field by one.
 */
public class IncrementQuantityListener implements View.OnClickListener {

    public final EditText quantityField;

    public IncrementQuantityListener(ProductActivity activity, EditText quantityField) {
        this.quantityField = quantityField;
    }

    @Override
    public void onClick(View view) {
        // The field has to hold a whole number; surrounding spaces are allowed. Otherwise, as when
        // it is empty, it is left as it is.
        Integer quantity;
        try {
            quantity = Integer.valueOf(quantityField.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        quantity = quantity + 1;
        quantityField.setText("" + quantity);
        // Puts the cursor after the last digit so typing carries on at the end.
        quantityField.setSelection(quantityField.getText().length());
    }
}
