/*
 * Carries the outcome of a refund reported by the terminal SDK as six string fields and exposes
 * them as a string map for the TerminalSDKRefundResponse contract. Values arrive through the
 * setters or through JSON mapped by the @Key annotations. They pass to the map unchanged, with no
 * parsing of amount or timestamp.
 */
package io.jalrivik.terminal.client.dto.payanywhere.nab;

import com.google.api.client.util.Key;

import io.jalrivik.terminal.client.dto.TerminalSDKRefundResponse;

import java.util.HashMap;
import java.util.Map;

public class PayanywhereNabSDKRefundResponse implements TerminalSDKRefundResponse {

    @Key
    private String transactionAction;
    /**
     * Kept as a string, so the refund amount reaches asMap exactly as received, with no rounding
     * or scale change.
     */
    @Key
    private String transactionRefundAmount;
    @Key
    private String transactionResult;
    @Key
    private String transactionStatusMessage;
    @Key
    private String transactionUniqueId;
    @Key
    private String transactionTimestamp;

    public String getTransactionAction() {
        return transactionAction;
    }

    public void setTransactionAction(String transactionAction) {
        this.transactionAction = transactionAction;
    }

    public String getTransactionRefundAmount() {
        return transactionRefundAmount;
    }

    public void setTransactionRefundAmount(String transactionRefundAmount) {
        this.transactionRefundAmount = transactionRefundAmount;
    }

    public String getTransactionResult() {
        return transactionResult;
    }

    public void setTransactionResult(String transactionResult) {
        this.transactionResult = transactionResult;
    }

    public String getTransactionStatusMessage() {
        return transactionStatusMessage;
    }

    public void setTransactionStatusMessage(String transactionStatusMessage) {
        this.transactionStatusMessage = transactionStatusMessage;
    }

    public String getTransactionUniqueId() {
        return transactionUniqueId;
    }

    public void setTransactionUniqueId(String transactionUniqueId) {
        this.transactionUniqueId = transactionUniqueId;
    }

    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }

    public void setTransactionTimestamp(String transactionTimestamp) {
        this.transactionTimestamp = transactionTimestamp;
    }

    @Override
    public String toString() {
        return "PayanywhereNabSDKRefundResponse{" +
                "transactionAction='" + transactionAction + '\'' +
                ", transactionRefundAmount='" + transactionRefundAmount + '\'' +
                ", transactionResult='" + transactionResult + '\'' +
                ", transactionStatusMessage='" + transactionStatusMessage + '\'' +
                ", transactionUniqueId='" + transactionUniqueId + '\'' +
                ", transactionTimestamp='" + transactionTimestamp + '\'' +
                '}';
    }

    /**
     * Builds a new anonymous HashMap subclass on each call, filled in its initializer block. All
     * six keys are always present, and an unset field gives a null value rather than a missing
     * key. Example: a response with only transactionResult set maps that one value plus five null
     * entries.
     */
    @Override
    public Map<String, String> asMap() {
        return new HashMap<String, String>() {
            {
                put("transactionAction", transactionAction);
                put("transactionRefundAmount", transactionRefundAmount);
                put("transactionResult", transactionResult);
                put("transactionStatusMessage", transactionStatusMessage);
                put("transactionUniqueId", transactionUniqueId);
                put("transactionTimestamp", transactionTimestamp);
            }
        };
    }
}
