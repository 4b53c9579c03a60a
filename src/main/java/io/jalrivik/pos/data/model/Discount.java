/*
 * Serializable discount holding a percentage and an amount as independent doubles. Setting one
 * does not change the other, and both default to 0.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class Discount implements Serializable {
    private double percentage;
    private double amount;

    public double getPercentage() {
        return percentage;
    }

    public void setPercentage(double percentage) {
        this.percentage = percentage;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "Discount{" +
                "percentage=" + percentage +
                ", amount=" + amount +
                '}';
    }
}
