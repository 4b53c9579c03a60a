/*
 * Wraps one purchase order in a purchase field; toString nests that order's own full toString
 * output.
 */
package io.jalrivik.pos.data.response;

public class PurchaseOrderUpdateResponse {


    private PurchaseOrderSingleResponse purchase;

    public PurchaseOrderSingleResponse getPurchase() {
        return purchase;
    }

    public void setPurchase(PurchaseOrderSingleResponse purchase) {
        this.purchase = purchase;
    }

    @Override
    public String toString() {
        return "PurchaseOrderUpdateResponse{" +
                "purchase=" + purchase +
                '}';
    }
}
