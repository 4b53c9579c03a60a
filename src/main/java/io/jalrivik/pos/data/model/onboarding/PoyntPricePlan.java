/*
 * Read-only serializable price plan with an id, a name, a scope, an interval string, a trial
 * length in days and a list of amounts.
 */
package io.jalrivik.pos.data.model.onboarding;

import java.io.Serializable;
import java.util.List;

public class PoyntPricePlan implements Serializable {
    private String planId;
    private String name;
    private String scope;
    private String interval;
    private int trialPeriodDays;
    /**
     * Returned as stored, so it may be null, and changes a caller makes to it show up in this
     * object.
     */
    private List<PoyntAmount> amounts;

    public String getPlanId() {
        return planId;
    }

    public String getName() {
        return name;
    }

    public String getScope() {
        return scope;
    }

    public String getInterval() {
        return interval;
    }

    public int getTrialPeriodDays() {
        return trialPeriodDays;
    }

    public List<PoyntAmount> getAmounts() {
        return amounts;
    }
}
