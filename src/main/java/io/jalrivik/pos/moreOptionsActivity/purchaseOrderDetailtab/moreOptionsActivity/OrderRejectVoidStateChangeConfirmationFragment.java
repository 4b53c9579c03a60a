package io.jalrivik.pos.moreOptionsActivity.purchaseOrderDetailtab.moreOptionsActivity;

import io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity.OrderRejectVoidStateChangeConfirmationFragmentMain;

/**
 * OrderRejectVoidStateChangeConfirmationFragment for the Application.
 */
public class OrderRejectVoidStateChangeConfirmationFragment extends OrderRejectVoidStateChangeConfirmationFragmentMain {
}
