/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * parameters of a dial-up modem connection.
 */
package com.pax.poslink.peripheries;

public class ModemParameters {
    private String telephoneNumber = "";
    private int baudRate = 1200;
    /** 1 for synchronous mode, anything else is asynchronous */
    private int asyncMode;
    /** data bits, parity and stop bits, e.g. "8,n,1" */
    private String serialParam = "8,n,1";

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public int getAsyncMode() {
        return asyncMode;
    }

    public String getSerialParam() {
        return serialParam;
    }

    @Override
    public String toString() {
        return "ModemParameters{telephoneNumber='" + telephoneNumber + "', baudRate=" + baudRate + ", asyncMode="
                + asyncMode + ", serialParam='" + serialParam + "'}";
    }
}
