/*
 * Holds six string fields that the Google HTTP client fills from JSON, matching each @Key field to
 * the JSON key of the same name. The class has only getters, so its values come in through
 * parsing; toString prints all six fields.
 */
package io.jalrivik.terminal.client.dto;

import com.google.api.client.util.Key;

public class NabTerminalPaymentGeneratedRequest {

    @Key
    private String tranType;

    @Key
    private String amount;

    @Key
    private String currencyType;

    @Key
    private String invoiceNbr;

    @Key
    private String payerId;

    @Key
    private String payeeId;

    public String getTranType() {
        return tranType;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getInvoiceNbr() {
        return invoiceNbr;
    }

    public String getPayerId() {
        return payerId;
    }

    public String getPayeeId() {
        return payeeId;
    }

    @Override
    public String toString() {
        return "NabTerminalPaymentGeneratedRequest{" +
                "tranType='" + tranType + '\'' +
                ", amount='" + amount + '\'' +
                ", currencyType='" + currencyType + '\'' +
                ", invoiceNbr='" + invoiceNbr + '\'' +
                ", payerId='" + payerId + '\'' +
                ", payeeId='" + payeeId + '\'' +
                '}';
    }
}
