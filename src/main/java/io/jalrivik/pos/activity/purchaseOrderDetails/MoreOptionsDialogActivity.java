/*
 * Activity that takes all its behaviour from MoreOptionsDialogActivityCommon, adding nothing.
 */
package io.jalrivik.pos.activity.purchaseOrderDetails;

public class MoreOptionsDialogActivity extends MoreOptionsDialogActivityCommon {
}
