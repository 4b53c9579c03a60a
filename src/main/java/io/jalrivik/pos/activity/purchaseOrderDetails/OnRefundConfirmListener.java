/*
 * Callbacks for confirming refunds of items with quantities, of part of a payment, or of a whole
 * payment.
 */
package io.jalrivik.pos.activity.purchaseOrderDetails;

import java.math.BigDecimal;
import java.util.Map;

public interface OnRefundConfirmListener {
    void onItemsToRefundConfirmed(BigDecimal refundAmount, Map<String, Integer> orderItemsToRefundWithQuantity);
    void onPaymentPartialRefundConfirmed(Double refundAmount, String cashBackId,boolean isAutoRefund);
    void onPaymentRefundConfirmed();
}
