/*
 * Decides whether a product fetch is due by comparing the current time with the last fetch time
 * held by a PreferenceProvider; the timeout is converted to milliseconds once, at construction.
 */
package io.jalrivik.pos.util;

import io.jalrivik.pos.data.preferences.PreferenceProvider;

import java.util.concurrent.TimeUnit;

public class RateLimiter {

    private final long timeoutMillis;

    public RateLimiter(int timeout, TimeUnit timeUnit) {
        this.timeoutMillis = timeUnit.toMillis(timeout);
    }

    /**
     * A true answer records now as the fetch time, so calls within the timeout return false. With
     * 5 minutes (300000 ms), a call 300000 ms after the last fetch still returns false, and one at
     * 300001 ms returns true. A null or zero time always allows the fetch.
     */
    public synchronized boolean shouldFetch(PreferenceProvider preferenceProvider) {
        long now = System.currentTimeMillis();
        Long lastFetched = preferenceProvider.getLastProductFetchTime();
        if (lastFetched == null || lastFetched == 0L || now - lastFetched > timeoutMillis) {
            preferenceProvider.saveLastProductFetchTime(now);
            return true;
        }
        return false;
    }

    public synchronized void reset(PreferenceProvider preferenceProvider) {
        // Zero is read as never fetched, so the next shouldFetch returns true.
        preferenceProvider.saveLastProductFetchTime(0L);
    }
}
