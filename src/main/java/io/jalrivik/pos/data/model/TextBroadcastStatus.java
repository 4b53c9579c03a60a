/*
 * The three states text broadcasting can be in: initial, enabled and disabled.
 */
package io.jalrivik.pos.data.model;

public enum TextBroadcastStatus {
    INITIAL,
    ENABLED,
    DISABLED
}
