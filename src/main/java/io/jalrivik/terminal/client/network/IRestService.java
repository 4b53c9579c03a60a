/*
 * Declares what a payment terminal back end must offer, each result wrapped in a ServiceResponse:
 * the terminal configuration, a generated payment request, the call to the terminal, validation of
 * its reply, payment details, and refund requests and records. The type parameters are the
 * configuration (T), generated request (R), terminal reply (Q) and payment (P) types.
 */
package io.jalrivik.terminal.client.network;

import io.jalrivik.terminal.client.ServiceResponse;
import io.jalrivik.terminal.client.dto.ItemRefundRequest;
import io.jalrivik.terminal.client.dto.RefundPaymentRequest;
import io.jalrivik.terminal.client.dto.RefundRequestResponse;
import io.jalrivik.terminal.client.dto.SdkPaymentRefundRecordRequest;
import io.jalrivik.terminal.client.dto.TerminalConfiguration;

public interface IRestService <T, R, Q, P>{
    public ServiceResponse<T> getTerminalConfig();
    public ServiceResponse<R> getTerminalPaymentRequest(String transactionId);
    /**
     * The method's own P hides the interface's P, so here P names the TerminalConfiguration
     * argument type, not the payment type.
     */
    public <S, P extends TerminalConfiguration> ServiceResponse<Q> invokeTerminal(S request, P conf);
    public ServiceResponse<String> validate(String transactionId, Q q);
    public ServiceResponse<P> getTerminalPaymentDetails(String transactionId);
    public ServiceResponse<RefundRequestResponse> requestRefundRequestForOrder(String transactionId, RefundPaymentRequest refundRequest);
    public ServiceResponse<RefundRequestResponse> requestRefundRequestForLineItems(String transactionId, ItemRefundRequest refundRequest);
    public ServiceResponse<String> recordSDKRefundResponse(String transactionId, SdkPaymentRefundRecordRequest refundRequest);
}
