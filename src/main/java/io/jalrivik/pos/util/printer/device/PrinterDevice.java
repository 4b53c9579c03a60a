/*
 * Base class for printer devices. It holds the connectivity and status listener lists that
 * subclasses notify, and supplies default connect, disconnect and print methods that only log.
 * Subclasses override the operations their hardware supports.
 */
package io.jalrivik.pos.util.printer.device;

import android.graphics.Bitmap;
import android.util.Log;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.jalrivik.pos.util.printer.device.listener.ConnectivityListener;
import io.jalrivik.pos.util.printer.device.listener.StatusListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class PrinterDevice {
    private static final String TAG = PrinterDevice.class.getSimpleName();

    final static long FAIRNESS_WAIT_TIMEOUT_MILLIS = 10_000L;

    /**
     * CopyOnWriteArrayList lets subclasses notify from callback or scheduler threads while
     * listeners are added or removed; each iteration sees a snapshot.
     */
    final List<ConnectivityListener> connectivityListeners = new CopyOnWriteArrayList<>();
    final List<StatusListener> statusListeners = new CopyOnWriteArrayList<>();

    public void register(ConnectivityListener listener) {
        connectivityListeners.add(listener);
    }

    /**
     * Removes every entry equal to the listener, so one registered twice through register is fully
     * removed in one call.
     */
    public void unregister(ConnectivityListener listener) {
        List<ConnectivityListener> findListenerToRemove = Stream.of(connectivityListeners)
                .filter(connectivityListener -> connectivityListener.equals(listener))
                .collect(Collectors.toList());

        connectivityListeners.removeAll(findListenerToRemove);
    }

    public void register(StatusListener listener) {
        statusListeners.add(listener);
    }

    public void unregister(StatusListener listener) {
        List<StatusListener> findListenerToRemove = Stream.of(statusListeners)
                .filter(statusListener -> statusListener.equals(listener))
                .collect(Collectors.toList());

        statusListeners.removeAll(findListenerToRemove);
    }

    public void connect() {
        Log.w(TAG, "Connect call is not supported or is a no-op");
    }

    public void disconnect() {
        Log.w(TAG, "Disconnect call is not supported or is a no-op");
    }

    /**
     * The default does nothing with the bitmap but reports SUCCESS. Unlike the subclass
     * implementations, it does not recycle the bitmap.
     */
    public PrintJobStatus print(Bitmap bitmap) {
        Log.w(TAG, "Bitmap printing not supported");
        return PrintJobStatus.SUCCESS;
    }
}
