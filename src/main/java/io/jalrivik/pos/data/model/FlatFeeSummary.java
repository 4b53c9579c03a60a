/*
 * Serializable named fee with a double amount; name and amount have getters, the id has none.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class FlatFeeSummary implements Serializable {
    private String id;
    private String name;
    private double amount;

    public String getName() {
        return name;
    }

    public double getAmount() {
        return amount;
    }
}
