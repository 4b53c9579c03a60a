/*
 * An init entry point that does nothing with the context it is given.
 */
package io.jalrivik.pos.util.pax.domain;

import android.content.Context;

public final class Convenience {

    private Convenience() {
    }

    public static void init(Context context) {
    }
}
