/*
 * Groups the details of one online payment: processor, payer ID, gateway transaction ID, payment
 * link request ID, device ID, employee ID and a masked card number. All are plain Strings with a
 * getter and setter each and no validation. It is Serializable and Cloneable, so an instance can
 * be written out or copied as a whole.
 */
package io.jalrivik.pos.data.response;

import java.io.Serializable;

/**
 * Being Cloneable lets Object.clone copy this class without CloneNotSupportedException. Every
 * field is an immutable String, so the shallow copy shares no state that can change, and a setter
 * on the copy leaves the original untouched.
 */
public class OnlinePaymentDetails implements Cloneable, Serializable {
    private String processor;
    private String payerId;
    private String gatewayTransactionId;
    private String paymentLinkRequestId;
    private String deviceId;
    private String employeeId;
    private String maskedCardNumber;

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public void setMaskedCardNumber(String maskedCardNumber) {
        this.maskedCardNumber = maskedCardNumber;
    }

    public String getProcessor() {
        return processor;
    }

    public void setProcessor(String processor) {
        this.processor = processor;
    }

    public String getPayerId() {
        return payerId;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public String getGatewayTransactionId() {
        return gatewayTransactionId;
    }

    public void setGatewayTransactionId(String gatewayTransactionId) {
        this.gatewayTransactionId = gatewayTransactionId;
    }


    public String getPaymentLinkRequestId() {
        return paymentLinkRequestId;
    }

    public void setPaymentLinkRequestId(String paymentLinkRequestId) {
        this.paymentLinkRequestId = paymentLinkRequestId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }
}
