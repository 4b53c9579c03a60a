/*
 * Serializable start and expiry date strings, set by a two-argument constructor or left null by
 * the empty one; toString prints both.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class ExpiryPromoRule implements Serializable {
    private String startDate;
    private String expiryDate;

    public ExpiryPromoRule() {
    }

    /**
     * Stores both strings exactly as given; nothing parses them or checks that start comes before
     * expiry.
     */
    public ExpiryPromoRule(String startDate, String expiryDate) {
        this.startDate = startDate;
        this.expiryDate = expiryDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    @Override
    public String toString() {
        return "ExpiryPromoRule{" +
                "startDate='" + startDate + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                '}';
    }
}
