/*
 * Callback for the payment chosen for a refund, with its refund type and amount.
 */
package io.jalrivik.pos.activity.purchaseOrderDetails;

import io.jalrivik.pos.data.model.product.Refund;
import io.jalrivik.pos.data.response.PaymentEntry;

import java.math.BigDecimal;

public interface OnRefundPaymentSelectedListener {
    void onPaymentSelected(PaymentEntry selectedPayment, Refund.RefundType refundType, BigDecimal amount);
}
