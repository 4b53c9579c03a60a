/*
 * Holds one inclusive tax amount as a double, readable but with no setter.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class InclusiveTax implements Serializable {
    private double amount;

    public double getAmount() {
        return amount;
    }

}
