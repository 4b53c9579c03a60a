/*
 * Returns a new random UUID string, in the 36-character dashed form, on every call.
 */
package io.jalrivik.pos.util;

import java.util.UUID;

public class IdUtil {

    public String uniqeId() {
        return UUID.randomUUID().toString();
    }
}
