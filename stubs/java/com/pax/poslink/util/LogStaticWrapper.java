/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * static access to the SDK's logger; the default LogImpl forwards to android.util.Log, apps may set their own.
 */
package com.pax.poslink.util;

import android.util.Log;

public class LogStaticWrapper {
    private static volatile LogImpl log = new LogImpl();

    public static LogImpl getLog() {
        return log;
    }

    public static void setLogImpl(LogImpl logImpl) {
        log = logImpl == null ? new LogImpl() : logImpl;
    }

    public static class LogImpl {
        protected static final String TAG = "POSLink";

        public void v(String msg) {
            Log.v(TAG, String.valueOf(msg));
        }

        public void d(String msg) {
            Log.d(TAG, String.valueOf(msg));
        }

        public void e(String msg) {
            Log.e(TAG, String.valueOf(msg));
        }

        public void exceptionLog(Throwable e) {
            com.pax.poslink.Log.exceptionLog(e);
        }

        public void debugExceptionPrint(Throwable e) {
            Log.d(TAG, String.valueOf(e), e);
        }
    }
}
