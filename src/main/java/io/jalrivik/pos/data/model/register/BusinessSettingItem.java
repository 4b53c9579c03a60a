/*
 * Holds the data for one entry in a list of business settings: a string resource id, an icon
 * resource id, a visibility value and the SettingType the entry stands for.
 */
package io.jalrivik.pos.data.model.register;

public class BusinessSettingItem {
    /**
     * All three ints are stored as passed; nothing here checks that they are valid resource ids or
     * visibility values.
     */
    private int stringResourceId, iconResourceId, visibility;
    private SettingType settingType;

    public BusinessSettingItem(int stringResourceId, int iconResourceId, int visibility, SettingType settingType) {
        this.stringResourceId = stringResourceId;
        this.iconResourceId = iconResourceId;
        this.visibility = visibility;
        this.settingType = settingType;
    }

    public int getStringResourceId() {
        return stringResourceId;
    }

    public void setStringResourceId(int stringResourceId) {
        this.stringResourceId = stringResourceId;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public void setIconResourceId(int iconResourceId) {
        this.iconResourceId = iconResourceId;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public SettingType getSettingType() {
        return settingType;
    }

    public void setSettingType(SettingType settingType) {
        this.settingType = settingType;
    }

    /**
     * Each item holds exactly one of these values, given to the constructor and replaceable
     * through setSettingType; these constants are the full set of setting kinds an item can name.
     */
    public enum SettingType {
        SYNC_BUSINESS_DATA,
        PAYMENT_SETTING,
        SALES_ORDERS_SETTINGS,
        PRINTER_CONFIGURATIONS,
        CUSTOMER_SCREEN_CONFIGURATIONS,
        UPLOAD_LOGS,
        PA_SCREEN_CONFIGURATIONS,
        MOMO_DEVICE_SETTINGS,
        NOTIFICATION_SETTINGS,
        PAYMENT_PREFERENCES,
        CHANGE_BUSINESS,
        SIGN_OUT,
        RECEIPT_PREVIEW,
        THEME,
        DELIVERY_SETTINGS
    }
}
