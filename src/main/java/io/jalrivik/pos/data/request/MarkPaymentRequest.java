/*
 * Request body for marking a payment. It carries the channel, the payer's identity and contact,
 * the billing address, the processor, dates, tender totals and the device id. Every field is a
 * plain mutable value set through a setter, with no validation and no defaults beyond Java's own.
 * toString lists every field.
 */
package io.jalrivik.pos.data.request;

import io.jalrivik.pos.data.model.Address;

public class MarkPaymentRequest extends Request {

    private String paymentChannel;
    private String payerId;
    /**
     * Dates are kept as strings, so their format is whatever the caller supplies; nothing here
     * parses or checks them.
     */
    private String payedDate;
    /**
     * A primitive, so it reads false when never set.
     */
    private boolean refundable;
    /**
     * Carried as given; this class neither generates nor checks it.
     */
    private String localReferenceId;
    /**
     * Sent as the object given; toString prints it through the address's own toString.
     */
    private Address billingAddress;
    private String processor;
    /**
     * Like payedDate, an unparsed string.
     */
    private String expiryDate;
    private String payerFirstName;
    private String payerLastName;
    private String payerTitle;
    private String telephone;
    private String telephoneType;
    /**
     * These boxed Doubles stay null when never set, unlike the primitive refundable. Unboxing an
     * unset value, as in double d = getTotalTenderAmount(), throws NullPointerException. Nothing
     * here relates the two totals to each other.
     */
    private Double totalTenderAmount;
    private Double tenderDueBalance;
    private String deviceId;

    public String getPaymentChannel() {
        return paymentChannel;
    }

    public void setPaymentChannel(String paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    public String getPayerId() {
        return payerId;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public String getPayedDate() {
        return payedDate;
    }

    public void setPayedDate(String payedDate) {
        this.payedDate = payedDate;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public String getLocalReferenceId() {
        return localReferenceId;
    }

    public void setLocalReferenceId(String localReferenceId) {
        this.localReferenceId = localReferenceId;
    }

    public Address getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(Address billingAddress) {
        this.billingAddress = billingAddress;
    }

    public String getProcessor() {
        return processor;
    }

    public void setProcessor(String processor) {
        this.processor = processor;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getPayerFirstName() {
        return payerFirstName;
    }

    public void setPayerFirstName(String payerFirstName) {
        this.payerFirstName = payerFirstName;
    }

    public String getPayerLastName() {
        return payerLastName;
    }

    public void setPayerLastName(String payerLastName) {
        this.payerLastName = payerLastName;
    }

    public String getPayerTitle() {
        return payerTitle;
    }

    public void setPayerTitle(String payerTitle) {
        this.payerTitle = payerTitle;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getTelephoneType() {
        return telephoneType;
    }

    public void setTelephoneType(String telephoneType) {
        this.telephoneType = telephoneType;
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

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Prints all sixteen fields in declaration order, including the payer's name and telephone, so
     * anything logging this string records them too. String fields are wrapped in single quotes,
     * so an unset one shows as 'null'. Null Doubles and a null address print as bare null.
     */
    @Override
    public String toString() {
        return "MarkPaymentRequest{" +
                "paymentChannel='" + paymentChannel + '\'' +
                ", payerId='" + payerId + '\'' +
                ", payedDate='" + payedDate + '\'' +
                ", refundable=" + refundable +
                ", localReferenceId='" + localReferenceId + '\'' +
                ", billingAddress=" + billingAddress +
                ", processor='" + processor + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", payerFirstName='" + payerFirstName + '\'' +
                ", payerLastName='" + payerLastName + '\'' +
                ", payerTitle='" + payerTitle + '\'' +
                ", telephone='" + telephone + '\'' +
                ", telephoneType='" + telephoneType + '\'' +
                ", totalTenderAmount=" + totalTenderAmount +
                ", tenderDueBalance=" + tenderDueBalance +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }


}
