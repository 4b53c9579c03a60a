package io.jalrivik.pos.data.response;

import lombok.Getter;
import lombok.Setter;

/**
 * State of a payment taken on a cloud terminal: the order after the payment, the gateway correlation id of
 * the payment and its status (SUCCESS, ERROR or DECLINED, with an error message).
 */
@Getter
@Setter
public class TerminalPaymentResponse {
    private PurchaseOrderSingleResponse purchaseEntry;
    private String correlationId;
    private PaymentStatus paymentStatus;

    @Getter
    @Setter
    public static class PaymentStatus {
        private String status;
        private String errorMessage;
    }
}
