/*
 * Keeps a bounded queue of at most 20 print jobs and feeds them one at a time to a single printer
 * device. Callers add jobs through submitJob or submitForced. A 30-entry FIFO register of recent
 * job ids filters repeat submissions, and a full queue evicts its oldest job. Printing starts when
 * the device reports print possible: a poller thread takes one job, converts it to a bitmap and
 * prints it, then a completion thread uses the status to notify, requeue or retry and to decide
 * whether to poll again. A third thread reconnects the device. Create through init and call deInit
 * when done.
 */
package io.jalrivik.pos.util.printer.manager;

import android.content.Context;
import android.util.Log;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.printer.data.PrintJob;
import io.jalrivik.pos.util.printer.device.BrotherPrinterDevice;
import io.jalrivik.pos.util.printer.device.PrintJobStatus;
import io.jalrivik.pos.util.printer.device.PrinterDevice;
import io.jalrivik.pos.util.printer.device.PrinterDeviceManager;
import io.jalrivik.pos.util.printer.device.StarPrinterDevice;
import io.jalrivik.pos.util.printer.device.StubPrinterDevice;
import io.jalrivik.pos.util.printer.device.listener.ConnectivityListener;
import io.jalrivik.pos.util.printer.device.listener.StatusListener;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.collections.buffer.CircularFifoBuffer;

/**
 * Class manages print jobs sent to the printer. Manager only handles jobs(object) initializing the
 * queue and if given permission can continue printing jobs sent to the printer(based on latest
 * job). It has no bearings or checks on job status except reprints / prints the job if printer
 * submission fails or the job is still in failed state.
 */
public class BoundedPrinterManager<T extends PrinterConvertible> implements PrinterManager<T>, BoundedDequeue<T> {

    private static final String TAG = BoundedPrinterManager.class.getSimpleName();

    private static final int MAX_PRINT_RETRY_COUNT = 3;
    private static final int DEFAULT_QUEUE_SIZE = 20;

    /**
     * Fifo register of 30 elements used to track jobs that have been submitted to printer.
     * Used to speed up checks to ensure job was not just previously submitted.
     */
    private static final int IN_MEMORY_REGISTER_SIZE = 30;

    private final ConnectivityListener connectivityListener = new PrinterConnectivityListener();
    private final StatusListener statusListener = new PrinterStatusListener();
    private final PrinterDeviceManager printerDeviceManager = PrinterDeviceManager.getInstance();
    /**
     * Three single-thread executors split the work. The poller may block indefinitely in take(),
     * so results are handled on the completion executor, and connect retries run one after another
     * on the reconnect handler.
     */
    private final ExecutorService printerPoller;
    private final ExecutorService completionExecutorService;
    private final ExecutorService reconnectHandler;

    /**
     * A CircularFifoBuffer drops its oldest entry once 30 ids are held, so duplicate detection
     * only covers the 30 most recently recorded ids.
     */
    private final CircularFifoBuffer inMemoryPrintRegister;

    private final BlockingDeque<PrintJob<T>> printerQueue;

    /**
     * The context is held weakly, so it can be null by the time a job converts or a warning
     * arrives. Both call sites check or tolerate null.
     */
    private final WeakReference<Context> contextRef;
    private PrinterDevice printerDevice;
    private PrintJobUpdateListener<T> printJobUpdateListener;

    private BoundedPrinterManager(Context context) {
        printerPoller = Executors.newSingleThreadExecutor();
        inMemoryPrintRegister = new CircularFifoBuffer(IN_MEMORY_REGISTER_SIZE);
        // Capacity comes from getQueueSize (20), so offer fails once 20 jobs are waiting.
        printerQueue = new LinkedBlockingDeque<>(getQueueSize());
        completionExecutorService = Executors.newSingleThreadExecutor();
        reconnectHandler = Executors.newSingleThreadExecutor();
        this.contextRef = new WeakReference<>(context);
    }

