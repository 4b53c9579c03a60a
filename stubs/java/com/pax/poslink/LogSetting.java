/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * the SDK's log settings (mode, level, output folder, days to keep), held in memory.
 */
package com.pax.poslink;

public class LogSetting {

    public enum LOGLEVEL {
        ERROR,
        DEBUG
    }

    private static volatile boolean configured;
    private static volatile boolean logMode;
    private static volatile LOGLEVEL level = LOGLEVEL.ERROR;
    private static volatile String outputPath = "";
    private static volatile String logDays = "30";

    public static boolean isConfigured() {
        return configured;
    }

    public static void setLogMode(boolean mode) {
        logMode = mode;
        configured = true;
    }

    public static boolean isLoggable() {
        return logMode;
    }

    public static void setLevel(LOGLEVEL logLevel) {
        level = logLevel == null ? LOGLEVEL.ERROR : logLevel;
        configured = true;
    }

    public static LOGLEVEL getLevel() {
        return level;
    }

    public static void setOutputPath(String path) {
        outputPath = path == null ? "" : path;
        configured = true;
    }

    public static String getOutputPath() {
        return outputPath;
    }

    public static void setLogDays(String days) {
        logDays = days == null ? "" : days;
        configured = true;
    }

    public static String getLogDays() {
        return logDays;
    }
}
