/*
 * Printer device with only the base behavior: logging no-ops, and print reporting SUCCESS.
 */
package io.jalrivik.pos.util.printer.device;

public class StubPrinterDevice extends PrinterDevice {
}