    public static <T extends PrinterConvertible> BoundedPrinterManager<T> init(
            Context context,
            List<T> initialData,
            StarPrinterDevice.Settings settings,
            PrintJobUpdateListener<T> printJobUpdateListener) {
        // Listeners are registered before connect() inside initPrinterDevice, so an immediate
        // connect or status callback is not missed. Initial data is queued afterwards and starts
        // printing once polling begins.
        BoundedPrinterManager<T> instance = new BoundedPrinterManager<>(context);
        instance.initPrinterDevice(instance.printerDeviceManager.init(settings, context));
        instance.addInitData(initialData);
        instance.printJobUpdateListener = printJobUpdateListener;
        return instance;
    }

    public static <T extends PrinterConvertible> BoundedPrinterManager<T> init(
            Context context,
            BrotherPrinterDevice.Settings settings,
            PrintJobUpdateListener<T> printJobUpdateListener) {
        BoundedPrinterManager<T> instance = new BoundedPrinterManager<>(context);
        instance.initPrinterDevice(instance.printerDeviceManager.init(settings));
        instance.addInitData(Collections.emptyList());
        instance.printJobUpdateListener = printJobUpdateListener;
        return instance;
    }

    /**
     * Executors stop first, each waiting up to 300 ms before being forced, so no poll or
     * completion task is still touching the device when it is detached. Clearing the listener
     * means results still in flight no longer notify.
     */
    public void deInit() {
        shutdownPrinterPoller();
        shutdownReconnectHandler();
        shutdownCompletionHandler();
        if (this.printerDevice != null) {
            this.printerDeviceManager.remove(this.printerDevice);
            this.printerDevice.unregister(statusListener);
            this.printerDevice.unregister(connectivityListener);
            this.printerDevice = null;
        }
        this.printJobUpdateListener = null;
    }

    @Override
    public boolean onQueueCapacityReached(PrintJob<T> element) {
        Log.i(TAG, "Queue capacity has been reached. Initializing management");
        // The lock makes this size check and add run as one step against requeueHead, which locks
        // the same queue. With 20 jobs waiting, the head (oldest) job is discarded to make room.
        synchronized (this.printerQueue) {
            if (this.printerQueue.size() == DEFAULT_QUEUE_SIZE) {
                Log.i(TAG, "Removing earliest item due to capacity reached");
                this.printerQueue.poll();
            }
            // The id is recorded only when the add succeeds, so a rejected job can still be
            // submitted again later.
            if (this.printerQueue.add(element)) {
                inMemoryPrintRegister.add(element.getId());
                return true;
            }
            return false;
        }
    }

    @Override
    public int getQueueSize() {
        return DEFAULT_QUEUE_SIZE;
    }

    @Override
    public boolean submitJob(T printJobData) {
        Log.i(TAG, "Submitting normal print job [" + printJobData + "] to printer [" + this.printerDevice + "]");
        boolean status = true;
        // Each copy becomes its own job with id "<printJobId>_<index>". For example, 2 copies of
        // "A17" give "A17_0" and "A17_1". With 0 copies nothing is queued and the result is true.
        for (int i = 0; i < printJobData.getNumberOfCopies(); i++) {
            PrintJob<T> printJob = new PrintJob<>(
                    getJobIdForMultiplePrint(printJobData, i),
                    printJobData
            );
            if (this.printerQueue.contains(printJob)) {
                Log.i(TAG, "This print job is already in the printer queue [" + printJob + "]");
                continue;
            }
            // The && short-circuits, so once one copy fails, the remaining copies are not
            // submitted and the result stays false.
            status = status && this.submitJob(printJob);
        }
        return status;
    }

    private String getJobIdForMultiplePrint(PrinterConvertible printJobData, int i) {
        return String.format(Locale.US, "%s_%d", printJobData.getPrintJobId(), i);
    }

