/*
 * A singleton over the private "PAX_SETTINGS" shared preferences, storing booleans by key.
 * instance(context) must run before the static get or save; until then both throw
 * IllegalStateException.
 */
package io.jalrivik.pos.util.pax.domain;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferenceHelper {

    private static final String PREFERENCES_NAME = "PAX_SETTINGS";

    private static SharedPreferenceHelper instance;

    private final SharedPreferences preferences;

    private SharedPreferenceHelper(Context context) {
        // Uses the application context, so the singleton keeps no reference to the passed context.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; later calls return the same instance.
     */
    public static synchronized SharedPreferenceHelper instance(Context context) {
        if (instance == null) {
            instance = new SharedPreferenceHelper(context);
        }
        return instance;
    }

    public static boolean get(String key, boolean defaultValue) {
        // A missing key returns the given default value.
        return requireInstance().preferences.getBoolean(key, defaultValue);
    }

    public static void save(String key, boolean value) {
        // apply writes in the background, while the in-memory value updates at once.
        requireInstance().preferences.edit().putBoolean(key, value).apply();
    }

    private static SharedPreferenceHelper requireInstance() {
        if (instance == null) {
            throw new IllegalStateException("SharedPreferenceHelper.instance(context) was not called");
        }
        return instance;
    }
}
