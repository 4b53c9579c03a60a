/*
 * Callback that receives a discount's amount, percentage and description along with its view and
 * dialog.
 */
package io.jalrivik.pos.activity.purchaseOrderDetails;

import android.app.Dialog;
import android.view.View;

public interface OnDiscountAddedListener
{
    void applyDiscount(String discountAmount, String discountAmountPercentage, String discountDescription,View root, Dialog dialog);
}
