/*
 * Drives a receipt printer through StarIoExtManager, which owns the connection and reports online,
 * offline and paper events. connect starts an asynchronous connection. Its result arrives in
 * StarConnectivityListener and is forwarded to connectivity listeners, while PrinterStatusListener
 * forwards printer events to status listeners. print runs one job at a time behind a fair lock and
 * writes raster data built from the bitmap inside a checked block on the manager's port. It then
 * maps the resulting printer status to a PrintJobStatus. disconnect releases the manager, the
 * settings and the status listener.
 */
package io.jalrivik.pos.util.printer.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.annimon.stream.Stream;
import com.starmicronics.stario.StarIOPort;
import com.starmicronics.stario.StarIOPortException;
import com.starmicronics.stario.StarPrinterStatus;
import com.starmicronics.starioextension.IConnectionCallback;
import com.starmicronics.starioextension.StarIoExt;
import com.starmicronics.starioextension.StarIoExtManager;
import com.starmicronics.starioextension.StarIoExtManagerListener;

import io.jalrivik.pos.util.printer.device.listener.ConnectivityListener;
import io.jalrivik.pos.util.printer.device.listener.StatusListener;
import io.jalrivik.pos.util.printer.star.PrinterFunctions;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

public class StarPrinterDevice extends PrinterDevice {
    private static final String TAG = StarPrinterDevice.class.getSimpleName();
    /**
     * How long endCheckedBlock may wait for the printer to confirm the job.
     */
    private static final int END_CHECKED_BLOCK_TIMEOUT_MILLIS = 30000;
    /**
     * Fixed pause taken at the start of each doPrint, while the lock is held.
     */
    private static final long PRINT_PORT_ACQUISITION_TIMEOUT_MILLIS = 500L;
    /**
     * Serves three roles: the manager's connect timeout, the age after which a pending connect is
     * retried, and the longest time print waits for the lock.
     */
    private static final long CONNECT_TIMEOUT = 10000L;

    private final ReentrantLock lock = new ReentrantLock(true);
    /**
     * True while a connect request is outstanding. It is cleared by either
     * StarConnectivityListener callback, or by connect once the attempt is older than
     * CONNECT_TIMEOUT.
     */
    private final AtomicBoolean isAttemptingConnect = new AtomicBoolean(false);
    /**
     * Wall-clock time of the last connect started through the first branch of connect; it starts
     * at construction time.
     */
    private final AtomicLong lastConnectAttempt = new AtomicLong(new Date().getTime());
    private final StarConnectivityListener starConnectivityListener = new StarConnectivityListener();

    private StarIoExtManager starIoExtManager;
    private StarIoExtManagerListener printerStatusListener;
    private Settings settings;

    /**
     * With invalid settings, only a warning is logged, and settings, starIoExtManager and
     * printerStatusListener stay null.
     */
    StarPrinterDevice(Settings settings, Context context) {
        if (settings.isValid()) {
            this.settings = settings;
            this.starIoExtManager = new StarIoExtManager(
                    StarIoExtManager.Type.Standard, settings.portName,
                    settings.model, (int) CONNECT_TIMEOUT, context
            );

            this.printerStatusListener = new PrinterStatusListener();
            this.starIoExtManager.setListener(printerStatusListener);
        } else {
            Log.w(TAG, "Failed to initialize due to incorrect settings: " + settings);
        }
    }

    /**
     * Example with CONNECT_TIMEOUT at 10000: a call at t=0 starts connecting, and a call at t=5s
     * only logs. A call at t=11s with no callback yet resets the flag and connects again. That
     * retry leaves the flag false and lastConnectAttempt unchanged, so the next call takes the
     * first branch.
     */
    @Override
    public void connect() {
        if (isAttemptingConnect.compareAndSet(false, true)) {
            lastConnectAttempt.set(new Date().getTime());
            starIoExtManager.connect(starConnectivityListener);
        } else if (lastConnectAttempt.get() + CONNECT_TIMEOUT < new Date().getTime()) {
            isAttemptingConnect.set(false);
            starIoExtManager.connect(starConnectivityListener);
        } else {
            Log.i(TAG, "A connect attempt is already running");
        }
    }

