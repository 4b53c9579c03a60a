/*
 * A read-only cash-out result made of amount, currency, purchase date string and user id.
 */
package io.jalrivik.pos.data.response;

import io.jalrivik.pos.data.model.Currency;

public class CashOutResponse {
    private Double amount;
    private Currency currency;
    private String purchaseDate;
    private String userId;

    /**
     * The amount is a boxed Double, so this returns null rather than 0.0 when no amount was filled
     * in.
     */
    public Double getAmount() {
        return amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getUserId() {
        return userId;
    }
}
