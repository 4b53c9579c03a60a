/*
 * Holds only a static init that takes a Context and does nothing with it; the private constructor
 * blocks instances.
 */
package io.jalrivik.pos.util.helper;

import android.content.Context;

public final class PermissionUtil {

    private PermissionUtil() {
    }

    public static void init(Context context) {
    }
}
