/*
 * Declares the terminal payment operations the app can call. Each one reports its outcome to the
 * IPaymentProgressListener it is given instead of returning a value, so callers handle success and
 * failure in the listener.
 */
package io.jalrivik.terminal.client;

import io.jalrivik.terminal.client.dto.ItemRefundRequest;
import io.jalrivik.terminal.client.dto.RefundPaymentRequest;
import io.jalrivik.terminal.client.dto.SdkPaymentRefundRecordRequest;

public interface ITerminalPaymentHelper {

    void getTerminalDeviceDetails(final IPaymentProgressListener progressListener);

    /**
     * Takes a request body already serialised as a string.
     */
    void invokeTransaction(final String transactionRequestBody, final IPaymentProgressListener progressListener);

    /**
     * The SDK variant instead takes an order id, a terminal type and a request object of any type.
     */
    void invokeSDKTransaction(final String orderId, final TerminalType terminalType, final Object transactionRequestObj, final IPaymentProgressListener progressListener);

    void getTerminalPaymentDetails(final String paymentReceiptId, final IPaymentProgressListener progressListener);

    void invokeSDKOrderRefundRequest(final String orderId, final TerminalType terminalType, final RefundPaymentRequest refundPaymentRequest, final IPaymentProgressListener progressListener);

    void invokeSDKLineItemsRefundRequest(final String orderId, final TerminalType terminalType, final ItemRefundRequest itemRefundRequest, final IPaymentProgressListener progressListener);

    void recordSDKRefundResponse(final String orderId, final TerminalType terminalType, final SdkPaymentRefundRecordRequest recordRequest, final IPaymentProgressListener progressListener);
}
