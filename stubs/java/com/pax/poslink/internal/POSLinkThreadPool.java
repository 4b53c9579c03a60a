/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * the SDK's worker thread; tasks given to runInSingleThread run one after another on one daemon thread.
 */
package com.pax.poslink.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class POSLinkThreadPool {
    private static final POSLinkThreadPool INSTANCE = new POSLinkThreadPool();

    private final ExecutorService singleThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "POSLink-single");
            thread.setDaemon(true);
            return thread;
        }
    });

    private POSLinkThreadPool() {
    }

    public static POSLinkThreadPool getInstance() {
        return INSTANCE;
    }

    public void runInSingleThread(Runnable task) {
        singleThread.execute(task);
    }
}