    /**
     * Uses the plain job id without a copy suffix and skips the register check, so a job already
     * submitted is queued again.
     */
    @Override
    public boolean submitForced(T printerJobData) {
        Log.i(TAG, "Submitting forced print job [" + printerJobData + "] to printer [" + this.printerDevice + "]");
        return this.addToPrinterQueue(new PrintJob<>(
                printerJobData.getPrintJobId(),
                printerJobData
        ));
    }

    private boolean submitJob(PrintJob<T> printJob) {
        // A recently submitted id counts as success without being queued, so callers cannot tell a
        // repeat from a fresh add.
        if (inMemoryPrintRegister.contains(printJob.getId())) {
            Log.i(TAG, "This print job was already submitted " + printJob);
            return true;
        }
        if (this.addToPrinterQueue(printJob)) {
            Log.i(TAG, "Successfully added print job to printer queue [" + printJob + "]");
            inMemoryPrintRegister.add(printJob.getId());
            return true;
        }
        Log.i(TAG, "Failed to add print job to printer queue [" + printJob + "]");
        return false;
    }

    private boolean addToPrinterQueue(PrintJob<T> printJob) {
        // offer never blocks. When the queue is full, the oldest job is evicted to admit this one
        // instead of rejecting it.
        if (!this.printerQueue.offer(printJob)) {
            return this.onQueueCapacityReached(printJob);
        }
        return true;
    }

    /**
     * Initializes the printer device as well as the connectivity and status listeners.
     * Falls back to a stub device if none is available.
     * @param device printer device holder for available connected printer device
     */
    private void initPrinterDevice(PrinterDevice device) {
        if (device != null) {
            this.printerDevice = device;
            device.register(statusListener);
            device.register(connectivityListener);
            device.connect();
        } else {
            Log.w(TAG, "Failed to init printer device. Returning stub");
            // With the stub device no listeners are registered, so onPrintPossible never arrives
            // and queued jobs are not polled.
            this.printerDevice = new StubPrinterDevice();
        }
    }

    /**
     * Method used to initialize the print queue by preloading elements
     * that should be printed when initializing the manager.
     * @param data initial list of elements to print.
     */
    private void addInitData(List<T> data) {
        // Only the newest 20 items are kept. For example, 25 items give subList(5, 25), which are
        // items 5 through 24. Every kept id is also recorded in the register.
        if (data.size() > getQueueSize()) {
            List<PrintJob<T>> subList = Stream.of(data.subList(data.size() - getQueueSize(), data.size()))
                    .map(convertible -> new PrintJob<>(convertible.getPrintJobId(), convertible))
                    .collect(Collectors.toList());
            Stream.of(subList).map(PrintJob::getId).forEach(inMemoryPrintRegister::add);
            this.printerQueue.addAll(subList);
        } else {
            List<PrintJob<T>> mapped = Stream.of(data)
                    .map(convertible -> new PrintJob<>(convertible.getPrintJobId(), convertible))
                    .collect(Collectors.toList());
            Stream.of(mapped).map(PrintJob::getId).forEach(inMemoryPrintRegister::add);
            this.printerQueue.addAll(mapped);
        }
    }

    private void shutdownPrinterPoller() {
        this.printerPoller.shutdown();
        try {
            if (!this.printerPoller.awaitTermination(300, TimeUnit.MILLISECONDS)) {
                this.printerPoller.shutdownNow();
            }
        } catch (InterruptedException e) {
            this.printerPoller.shutdownNow();
        }
    }

    private void shutdownReconnectHandler() {
        this.reconnectHandler.shutdown();
        try {
            if (!this.reconnectHandler.awaitTermination(300, TimeUnit.MILLISECONDS)) {
                this.reconnectHandler.shutdownNow();
            }
        } catch (InterruptedException e) {
            this.reconnectHandler.shutdownNow();
        }
    }

