/*
 * Callback for payment polling: response on success, message on error, decline or timeout.
 */
package io.jalrivik.pos.cloud.notification.handler;

import io.jalrivik.pos.data.response.TerminalPaymentResponse;

public interface TerminalTransactionNotifier {
    void onDataReceived(TerminalPaymentResponse paymentResponse);

    void onPaymentFailed(String message);
}
