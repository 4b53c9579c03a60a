/*
 * Declares the operations each terminal device offers: reading device details, running a payment
 * either directly or from an SDK result, fetching payment details typed as P, and requesting or
 * recording refunds. Results come back as ServiceResponse values, except device details, which are
 * delivered through the listener.
 */
package io.jalrivik.terminal.client.device;

import io.jalrivik.terminal.client.IPaymentProgressListener;
import io.jalrivik.terminal.client.ServiceResponse;
import io.jalrivik.terminal.client.TerminalType;
import io.jalrivik.terminal.client.dto.ItemRefundRequest;
import io.jalrivik.terminal.client.dto.RefundPaymentRequest;
import io.jalrivik.terminal.client.dto.RefundRequestResponse;
import io.jalrivik.terminal.client.dto.SdkPaymentRefundRecordRequest;

public interface ITerminalDevice<P> {

    /**
     * Returns nothing; the outcome arrives through the listener's completed or failure callback.
     */
    void getTerminalDeviceDetails(IPaymentProgressListener paymentProgressListener);

    ServiceResponse<String> invokeTransaction(String transactionId, IPaymentProgressListener paymentProgressListener);

    ServiceResponse<P> getTerminalPaymentDetails(String transactionId);

    ServiceResponse<RefundRequestResponse> requestRefundRequestForOrder(String transactionId, RefundPaymentRequest refundPaymentRequest);

    ServiceResponse<RefundRequestResponse> requestRefundRequestForLineItems(String transactionId, ItemRefundRequest itemRefundRequest);

    ServiceResponse<String> recordSDKRefundResponse(String transactionId, SdkPaymentRefundRecordRequest request);

    /**
     * response is the result an SDK produced. The Pax and Payanywhere NAB devices compare
     * terminalType with their own type before they use it.
     */
    ServiceResponse<String> invokeTransactionViaSDK(String transactionId, TerminalType terminalType, Object response, IPaymentProgressListener paymentProgressListener);
}
