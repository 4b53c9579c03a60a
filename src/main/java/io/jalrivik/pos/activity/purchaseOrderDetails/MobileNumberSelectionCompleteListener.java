/*
 * Callback for the outcome of choosing a mobile number, with button and error flags.
 */
package io.jalrivik.pos.activity.purchaseOrderDetails;

public interface MobileNumberSelectionCompleteListener {
    void onMobileNumberSelectionComplete(String number, Boolean isPositiveButtonSelected, Boolean isError);
}
