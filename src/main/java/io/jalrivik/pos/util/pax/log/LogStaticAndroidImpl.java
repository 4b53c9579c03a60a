/*
 * Extends the library's LogImpl so each debug message also goes to logcat with the current thread
 * name, and each exception's stack trace is printed.
 */
package io.jalrivik.pos.util.pax.log;

import android.util.Log;

import com.pax.poslink.util.LogStaticWrapper;

public class LogStaticAndroidImpl extends LogStaticWrapper.LogImpl {

    @Override
    public void d(String msg) {
        super.d(msg);
        Log.d("DEBUG_POSLink", "Current Thread:" + Thread.currentThread().getName() + " " + msg);
    }

    @Override
    public void debugExceptionPrint(Throwable e) {
        super.debugExceptionPrint(e);
        e.printStackTrace();
    }
}
