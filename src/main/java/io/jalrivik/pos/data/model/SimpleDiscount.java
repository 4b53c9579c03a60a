package io.jalrivik.pos.data.model;

import java.io.Serializable;

/**
 * A named order-level discount; {@code type} is e.g. "FIXED_PERCENTAGE" or "FIXED_AMOUNT".
 */
public class SimpleDiscount implements Serializable {
    private String id;
    private String name;
    private String type;
    private double percentage;
    private double amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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
}
