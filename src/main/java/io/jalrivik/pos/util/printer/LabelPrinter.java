/*
 * Extends Printer with one flag that marks whether new orders should be printed automatically.
 */
package io.jalrivik.pos.util.printer;

public class LabelPrinter extends Printer {
    private boolean autoPrintOnNewOrder;

    /**
     * Returns the same flag that setAutoPrintOnNewOrder writes.
     */
    public boolean isAutoPrintAcceptedOrder() {
        return autoPrintOnNewOrder;
    }

    public void setAutoPrintOnNewOrder(boolean autoPrintOnNewOrder) {
        this.autoPrintOnNewOrder = autoPrintOnNewOrder;
    }

    @Override
    public String toString() {
        return "LabelPrinter{" +
                "autoPrintOnNewOrder=" + autoPrintOnNewOrder +
                "} " + super.toString();
    }
}
