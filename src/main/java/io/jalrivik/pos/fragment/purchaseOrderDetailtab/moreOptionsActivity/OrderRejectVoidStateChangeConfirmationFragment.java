/*
 * Creates the reject/void confirmation screen by packing the order, target status, optional token
 * and refund options into arguments; all behaviour comes from the superclass it extends.
 */
package io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity;

import android.os.Bundle;

import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.response.ClerkLoginResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;

public class OrderRejectVoidStateChangeConfirmationFragment extends OrderRejectVoidStateChangeConfirmationFragmentMain {
    public OrderRejectVoidStateChangeConfirmationFragment() {
    }

    public static OrderRejectVoidStateChangeConfirmationFragment newInstance(PurchaseOrderStatus.OrderStatus orderStatus, ClerkLoginResponse tempToken, PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        // This overload defaults to not full-refund-only and an empty refund reason.
        return newInstance(orderStatus, tempToken, purchaseOrderSingleResponse, false, "");
    }

    public static OrderRejectVoidStateChangeConfirmationFragment newInstance(PurchaseOrderStatus.OrderStatus orderStatus, ClerkLoginResponse tempToken, PurchaseOrderSingleResponse purchaseOrderSingleResponse, boolean isPurchaseOrderFullRefundOnly, String refundReason) {
        OrderRejectVoidStateChangeConfirmationFragment fragment = new OrderRejectVoidStateChangeConfirmationFragment();
        Bundle args = new Bundle();
        // The status is stored as its enum name string. These keys are written as literals, so
        // whatever reads the arguments must use identical strings.
        args.putString("ORDER_STATUS", orderStatus.name());
        args.putSerializable("TEMP_TOKEN", tempToken);
        args.putSerializable("PURCHASE_ORDER_RESPONSE", purchaseOrderSingleResponse);
        // The boolean is autoboxed and stored as a Serializable, so the reader must fetch it with
        // getSerializable rather than getBoolean.
        args.putSerializable("IS_PURCHASE_ORDER_FULL_REFUND_ONLY", isPurchaseOrderFullRefundOnly);
        args.putSerializable("REFUND_REASON", refundReason);
        fragment.setArguments(args);
        return fragment;
    }

}
