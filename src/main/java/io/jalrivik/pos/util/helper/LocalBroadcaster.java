/*
 * Holds three shared string constants: two carry the app package prefix and the third is a bare
 * name.
 */
package io.jalrivik.pos.util.helper;

public class LocalBroadcaster {
    public static final String MESSAGE = "io.jalrivik.pos.MSG";
    public static final String RESULT = "io.jalrivik.pos.REQUEST_PROCESSED";
    public static final String REFRESH_PENDING_VIEW = "REFRESH_PENDING_VIEW";
}
