/*
 * Lists the printer makes that have device settings available in init.
 */
package io.jalrivik.pos.util.printer.manager;

public enum PrinterDeviceType {
    STAR,
    BROTHER
}
