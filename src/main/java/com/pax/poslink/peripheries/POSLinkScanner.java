/*
 * Drives a scanner engine that is found at run time through a dex class loader and called only
 * through reflection. getPOSLinkScanner checks the scanner type and returns a new wrapper. open
 * opens the engine and sets whether the front CCD is used, start begins an asynchronous scan, and
 * close stops and closes it. Each of these looks up the engine again through its static
 * getInstance(Context) in createScannerManager, so the wrapper keeps no engine reference. Scan
 * events reach the caller through a dynamic proxy of the engine's own listener interface, which
 * forwards reads and completion to ScannerListener.
 */
package com.pax.poslink.peripheries;

import android.content.Context;
import android.text.TextUtils;

import com.pax.poslink.util.LogStaticWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * Class that opens and starts the Scanner engine.
 * It has various features such as performing scan and report result to {@code ScannerListener}</p>
 */
public class POSLinkScanner {

    private final Context appContext;
    private String scannerType;

    public synchronized static POSLinkScanner getPOSLinkScanner(Context context, String scannerType) {
        // Only the exact strings "FRONT" and "REAR" pass, and each call builds a new instance.
        if (!Arrays.asList(ScannerType.FRONT, ScannerType.REAR).contains(scannerType)) {
            throw new IllegalArgumentException("Invalid ScannerType");
        }
        return new POSLinkScanner(context.getApplicationContext(), scannerType);
    }

    private POSLinkScanner(Context context, String scannerType) {
        this.appContext = context.getApplicationContext();
        this.scannerType = scannerType;
    }

    /**
     * open the scanner, must be called before other methods
     *
     * @return a {@code ProcessResult} of either success or failure</p>
     */
    public ProcessResult open() {
        LogStaticWrapper.getLog().v("Open Scan...");
        Object scanner = createScannerManager(this.appContext);
        // A missing engine class or a failed getInstance gives the not-found result, while a false
        // or failed scanOpen gives the open-failure result.
        if (scanner == null) {
            return new ProcessResult("209900", "Not Found. May Not Supported");
        }
        try {
            Method scanOpen = scanner.getClass().getMethod("scanOpen");
            boolean scanOpenRetVal = (Boolean) scanOpen.invoke(scanner);
            if (!scanOpenRetVal) {
                return new ProcessResult("209902", "Open Scanner Fail");
            } else {
                Method setCcdType = scanner.getClass().getMethod("setUseFrontCcd", boolean.class);
                // Passes false for REAR; this runs only after scanOpen has returned true.
                setCcdType.invoke(scanner, scannerType.equals(ScannerType.FRONT));
            }
        } catch (Exception e) {
            LogStaticWrapper.getLog().exceptionLog(e);
            return new ProcessResult("209902", "Open Scanner Fail");
        }
        return new ProcessResult("000000", "OK");
    }

    /**
     * perform a scan, result is delivered through {@code ScannerListener}</p>
     * <b>NOTE:</b> this method immediately starts to work asynchronously, user must call {@link #open()} first.</p>
     *
     * @param listener a {@code ScannerListener} to callback scan result
     */
    public void start(final ScannerListener listener) {
        LogStaticWrapper.getLog().v("Start Scan...");
        Object scanner = createScannerManager(this.appContext);
        // Without an engine the call returns silently, and the listener is never called.
        if (scanner == null) {
            return;
        }

        try {
            ClassLoader scannerClassLoader = scanner.getClass().getClassLoader();
            // The listener interface must come from the engine's own class loader, because
            // scanStart is looked up with that exact Class; a type loaded by another loader would
            // not match.
            Class<?> scannerListenerClass = scannerClassLoader.loadClass("com.pax.api.scanner.ScannerListener");

            ScannerEventHandler handler = new ScannerEventHandler(listener);

            // The proxy implements the engine's listener, so engine callbacks arrive in
            // ScannerEventHandler.invoke and are turned into ScannerListener calls.
            Object proxyInstance = Proxy.newProxyInstance(
                    scannerListenerClass.getClassLoader(),
                    new Class[]{scannerListenerClass},
                    handler
            );

            Method scanStartMethod = scanner.getClass().getMethod("scanStart", scannerListenerClass);
            scanStartMethod.invoke(scanner, proxyInstance);
        } catch (Exception e) {
            // Failures are only logged; in that case the listener gets neither onRead nor
            // onFinish.
            LogStaticWrapper.getLog().exceptionLog(e);
        }

    }

