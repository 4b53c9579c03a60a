/*
 * Stand-in for the label printer SDK (com.obvovan.ptouch.sdk, not served by any registry):
 * unit of custom paper sizes.
 */
package com.obvovan.ptouch.sdk;

public enum Unit {
    Inch,
    Mm
}
