/*
 * Finds the index of a string in an array, or returns -1 if it is absent.
 */
package io.jalrivik.pos.util.helper;

public final class Util {

    private Util() {
    }

    public static int findStringId(String[] array, String value) {
        if (array == null || value == null) {
            return -1;
        }
        for (int i = 0; i < array.length; i++) {
            // Returns the first match; null elements never match.
            if (value.equals(array[i])) {
                return i;
            }
        }
        return -1;
    }
}
