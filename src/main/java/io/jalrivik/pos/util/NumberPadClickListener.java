/*
 * Callback that receives the value entered on a number pad once entry is complete.
 */
package io.jalrivik.pos.util;

public interface NumberPadClickListener {
    void onPinPadSelectionCompleted(double enteredValue);
}
