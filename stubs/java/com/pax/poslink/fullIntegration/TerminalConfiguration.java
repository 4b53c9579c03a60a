/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * EMV terminal configuration sent with an AUTHORIZECARD request.
 */
package com.pax.poslink.fullIntegration;

public class TerminalConfiguration {
    private String emvKernelConfigurationSelection = "";
    private String transactionDate = "";
    private String transactionTime = "";
    private String currencyCode = "";
    private String currencyExponent = "";
    private String merchantCategoryCode = "";

    public String getEmvKernelConfigurationSelection() {
        return emvKernelConfigurationSelection;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionTime() {
        return transactionTime;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyExponent() {
        return currencyExponent;
    }

    public String getMerchantCategoryCode() {
        return merchantCategoryCode;
    }
}
