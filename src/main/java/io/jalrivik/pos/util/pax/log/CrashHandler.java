/*
 * Installs a process-wide uncaught-exception handler that logs each crash with the package and
 * thread name, then passes the same exception to the default handler that was in place before.
 * init wraps the existing default once, and later calls leave an installed CrashHandler alone.
 */
package io.jalrivik.pos.util.pax.log;

import android.content.Context;
import android.util.Log;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private final String packageName;
    /**
     * Default handler captured at install time; it may be null, and then a crash is only logged.
     */
    private final Thread.UncaughtExceptionHandler previousHandler;

    private CrashHandler(Context context, Thread.UncaughtExceptionHandler previousHandler) {
        this.packageName = context.getPackageName();
        this.previousHandler = previousHandler;
    }

    /**
     * Synchronized so two concurrent calls can't both read the old handler and install two
     * wrappers; the early return also keeps the handler from chaining to itself.
     */
    public static synchronized void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current instanceof CrashHandler) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context, current));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Uncaught exception in " + packageName + " on thread " + thread.getName(), throwable);
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
