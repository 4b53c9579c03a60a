/*
 * Declares the same amount, percentage, remarks and device fields as RefundPaymentRequest, but no
 * payment id, constructors or accessors.
 */
package io.jalrivik.pos.data.request;

public class RefundPaymentRequestV2 extends Request {
    private double amount;
    private String percentage;
    private String remarks;
    private String deviceId;
}
