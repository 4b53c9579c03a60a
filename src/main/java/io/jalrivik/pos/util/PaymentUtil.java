/*
 * Computes the balance left on a payment after its refunds, and decides from an order's payment
 * status whether it can be refunded.
 */
package io.jalrivik.pos.util;

import io.jalrivik.pos.data.response.PaymentEntry;
import io.jalrivik.pos.data.response.PaymentRefundEntry;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;

import java.math.BigDecimal;

public final class PaymentUtil {

    private PaymentUtil() {
    }

    /**
     * Amounts go through String into BigDecimal so that float rounding does not add up: 10.1 minus
     * a 3.3 refund gives exactly 6.8 before the final float conversion. paymentEntry and its
     * amount must be non-null; a null refund list means no refunds.
     */
    public static float getPaymentBalance(PaymentEntry paymentEntry) {
        BigDecimal balance = new BigDecimal(String.valueOf(paymentEntry.getAmount()));
        if (paymentEntry.getPaymentRefundEntries() != null) {
            for (PaymentRefundEntry refundEntry : paymentEntry.getPaymentRefundEntries()) {
                balance = balance.subtract(new BigDecimal(String.valueOf(refundEntry.getRefundAmount())));
            }
        }
        return balance.floatValue();
    }

    /**
     * Only PAID_FULLY, PAID_PARTIALLY and PARTIALLY_REFUNDED qualify; REFUNDED, other statuses and
     * a null status give false.
     */
    public static boolean isOrderRefundable(PurchaseOrderSingleResponse order) {
        String paymentStatus = order.getPaymentStatus();
        return PurchaseOrderSingleResponse.PaymentStatus.PAID_FULLY.name().equals(paymentStatus)
                || PurchaseOrderSingleResponse.PaymentStatus.PAID_PARTIALLY.name().equals(paymentStatus)
                || PurchaseOrderSingleResponse.PaymentStatus.PARTIALLY_REFUNDED.name().equals(paymentStatus);
    }
}
