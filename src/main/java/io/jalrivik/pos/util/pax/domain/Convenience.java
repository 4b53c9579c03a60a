package io.jalrivik.pos.util.pax.domain;

import android.content.Context;

/**
 * Keeps the application context for the PAX terminal helpers that have none at hand.
 */
public final class Convenience {

    private static Context appContext;

    private Convenience() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return appContext;
    }
}
