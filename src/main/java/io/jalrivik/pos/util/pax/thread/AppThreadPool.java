package io.jalrivik.pos.util.pax.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background executor of the PAX terminal integration.
 */
public final class AppThreadPool {

    private static volatile AppThreadPool instance;

    private final ExecutorService executor = Executors.newCachedThreadPool();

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

    public void runInBackground(Runnable task) {
        executor.execute(task);
    }
}
