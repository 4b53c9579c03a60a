/*
 * A read-only gift card transaction record: transaction id, last four digits, amount, type, status
 * and created date. The date is kept as a string, and the amount is a primitive double that is 0.0
 * when not set.
 */
package io.jalrivik.pos.data.response;

public class GiftCardItem {
    private String transactionId;
    private String lastFourDigits;
    private double amount;
    private String type;
    private String status;
    private String createdDate;

    public String getTransactionId() {
        return transactionId;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public double getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedDate() {
        return createdDate;
    }
}
