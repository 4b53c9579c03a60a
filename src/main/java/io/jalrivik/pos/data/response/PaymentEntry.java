/*
 * A Serializable record of one payment: id, channel, status, amount, creation date, employee, a
 * refundable flag, the refunds already made, and separate detail objects for cash, terminal and
 * online payments. Nothing in this class ties the channel string to which detail object is filled,
 * so callers decide which one to read.
 */
package io.jalrivik.pos.data.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaymentEntry implements Serializable {
    private String paymentId;
    private String paymentChannel;
    private String paymentStatus;
    private double amount;
    private String createdDate;
    private String employeeId;
    /**
     * This is a primitive, so it defaults to false when not set.
     */
    private boolean refundable;
    /**
     * The cash, terminal and online detail fields sit side by side; any of them may be null.
     */
    private CashPaymentDetails cashPaymentDetails;
    private TerminalPaymentDetails terminalPaymentDetails;
    private OnlinePaymentDetails onlinePaymentDetails;
    /**
     * Starts as an empty list, so a payment with no refunds gives an empty list rather than null
     * unless the field is replaced.
     */
    private List<PaymentRefundEntry> paymentRefundEntries = new ArrayList<>();

    public String getPaymentId() {
        return paymentId;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public double getAmount() {
        return amount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public CashPaymentDetails getCashPaymentDetails() {
        return cashPaymentDetails;
    }

    public TerminalPaymentDetails getTerminalPaymentDetails() {
        return terminalPaymentDetails;
    }

    public OnlinePaymentDetails getOnlinePaymentDetails() {
        return onlinePaymentDetails;
    }

    public List<PaymentRefundEntry> getPaymentRefundEntries() {
        return paymentRefundEntries;
    }
}
