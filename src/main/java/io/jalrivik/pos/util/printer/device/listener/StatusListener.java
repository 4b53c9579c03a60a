/*
 * Callbacks a printer device uses to report whether printing can proceed, and to raise paper
 * warnings that carry user-facing text.
 */
package io.jalrivik.pos.util.printer.device.listener;

public interface StatusListener {

    void onPrintPossible();

    void onPrintImpossible();

    void onWarning(Warning warning);

    enum Warning {
        LOW_PAPER,
        NO_PAPER;

        /**
         * Returns the text that BoundedPrinterManager shows as a toast when the device reports
         * this warning.
         */
        public String description() {
            switch (this) {
                case LOW_PAPER:
                    return "Paper roll in printer too low";
                case NO_PAPER:
                    return "Paper roll empty";
                default:
                    return "Printer health error. Please check.";
            }
        }
    }

}
