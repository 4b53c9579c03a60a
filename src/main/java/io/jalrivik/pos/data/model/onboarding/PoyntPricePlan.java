package io.jalrivik.pos.data.model.onboarding;

import java.io.Serializable;
import java.util.List;

/**
 * A subscription price plan: billing interval (e.g. MONTH), scope (e.g. BUSINESS), free trial days and amounts.
 */
public class PoyntPricePlan implements Serializable {
    private String planId;
    private String name;
    private String scope;
    private String interval;
    private int trialPeriodDays;
    private List<PoyntAmount> amounts;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public int getTrialPeriodDays() {
        return trialPeriodDays;
    }

    public void setTrialPeriodDays(int trialPeriodDays) {
        this.trialPeriodDays = trialPeriodDays;
    }

    public List<PoyntAmount> getAmounts() {
        return amounts;
    }

    public void setAmounts(List<PoyntAmount> amounts) {
        this.amounts = amounts;
    }
}
