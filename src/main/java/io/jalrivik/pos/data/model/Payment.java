/*
 * Serializable record of one payment: who paid, the channel and processor used, a local reference
 * id, the total tendered, the balance still due and a supported refund method. All fields are
 * plain properties with no validation or derived values, and the balance is stored as given rather
 * than computed from the tender.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class Payment implements Serializable {

    private String payerId;

    private String paymentChannel;

    private String localReferenceId;

    /**
     * The two amounts are boxed Doubles, so they can be null when unknown. Unboxing a null into a
     * double throws NullPointerException, so check before doing arithmetic.
     */
    private Double totalTenderAmount;

    private Double tenderDueBalance;

    private String processor;

    /**
     * Held as one free-form String; nothing here restricts its values.
     */
    private String refundMethodSupported;

    public String getPayerId() {
        return payerId;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public String getLocalReferenceId() {
        return localReferenceId;
    }

    public void setLocalReferenceId(String localReferenceId) {
        this.localReferenceId = localReferenceId;
    }

    public Double getTotalTenderAmount() {
        return totalTenderAmount;
    }

    public void setTotalTenderAmount(Double totalTenderAmount) {
        this.totalTenderAmount = totalTenderAmount;
    }

    public Double getTenderDueBalance() {
        return tenderDueBalance;
    }

    public void setTenderDueBalance(Double tenderDueBalance) {
        this.tenderDueBalance = tenderDueBalance;
    }

    public String getProcessor() {
        return processor;
    }

    public void setProcessor(String processor) {
        this.processor = processor;
    }

    public String getRefundMethodSupported() {
        return refundMethodSupported;
    }

    public void setRefundMethodSupported(String refundMethodSupported) {
        this.refundMethodSupported = refundMethodSupported;
    }

    /**
     * Amounts print as numbers or null, and strings print in single quotes.
     */
    @Override
    public String toString() {
        return "Payment{" +
                "payerId='" + payerId + '\'' +
                ", paymentChannel='" + paymentChannel + '\'' +
                ", localReferenceId='" + localReferenceId + '\'' +
                ", totalTenderAmount=" + totalTenderAmount +
                ", tenderDueBalance=" + tenderDueBalance +
                ", processor='" + processor + '\'' +
                ", refundMethodSupported='" + refundMethodSupported + '\'' +
                '}';
    }
}
