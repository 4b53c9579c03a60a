/*
 * Each constant pairs a broadcast action string with a second string returned by getDataIntent.
 * Receivers must match these exact texts. The action for TRAN_CLOUD_TRANSACTION_UPDATE ends in
 * NEW_TRASACTION_INTENT rather than repeating its constant name.
 */
package io.jalrivik.pos.cloud.notification;

public enum BroadcastType {
    RELOAD_PURCHASE_ORDERS("io.jalrivik.pos.cloud.notification.RELOAD_PURCHASE_ORDERS",
        "NEW_ORDER_DATA"),
    TABLE_ORDER_ASSISTANCE_REQUEST_INTENT(
        "io.jalrivik.pos.cloud.notification.TABLE_ORDER_ASSISTANCE_REQUEST_INTENT",
        "TABLE_ORDER_ASSISTANCE_REQUEST_DATA"),
    TRAN_CLOUD_TRANSACTION_UPDATE("io.jalrivik.pos.cloud.notification.NEW_TRASACTION_INTENT",
        "NEW_TRANSACTION_DATA");

    private String action;
    private String dataIntent;

    BroadcastType(String action, String dataIntent) {
        this.action = action;
        this.dataIntent = dataIntent;
    }

    public String getAction() {
        return action;
    }

    public String getDataIntent() {
        return dataIntent;
    }
}
