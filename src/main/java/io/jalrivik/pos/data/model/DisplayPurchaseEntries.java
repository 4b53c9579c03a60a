/*
 * Pairs a display id with one PurchaseEntries item. Unlike PurchaseEntries, it does not implement
 * Serializable.
 */
package io.jalrivik.pos.data.model;

public class DisplayPurchaseEntries {
    private String displayId;
    private PurchaseEntries purchaseEntries;

    /**
     * Leaves both fields null; callers must set them before use or use the two-argument
     * constructor.
     */
    public DisplayPurchaseEntries () {

    }
    public DisplayPurchaseEntries(String displayId, PurchaseEntries purchaseEntries) {
        this.displayId = displayId;
        this.purchaseEntries = purchaseEntries;
    }

    public String getDisplayId() {
        return displayId;
    }

    public void setDisplayId(String displayId) {
        this.displayId = displayId;
    }

    public PurchaseEntries getPurchaseEntries() {
        return purchaseEntries;
    }

    public void setPurchaseEntries(PurchaseEntries purchaseEntries) {
        this.purchaseEntries = purchaseEntries;
    }
}
