/*
 * Wraps a list of PaOrder entries.
 */
package io.jalrivik.pos.util.model;

import java.util.ArrayList;

public class PaOrderResponse {
    /**
     * Starts as an empty list; the setter may replace it, even with null.
     */
    private ArrayList<PaOrder> paOrders = new ArrayList<>();

    public void setPaOrders(ArrayList<PaOrder> paOrders) {
        this.paOrders = paOrders;
    }
}