    private void shutdownCompletionHandler() {
        this.completionExecutorService.shutdown();
        try {
            if (!this.completionExecutorService.awaitTermination(300, TimeUnit.MILLISECONDS)) {
                this.completionExecutorService.shutdownNow();
            }
        } catch (InterruptedException e) {
            this.completionExecutorService.shutdownNow();
        }
    }

    /**
     * Adds provided print job as the head of the queue so a failed job is re-attempted first.
     * If the queue is full, the last element is dropped to make room.
     * @param printJob print job to be printed
     * @return whether the job was placed at the head of the queue
     */
    private boolean requeueHead(PrintJob<T> printJob) {
        // When the queue is full, the newest (tail) job is dropped rather than the head, so the
        // failed job keeps first place. For example, with 20 waiting jobs, the 20th is removed and
        // this job becomes first.
        if (!this.printerQueue.offerFirst(printJob)) {
            synchronized (this.printerQueue) {
                if (this.printerQueue.size() == getQueueSize()) {
                    this.printerQueue.pollLast();
                }
                return this.printerQueue.offerFirst(printJob);
            }
        }
        return true;
    }

    private final class PrinterStatusListener implements StatusListener {

        /**
         * Set while a poll task is queued or running. It ensures at most one job is taken and
         * printed at a time, and is cleared before each result is handed to the completion
         * executor.
         */
        private Future<?> prevPrintJobRequest;
        private final AtomicBoolean pollingActive = new AtomicBoolean(false);

        @Override
        public void onPrintPossible() {
            Log.i(TAG, "Print possible callback received on printer [" + printerDevice + "]");
            // This is one of the two places that start polling. The other is handlePrintStatus
            // after a result that lets printing continue.
            this.initPrinterPolling();
        }

        @Override
        public void onPrintImpossible() {
            Log.w(TAG, "Printing is currently impossible on this device");
        }

        @Override
        public void onWarning(Warning warning) {
            Log.i(TAG, "Print warning [" + warning + "] received on printer [" + printerDevice + "]");
            Context context = contextRef.get();
            if (context != null) {
                UIHelper.showToast(warning.description(), context);
            }
        }

        /**
         * Kicks off the print job printing machine. This usually should not be followed by successive
         * print requests without first checking that a previous print job request has maybe been initiated.
         */
        private void initPrinterPolling() {
            // compareAndSet lets only one caller start a poll. Concurrent triggers from the device
            // callback and the completion thread are ignored while one is active.
            if (!this.pollingActive.compareAndSet(false, true)) {
                Log.i(TAG, "Not initializing printer polling due to already running " + "printJob");
                return;
            }
            Log.i(TAG, "Initializing printer polling on printer [" + printerDevice + "]");
            this.submitPrintJob();
        }

        private void submitPrintJob() {
            // Each task prints exactly one job. Printing continues only because handlePrintStatus
            // calls initPrinterPolling again.
            this.prevPrintJobRequest = printerPoller.submit(() -> {
                try {
                    // Blocks the poller thread until a job is queued, so an idle printer waits
                    // here instead of spinning.
                    PrintJob<T> printJob = printerQueue.take();
                    PrintJobStatus status;
                    try {
                        PrinterConvertible.PrinterConvertedData convertedData = printJob.getData().convert(contextRef.get());
                        if (convertedData.isSuccess()) {
                            status = printerDevice.print(convertedData.getData());
                        } else {
                            status = PrintJobStatus.BITMAP_GENERATION_FAILED;
                        }
                    } catch (RuntimeException e) {
                        Log.e(TAG, "Print job failed with exception: " + printJob, e);
                        status = PrintJobStatus.PRINTER_GENERIC_ERROR;
                    }
                    final PrintJobStatus finalStatus = status;
                    // The flag is cleared before the result is handed off, so the
                    // initPrinterPolling call inside handlePrintStatus can start the next poll.
                    pollingActive.set(false);
                    completionExecutorService.submit(() -> handlePrintStatus(printJob, finalStatus));
                } catch (InterruptedException e) {
                    // Reached when shutdownNow interrupts a blocked take(). The flag is cleared
                    // and the interrupt status restored, and no job was removed.
                    pollingActive.set(false);
                    Thread.currentThread().interrupt();
                } catch (Error e) {
                    pollingActive.set(false);
                    throw e;
                }
            });
        }

