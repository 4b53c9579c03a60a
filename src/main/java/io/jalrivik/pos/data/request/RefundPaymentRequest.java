/*
 * Describes a payment refund by amount and by percentage, together with remarks and the device and
 * payment ids. Every field has a setter and none has a getter.
 */
package io.jalrivik.pos.data.request;

public class RefundPaymentRequest extends Request {
    /**
     * This is a primitive, so it stays 0.0 unless set, while the string fields stay null.
     */
    private double amount;
    private String percentage;
    private String remarks;
    private String deviceId;
    private String paymentId;

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }
}
