/*
 * Serializable pair of plan and subscription ids. The plan id can be read and written, the
 * subscription id only written, and toString prints both, showing null for any id not yet set.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class SubscriptionPlan implements Serializable {
    private String planId;
    private String subscriptionId;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    @Override
    public String toString() {
        return "SubscriptionPlan{" +
                "planId='" + planId + '\'' +
                ", subscriptionId='" + subscriptionId + '\'' +
                '}';
    }
}
