/*
 * Sends Velocity's engine log messages to Android's Log under the one fixed tag "Velocity". It
 * maps each LogChute level to an Android priority. Both log overloads use the same mapping, and
 * the second also passes the throwable on. Velocity calls init once, then calls isLevelEnabled and
 * log as it runs.
 */
package io.jalrivik.pos.util.logger;

import android.util.Log;

import org.apache.velocity.runtime.RuntimeServices;
import org.apache.velocity.runtime.log.LogChute;

public class VelocityLogger implements LogChute {
    private static final String tag = "Velocity";

    /**
     * Does nothing, so no state is kept from the runtime services.
     */
    @Override
    public void init(RuntimeServices runtimeServices) throws Exception {
    }

    @Override
    public void log(int level, String message) {
        // Trace and debug both go to Log.d, so the two cannot be told apart in logcat. A level
        // that matches none of the five ids is dropped without output.
        switch (level){
            case LogChute.WARN_ID:
                Log.w(tag, message);
                break;
            case LogChute.INFO_ID:
                Log.i(tag, message);
                break;
            case LogChute.DEBUG_ID:
                Log.d(tag, message);
                break;
            case LogChute.TRACE_ID:
                Log.d(tag, message);
                break;
            case LogChute.ERROR_ID:
                Log.e(tag, message);
                break;
        }
    }

    @Override
    public void log(int level, String message, Throwable t) {
        // Same level mapping as the two-argument overload, with the throwable's stack trace
        // appended by Log.
        switch (level){
            case LogChute.WARN_ID:
                Log.w(tag, message, t);
                break;
            case LogChute.INFO_ID:
                Log.i(tag, message, t);
                break;
            case LogChute.DEBUG_ID:
                Log.d(tag, message, t);
                break;
            case LogChute.TRACE_ID:
                Log.d(tag, message, t);
                break;
            case LogChute.ERROR_ID:
                Log.e(tag, message, t);
                break;
        }
    }

    /**
     * Only levels above zero count as enabled. Zero and negative level values return false,
     * whichever LogChute id has those values.
     */
    @Override
    public boolean isLevelEnabled(int level) {
        return level>0;
    }
}
