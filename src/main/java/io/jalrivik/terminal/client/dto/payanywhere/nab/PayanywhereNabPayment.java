/*
 * Holds one card-terminal payment record as a JSON-mapped bean and flattens it into a string map
 * for the TerminalPayment contract. The setters, or a JSON library reading the @Key annotations,
 * fill the fields. asMap then reads them all at call time, so each map shows the object's state at
 * that moment. The nested PayanywhereNabTransaction carries the terminal's own details for the
 * sale and reaches the map only as its toString text, not field by field. Its field set matches
 * PayanywhereNabTerminalPaymentResponse one for one, so the two shapes stay alike only if both are
 * edited together.
 */
package io.jalrivik.terminal.client.dto.payanywhere.nab;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.api.client.util.Key;

import io.jalrivik.terminal.client.dto.TerminalPayment;
import io.jalrivik.terminal.client.dto.TerminalPaymentResult;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * NON_NULL makes Jackson skip null reference fields when writing. refundable is a primitive, so it
 * is always written, as false when never set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PayanywhereNabPayment implements TerminalPayment {

    @Key
    private String requestId;

    @Key
    private String transactionUniqueId;

    @Key
    private String receiptId;

    /**
     * A BigDecimal, unlike the string amounts in the nested transaction, so its scale survives: a
     * value parsed from 12.50 keeps both decimals.
     */
    @Key
    private BigDecimal amount;

    @Key
    private String businessId;

    @Key
    private String transactionTimestamp;

    /**
     * Primitive, so it can never be absent: a record with no refundable value reads and maps as
     * false.
     */
    @Key
    private boolean refundable;

    @Key
    private PayanywhereNabTransaction payanywhereNabTransaction;

    @Key
    private TerminalPaymentResult terminalPaymentResult;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getTransactionUniqueId() {
        return transactionUniqueId;
    }

    public void setTransactionUniqueId(String transactionUniqueId) {
        this.transactionUniqueId = transactionUniqueId;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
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

    public PayanywhereNabTransaction getPayanywhereNabTransaction() {
        return payanywhereNabTransaction;
    }

    public void setPayanywhereNabTransaction(PayanywhereNabTransaction payanywhereNabTransaction) {
        this.payanywhereNabTransaction = payanywhereNabTransaction;
    }

    public TerminalPaymentResult getTerminalPaymentResult() {
        return terminalPaymentResult;
    }

    public void setTerminalPaymentResult(TerminalPaymentResult terminalPaymentResult) {
        this.terminalPaymentResult = terminalPaymentResult;
    }

    /**
     * Builds a fresh map on every call through an anonymous HashMap subclass whose initializer
     * block runs the puts, so the map keeps a reference to this payment. All nine keys are always
     * present. A null field, including amount and either nested object, becomes a null value
     * rather than a missing key, which HashMap allows. Example: amount 12.50, refundable true and
     * no transaction give amount "12.50", refundable "true" and payanywhereNabTransaction null.
     */
    @Override
    public Map<String, String> asMap() {
        return new HashMap<String, String>(){{
            put("requestId", requestId);
            put("transactionUniqueId", transactionUniqueId);
            put("receiptId", receiptId);
            // The null check keeps an unset amount from throwing here. A set one is rendered with
            // BigDecimal.toString, which keeps its scale.
            put("amount", amount == null ? null : amount.toString());
            put("businessId", businessId);
            put("transactionTimestamp", transactionTimestamp);
            put("refundable", Boolean.toString(refundable));
            // The nested object is not spread into separate keys. Its whole toString text,
            // starting "PayanywhereNabTransaction{", becomes one value.
            put("payanywhereNabTransaction", payanywhereNabTransaction == null ? null : payanywhereNabTransaction.toString());
            // The value is whatever TerminalPaymentResult.toString returns, or null when no result
            // is attached.
            put("terminalPaymentResult", terminalPaymentResult == null ? null : terminalPaymentResult.toString());
        }};
    }

    /**
     * The terminal's details for one transaction, nested inside a payment. Its amounts are strings
     * kept as received, with no numeric parsing.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class PayanywhereNabTransaction {

        @Key
        private String transactionResult;

        @Key
        private String transactionUniqueId;

        @Key
        private String receiptId;

        @Key
        private String transactionAction;

        @Key
        private String authCode;

        @Key
        private boolean isPartialAuth;

        @Key
        private String cardNetwork;

        @Key
        private String payerFirstName;

        @Key
        private String cardLastDigits;

        @Key
        private String requestedAmount;

        @Key
        private String authorizedAmount;

        /**
         * Primitive long, so an absent value reads as 0, and NON_NULL still writes it.
         */
        @Key
        private long transactionDateTime;

        public String getTransactionResult() {
            return transactionResult;
        }

        public void setTransactionResult(String transactionResult) {
            this.transactionResult = transactionResult;
        }

        public String getTransactionUniqueId() {
            return transactionUniqueId;
        }

        public void setTransactionUniqueId(String transactionUniqueId) {
            this.transactionUniqueId = transactionUniqueId;
        }

        public String getReceiptId() {
            return receiptId;
        }

        public void setReceiptId(String receiptId) {
            this.receiptId = receiptId;
        }

        public String getTransactionAction() {
            return transactionAction;
        }

        public void setTransactionAction(String transactionAction) {
            this.transactionAction = transactionAction;
        }

        public String getAuthCode() {
            return authCode;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        public boolean isPartialAuth() {
            return isPartialAuth;
        }

        public void setPartialAuth(boolean partialAuth) {
            isPartialAuth = partialAuth;
        }

        public String getCardNetwork() {
            return cardNetwork;
        }

        public void setCardNetwork(String cardNetwork) {
            this.cardNetwork = cardNetwork;
        }

        public String getPayerFirstName() {
            return payerFirstName;
        }

        public void setPayerFirstName(String payerFirstName) {
            this.payerFirstName = payerFirstName;
        }

        public String getCardLastDigits() {
            return cardLastDigits;
        }

        public void setCardLastDigits(String cardLastDigits) {
            this.cardLastDigits = cardLastDigits;
        }

        public String getRequestedAmount() {
            return requestedAmount;
        }

        public void setRequestedAmount(String requestedAmount) {
            this.requestedAmount = requestedAmount;
        }

        public String getAuthorizedAmount() {
            return authorizedAmount;
        }

        public void setAuthorizedAmount(String authorizedAmount) {
            this.authorizedAmount = authorizedAmount;
        }

        public long getTransactionDateTime() {
            return transactionDateTime;
        }

        public void setTransactionDateTime(long transactionDateTime) {
            this.transactionDateTime = transactionDateTime;
        }

        /**
         * Lists every field, including payer first name and card last digits. This text is exactly
         * what the enclosing payment's asMap stores for the nested transaction.
         */
        @Override
        public String toString() {
            return "PayanywhereNabTransaction{" +
                            "transactionResult='" + transactionResult + '\'' +
                            ", transactionUniqueId='" + transactionUniqueId + '\'' +
                            ", receiptId='" + receiptId + '\'' +
                            ", transactionAction='" + transactionAction + '\'' +
                            ", authCode='" + authCode + '\'' +
                            ", isPartialAuth=" + isPartialAuth +
                            ", cardNetwork='" + cardNetwork + '\'' +
                            ", payerFirstName='" + payerFirstName + '\'' +
                            ", cardLastDigits='" + cardLastDigits + '\'' +
                            ", requestedAmount='" + requestedAmount + '\'' +
                            ", authorizedAmount='" + authorizedAmount + '\'' +
                            ", transactionDateTime=" + transactionDateTime +
                            '}';
        }
    }
}
