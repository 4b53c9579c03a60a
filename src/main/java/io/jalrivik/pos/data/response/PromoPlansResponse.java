/*
 * Holds a list of PromoPlan entries and prints it in toString. Because the class is Serializable,
 * serializing a non-empty list also needs PromoPlan to be Serializable.
 */
package io.jalrivik.pos.data.response;

import io.jalrivik.pos.data.model.PromoPlan;

import java.io.Serializable;
import java.util.List;

public class PromoPlansResponse implements Serializable {
    private List<PromoPlan> promoPlans;

    public List<PromoPlan> getPromoPlans() {
        return promoPlans;
    }

    public void setPromoPlans(List<PromoPlan> promoPlans) {
        this.promoPlans = promoPlans;
    }

    @Override
    public String toString() {
        return "PromoPlansResponse{" +
                "promoPlans=" + promoPlans +
                '}';
    }
}
