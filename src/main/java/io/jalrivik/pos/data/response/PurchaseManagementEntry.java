/*
 * Records one action on a purchase: the action, a merchant ID, a date-time and a summary, all
 * stored as Strings with no checks.
 */
package io.jalrivik.pos.data.response;

import java.io.Serializable;

public class PurchaseManagementEntry implements Serializable {
    private String action;
    private String merchantId;
    /**
     * Kept as a String, so no date format is parsed or checked here. Any comparing or sorting of
     * entries by time is left to the caller.
     */
    private String datetime;
    private String actionSummary;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getActionSummary() {
        return actionSummary;
    }

    public void setActionSummary(String actionSummary) {
        this.actionSummary = actionSummary;
    }
}
