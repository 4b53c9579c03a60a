/*
 * Declares a single refund action for implementers to run.
 */
package io.jalrivik.pos.util.helper;

public interface RefundHelper {
    void doRefund();
}
