/*
 * Builds the XML DETAIL body for a card transaction by copying six values from a generated
 * request. Because no getters exist, Jackson writes each private field under its annotated element
 * name.
 */
package io.jalrivik.terminal.client.dto;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;

/**
 * XML request detail for card transactions.
 */
@JacksonXmlRootElement(localName = "DETAIL")
public class NabTerminalPaymentRequest {

    @JacksonXmlProperty(localName = "TRAN_TYPE")
    private String tranType;

    @JacksonXmlProperty(localName = "AMOUNT")
    private String amount;

    /**
     * The USER_DATA_1 to USER_DATA_3 slots carry payer, payee and currency type, under the same
     * element names the response class reads back.
     */
    @JacksonXmlProperty(localName = "USER_DATA_3")
    private String currencyType;

    @JacksonXmlProperty(localName = "INVOICE_NBR")
    private String invoiceNbr;

    @JacksonXmlProperty(localName = "USER_DATA_1")
    private String payerId;

    @JacksonXmlProperty(localName = "USER_DATA_2")
    private String payeeId;

    /**
     * Copies each value unchanged, nulls included. A null request throws NullPointerException at
     * the first getter call.
     */
    public static NabTerminalPaymentRequest from(NabTerminalPaymentGeneratedRequest request) {
        NabTerminalPaymentRequest result = new NabTerminalPaymentRequest();
        result.tranType = request.getTranType();
        result.amount = request.getAmount();
        result.currencyType = request.getCurrencyType();
        result.invoiceNbr = request.getInvoiceNbr();
        result.payerId = request.getPayerId();
        result.payeeId = request.getPayeeId();
        return result;
    }

    @Override
    public String toString() {
        return "NabTerminalPaymentRequest{" +
          "tranType='" + tranType + '\'' +
          ", amount='" + amount + '\'' +
          ", currencyType='" + currencyType + '\'' +
          ", invoiceNbr='" + invoiceNbr + '\'' +
          ", payerId='" + payerId + '\'' +
          ", payeeId='" + payeeId + '\'' +
          '}';
    }
}
