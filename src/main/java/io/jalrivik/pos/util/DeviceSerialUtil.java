/*
 * Returns an identifier for the device, preferring the hardware serial, then the ANDROID_ID
 * setting, then a random ID kept in private SharedPreferences. The stored ID is created on the
 * first call that reaches it and reused afterwards, so that fallback stays stable while app data
 * is kept.
 */
package io.jalrivik.pos.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceSerialUtil {

    private static final String PREFERENCES = "DEVICE_SERIAL_PREF";
    private static final String GENERATED_ID_KEY = "GENERATED_DEVICE_ID";

    private DeviceSerialUtil() {
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getDeviceSerial(Context context) {
        String serial = null;
        try {
            // Build.getSerial on Android O and later can throw SecurityException without the
            // phone-state permission; the catch falls back to the older Build.SERIAL field.
            serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
        } catch (SecurityException e) {
            serial = Build.SERIAL;
        }
        if (isKnown(serial)) {
            return serial;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (isKnown(androidId)) {
            return androidId;
        }
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String generated = preferences.getString(GENERATED_ID_KEY, null);
        if (generated == null) {
            // A UUID with dashes removed gives 32 hex characters; apply() saves asynchronously
            // while the value is returned at once.
            generated = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(GENERATED_ID_KEY, generated).apply();
        }
        return generated;
    }

    private static boolean isKnown(String id) {
        // Null, blank and Build.UNKNOWN in any letter case all count as missing, which moves the
        // lookup to the next source.
        return id != null && !id.trim().isEmpty() && !Build.UNKNOWN.equalsIgnoreCase(id);
    }
}
