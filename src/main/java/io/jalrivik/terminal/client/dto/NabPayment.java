/*
 * Holds one card payment's identifiers, amount, timestamp, refund flag and result, and flattens
 * them into a string map through asMap, the only method TerminalPayment requires.
 */
package io.jalrivik.terminal.client.dto;

import java.util.HashMap;
import java.util.Map;

public class NabPayment implements TerminalPayment {
    //own generated request id
    private String requestId;
    //nab transactionId
    private String transactionId;
    /**
     * Boxed, so it can be null. asMap unboxes it for Double.toString, so a null amount makes asMap
     * throw NullPointerException.
     */
    private Double amount;
    private String businessId;
    /**
     * Kept as text, and no format is checked or parsed here.
     */
    private String transactionTimestamp;

    /**
     * Primitive, so it is false until setRefundable is called, and asMap then reports "false".
     */
    private boolean refundable;

    private TerminalPaymentResult terminalPaymentResult;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }

    public void setTransactionTimestamp(String transactionTimestamp) {
        this.transactionTimestamp = transactionTimestamp;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public TerminalPaymentResult getTerminalPaymentResult() {
        return terminalPaymentResult;
    }

    public void setTerminalPaymentResult(TerminalPaymentResult terminalPaymentResult) {
        this.terminalPaymentResult = terminalPaymentResult;
    }

    @Override
    public String toString() {
        return "NabPayment{" +
          "requestId='" + requestId + '\'' +
          ", transactionId='" + transactionId + '\'' +
          ", amount=" + amount +
          ", businessId='" + businessId + '\'' +

              ", transactionTimestamp='" + transactionTimestamp + '\'' +
              ", refundable=" + refundable +
              ", terminalPaymentResult=" + terminalPaymentResult +
              '}';
    }

    @Override
    public Map<String, String> asMap() {
        // Double-brace initialisation builds an anonymous HashMap subclass whose initializer reads
        // the fields at call time. Each call returns a fresh snapshot of strings, so later setter
        // calls do not change a map already returned.
        return new HashMap<String, String>() {{
            put("requestId", requestId);
            put("transactionId", transactionId);
            // Double.toString switches to scientific notation from ten million up: 12.5 gives
            // "12.5", but 10000000.0 gives "1.0E7".
            put("amount", Double.toString(amount));
            put("businessId", businessId);
            put("transactionTimestamp", transactionTimestamp);
            put("refundable", Boolean.toString(refundable));
            // A null result is stored as a null value rather than the text "null", since HashMap
            // accepts null values. Any other null String field is stored the same way.
            put("terminalPaymentResult", terminalPaymentResult == null ? null : terminalPaymentResult.toString());
        }};
    }

}