        private void handlePrintStatus(PrintJob<T> printJob, PrintJobStatus status) {
            Log.i(TAG, "Print job: " + printJob + " completed with status: " + status);
            switch (status) {
                case SUCCESS:
                    if (printJobUpdateListener != null) {
                        printJobUpdateListener.onSuccess(printJob.getData());
                    }
                    initPrinterPolling();
                    break;
                // Paper, offline and cover states put the job back at the head without polling
                // again. Printing resumes on the next onPrintPossible from the device.
                case PRINTER_PAPER_EMPTY:
                case PRINTER_OFFLINE:
                case PRINTER_COVER_OPEN:
                    boolean status1 = requeueHead(printJob);
                    Log.i(TAG, "Resubmit printjob to printerqueue completed with status: " + status1);
                    break;
                // Failures tied to the job itself use the retry count, and polling continues with
                // the next job.
                case PRINTER_GENERIC_ERROR:
                case BITMAP_GENERATION_FAILED:
                case PRINTER_CONFIG_ERROR:
                    handleRetryPrinterFailure(printJob);
                    initPrinterPolling();
                    break;
                // Transient printer-side failures put the job back at the head and poll at once,
                // so this job is retried next with no retry limit.
                case PRINTER_START_PRINT_FAILED:
                case PRINTER_END_PRINT_FAILED:
                case PRINTER_QUEUE_BUSY:
                case PRINTER_QUEUE_INTERRUPT:
                case PRINTER_INTERNAL_ERROR:
                    boolean isSuccess = requeueHead(printJob);
                    Log.i(TAG, "Resubmit printjob to printerqueue completed with status: " + isSuccess);
                    initPrinterPolling();
                    break;
            }
        }

        /**
         * The count is checked after incrementing. For example, counts 1 and 2 go back on the
         * queue, while reaching 3 stops retries and reports onError. A retried job goes to the
         * tail, behind jobs already waiting.
         */
        private void handleRetryPrinterFailure(PrintJob<T> printJob) {
            printJob.incrementRetryCount();
            if (printJob.getRetryCount() < MAX_PRINT_RETRY_COUNT) {
                boolean status = addToPrinterQueue(printJob);
                Log.i(TAG, "Retry queueing for print job: " + printJob + " with status: " + status);
            } else {
                Log.i(TAG, "Retry counts exceeded for print job: " + printJob);
                if (BoundedPrinterManager.this.printJobUpdateListener != null) {
                    BoundedPrinterManager.this.printJobUpdateListener.onError(printJob.getData());
                }
            }
        }
    }

    private final class PrinterConnectivityListener implements ConnectivityListener {

        @Override
        public void onConnected(ConnectResult result) {
            Log.i(TAG, "Received connect result [" + result + "] on printer [" + printerDevice + "]");
            // An existing connection is treated as permission to print, so polling starts without
            // waiting for a status callback.
            if (result.equals(ConnectResult.ALREADY_CONNECTED)) {
                statusListener.onPrintPossible();
                return;
            }
            // FAILURE and UNKNOWN both retry the connection on the reconnect thread. SUCCESS does
            // nothing here and leaves polling to the status listener.
            if (!result.equals(ConnectResult.SUCCESS))  {
                reconnectHandler.submit(() -> printerDevice.connect());
            }
        }

        @Override
        public void onDisconnected() {
            Log.w(TAG, "The printer has been disconnected. Attempting reconnect of printer [" + printerDevice + "]");
            reconnectHandler.submit(() -> printerDevice.connect());
        }
    }

}
