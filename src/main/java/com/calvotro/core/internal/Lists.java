/*
 * Static factory that returns a new empty, mutable ArrayList; the class itself cannot be
 * instantiated.
 */
package com.calvotro.core.internal;

import java.util.ArrayList;

public final class Lists {

    private Lists() {
    }

    public static <E> ArrayList<E> newArrayList() {
        return new ArrayList<>();
    }
}
