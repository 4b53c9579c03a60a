package io.jalrivik.pos.data.model.onboarding;

import java.io.Serializable;

/**
 * An amount in minor units (cents) with its currency code.
 */
public class PoyntAmount implements Serializable {
    private long value;
    private String currency;

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