    /**
     * Keeps only the first and last characters for logs, for example "123456" becomes "1******6";
     * strings of length 2 or less become "****".
     */
    private static String maskData(String barcode) {
        try {
            return barcode.length() > 2 ? barcode.charAt(0) + "******" + barcode.charAt(barcode.length() - 1) : "****";
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return "******";
        }
    }

    /**
     * close the scanner, should call this method when it's no longer been used, to free up resources.
     *
     * @return a {@code ProcessResult} of either success or failure</p>
     */
    public ProcessResult close() {
        LogStaticWrapper.getLog().v("Close Scan...");
        Object scanner = createScannerManager(this.appContext);
        if (scanner == null) {
            return new ProcessResult("209900", "Not Found. May Not Supported");
        }
        try {
            // Stops any running scan before closing the engine; any failure here returns the same
            // not-found result as a missing engine.
            Method scanStop = scanner.getClass().getMethod("scanStop");
            scanStop.invoke(scanner);
            Method scanClose = scanner.getClass().getMethod("scanClose");
            scanClose.invoke(scanner);
            return new ProcessResult("000000", "OK");
        } catch (Exception e) {
            LogStaticWrapper.getLog().exceptionLog(e);
            return new ProcessResult("209900", "Not Found. May Not Supported");
        }
    }

    /**
     * interface to receive barcode scan result
     */
    public interface ScannerListener {
        /**
         * callback when a barcode reading is performed
         *
         * @param barcode the barcode result string
         */
        void onRead(String barcode);

        /**
         * callback when barcode reading is finished
         */
        void onFinish();
    }

    private static class ScannerEventHandler implements InvocationHandler {

        private ScannerListener listener;

        public ScannerEventHandler(ScannerListener listener) {
            this.listener = listener;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            try {
                String methodName = method.getName();
                if (methodName.equals("scanOnComplete")) {
                    LogStaticWrapper.getLog().v("Scan Success ...");
                    this.listener.onFinish();
                } else if (methodName.equals("scanOnRead")) {
                    Object eventObj = args[0];
                    Method getContentMethod = eventObj.getClass().getMethod("getContent");
                    String barcode = (String) getContentMethod.invoke(eventObj);
                    // Null or empty content skips the log line but is still delivered to onRead.
                    if (!TextUtils.isEmpty(barcode)) {
                        LogStaticWrapper.getLog().v("Scan Read: length=" + barcode.length() + ", data=" + maskData(barcode));
                    }
                    this.listener.onRead(barcode);
                } else if (methodName.equals("scanOnCancel")) {
                    LogStaticWrapper.getLog().v("Scan Aborted ...");
                    this.listener.onFinish();
                }
            } catch (Throwable e) {
                // Reflection failures and exceptions thrown by the listener are rethrown unchecked
                // to whatever invoked the proxy.
                throw sneakyThrow(e);
            }
            return null;
        }

        /**
         * Erasure turns this cast into a no-op, so a checked Throwable can leave invoke without
         * being declared.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
            throw (T) e;
        }
    }

    /**
     * String constants, compared with equals in getPOSLinkScanner and open.
     */
    public interface ScannerType {
        String REAR = "REAR";
        String FRONT = "FRONT";
    }

    /**
     * Looks up the engine's static getInstance(Context) and calls it with the application context;
     * any exception is logged and turned into null, which the public methods treat as an
     * unsupported device.
     */
    private static Object createScannerManager(Context appContext) {
        Object scanner;
        try {
            ClassLoader cl = NeptuneBase.loadDex(appContext);
            Class<?> clsScannerManager = cl.loadClass("com.pax.api.scanner.ScannerManager");
            Method method = clsScannerManager.getMethod("getInstance", Context.class);
            scanner = method.invoke(null, appContext);
            return scanner;
        } catch (Exception e) {
            LogStaticWrapper.getLog().exceptionLog(e);
        }
        return null;
    }
}
