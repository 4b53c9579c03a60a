/*
 * Serializable timing rules of a promotion: an ExpiryPromoRule and a list of EligibleTimeRange
 * entries. Both are stored and returned as given, with no check that the ranges are ordered or
 * free of overlap, and either one may be null.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;
import java.util.List;

public class PromoPeriod implements Serializable {

    private ExpiryPromoRule expiryPromoRule;

    private List<EligibleTimeRange> eligibleTimeRanges;

    public ExpiryPromoRule getExpiryPromoRule() {
        return expiryPromoRule;
    }

    public void setExpiryPromoRule(ExpiryPromoRule expiryPromoRule) {
        this.expiryPromoRule = expiryPromoRule;
    }

    public List<EligibleTimeRange> getEligibleTimeRanges() {
        return eligibleTimeRanges;
    }

    public void setEligibleTimeRanges(List<EligibleTimeRange> eligibleTimeRanges) {
        this.eligibleTimeRanges = eligibleTimeRanges;
    }

    @Override
    public String toString() {
        return "PromoPeriod{" +
                "expiryPromoRule=" + expiryPromoRule +
                ", eligibleTimeRanges=" + eligibleTimeRanges +
                '}';
    }
}
