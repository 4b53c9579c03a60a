/*
 * Serializable amount with a long value and a currency; only the value has a getter.
 */
package io.jalrivik.pos.data.model.onboarding;

import java.io.Serializable;

public class PoyntAmount implements Serializable {
    private long value;
    private String currency;

    public long getValue() {
        return value;
    }
}
