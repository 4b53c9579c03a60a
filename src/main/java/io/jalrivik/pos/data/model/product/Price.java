/*
 * Mutable serializable price made of a string id, a double amount and a Currency. The id can be
 * set but not read back, while amount and currency each have a getter and a setter.
 */
package io.jalrivik.pos.data.model.product;

import io.jalrivik.pos.data.model.Currency;

import java.io.Serializable;

public class Price implements Serializable {
    private String id;
    private double amount;
    private Currency currency;

    public void setId(String id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
}
