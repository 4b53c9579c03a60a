/*
 * Realm-storable amount with an optional CurrencyData, built from a double, a float or a Price
 * model.
 */
package io.jalrivik.pos.data.domain;

import io.jalrivik.pos.data.model.product.Price;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.io.Serializable;

@RealmClass
public class PriceData implements RealmModel, Serializable {
    /**
     * Boxed, so it is null when the no-argument constructor is used.
     */
    private Double amount;
    private CurrencyData currency;

    public PriceData() {
    }

    public PriceData(double amount, CurrencyData currency) {
        this.amount = amount;
        this.currency = currency;
    }

    /**
     * Goes through the float's decimal string instead of widening it, so 0.1f becomes 0.1 rather
     * than 0.10000000149011612.
     */
    public PriceData(float amount, CurrencyData currency) {
        this.amount = Double.valueOf(String.valueOf(amount));
        this.currency = currency;
    }

    /**
     * Converts the Price's currency into a new CurrencyData, or keeps null when the Price has
     * none.
     */
    public PriceData(Price price) {
        this.amount = price.getAmount();
        this.currency = price.getCurrency() == null ? null : new CurrencyData(price.getCurrency());
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public CurrencyData getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        return "PriceData{amount=" + amount + ", currency=" + currency + '}';
    }
}
