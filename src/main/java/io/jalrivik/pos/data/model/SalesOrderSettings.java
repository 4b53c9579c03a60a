/*
 * Holds three independent on/off switches for handling sales orders: auto-accepting pending
 * orders, printing an order when it is accepted, and limiting auto-accept to paid orders. Each
 * switch is a plain boolean field with a getter and a setter, so all three are false on a new
 * instance until set.
 */
package io.jalrivik.pos.data.model;

public class SalesOrderSettings {

    private boolean autoAcceptPendingOrders;

    private boolean autoPrintOrderWhenAccepting;

    private boolean autoAcceptOnlyPaidOrders;

    public boolean isAutoAcceptPendingOrders() {
        return autoAcceptPendingOrders;
    }

    public void setAutoAcceptPendingOrders(boolean autoAcceptPendingOrders) {
        this.autoAcceptPendingOrders = autoAcceptPendingOrders;
    }

    public boolean isAutoPrintOrderWhenAccepting() {
        return autoPrintOrderWhenAccepting;
    }

    public void setAutoPrintOrderWhenAccepting(boolean autoPrintOrderWhenAccepting) {
        this.autoPrintOrderWhenAccepting = autoPrintOrderWhenAccepting;
    }

    public boolean isAutoAcceptOnlyPaidOrders() {
        return autoAcceptOnlyPaidOrders;
    }

    public void setAutoAcceptOnlyPaidOrders(boolean autoAcceptOnlyPaidOrders) {
        this.autoAcceptOnlyPaidOrders = autoAcceptOnlyPaidOrders;
    }

    /**
     * The text form names each flag with its current value, for example
     * autoAcceptPendingOrders=true, so a whole settings object can be logged in one line.
     */
    @Override
    public String toString() {
        return "SalesOrderSettings{" +
                "autoAcceptPendingOrders=" + autoAcceptPendingOrders +
                ", autoPrintOrderWhenAccepting=" + autoPrintOrderWhenAccepting +
                ", autoAcceptOnlyPaidOrders=" + autoAcceptOnlyPaidOrders +
                '}';
    }
}
