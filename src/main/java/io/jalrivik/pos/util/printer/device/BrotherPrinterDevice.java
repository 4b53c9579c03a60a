/*
 * Drives a networked label printer through the ptouch SDK's Printer, configured by a Settings
 * object that is itself the SDK's PrinterInfo. PrinterDeviceManager constructs it with validated
 * Settings. print runs one job at a time behind a fair lock, opens communication, sends the bitmap
 * and maps the SDK error code to a PrintJobStatus. Status listeners learn that printing is
 * possible through a task run one second later on a private single-thread scheduler, both after
 * connect and at the end of print. Connectivity listener registration is overridden here and does
 * not store listeners.
 */
package io.jalrivik.pos.util.printer.device;

import android.graphics.Bitmap;
import android.util.Log;

import com.annimon.stream.Stream;
import com.obvovan.ptouch.sdk.LabelInfo;
import com.obvovan.ptouch.sdk.Printer;
import com.obvovan.ptouch.sdk.PrinterInfo;
import com.obvovan.ptouch.sdk.PrinterStatus;

import io.jalrivik.pos.util.printer.device.listener.ConnectivityListener;
import io.jalrivik.pos.util.printer.device.listener.StatusListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class BrotherPrinterDevice extends PrinterDevice {
    private static final String TAG = BrotherPrinterDevice.class.getSimpleName();
    /**
     * Delay before status listeners hear that printing is possible. With 1000 ms, a print
     * returning at time T triggers onPrintPossible at about T+1s on notifierThread, not on the
     * caller's thread.
     */
    private static final long NOTIFICATION_DELAY_MILLIS = 1000;

    private final Settings settings;
    private final Printer printer;
    private final ScheduledExecutorService notifierThread;
    /**
     * Fair, so callers blocked in print get it in arrival order. It is held for the whole of
     * doPrint, so only one job talks to the Printer at a time.
     */
    private final ReentrantLock lock = new ReentrantLock(true);


    /**
     * Invalid settings throw IllegalStateException, so PrinterDeviceManager.init fails instead of
     * caching a device. The Printer receives the settings before any print can run.
     */
    BrotherPrinterDevice(Settings settings) {
        if (!settings.isValid()) {
            Log.w(TAG, "Failed to initialize due to incorrect settings: " + settings);
            throw new IllegalStateException("Brother printer settings invalid: " + settings);
        }

        this.settings = settings;
        this.printer = new Printer();
        this.printer.setPrinterInfo(settings);
        this.notifierThread = Executors.newSingleThreadScheduledExecutor();
    }

    /**
     * No real connection is opened here. Connectivity listeners get SUCCESS at once, then a
     * delayed print-possible notice is scheduled.
     */
    @Override
    public void connect() {
        notifyPrinterConnected();
        notifyPrinterOnline();
    }

    /**
     * Only tells connectivity listeners; no session is held open between prints, because doPrint
     * ends communication on each job.
     */
    @Override
    public void disconnect() {
        notifyDisconnected();
    }

    /**
     * Waits up to 10 seconds for the lock and returns PRINTER_QUEUE_BUSY without printing if it is
     * still held. On busy, interrupted and completed jobs alike the bitmap is recycled here, so
     * callers must not reuse it, and listeners are told printing is possible one second later.
     */
    @Override
    public PrintJobStatus print(Bitmap bitmap) {
        PrintJobStatus status;
        try {
            if (lock.tryLock(10000, TimeUnit.MILLISECONDS)) {
                try {
                    status = doPrint(bitmap);
                } finally {
                    lock.unlock();
                }
            } else {
                status = PrintJobStatus.PRINTER_QUEUE_BUSY;
            }
        } catch (InterruptedException inte) {
            Log.w(TAG, "Printer thread has been interrupted", inte);
            // Restores the interrupt flag that tryLock cleared when it threw, so code further up
            // the call stack can still see it.
            Thread.currentThread().interrupt();
            status = PrintJobStatus.PRINTER_QUEUE_INTERRUPT;
        } finally {
            bitmap.recycle();
            notifyPrinterOnline();
        }
        return status;
    }

    /**
     * Overrides the base registration, so connectivity listeners are not added to the list for
     * this device.
     */
    @Override
    public void register(ConnectivityListener listener) {
        Log.i(TAG, "Connectivity listeners are not supported for this printer");
    }

    @Override
    public void unregister(ConnectivityListener listener) {
        Log.i(TAG, "No connectivity listeners to unregister");
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * startCommunication must succeed before printImage. Communication is ended right after
     * printing and before the status is checked. Any exception, including a null status, becomes
     * PRINTER_INTERNAL_ERROR.
     */
    private PrintJobStatus doPrint(Bitmap bitmap) {
        try {
            if (printer.startCommunication()) {
                PrinterStatus printerStatus = printer.printImage(bitmap);
                printer.endCommunication();

                // Example: ERROR_COVER_OPEN maps to PRINTER_COVER_OPEN through
                // PrintJobStatus.from, while ERROR_NONE is handled here directly as SUCCESS.
                if (printerStatus.errorCode != PrinterInfo.ErrorCode.ERROR_NONE) {
                    Log.w(TAG, "Printing failed with reason: " + printerStatus);
                    return PrintJobStatus.from(printerStatus.errorCode);
                } else {
                    return PrintJobStatus.SUCCESS;
                }
            } else {
                return PrintJobStatus.PRINTER_START_PRINT_FAILED;
            }
        } catch (Exception ex) {
            Log.w(TAG, "Printing failed with reason: ", ex);
            return PrintJobStatus.PRINTER_INTERNAL_ERROR;
        }
    }

    private void notifyPrinterConnected() {
        Stream.of(connectivityListeners).forEach(
                connectivityListener -> connectivityListener.onConnected(ConnectivityListener.ConnectResult.SUCCESS)
        );
    }

    /**
     * The task runs on notifierThread, so listeners are called off the printing thread. The
     * CopyOnWriteArrayList is read as a snapshot taken when the task runs.
     */
    private void notifyPrinterOnline() {
        notifierThread.schedule(
                () -> Stream.of(statusListeners).forEach(StatusListener::onPrintPossible),
                NOTIFICATION_DELAY_MILLIS, TimeUnit.MILLISECONDS
        );
    }

    private void notifyDisconnected() {
        Stream.of(connectivityListeners).forEach(ConnectivityListener::onDisconnected);
    }

    /**
     * The SDK's PrinterInfo with fixed network port, page layout, copy count and cut options. Only
     * the addresses, serial number, label, model and work path vary, and they are set through
     * Builder.
     */
    public final static class Settings extends PrinterInfo {

        private final String serialNumber;

        Settings(String ipAddress,
                 String macAddress,
                 String serialNumber,
                 LabelInfo.QL700 printerLabel,
                 Model printerModel,
                 String workPath) {
            this.serialNumber = serialNumber;
            this.printerModel = printerModel;
            this.ipAddress = ipAddress;
            this.macAddress = macAddress;
            // The label is stored as its QL700 ordinal. A null printerLabel throws
            // NullPointerException here, so setPrinterLabel must be called before build.
            this.labelNameIndex = printerLabel.ordinal();
            this.port = Port.NET;
            this.paperSize = PaperSize.CUSTOM;
            this.orientation = Orientation.PORTRAIT;
            this.valign = VAlign.MIDDLE;
            this.align = Align.CENTER;
            this.printMode = PrintMode.FIT_TO_PAGE;
            this.numberOfCopies = 1;
            this.isCutAtEnd = false;
            this.workPath = workPath;
        }

        /**
         * Every string field must be non-null and non-blank after trim; workPath is not checked.
         * Example: a macAddress of "  " makes the settings invalid, and the device constructor
         * then throws.
         */
        boolean isValid() {
            boolean ipAddressPresent = ipAddress != null && !ipAddress.trim().isEmpty();
            boolean macAddressPresent = macAddress != null && !macAddress.trim().isEmpty();
            boolean serialNumberPresent = serialNumber != null && !serialNumber.trim().isEmpty();
            boolean printerLabelPresent = labelNameIndex >= 0;
            boolean printerModelPresent = printerModel != null;

            return ipAddressPresent
                    && macAddressPresent
                    && serialNumberPresent
                    && printerLabelPresent
                    && printerModelPresent;
        }

        /**
         * Prints only some fields; the trailing marker shows that the rest are omitted. This text
         * appears in the constructor's log and exception messages.
         */
        @Override
        public String toString() {
            return "Settings{" +
                    "printerModel=" + printerModel +
                    ", port=" + port +
                    ", ipAddress='" + ipAddress + '\'' +
                    ", macAddress='" + macAddress + '\'' +
                    ", labelNameIndex=" + labelNameIndex +
                    "} [more properties]";
        }

        /**
         * Unset fields reach the constructor as null. Only printerLabel fails at build time; the
         * others are caught later by isValid.
         */
        public final static class Builder {
            private String ipAddress;
            private String serialNumber;
            private LabelInfo.QL700 printerLabel;
            private String macAddress;
            private Model printerModel;
            private String workPath;

            public Builder setIpAddress(String ipAddress) {
                this.ipAddress = ipAddress;
                return this;
            }

            public Builder setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
                return this;
            }

            public Builder setPrinterLabel(LabelInfo.QL700 printerLabel) {
                this.printerLabel = printerLabel;
                return this;
            }

            public Builder setMacAddress(String macAddress) {
                this.macAddress = macAddress;
                return this;
            }

            public Builder setPrinterModel(Model printerModel) {
                this.printerModel = printerModel;
                return this;
            }

            public Builder setWorkPath(String workPath) {
                this.workPath = workPath;
                return this;
            }

            public Settings build() {
                return new Settings(
                        ipAddress,
                        macAddress,
                        serialNumber,
                        printerLabel,
                        printerModel,
                        workPath
                );
            }

        }
    }
}
