package app.text;

import android.widget.EditText;

public class StringUtils {

    /**
     * True when the field's trimmed text equals the given blank value.
     */
    public static boolean isBlank(EditText field, String blank) {
        return field.getText().toString().trim().equals(blank);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }
}