    /**
     * Disconnects and detaches the status listener before the references are dropped, so the
     * manager stops calling back into this device. A second call skips the manager calls because
     * of the null check.
     */
    @Override
    public void disconnect() {
        if (starIoExtManager != null) {
            starIoExtManager.disconnect(starConnectivityListener);
            starIoExtManager.setListener(null);
        }
        settings = null;
        starIoExtManager = null;
        printerStatusListener = null;
    }

    /**
     * Waits up to CONNECT_TIMEOUT for the fair lock and returns PRINTER_QUEUE_BUSY if it is still
     * held. On busy, interrupted and completed jobs alike the bitmap is recycled, so callers must
     * not reuse it.
     */
    @Override
    public PrintJobStatus print(Bitmap bitmap) {
        try {
            if (lock.tryLock(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)) {
                try {
                    return doPrint(bitmap);
                } finally {
                    lock.unlock();
                }
            } else {
                return PrintJobStatus.PRINTER_QUEUE_BUSY;
            }
        } catch (InterruptedException inte) {
            Log.w(TAG, "Printer thread has been interrupted", inte);
            Thread.currentThread().interrupt();
            return PrintJobStatus.PRINTER_QUEUE_INTERRUPT;
        } finally {
            bitmap.recycle();
        }
    }

    public Settings getSettings() {
        return settings;
    }

    private PrintJobStatus doPrint(Bitmap bitmap) {
        // An interrupt during the pause is caught, and printing continues.
        try {
            // Short pause before acquiring the print port
            Thread.sleep(PRINT_PORT_ACQUISITION_TIMEOUT_MILLIS);
        } catch (InterruptedException ignored) {
        }

        // Printing needs both a port from the manager and an Online status. If either is missing,
        // the job is reported as PRINTER_OFFLINE without touching the port.
        StarIOPort port = starIoExtManager.getPort();
        if (port != null && isPrinterOnline()) {
            try {
                // beginCheckedBlock returns the printer's current status. Offline, cover open or
                // paper empty aborts the job before any data is sent.
                PrintJobStatus beginCheckedBlockStatus = PrintJobStatus.from(port.beginCheckedBlock());
                if (beginCheckedBlockStatus != PrintJobStatus.SUCCESS) {
                    return beginCheckedBlockStatus;
                }

                // Raster bytes are built from the bitmap using the configured emulation and paper
                // width.
                byte[] receiptData = PrinterFunctions.createRasterData(
                        settings.emulation, bitmap, settings.paperWidth, true
                );

                port.writePort(receiptData, 0, receiptData.length);
                port.setEndCheckedBlockTimeoutMillis(END_CHECKED_BLOCK_TIMEOUT_MILLIS);
                // Waits up to END_CHECKED_BLOCK_TIMEOUT_MILLIS and returns the status after
                // printing, which is mapped the same way as the begin status.
                StarPrinterStatus endCheckedBlockStatus = port.endCheckedBlock();

                return PrintJobStatus.from(endCheckedBlockStatus);
            } catch (StarIOPortException ex) {
                Log.w(TAG, "Printing failed with reason: ", ex);
                return PrintJobStatus.PRINTER_GENERIC_ERROR;
            } catch (Exception ex) {
                Log.e(TAG, "Unexpected error occured while printing ", ex);
                return PrintJobStatus.PRINTER_INTERNAL_ERROR;
            }
        }

        // isPrinterOnline is queried again for the log, so the logged value can differ from the
        // one that failed the check.
        Log.w(TAG, "Failed to complete print. Port: " + port + " isOnline: " + isPrinterOnline());
        return PrintJobStatus.PRINTER_OFFLINE;
    }

    private boolean isPrinterOnline() {
        return starIoExtManager.getPrinterOnlineStatus().equals(StarIoExtManager.PrinterStatus.Online);
    }

    private void notifyPrinterOnline() {
        Stream.of(statusListeners).forEach(StatusListener::onPrintPossible);
    }

    private void notifyPrinterOffline() {
        Stream.of(statusListeners).forEach(StatusListener::onPrintImpossible);
    }

    private void notifyPrinterWarning(StatusListener.Warning warning) {
        Stream.of(statusListeners).forEach(listener -> listener.onWarning(warning));
    }

