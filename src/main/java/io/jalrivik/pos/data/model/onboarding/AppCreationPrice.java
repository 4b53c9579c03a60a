/*
 * Serializable price made of a currency symbol, a currency code and an amount, all strings. They
 * are set only by the three-argument constructor, or left null by the empty one, and each has a
 * getter.
 */
package io.jalrivik.pos.data.model.onboarding;

import java.io.Serializable;

public class AppCreationPrice implements Serializable {
    private String currencySymbol;
    private String currencyCode;
    private String amount;

    public AppCreationPrice() {
    }

    public AppCreationPrice(String currencySymbol, String currencyCode, String amount) {
        this.currencySymbol = currencySymbol;
        this.currencyCode = currencyCode;
        this.amount = amount;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getAmount() {
        return amount;
    }
}
