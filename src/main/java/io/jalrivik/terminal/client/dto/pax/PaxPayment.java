/*
 * Record of a terminal payment: request and transaction ids, amount, business, timestamp, refund
 * flag, the generic result and the Pax response. Fields are mapped by @Key for the Google HTTP
 * client, and Jackson skips null ones when writing. asMap gives a flat string view that leaves the
 * Pax response out.
 */
package io.jalrivik.terminal.client.dto.pax;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.api.client.util.Key;

import io.jalrivik.terminal.client.dto.TerminalPayment;
import io.jalrivik.terminal.client.dto.TerminalPaymentResult;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL makes Jackson omit null fields instead of writing them as null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PaxPayment implements TerminalPayment {

    @Key
    private String requestId;

    @Key
    private String transactionId;

    @Key
    private BigDecimal amount;

    @Key
    private String businessId;

    @Key
    private String transactionTimestamp;

    @Key
    private boolean refundable;

    @Key
    private TerminalPaymentResult terminalPaymentResult;

    @Key
    private PaxTerminalPaymentResponse paxTerminalPaymentResponse;

    @Override
    public String toString() {
        return "PaxPayment{" +
                "requestId='" + requestId + '\'' +
                ", transactionId='" + transactionId + '\'' +
                ", amount=" + amount +
                ", businessId='" + businessId + '\'' +
                ", transactionTimestamp='" + transactionTimestamp + '\'' +
                ", refundable=" + refundable +
                ", terminalPaymentResult=" + terminalPaymentResult +
                ", paxTerminalPaymentResponse=" + paxTerminalPaymentResponse +
                '}';
    }

    @Override
    public Map<String, String> asMap() {
        Map<String, String> map = new HashMap<>();
        map.put("requestId", requestId);
        map.put("transactionId", transactionId);
        map.put("amount", amount == null ? null : amount.toPlainString());
        map.put("businessId", businessId);
        map.put("transactionTimestamp", transactionTimestamp);
        map.put("refundable", Boolean.toString(refundable));
        map.put("terminalPaymentResult", terminalPaymentResult == null ? null : terminalPaymentResult.toString());
        return map;
    }
}
