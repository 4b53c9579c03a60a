/*
 * Carries one refund's gateway and local transaction ids, amount, refund type and optional
 * line-item detail. Every field is marked @Key, so the Google client's data mapping reads or
 * writes it by field name. The accessors are plain reads and writes.
 */
package io.jalrivik.terminal.client.dto;

import com.google.api.client.util.Key;

import io.jalrivik.terminal.client.RefundType;

import java.math.BigDecimal;

/**
 * No toString is defined, so string concatenation shows Object's class-name-and-hash form instead
 * of the field values.
 */
public class RefundRequestResponse {
    @Key
    private String gatewayTransactionId;

    /**
     * BigDecimal keeps the refund amount exact, unlike the Double used for NabPayment amounts. A
     * missing value stays null.
     */
    @Key
    private BigDecimal refundAmount;

    @Key
    private String paymentGatewayId;

    @Key
    private String localTransactionId;

    @Key
    private RefundType refundType;

    @Key
    private ItemRefundRequest lineItemsRefundPaymentRequest;

    public String getGatewayTransactionId() {
        return gatewayTransactionId;
    }

    public void setGatewayTransactionId(String gatewayTransactionId) {
        this.gatewayTransactionId = gatewayTransactionId;
    }

    public BigDecimal getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(BigDecimal refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getPaymentGatewayId() {
        return paymentGatewayId;
    }

    public void setPaymentGatewayId(String paymentGatewayId) {
        this.paymentGatewayId = paymentGatewayId;
    }

    public String getLocalTransactionId() {
        return localTransactionId;
    }

    public void setLocalTransactionId(String localTransactionId) {
        this.localTransactionId = localTransactionId;
    }

    public RefundType getRefundType() {
        return refundType;
    }

    public void setRefundType(RefundType refundType) {
        this.refundType = refundType;
    }

    public ItemRefundRequest getLineItemsRefundPaymentRequest() {
        return lineItemsRefundPaymentRequest;
    }

    public void setLineItemsRefundPaymentRequest(ItemRefundRequest lineItemsRefundPaymentRequest) {
        this.lineItemsRefundPaymentRequest = lineItemsRefundPaymentRequest;
    }

}
