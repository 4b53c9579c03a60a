/*
 * Holds a list of PurchaseOrderSingleResponse entries with accessors and a toString.
 */
package io.jalrivik.pos.data.response;

import java.util.ArrayList;

public class PurchaseOrderResponse {

    /**
     * Public as well as reachable through the getter and setter, so any code can read or replace
     * the list directly.
     */
    public ArrayList<PurchaseOrderSingleResponse> purchases;

    public ArrayList<PurchaseOrderSingleResponse> getPurchases() {
        return purchases;
    }

    public void setPurchases(ArrayList<PurchaseOrderSingleResponse> purchases) {
        this.purchases = purchases;
    }

    @Override
    public String toString() {
        return "PurchaseOrderResponse{" +
                "purchases=" + purchases +
                '}';
    }
}
