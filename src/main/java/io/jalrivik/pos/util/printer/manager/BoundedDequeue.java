package io.jalrivik.pos.util.printer.manager;

import io.jalrivik.pos.util.printer.data.PrintJob;

/**
 * A queue with a fixed capacity that decides for itself what to drop when an add finds it full.
 */
interface BoundedDequeue<T> {

    int getQueueSize();

    /**
     * Indicates what event to do should the queue reach it's capacity
     * while trying to add an element.
     * @param convertible element to be added to the queue
     * @return success if element is added, otherwise failure
     */
    boolean onQueueCapacityReached(PrintJob<T> convertible);

}
