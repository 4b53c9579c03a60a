/*
 * Permission set where each constant carries a hyphenated label such as Add-Discount.
 */
package io.talbevio.pos.merchant_login.data.domain;

public enum ClerkUserPermissions {
    ADD_DISCOUNT("Add-Discount"),
    SEND_CONSUMER_NOTIFICATIONS("Send-Consumer-Notifications"),
    REJECT_ORDER("Reject-Order"),
    UPDATE_SETTINGS("Update-Settings"),
    ADD_PROMO_CODE("Add-Promo-Code"),
    READ_PRODUCTS("Read-Products"),
    EDIT_PRODUCTS("Edit-Products"),
    EDIT_TAXES("Edit-Taxes"),
    EDIT_PRODUCTS_VIA_CLIENT("Edit-Products-Via-Client"),
    MANUAL_OPEN_CASH_DRAWER("Manual-Open-Cash-Drawer"),
    VIEW_REPORTS("View-Reports"),
    MANAGE_DEVICES("Manage-Devices");

    private final String name;

    ClerkUserPermissions(String s) {
        name = s;
    }

    /**
     * Exact, case-sensitive comparison against the label, not the constant name: "Add-Discount"
     * gives true, while "ADD_DISCOUNT" and null give false.
     */
    public boolean equalsName(String otherName) {
        return name.equals(otherName);
    }

    @Override
    public String toString() {
        return name;
    }
}
