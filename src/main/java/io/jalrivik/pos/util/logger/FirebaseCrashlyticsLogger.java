/*
 * Writes each message to logcat and also to the Crashlytics log. The Crashlytics entry carries a
 * one-letter priority prefix, and it is skipped if Firebase throws IllegalStateException.
 */
package io.jalrivik.pos.util.logger;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class FirebaseCrashlyticsLogger {

    private FirebaseCrashlyticsLogger() {
    }

    public static void log(int priority, String tag, String message) {
        // String.valueOf lets a null message print as "null" instead of throwing.
        Log.println(priority, tag, String.valueOf(message));
        try {
            // Example: a DEBUG message from tag "Cart" becomes "D/Cart: message".
            FirebaseCrashlytics.getInstance().log(priorityLetter(priority) + "/" + tag + ": " + message);
        } catch (IllegalStateException e) {
            // Firebase is not initialised
        }
    }

    public static void log(String tag, String message) {
        // Messages without a priority are logged at DEBUG.
        log(Log.DEBUG, tag, message);
    }

    private static String priorityLetter(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            case Log.ERROR:
                return "E";
            case Log.ASSERT:
                return "A";
            default:
                // A priority outside the standard levels is written as its number.
                return String.valueOf(priority);
        }
    }
}
