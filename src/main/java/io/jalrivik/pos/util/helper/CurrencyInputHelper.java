/*
 * Reformats text typed into an EditText as a default-locale currency amount. All digits are read
 * as cents, so each new digit shifts the amount left.
 */
package io.jalrivik.pos.util.helper;

import android.text.TextWatcher;
import android.widget.EditText;

import java.text.NumberFormat;

public class CurrencyInputHelper {

    public static void formatInputText(CharSequence s, String changedSequence, TextWatcher watcher,
                                       EditText editText, String decimalSeparatorPlaceHolderIfPresent) {
        if (!s.toString().equals(changedSequence)) {
            // The watcher is detached because setText would otherwise call back into this method.
            // Text equal to changedSequence is skipped.
            editText.removeTextChangedListener(watcher);

            // Strip the placeholder, decimal separators and grouping commas
            String cleanString = s.toString().replaceAll("[" + decimalSeparatorPlaceHolderIfPresent + ",.]", "");
            // Example: "0.125" becomes "0125", then 125, and 125/100 gives 1.25. Empty text gives
            // zero.
            double parsed = cleanString.isEmpty() ? 0 : Double.parseDouble(cleanString);
            String formatted = NumberFormat.getCurrencyInstance().format((parsed / 100));

            editText.setText(formatted);
            editText.setSelection(formatted.length());
            editText.addTextChangedListener(watcher);
        }
    }
}
