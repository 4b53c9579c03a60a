/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * the Android log backend; forwards to android.util.Log (no log files are kept, so nothing expires).
 */
package com.pax.poslink.log;

import android.util.Log;

import com.pax.poslink.util.RealLog;

public class AndroidRealLog implements RealLog {
    private static final String TAG = "POSLink";

    @Override
    public void configure() {
    }

    @Override
    public void error(String content) {
        Log.e(TAG, content);
    }

    @Override
    public void error(String content, Throwable throwable) {
        Log.e(TAG, content, throwable);
    }

    @Override
    public void info(String content) {
        Log.i(TAG, content);
    }

    @Override
    public void deleteExpiredLog() {
    }
}
