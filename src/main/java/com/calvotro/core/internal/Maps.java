/*
 * Static factory that returns a new empty, mutable HashMap; the class itself cannot be
 * instantiated.
 */
package com.calvotro.core.internal;

import java.util.HashMap;

public final class Maps {

    private Maps() {
    }

    public static <K, V> HashMap<K, V> newHashMap() {
        return new HashMap<>();
    }
}