    @Override
    public String toString() {
        return "StarPrinterDevice{" + "settings=" + settings + '}';
    }

    /**
     * StarIoExtManager calls this on printer events, and each event goes to every status listener.
     * Both paper events become warnings rather than print-impossible notices.
     */
    private final class PrinterStatusListener extends StarIoExtManagerListener {
        @Override
        public void onPrinterOnline() {
            Log.i(TAG, "The printer has come online");
            notifyPrinterOnline();
        }

        @Override
        public void onPrinterOffline() {
            Log.i(TAG, "The printer has gone offline");
            notifyPrinterOffline();
        }

        @Override
        public void onPrinterPaperNearEmpty() {
            Log.i(TAG, "The printer paper is nearly empty");
            notifyPrinterWarning(StatusListener.Warning.LOW_PAPER);
        }

        @Override
        public void onPrinterPaperEmpty() {
            Log.i(TAG, "The printer paper is empty");
            notifyPrinterWarning(StatusListener.Warning.NO_PAPER);
        }
    }

    /**
     * Both callbacks clear isAttemptingConnect so that the next connect starts a fresh attempt.
     * They then forward the event to connectivity listeners, translating the SDK's ConnectResult.
     */
    private final class StarConnectivityListener implements IConnectionCallback {

        @Override
        public void onConnected(ConnectResult connectResult) {
            isAttemptingConnect.set(false);

            if (!connectivityListeners.isEmpty()) {
                Stream.of(connectivityListeners).forEach(listener -> listener.onConnected(
                        ConnectivityListener.ConnectResult.fromStarConnectResult(connectResult))
                );
            }
        }

        @Override
        public void onDisconnected() {
            isAttemptingConnect.set(false);

            if (!connectivityListeners.isEmpty()) {
                Stream.of(connectivityListeners).forEach(ConnectivityListener::onDisconnected);
            }
        }
    }

    /**
     * Immutable printer parameters, used to build StarIoExtManager and as the lookup key in
     * PrinterDeviceManager.
     */
    public final static class Settings {

        private final String portName;
        private final String model;
        private final StarIoExt.Emulation emulation;
        private final int paperWidth;

        private Settings(String portName, String model, StarIoExt.Emulation emulation, int paperWidth) {
            this.portName = portName;
            this.model = model;
            this.emulation = emulation;
            this.paperWidth = paperWidth;
        }

        /**
         * Requires a non-blank portName and model, a non-null emulation and a positive paper
         * width, so a Builder width left at 0 fails.
         */
        boolean isValid() {
            boolean portNamePresent = portName != null && !portName.trim().isEmpty();
            boolean modelPresent = model != null && !model.trim().isEmpty();
            boolean emulationPresent = emulation != null;
            boolean paperWidthPresent = paperWidth > 0;

            return portNamePresent && modelPresent && emulationPresent && paperWidthPresent;
        }

        /**
         * Two settings match only when all four fields match; PrinterDeviceManager relies on this
         * to share a device.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Settings settings = (Settings) o;
            return paperWidth == settings.paperWidth &&
                    portName.equals(settings.portName) &&
                    model.equals(settings.model) &&
                    emulation == settings.emulation;
        }

        @Override
        public String toString() {
            return "Settings{" + "portName='" + portName + '\'' +
                    ", model='" + model + '\'' +
                    ", emulation=" + emulation +
                    ", paperWidth=" + paperWidth +
                    '}';
        }

        /**
         * Unset fields stay null or 0 and are passed through unchanged. build does not validate;
         * isValid does.
         */
        public static class Builder {
            private String portName;
            private String model;
            private int paperWidth;
            private StarIoExt.Emulation emulation;

            public Builder setPortName(String portName) {
                this.portName = portName;
                return this;
            }

            public Builder setModel(String model) {
                this.model = model;
                return this;
            }

            public Builder setEmulation(StarIoExt.Emulation emulation) {
                this.emulation = emulation;
                return this;
            }

            public Builder setPaperWidth(int paperWidth) {
                this.paperWidth = paperWidth;
                return this;
            }

            public Settings build() {
                return new Settings(portName, model, emulation, paperWidth);
            }
        }
    }
}
