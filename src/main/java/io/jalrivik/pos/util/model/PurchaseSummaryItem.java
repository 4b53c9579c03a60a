/*
 * A payment label and an amount, both kept as strings, in a form that can be serialised.
 */
package io.jalrivik.pos.util.model;

import java.io.Serializable;

public class PurchaseSummaryItem implements Serializable {
    private String payment;
    /**
     * The amount is kept as text, so no arithmetic is done here.
     */
    private String amount;

    /**
     * The empty constructor plus setters allow the fields to be filled after creation.
     */
    public PurchaseSummaryItem() {
    }

    public PurchaseSummaryItem(String payment, String amount) {
        this.payment = payment;
        this.amount = amount;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
