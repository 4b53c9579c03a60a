/*
 * Groups the triggers and orders sections. Both getters return a fresh empty object instead of
 * null when unset, though toString prints the raw fields, nulls included.
 */
package io.jalrivik.pos.cloud.dto;

public class CommonBmData {
    private Trigger triggers;
    private Order orders;

    public Trigger getTriggers() {
        if(triggers == null)
            return new Trigger();
        return triggers;
    }

    public Order getOrders() {
        if(orders == null)
            return new Order();
        return orders;
    }

    @Override
    public String toString() {
        return "CommonBmData{" +
                "triggers=" + triggers +
                ", orders=" + orders +
                '}';
    }
}
