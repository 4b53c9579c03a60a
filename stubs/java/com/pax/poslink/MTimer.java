/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * the transaction clock; ticks are 100 ms steps counted from the last reset, frozen once cancelled.
 */
package com.pax.poslink;

class MTimer {
    static final int TICK_MS = 100;

    private volatile long base = System.currentTimeMillis();
    private volatile int frozenTick = -1;

    int getTick() {
        if (frozenTick >= 0) {
            return frozenTick;
        }
        return (int) ((System.currentTimeMillis() - base) / TICK_MS);
    }

    void setTick(int tick) {
        base = System.currentTimeMillis() - (long) tick * TICK_MS;
    }

    /** stops the clock; the tick keeps its last value */
    void cancel() {
        frozenTick = getTick();
    }
}
