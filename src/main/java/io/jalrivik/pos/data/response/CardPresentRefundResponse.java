/*
 * Pairs the purchase entry from a card-present refund with a nested refund status and error
 * message, all exposed through getters only.
 */
package io.jalrivik.pos.data.response;

public class CardPresentRefundResponse {
    private PurchaseOrderSingleResponse purchaseEntry;
    private RefundStatus refundStatus;

    public PurchaseOrderSingleResponse getPurchaseEntry() {
        return purchaseEntry;
    }

    public RefundStatus getRefundStatus() {
        return refundStatus;
    }

    /**
     * Holds a status string and an error message string; this type is separate from
     * TerminalPaymentResponse.PaymentStatus even though the two have the same fields.
     */
    public static class RefundStatus {
        private String status;
        private String errorMessage;

        public String getStatus() {
            return status;
        }

        public String getErrorMessage() {
            return errorMessage;
        }
    }
}
