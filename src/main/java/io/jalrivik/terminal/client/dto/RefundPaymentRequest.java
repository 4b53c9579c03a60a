package io.jalrivik.terminal.client.dto;

import com.google.api.client.util.Key;

/**
 * Order level refund sent to the payment gateway for a terminal payment.
 */
public class RefundPaymentRequest {

    @Key
    private double amount;

    @Key
    private String percentage;

    @Key
    private String remarks;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    @Override
    public String toString() {
        return "RefundPaymentRequest{" +
                "amount=" + amount +
                ", percentage='" + percentage + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}
