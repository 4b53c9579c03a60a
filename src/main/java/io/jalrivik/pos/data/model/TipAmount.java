/*
 * Serializable tip amount held as a float, with a getter only.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class TipAmount implements Serializable {
    private float amount;

    public float getAmount() {
        return amount;
    }
}
