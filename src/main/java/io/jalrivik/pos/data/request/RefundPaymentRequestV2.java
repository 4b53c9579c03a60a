package io.jalrivik.pos.data.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Refund of one payment of an order (the payment is named in the path, see
 * RetrofitJalrivikApiService.paymentRefund).
 */
@Getter
@Setter
public class RefundPaymentRequestV2 extends Request {
    private double amount;
    private String percentage;
    private String remarks;
    private String deviceId;
}
