/*
 * Stand-in for the label printer SDK (com.obvovan.ptouch.sdk, not served by any registry):
 * a printer found by a network search.
 */
package com.obvovan.ptouch.sdk;

public class NetPrinter {
    public String modelName = "";
    public String serNo = "";
    public String ipAddress = "";
    public String macAddress = "";
}
