package io.jalrivik.pos.util.model.ui;

import java.io.Serializable;
import java.util.Comparator;

/**
 * This class define a dashboard button item which will be parsed and rendered on the ui element.
 * This model class will define the properties needed to render each of the button being displayed in
 * the UI. The property that shall be configurable include the button name, icon and the color.
 */
public class DashboardButtonItem implements Serializable, Comparator {
    private ButtonType buttonType;
    private int iconResId;
    private String textColor;
    private String displayName;

    public DashboardButtonItem(ButtonType buttonType, int iconResId, String textColor, String displayName) {
        this.buttonType = buttonType;
        this.iconResId = iconResId;
        this.textColor = textColor;
        this.displayName = displayName;
    }

    public ButtonType getButtonType() {
        return buttonType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Items sort ascending by priority, so REGISTER (0) comes first. For example, SALES_ORDER
        // (2) against SETTINGS (6) gives -4. Both arguments are cast, so anything other than a
        // DashboardButtonItem throws ClassCastException.
        return (((DashboardButtonItem) lhs).getButtonType().priority -
                ((DashboardButtonItem) rhs).getButtonType().priority);
    }

    @Override
    public boolean equals(Object o) {
        // Two items are equal when their button types match, whatever their icon, colour or
        // display name.
        return o instanceof DashboardButtonItem &&
                (((DashboardButtonItem) o).getButtonType().name()
                        .equalsIgnoreCase(this.buttonType.name()));
    }

    public enum ButtonType {
        /**
         * QR_SCAN, SEARCH_BY_TOKEN and GIFT_CARD all have priority 4, so compare returns 0 between
         * them and their relative order depends on the sort used.
         */
        SALES_ORDER("Sales Orders", 2),
        TABLE_ORDERS("Table Orders", 3),
        QR_SCAN("Scan by QR Code", 4),
        REGISTER("Register", 0),
        SEARCH_BY_TOKEN("Search by Token", 4),
        GIFT_CARD("Gift Cards", 4),
        OPEN_CASH_DRAWER("Open Cash Drawer", 5),
        SETTINGS("Settings", 6),
        MANAGE_PRODUCTS("Manage Products", 7),
        PROMO_CODE("Promo Code", 8),
        NOTIFY_CUSTOMER("Notify Customer", 9),
        SALES_SUMMARY("Daily Sales Summary", 10),
        MANAGE_KIOSK_DEVICES("Device Management", 11);

        /**
         * This label is separate from the constant's name(), which equals() uses. Changing the
         * label therefore does not affect equality.
         */
        private String name;
        private int priority;

        ButtonType(String name, int priority) {
            this.name = name;
            this.priority = priority;
        }

        public String getName() {
            return name;
        }

        public int getPriority() {
            return priority;
        }
    }

}
