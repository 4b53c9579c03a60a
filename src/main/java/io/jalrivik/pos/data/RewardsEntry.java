/*
 * Plain bean pairing a stamp card campaign with its purchase entries. Java serialization of it
 * succeeds only if the campaign and every list element are serializable at runtime.
 */
package io.jalrivik.pos.data;

import io.jalrivik.pos.data.model.PurchaseEntries;

import java.io.Serializable;
import java.util.List;

public class RewardsEntry implements Serializable {

    private StampCardCampaign campaign;
    private List<PurchaseEntries> purchaseEntries;

    public StampCardCampaign getCampaign() {
        return campaign;
    }

    public void setCampaign(StampCardCampaign campaign) {
        this.campaign = campaign;
    }

    public List<PurchaseEntries> getPurchaseEntries() {
        return purchaseEntries;
    }

    public void setPurchaseEntries(List<PurchaseEntries> purchaseEntries) {
        this.purchaseEntries = purchaseEntries;
    }
}
