/*
 * Records how much of a discount was actually applied: an id, the SimpleDiscount itself and the
 * applied amount as a float. These are plain serializable getters and setters with no checks, and
 * unset fields stay null or 0.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class DiscountAmount implements Serializable {
    private String id;
    private SimpleDiscount discount;
    private float appliedAmount;

    public String getId() {
        return this.id;
    }

    public SimpleDiscount getDiscount () {
        return this.discount;
    }

    public void setDiscount (SimpleDiscount discount) {
        this.discount = discount;
    }

    public float getAppliedAmount() {
        return appliedAmount;
    }

    public void setAppliedAmount(float appliedAmount) {
        this.appliedAmount = appliedAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

}
