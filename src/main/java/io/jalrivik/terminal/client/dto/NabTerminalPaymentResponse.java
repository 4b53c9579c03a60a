/*
 * Maps a card transaction's XML RESPONSE element onto thirty string fields for Jackson, while @Key
 * lets the Google client's data mapping read the same fields by their Java names. Every value
 * stays as received text: amounts, dates, times and codes are neither parsed nor checked, so
 * callers convert them as needed. Plain getters and setters expose each field, and toString prints
 * all of them. Through @JsonInclude NON_NULL, Jackson drops null fields when it writes an instance
 * back out, so a partly filled response serializes only the elements it holds.
 */
package io.jalrivik.terminal.client.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlRootElement;
import com.google.api.client.util.Key;

/**
 * XML response for card transactions.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JacksonXmlRootElement(localName = "RESPONSE")
public class NabTerminalPaymentResponse {

    @Key
    @JacksonXmlProperty(localName = "AUTH_CODE")
    private String authCode;

    @Key
    @JacksonXmlProperty(localName = "MERCH_NBR")
    private String merchNbr;

    @Key
    @JacksonXmlProperty(localName = "ROUTING")
    private String routing;

    /**
     * TRAN_TYPE also appears in the request, but this copy is kept exactly as received in the
     * response, not taken from the request.
     */
    @Key
    @JacksonXmlProperty(localName = "TRAN_TYPE")
    private String tranType;

    @Key
    @JacksonXmlProperty(localName = "SI_QUICK_SERVICE")
    private String siQuickService;

    @Key
    @JacksonXmlProperty(localName = "BATCH_ID")
    private String batchId;

    /**
     * CURRENCY_CODE is a separate element from USER_DATA_3 below; the class keeps both and does
     * not reconcile them.
     */
    @Key
    @JacksonXmlProperty(localName = "CURRENCY_CODE")
    private String currencyCode;

    /**
     * Numbers such as TRAN_NBR stay strings, so leading zeros survive and long values cannot
     * overflow here.
     */
    @Key
    @JacksonXmlProperty(localName = "TRAN_NBR")
    private String tranNbr;

    /**
     * USER_DATA_2, USER_DATA_1 and USER_DATA_3 mirror the request's payee, payer and currency type
     * slots, so these fields hold those values when the response echoes them.
     */
    @Key
    @JacksonXmlProperty(localName = "USER_DATA_2")
    private String payeeId;

    @Key
    @JacksonXmlProperty(localName = "CARD_ENT_METH")
    private String cardEntMeth;

    @Key
    @JacksonXmlProperty(localName = "USER_DATA_1")
    private String payerId;

    @Key
    @JacksonXmlProperty(localName = "USER_DATA_3")
    private String currencyType;

    /**
     * Raw text like every other field; this class draws no yes-or-no meaning from it.
     */
    @Key
    @JacksonXmlProperty(localName = "SI_SIGNATURE_REQUIRED")
    private String siSignatureRequired;

    @Key
    @JacksonXmlProperty(localName = "AUTH_CARD_TYPE")
    private String authCardType;

    @Key
    @JacksonXmlProperty(localName = "AUTH_CVV2")
    private String authCvv2;

    @Key
    @JacksonXmlProperty(localName = "LOCAL_TIME")
    private String localTime;

    /**
     * Stored exactly as received; this class neither masks nor alters it.
     */
    @Key
    @JacksonXmlProperty(localName = "AUTH_MASKED_ACCOUNT_NBR")
    private String authMaskedAccountNbr;

    @Key
    @JacksonXmlProperty(localName = "DBA_NBR")
    private String dbaNbr;

    @Key
    @JacksonXmlProperty(localName = "AUTH_GUID")
    private String authGuid;

    /**
     * INVOICE_NBR also appears in the request, so a caller can pair a response with the request
     * that carried the same invoice number.
     */
    @Key
    @JacksonXmlProperty(localName = "INVOICE_NBR")
    private String invoiceNbr;

    /**
     * AUTH_RESP and AUTH_RESP_TEXT arrive as separate strings; nothing here links them or decides
     * success from either.
     */
    @Key
    @JacksonXmlProperty(localName = "AUTH_RESP")
    private String authResp;

    @Key
    @JacksonXmlProperty(localName = "AUTH_RESP_TEXT")
    private String authRespText;

    /**
     * AUTH_AMOUNT and AUTH_AMOUNT_REQUESTED are both strings, so comparing them needs parsing
     * first. A direct text comparison would treat "5.0" and "5.00" as different.
     */
    @Key
    @JacksonXmlProperty(localName = "AUTH_AMOUNT")
    private String authAmount;

    @Key
    @JacksonXmlProperty(localName = "TERMINAL_NBR")
    private String terminalNbr;

    @Key
    @JacksonXmlProperty(localName = "AUTH_AMOUNT_REQUESTED")
    private String authAmountRequested;

    /**
     * Dates and times come as separate strings, with LOCAL_DATE and LOCAL_TIME apart from
     * AUTH_TRAN_DATE_GMT. Combining them into one instant is left to callers.
     */
    @Key
    @JacksonXmlProperty(localName = "AUTH_TRAN_DATE_GMT")
    private String authTranDateGmt;

    @Key
    @JacksonXmlProperty(localName = "LOCAL_DATE")
    private String localDate;

    @Key
    @JacksonXmlProperty(localName = "CUST_NBR")
    private String custNbr;

    @Key
    @JacksonXmlProperty(localName = "SERVER_OPR")
    private String serverOpr;

    @Key
    @JacksonXmlProperty(localName = "CARD_ID")
    private String cardId;

    /**
     * The accessors are plain reads and writes with no validation, trimming or null checks. A
     * setter can therefore store null, and NON_NULL then omits that field on output.
     */
    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getMerchNbr() {
        return merchNbr;
    }

    public void setMerchNbr(String merchNbr) {
        this.merchNbr = merchNbr;
    }

    public String getRouting() {
        return routing;
    }

    public void setRouting(String routing) {
        this.routing = routing;
    }

    public String getTranType() {
        return tranType;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public String getSiQuickService() {
        return siQuickService;
    }

    public void setSiQuickService(String siQuickService) {
        this.siQuickService = siQuickService;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getTranNbr() {
        return tranNbr;
    }

    public void setTranNbr(String tranNbr) {
        this.tranNbr = tranNbr;
    }

    public String getPayeeId() {
        return payeeId;
    }

    public void setPayeeId(String payeeId) {
        this.payeeId = payeeId;
    }

    public String getCardEntMeth() {
        return cardEntMeth;
    }

    public void setCardEntMeth(String cardEntMeth) {
        this.cardEntMeth = cardEntMeth;
    }

    public String getPayerId() {
        return payerId;
    }

    public void setPayerId(String payerId) {
        this.payerId = payerId;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getSiSignatureRequired() {
        return siSignatureRequired;
    }

    public void setSiSignatureRequired(String siSignatureRequired) {
        this.siSignatureRequired = siSignatureRequired;
    }

    public String getAuthCardType() {
        return authCardType;
    }

    public void setAuthCardType(String authCardType) {
        this.authCardType = authCardType;
    }

    public String getAuthCvv2() {
        return authCvv2;
    }

    public void setAuthCvv2(String authCvv2) {
        this.authCvv2 = authCvv2;
    }

    public String getLocalTime() {
        return localTime;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public String getAuthMaskedAccountNbr() {
        return authMaskedAccountNbr;
    }

    public void setAuthMaskedAccountNbr(String authMaskedAccountNbr) {
        this.authMaskedAccountNbr = authMaskedAccountNbr;
    }

    public String getDbaNbr() {
        return dbaNbr;
    }

    public void setDbaNbr(String dbaNbr) {
        this.dbaNbr = dbaNbr;
    }

    public String getAuthGuid() {
        return authGuid;
    }

    public void setAuthGuid(String authGuid) {
        this.authGuid = authGuid;
    }

    public String getInvoiceNbr() {
        return invoiceNbr;
    }

    public void setInvoiceNbr(String invoiceNbr) {
        this.invoiceNbr = invoiceNbr;
    }

    public String getAuthResp() {
        return authResp;
    }

    public void setAuthResp(String authResp) {
        this.authResp = authResp;
    }

    public String getAuthRespText() {
        return authRespText;
    }

    public void setAuthRespText(String authRespText) {
        this.authRespText = authRespText;
    }

    public String getAuthAmount() {
        return authAmount;
    }

    public void setAuthAmount(String authAmount) {
        this.authAmount = authAmount;
    }

    public String getTerminalNbr() {
        return terminalNbr;
    }

    public void setTerminalNbr(String terminalNbr) {
        this.terminalNbr = terminalNbr;
    }

    public String getAuthAmountRequested() {
        return authAmountRequested;
    }

    public void setAuthAmountRequested(String authAmountRequested) {
        this.authAmountRequested = authAmountRequested;
    }

    public String getAuthTranDateGmt() {
        return authTranDateGmt;
    }

    public void setAuthTranDateGmt(String authTranDateGmt) {
        this.authTranDateGmt = authTranDateGmt;
    }

    public String getLocalDate() {
        return localDate;
    }

    public void setLocalDate(String localDate) {
        this.localDate = localDate;
    }

    public String getCustNbr() {
        return custNbr;
    }

    public void setCustNbr(String custNbr) {
        this.custNbr = custNbr;
    }

    public String getServerOpr() {
        return serverOpr;
    }

    public void setServerOpr(String serverOpr) {
        this.serverOpr = serverOpr;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Prints all thirty fields in declaration order and quotes each value. A missing field shows
     * as 'null' inside quotes, because string concatenation renders a null reference as the text
     * null.
     */
    @Override
    public String toString() {
        return "NabTerminalPaymentResponse{" +
          "authCode='" + authCode + '\'' +
          ", merchNbr='" + merchNbr + '\'' +
          ", routing='" + routing + '\'' +
          ", tranType='" + tranType + '\'' +
          ", siQuickService='" + siQuickService + '\'' +
          ", batchId='" + batchId + '\'' +
          ", currencyCode='" + currencyCode + '\'' +
          ", tranNbr='" + tranNbr + '\'' +
          ", payeeId='" + payeeId + '\'' +
          ", cardEntMeth='" + cardEntMeth + '\'' +
          ", payerId='" + payerId + '\'' +
          ", currencyType='" + currencyType + '\'' +
          ", siSignatureRequired='" + siSignatureRequired + '\'' +
          ", authCardType='" + authCardType + '\'' +
          ", authCvv2='" + authCvv2 + '\'' +
          ", localTime='" + localTime + '\'' +
          ", authMaskedAccountNbr='" + authMaskedAccountNbr + '\'' +
          ", dbaNbr='" + dbaNbr + '\'' +
          ", authGuid='" + authGuid + '\'' +
          ", invoiceNbr='" + invoiceNbr + '\'' +
          ", authResp='" + authResp + '\'' +
          ", authRespText='" + authRespText + '\'' +
          ", authAmount='" + authAmount + '\'' +
          ", terminalNbr='" + terminalNbr + '\'' +
          ", authAmountRequested='" + authAmountRequested + '\'' +
          ", authTranDateGmt='" + authTranDateGmt + '\'' +
          ", localDate='" + localDate + '\'' +
          ", custNbr='" + custNbr + '\'' +
          ", serverOpr='" + serverOpr + '\'' +
          ", cardId='" + cardId + '\'' +
          '}';
    }
}
