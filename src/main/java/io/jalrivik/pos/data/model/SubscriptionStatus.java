/*
 * Serializable wrapper around one SubscriptionPlan reference, which stays null until
 * setCurrentSubscriptionPlan is called.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class SubscriptionStatus implements Serializable {

    private SubscriptionPlan currentSubscriptionPlan;

    public SubscriptionPlan getCurrentSubscriptionPlan() {
        return currentSubscriptionPlan;
    }

    public void setCurrentSubscriptionPlan(SubscriptionPlan currentSubscriptionPlan) {
        this.currentSubscriptionPlan = currentSubscriptionPlan;
    }
}
