package io.jalrivik.pos.util.printer.manager;

interface PrinterManager<T> {

    /**
     * Bounded manager: forced jobs skip the duplicate register and queue one copy regardless of
     * getNumberOfCopies.
     */
    boolean submitForced(T printerJobData);

    /**
     * Attempts to add print job to queue so it can be printed when printing is possible.
     * If job cannot be added based on the implemented print manager the job is rejected. This
     * then means that the job that rejection occurred on should be reprinted
     * once printing state is back to ready.
     *
     * If a job is submitted with an id that was already submitted it is not queued again.
     * @param printerJobData object to be printed.
     */
    boolean submitJob(T printerJobData);

}
