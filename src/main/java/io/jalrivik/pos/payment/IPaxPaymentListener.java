/*
 * Callbacks through which PaxPaymentHelper reports a payment's outcome and the terminal's progress
 * text.
 */
package io.jalrivik.pos.payment;

import com.pax.poslink.PaymentResponse;

public interface IPaxPaymentListener {
    void onPaxPaymentSuccess(PaymentResponse paymentResponse);
    void onPaxPaymentFailure();
    void onPaxPaymentTimeout();
    void onPaxPaymentStatus(String s);
}
