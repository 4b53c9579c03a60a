/*
 * Holds a list of SubscriptionPlan entries with a getter, a setter and toString. The list
 * reference is stored and returned unchanged, so edits made through the getter change this
 * response.
 */
package io.jalrivik.pos.data.response;

import io.jalrivik.pos.data.model.SubscriptionPlan;

import java.util.ArrayList;

public class PricePlanResponseV1 {

    private ArrayList<SubscriptionPlan> subscriptionPlans;

    public ArrayList<SubscriptionPlan> getSubscriptionPlans() {
        return subscriptionPlans;
    }

    public void setSubscriptionPlans(ArrayList<SubscriptionPlan> subscriptionPlans) {
        this.subscriptionPlans = subscriptionPlans;
    }

    @Override
    public String toString() {
        // Each plan prints through SubscriptionPlan's toString, via ArrayList's.
        return "PricePlanResponseV1{" +
                "subscriptionPlans=" + subscriptionPlans +
                '}';
    }
}
