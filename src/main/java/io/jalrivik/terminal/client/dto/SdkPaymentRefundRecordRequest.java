/*
 * Groups a terminal type with the data around one SDK refund into a single @Key-mapped record for
 * the Google client's data mapping: the SDK's refund response, a refund request and its result,
 * and item-level refund detail. Each part is set independently, and this class requires none of
 * them. toString joins them all into one line.
 */
package io.jalrivik.terminal.client.dto;

import com.google.api.client.util.Key;

import io.jalrivik.terminal.client.TerminalType;
import io.jalrivik.terminal.client.dto.payanywhere.nab.PayanywhereNabSDKRefundResponse;

public class SdkPaymentRefundRecordRequest {
    @Key
    private TerminalType terminalType;

    @Key
    private PayanywhereNabSDKRefundResponse payanywhereNabSDKRefundResponse;

    @Key
    private RefundRequestResponse refundRequestResponse;

    @Key
    private RefundPaymentRequest refundPaymentRequest;

    @Key
    private ItemRefundRequest itemRefundRequest;

    public TerminalType getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(TerminalType terminalType) {
        this.terminalType = terminalType;
    }

    public PayanywhereNabSDKRefundResponse getPayanywhereNabSDKRefundResponse() {
        return payanywhereNabSDKRefundResponse;
    }

    public void setPayanywhereNabSDKRefundResponse(PayanywhereNabSDKRefundResponse payanywhereNabSDKRefundResponse) {
        this.payanywhereNabSDKRefundResponse = payanywhereNabSDKRefundResponse;
    }

    public RefundRequestResponse getRefundRequestResponse() {
        return refundRequestResponse;
    }

    public void setRefundRequestResponse(RefundRequestResponse refundRequestResponse) {
        this.refundRequestResponse = refundRequestResponse;
    }

    public RefundPaymentRequest getRefundPaymentRequest() {
        return refundPaymentRequest;
    }

    public void setRefundPaymentRequest(RefundPaymentRequest refundPaymentRequest) {
        this.refundPaymentRequest = refundPaymentRequest;
    }


    public ItemRefundRequest getItemRefundRequest() {
        return itemRefundRequest;
    }

    public void setItemRefundRequest(ItemRefundRequest itemRefundRequest) {
        this.itemRefundRequest = itemRefundRequest;
    }

    /**
     * Each nested object prints through its own toString, and a null part prints as null.
     * RefundRequestResponse defines no toString, so its part shows Object's class name and hash
     * rather than its fields.
     */
    @Override
    public String toString() {
        return "SdkPaymentRefundRecordRequest{" +
          "terminalType=" + terminalType +
          ", payanywhereNabSDKRefundResponse=" + payanywhereNabSDKRefundResponse +
          ", refundRequestResponse=" + refundRequestResponse +
          ", refundPaymentRequest=" + refundPaymentRequest +
          ", itemRefundRequest=" + itemRefundRequest +
          '}';
    }

}
