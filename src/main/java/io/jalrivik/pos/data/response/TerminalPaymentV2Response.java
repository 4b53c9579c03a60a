/*
 * Carries only a correlation id, without the purchase entry and status that
 * TerminalPaymentResponse has.
 */
package io.jalrivik.pos.data.response;

public class TerminalPaymentV2Response {
    private String correlationId;

    public String getCorrelationId() {
        return correlationId;
    }
}
