/*
 * Holds one lazily created shared instance, built on the first getInstance call using
 * double-checked locking.
 */
package io.jalrivik.pos.util.pax.thread;

public final class AppThreadPool {

    /**
     * Volatile so a thread that sees a non-null reference outside the lock also sees a fully built
     * object.
     */
    private static volatile AppThreadPool instance;

    private AppThreadPool() {
    }

    public static AppThreadPool getInstance() {
        if (instance == null) {
            synchronized (AppThreadPool.class) {
                if (instance == null) {
                    instance = new AppThreadPool();
                }
            }
        }
        return instance;
    }
}
