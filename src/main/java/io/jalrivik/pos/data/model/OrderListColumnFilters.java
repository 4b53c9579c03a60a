/*
 * Holds which columns of an order list are shown, with one boolean per column and nine in all.
 * getDefaultSetting builds the usual layout, while a bare new instance has every column hidden
 * because Java booleans default to false. Each field has an is-getter and a setter whose name
 * drops the field's is prefix, and toString prints all nine flags.
 */
package io.jalrivik.pos.data.model;

public class OrderListColumnFilters {
    /**
     * Each flag is false until it is set, either by getDefaultSetting or by a setter.
     */
    private boolean isOrderTypeColumnVisible;
    private boolean isTokenIdColumnVisible;
    private boolean isOrderIdColumnVisible;
    private boolean isCustomerNameColumnVisible;
    private boolean isEtaColumnVisible;
    /**
     * Unlike the other flags, this name has no Column word, and its getter and setter follow that
     * name.
     */
    private boolean isCollectionMethodVisible;
    private boolean isPaymentColumnVisible;
    private boolean isOrderTotalColumnVisible;
    private boolean isTableNumberColumnVisible;

    /**
     * Returns a new instance on each call, so one caller's changes never reach another's. Of the
     * nine flags, seven are set true and two, collection method and table number, are set false.
     * The two false lines only restate the field default, but they make every column's default
     * explicit.
     */
    public static OrderListColumnFilters getDefaultSetting() {

        OrderListColumnFilters filters = new OrderListColumnFilters();

        filters.isOrderTypeColumnVisible = true;
        filters.isTokenIdColumnVisible = true;
        filters.isOrderIdColumnVisible = true;
        filters.isCustomerNameColumnVisible = true;
        filters.isEtaColumnVisible = true;
        filters.isCollectionMethodVisible = false;
        filters.isPaymentColumnVisible = true;
        filters.isOrderTotalColumnVisible = true;
        filters.isTableNumberColumnVisible = false;
        return filters;
    }

    /**
     * Getters and setters touch only their own flag, and no flag depends on another, so any mix of
     * visible columns is allowed.
     */
    public boolean isOrderTypeColumnVisible() {
        return isOrderTypeColumnVisible;
    }

    public void setOrderTypeColumnVisible(boolean orderTypeColumnVisible) {
        isOrderTypeColumnVisible = orderTypeColumnVisible;
    }

    public boolean isTokenIdColumnVisible() {
        return isTokenIdColumnVisible;
    }

    public void setTokenIdColumnVisible(boolean tokenIdColumnVisible) {
        isTokenIdColumnVisible = tokenIdColumnVisible;
    }

    public boolean isOrderIdColumnVisible() {
        return isOrderIdColumnVisible;
    }

    public void setOrderIdColumnVisible(boolean orderIdColumnVisible) {
        isOrderIdColumnVisible = orderIdColumnVisible;
    }

    public boolean isCustomerNameColumnVisible() {
        return isCustomerNameColumnVisible;
    }

    public void setCustomerNameColumnVisible(boolean customerNameColumnVisible) {
        isCustomerNameColumnVisible = customerNameColumnVisible;
    }

    public boolean isEtaColumnVisible() {
        return isEtaColumnVisible;
    }

    public void setEtaColumnVisible(boolean etaColumnVisible) {
        isEtaColumnVisible = etaColumnVisible;
    }

    public boolean isCollectionMethodVisible() {
        return isCollectionMethodVisible;
    }

    public void setCollectionMethodVisible(boolean collectionMethodVisible) {
        isCollectionMethodVisible = collectionMethodVisible;
    }

    public boolean isPaymentColumnVisible() {
        return isPaymentColumnVisible;
    }

    public void setPaymentColumnVisible(boolean paymentColumnVisible) {
        isPaymentColumnVisible = paymentColumnVisible;
    }

    public boolean isOrderTotalColumnVisible() {
        return isOrderTotalColumnVisible;
    }

    public void setOrderTotalColumnVisible(boolean orderTotalColumnVisible) {
        isOrderTotalColumnVisible = orderTotalColumnVisible;
    }

    public boolean isTableNumberColumnVisible() {
        return isTableNumberColumnVisible;
    }

    public void setTableNumberColumnVisible(boolean tableNumberColumnVisible) {
        isTableNumberColumnVisible = tableNumberColumnVisible;
    }

    /**
     * Lists every flag by field name, which helps when logging which columns a setting turns on.
     */
    @Override
    public String toString() {
        return "OrderListColumnFilters{" +
                "isOrderTypeColumnVisible=" + isOrderTypeColumnVisible +
                ", isTokenIdColumnVisible=" + isTokenIdColumnVisible +
                ", isOrderIdColumnVisible=" + isOrderIdColumnVisible +
                ", isCustomerNameColumnVisible=" + isCustomerNameColumnVisible +
                ", isEtaColumnVisible=" + isEtaColumnVisible +
                ", isCollectionMethodVisible=" + isCollectionMethodVisible +
                ", isPaymentColumnVisible=" + isPaymentColumnVisible +
                ", isOrderTotalColumnVisible=" + isOrderTotalColumnVisible +
                ", isTableNumberColumnVisible=" + isTableNumberColumnVisible +
                '}';
    }
}
