/*
 * Callback for refund polling: full response on success, error message on failure, empty message
 * on timeout.
 */
package io.jalrivik.pos.cloud.notification.handler;

import io.jalrivik.pos.data.response.CardPresentRefundResponse;

public interface CardPresentRefundNotifier {
    void onDataReceived(CardPresentRefundResponse cardPresentRefundResponse);
    void onRefundFailed(String message);

}
