package io.jalrivik.pos.data.response;

import lombok.Getter;
import lombok.Setter;

/**
 * State of a refund made on a cloud terminal: the order after the refund and the refund status
 * (SUCCESS, ERROR or DECLINED, with an error message).
 */
@Getter
@Setter
public class CardPresentRefundResponse {
    private PurchaseOrderSingleResponse purchaseEntry;
    private RefundStatus refundStatus;

    @Getter
    @Setter
    public static class RefundStatus {
        private String status;
        private String errorMessage;
    }
}
