/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * result code and message of a peripheral operation ("000000" is success).
 */
package com.pax.poslink.peripheries;

import java.util.HashMap;
import java.util.Map;

public class ProcessResult {
    private static final String CODE_OK = "000000";

    private static final Map<String, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(CODE_OK, "OK");
        MESSAGES.put("209900", "Not Found. May Not Supported");
        MESSAGES.put("209902", "Open Scanner Fail");
        MESSAGES.put("209903", "Printer Busy");
        MESSAGES.put("209904", "Out of Paper");
        MESSAGES.put("209905", "Print Data Format Error");
        MESSAGES.put("209906", "Printer Malfunction");
        MESSAGES.put("209907", "Printer Overheated");
        MESSAGES.put("209908", "Printer Voltage Too Low");
        MESSAGES.put("209909", "Print Unfinished");
        MESSAGES.put("209910", "Printer Font Library Not Installed");
        MESSAGES.put("209911", "Data Package Too Long");
        MESSAGES.put("209912", "Illegal Argument");
    }

    private final String code;
    private final String message;

    public ProcessResult(String code) {
        this(code, MESSAGES.containsKey(code) ? MESSAGES.get(code) : code);
    }

    public ProcessResult(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ProcessResult{code='" + code + "', message='" + message + "'}";
    }
}
