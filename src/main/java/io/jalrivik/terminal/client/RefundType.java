/*
 * Lists the refund kinds; each @Value annotation repeats its constant's name.
 */
package io.jalrivik.terminal.client;

import com.google.api.client.util.Value;

public enum RefundType {

    @Value("ITEM_REFUND")
    ITEM_REFUND,
    @Value("PARTIAL_REFUND")
    PARTIAL_REFUND,
    @Value("FULL_REFUND")
    FULL_REFUND
}
