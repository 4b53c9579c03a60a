package io.jalrivik.pos.util.poller;

/**
 * A timer that can be started, stopped and restarted from zero.
 */
public interface FallbackPoller {

    //starts the timer
    void start();

    //stops the timer
    void stop();

    //resets the timer
    void reset();
}
