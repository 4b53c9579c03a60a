/*
 * Shares one printer device per settings value across callers and counts how many callers hold
 * each device. init returns an existing device with equal settings, or creates one with a count of
 * one. remove lowers the count, and when the last holder releases the device it disconnects and
 * forgets it. init and remove are synchronized on the singleton, so counts change one caller at a
 * time.
 */
package io.jalrivik.pos.util.printer.device;

import android.content.Context;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.Map;
import java.util.WeakHashMap;

public class PrinterDeviceManager {
    /**
     * Maps each device to its holder count. The WeakHashMap keys are weak, so an entry can vanish
     * without remove once no caller keeps the device strongly reachable.
     */
    private final Map<StarPrinterDevice, Integer> starPrinterDevices = new WeakHashMap<>();
    private final Map<BrotherPrinterDevice, Integer> brotherPrinterDevices = new WeakHashMap<>();

    /**
     * The holder class is initialized on the first call, giving one lazily created instance.
     */
    public static PrinterDeviceManager getInstance() {
        return SingletonHelper.INSTANCE;
    }

    /**
     * Finds a cached device by a linear search on settings equality. Example: two calls with equal
     * settings return the same StarPrinterDevice, whose count goes 1 then 2. A device is created
     * even for invalid settings, since the StarPrinterDevice constructor only logs them.
     */
    public synchronized PrinterDevice init(StarPrinterDevice.Settings printerDeviceSettings, Context androidContext) {
        Optional<StarPrinterDevice> existingPrinter = Stream.of(starPrinterDevices.keySet())
                .filter(starPrinterDevice -> Objects.equals(starPrinterDevice.getSettings(), printerDeviceSettings))
                .findFirst();

        if (existingPrinter.isPresent()) {
            StarPrinterDevice starPrinterDevice = existingPrinter.get();
            Integer printerHandles = starPrinterDevices.get(starPrinterDevice);

            if (printerHandles == null) {
                starPrinterDevices.put(starPrinterDevice, 1);
            } else {
                starPrinterDevices.put(starPrinterDevice, printerHandles + 1);
            }

            return starPrinterDevice;
        } else {
            StarPrinterDevice newStarPrinter = new StarPrinterDevice(printerDeviceSettings, androidContext);
            starPrinterDevices.put(newStarPrinter, 1);

            return newStarPrinter;
        }
    }

    /**
     * Same flow for BrotherPrinterDevice, except that a new device with invalid settings throws
     * IllegalStateException and nothing is stored.
     */
    public synchronized PrinterDevice init(BrotherPrinterDevice.Settings printerDeviceSettings) {
        Optional<BrotherPrinterDevice> existingPrinter = Stream.of(brotherPrinterDevices.keySet())
                .filter(brotherPrinterDevice -> brotherPrinterDevice.getSettings().equals(printerDeviceSettings))
                .findFirst();

        if (existingPrinter.isPresent()) {
            BrotherPrinterDevice brotherPrinterDevice = existingPrinter.get();
            Integer printerHandles = brotherPrinterDevices.get(brotherPrinterDevice);

            if (printerHandles == null) {
                brotherPrinterDevices.put(brotherPrinterDevice, 1);
            } else {
                brotherPrinterDevices.put(brotherPrinterDevice, printerHandles + 1);
            }

            return brotherPrinterDevice;
        } else {
            BrotherPrinterDevice newBrotherPrinter = new BrotherPrinterDevice(printerDeviceSettings);
            brotherPrinterDevices.put(newBrotherPrinter, 1);

            return newBrotherPrinter;
        }
    }

    /**
     * Devices of any other type, such as StubPrinterDevice, are ignored.
     */
    public synchronized void remove(PrinterDevice printerDevice) {
        if (printerDevice instanceof StarPrinterDevice) {
            removeFromStarPrinterDevices((StarPrinterDevice) printerDevice);
        }

        if (printerDevice instanceof BrotherPrinterDevice) {
            removeFromBrotherPrinterDevices((BrotherPrinterDevice) printerDevice);
        }

    }

    /**
     * Example: a count of 2 becomes 1 and the device stays connected; a count of 1 triggers
     * disconnect and removal. A device not in the map is left untouched.
     */
    private void removeFromStarPrinterDevices(StarPrinterDevice printerDevice) {
        Integer printerHandles = starPrinterDevices.get(printerDevice);

        if (printerHandles != null) {
            if (printerHandles > 1) {
                starPrinterDevices.put(printerDevice, --printerHandles);
            } else {
                printerDevice.disconnect();
                starPrinterDevices.remove(printerDevice);
            }
        }
    }

    private void removeFromBrotherPrinterDevices(BrotherPrinterDevice printerDevice) {
        Integer printerHandles = brotherPrinterDevices.get(printerDevice);

        if (printerHandles != null) {
            if (printerHandles > 1) {
                brotherPrinterDevices.put(printerDevice, --printerHandles);
            } else {
                printerDevice.disconnect();
                brotherPrinterDevices.remove(printerDevice);
            }
        }
    }

    private static final class SingletonHelper {
        private static final PrinterDeviceManager INSTANCE = new PrinterDeviceManager();
    }
}
