/*
 * Serializable discount with id, name, type, percentage and amount; name, type and percentage have
 * getters, while id and amount have none.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class SimpleDiscount implements Serializable {
    private String id;
    private String name;
    private String type;
    private double percentage;
    private double amount;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public double getPercentage() {
        return percentage;
    }
}
