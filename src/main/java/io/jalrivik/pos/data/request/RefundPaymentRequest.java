package io.jalrivik.pos.data.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Refund of an amount (or percentage) of an order, optionally of one of its payments, from a device.
 */
@Getter
@Setter
public class RefundPaymentRequest extends Request {
    private double amount;
    private String percentage;
    private String remarks;
    private String deviceId;
    private String paymentId;
}
