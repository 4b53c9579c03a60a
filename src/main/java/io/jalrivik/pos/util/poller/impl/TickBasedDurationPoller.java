/*
 * Runs a repeating timer on an Android Handler. Every tickMillis it calls Callback.onTick, and
 * once the summed tick time reaches durationMillis it also calls onDurationComplete and counts
 * again from zero. Instances come only from Builder, which checks the two periods. start schedules
 * the first tick one period away, stop cancels pending ticks and clears the count, and reset
 * restarts the count. The polling Runnable and these three methods share the isCancelled flag and
 * accumulatedMillis.
 */
package io.jalrivik.pos.util.poller.impl;

import android.os.Handler;

import io.jalrivik.pos.util.poller.FallbackPoller;

import java.util.concurrent.atomic.AtomicLong;

public class TickBasedDurationPoller implements FallbackPoller {

    private final long tickMillis;
    private final long durationMillis;
    private final Callback callback;

    private boolean isCancelled = false;

    private AtomicLong accumulatedMillis = new AtomicLong(0);

    /**
     * With no Looper argument, this Handler binds to the constructing thread's Looper, so
     * callbacks run on that thread and the poller must be built on a thread that has one.
     */
    private final Handler handler = new Handler();
    private final Runnable runnable;

    private TickBasedDurationPoller(long tickMillis, long durationMillis, Callback callback) {
        this.tickMillis = tickMillis;
        this.durationMillis = durationMillis;
        this.callback = callback;
        this.runnable = getPollingRunnable();
    }

    private Runnable getPollingRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                callback.onTick();
                // Example: with tick 1000 and duration 2500, the third tick brings the sum to 3000
                // >= 2500, so completion fires after three ticks and the count restarts.
                if(accumulatedMillis.addAndGet(tickMillis) >= durationMillis) {
                    accumulatedMillis.set(0);
                    callback.onDurationComplete();
                }
                // This is checked after both callbacks, so calling stop() from inside onTick or
                // onDurationComplete stops the re-post.
                if(!isCancelled) {
                    handler.postDelayed(this, tickMillis);
                }
            }
        };
    }

    @Override
    public void start() {
        isCancelled = false;
        handler.postDelayed(runnable, tickMillis);
    }

    @Override
    public void stop() {
        isCancelled = true;
        //remove callbacks
        handler.removeCallbacksAndMessages(null);
        accumulatedMillis.set(0);
    }

    @Override
    public void reset() {
        // reset does not touch isCancelled itself; start() clears it, so reset also revives a
        // stopped poller.
        handler.removeCallbacksAndMessages(null);
        accumulatedMillis.set(0);
        start();
    }

    public interface Callback {

        //tick based callback
        void onTick();

        //duration based callback
        void onDurationComplete();

    }

    public static class Builder {

        private long tickMillis;
        private long durationMillis;
        private Callback callback;


        public Builder setTickMillis(long tickMillis) {
            this.tickMillis = tickMillis;
            return this;
        }

        public Builder setDurationMillis(long durationMillis) {
            this.durationMillis = durationMillis;
            return this;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public TickBasedDurationPoller build() {
            // Only exact zero is rejected here.
            if(tickMillis == 0) {
                throw new IllegalArgumentException("Tick millis should be greater than 0");
            }

            if(durationMillis == 0) {
                throw new IllegalArgumentException("Duration millis should be greater than 0");
            }

            // Example: tick 500 with duration 2000 passes, while tick 500 with duration 300
            // throws.
            if(tickMillis > durationMillis) {
                throw new IllegalArgumentException("Tick period should be less than duration period");
            }

            return new TickBasedDurationPoller(tickMillis, durationMillis, callback);
        }

    }
}
