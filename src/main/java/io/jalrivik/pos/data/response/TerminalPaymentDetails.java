/*
 * Holds card-terminal payment data as plain strings plus the one refund method supported, and is
 * serializable along with the objects that reference it. Every field has a matching getter and
 * setter, with no checks, defaults or conversion on any of them.
 */
package io.jalrivik.pos.data.response;

import io.jalrivik.pos.data.model.purchase.RefundMethod;

import java.io.Serializable;

public class TerminalPaymentDetails implements Cloneable, Serializable {

    /**
     * Stored exactly as given; nothing in this class masks or checks the number.
     */
    private String maskedCardNumber;
    private String processor;
    /**
     * Holds a single RefundMethod value rather than a list, so only one supported method can be
     * recorded.
     */
    private RefundMethod refundMethodSupported;
    private String paymentGatewayCorrelationId;
    private String deviceId;
    private String employeeId;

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

    public RefundMethod getRefundMethodSupported() {
        return refundMethodSupported;
    }

    public void setRefundMethodSupported(RefundMethod refundMethodSupported) {
        this.refundMethodSupported = refundMethodSupported;
    }

    public String getPaymentGatewayCorrelationId() {
        return paymentGatewayCorrelationId;
    }

    public void setPaymentGatewayCorrelationId(String paymentGatewayCorrelationId) {
        this.paymentGatewayCorrelationId = paymentGatewayCorrelationId;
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
