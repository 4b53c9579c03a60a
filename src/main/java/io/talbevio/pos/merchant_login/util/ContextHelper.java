package io.talbevio.pos.merchant_login.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Helper methods for working with the view's context
 */
public class ContextHelper {

    /**
     * Hide keyboard if it's open
     *
     * @param view View
     */
    public static void hideSoftKeyboard(View view) {
        // A null view or a missing input service does nothing. Flag 0 hides the keyboard however
        // it was opened.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
