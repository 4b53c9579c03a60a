package io.jalrivik.pos.util.helper;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks runtime permissions against the application context given at start-up.
 */
public final class PermissionUtil {

    private static Context appContext;

    private PermissionUtil() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Whether all the given permissions are granted; false before {@link #init(Context)}. */
    public static boolean hasPermissions(String... permissions) {
        if (appContext == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(appContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
