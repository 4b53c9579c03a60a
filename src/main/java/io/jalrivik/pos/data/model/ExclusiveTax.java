/*
 * Holds one exclusive tax amount as a double, readable but with no setter.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class ExclusiveTax implements Serializable {
    private double amount;

    public double getAmount() {
        return amount;
    }

}
