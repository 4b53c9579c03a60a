/*
 * Serializable tax with percentage, amount, a type string and exclusive and inclusive parts; only
 * the amount and the exclusive part have getters.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class Tax implements Serializable {
    private double percentage;
    private double amount;
    private String taxTypes;
    private ExclusiveTax exclusiveTax;
    private InclusiveTax inclusiveTax;

    public double getAmount() {
        return amount;
    }

    public ExclusiveTax getExclusiveTax() {
        return exclusiveTax;
    }
}
