/*
 * Wraps a barcode-decoding library that is loaded at run time through a dex class loader, and
 * reaches every library call through reflection. A single static instance keeps the library object
 * created by init. enableFormat and disableFormat turn format names into numeric codec ids, and
 * decode passes an image frame to the library and wraps the returned format and content in a
 * DecodeResult. UPC_A and UPC_E share one codec, so disabling only one of them is recorded locally
 * and enforced by dropping matching results in decode. init must come first, and release clears
 * the library object; after that the other methods throw until init runs again.
 */
package com.pax.poslink.peripheries;

import android.content.Context;

import com.pax.poslink.internal.MapBuilder;
import com.pax.poslink.internal.POSLinkThreadPool;
import com.pax.poslink.util.ArrayUtil;
import com.pax.poslink.util.LogStaticWrapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * BarcodeDecoder to decode barcodes
 */
public class POSLinkScanDecoder {

    /**
     * Created on the first getInstance call; later calls return it and ignore the context they
     * pass.
     */
    private static POSLinkScanDecoder instance;
    private final Context appContext;

    /**
     * Maps each UPC variant name used by callers and DecodeResult onto the one codec name that
     * codecIds knows; only names in this map are ever added to disabledFormats.
     */
    private static final Map<String, String> formatAliases = MapBuilder.<String, String>create()
            .put("UPC_A", "UPC")
            .put("UPC_E", "UPC")
            .build();

    /**
     * Ids passed to the library's enableCodec and disableCodec; a format name missing here makes
     * enable or disable a silent no-op.
     */
    private static final Map<String, Integer> codecIds = MapBuilder.<String, Integer>create()
            .put("UPC", 1)
            .put("C39", 2)
            .put("C128", 3)
            .put("I25", 4)
            .put("C93", 5)
            .put("GS1 DATABAR", 6)
            .put("MSI", 7)
            .put("CODEBLOCK F", 8)
            .put("PDF417", 9)
            .put("MICROPDF", 10)
            .put("MAXICODE", 11)
            .put("QR CODE", 12)
            .put("DATA MATRIX", 13)
            .put("AZTEC", 14)
            .put("HAXIN", 15)
            .put("MATRIX 25", 16)
            .put("TRIOPTIC", 17)
            .put("STRAIGHT 25", 18)
            .put("TELEPEN", 19)
            .put("C11", 20)
            .put("NEC25", 21)
            .put("CODABAR", 22)
            .put("HK25", 23)
            .put("POSTAL", 24)
            .build();

    /**
     * Library instance set by init; it is null before init and after release, which is the state
     * checkInitialized rejects.
     */
    private Object scannerObject;

    /**
     * Alias names the caller disabled while their shared codec may still be running; decode
     * discards results whose normalized format appears here.
     */
    private List<String> disabledFormats = new ArrayList<>(8);

    private POSLinkScanDecoder(Context context) {
        // Only the application context is kept, so the singleton does not hold on to the caller's
        // context.
        this.appContext = context.getApplicationContext();
    }

    /**
     * get an instance of POSLinkScanDecoder
     *
     * @param context Android runtime context
     * @return a  {@code POSLinkScanDecoder} instance
     */
    public synchronized static POSLinkScanDecoder getInstance(Context context) {
        if (instance == null) {
            instance = new POSLinkScanDecoder(context);
        }
        return instance;
    }

    /**
     * initialize this decoder, must be called before any other methods
     *
     * @param width  the width of target scan area
     * @param height the height of target scan area
     * @return if decoder is initialized successfully
     */
    public boolean init(int width, int height) {
        LogStaticWrapper.getLog().v("Init scanner decoder:Width=" + width + ", Height=" + height);
        try {
            // Loads the library class, gets its instance through the static getInstance, then
            // calls its init(Context, int, int); any failure, including the unchecked rethrows
            // from the helpers, is logged and reported as false.
            Class<?> klass = loadScannerClass(appContext);
            scannerObject = invokeGetInstance(klass);
            Method initMethod = scannerObject.getClass().getMethod("init", Context.class, int.class, int.class);
            initMethod.invoke(scannerObject, appContext, width, height);
            return true;
        } catch (Exception e) {
            logException(e);
            return false;
        }
    }

    /**
     * enable decoding of barcodes of a specified format
     *
     * @param format the barcode format
     */
    public void enableFormat(String format) {
        checkInitialized();

        LogStaticWrapper.getLog().v("Enable:" + format);

        // For an alias, removes it from disabledFormats so decode stops filtering it, then
        // switches to the shared codec name; for example "UPC_E" becomes "UPC" and enableCodec
        // receives 1.
        if (formatAliases.containsKey(format)) {
            disabledFormats.remove(format);
            format = formatAliases.get(format);
        }

        Integer codecId = codecIds.get(format);
        if (null == codecId) {
            return;
        }
        try {
            // Fetches the library instance through getInstance again instead of using
            // scannerObject.
            Class<?> klass = loadScannerClass(appContext);
            Object obj = invokeGetInstance(klass);

            Method enableMethod = obj.getClass().getMethod("enableCodec", int.class);
            enableMethod.invoke(obj, codecId);
        } catch (Exception e) {
            logException(e);
        }
    }

    public void disableFormat(String format) {
        checkInitialized();

        LogStaticWrapper.getLog().v("Disable:" + format);

        if (formatAliases.containsKey(format)) {
            disabledFormats.add(format);
            format = formatAliases.get(format);
            // the shared codec is only disabled once every alias mapped to it is disabled
            List<String> subList = ArrayUtil.getKeyListFromValue(formatAliases, format);
            // For example, after disableFormat("UPC_A") alone this returns, which leaves codec 1
            // on and leaves decode to drop UPC_A results; a later disableFormat("UPC_E") passes on
            // with "UPC" and calls disableCodec(1).
            boolean isSuppressInFront = ArrayUtil.listContainsSubList(disabledFormats, subList);
            if (!isSuppressInFront) {
                return;
            }
        }

        // A non-alias name goes straight to the codec, so disableFormat("UPC") turns off both
        // variants without recording anything in disabledFormats.
        Integer codecId = codecIds.get(format);
        if (null == codecId) {
            return;
        }
        try {
            Class<?> klass = loadScannerClass(appContext);
            Object obj = invokeGetInstance(klass);

            Method disableMethod = obj.getClass().getMethod("disableCodec", int.class);
            disableMethod.invoke(obj, codecId);
        } catch (Exception e) {
            logException(e);
        }
    }

    /**
     * Calls the static no-argument getInstance of the loaded class; reflective failures are
     * rethrown unchecked, so callers handle them in their own catch blocks.
     */
    private static Object invokeGetInstance(Class<?> klass) {
        try {
            Method getInstanceMethod = klass.getMethod("getInstance");
            return getInstanceMethod.invoke(null);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * synchronously decode an image and get the result
     *
     * @param frame an image to decode
     * @return decoded barcode info, a {@code DecodeResult} instance
     */
    public DecodeResult decode(byte[] frame) {
        checkInitialized();

        try {
            Method startDecodeMethod = scannerObject.getClass().getMethod("startDecode", byte[].class);
            Object barcodeObj = startDecodeMethod.invoke(scannerObject, frame);

            // A null return from the library means nothing was decoded, which gives a result with
            // null format and content.
            if (null == barcodeObj) {
                return new DecodeResult(null, null);
            }

            Method getCodeTypeFormatMethod = barcodeObj.getClass().getMethod("getFormat");
            Object outCodeTypeFormat = getCodeTypeFormatMethod.invoke(barcodeObj);
            Method getBarcodeMethod = barcodeObj.getClass().getMethod("getContent");
            Object outBarcode = getBarcodeMethod.invoke(barcodeObj);

            // A value that is not a String fails the cast and ends in the catch below, which also
            // returns an empty result.
            String outFormat = (outCodeTypeFormat == null ? null : (String) outCodeTypeFormat);
            String outCode = (outBarcode == null ? null : (String) outBarcode);
            DecodeResult result = new DecodeResult(outFormat, outCode);

            // The constructor has already split "UPC" into UPC_A or UPC_E, so this filter can drop
            // one variant while the shared codec stays enabled; a null format never matches,
            // because only alias names are stored.
            if (disabledFormats.contains(result.getFormat())) {
                result = new DecodeResult(null, null);
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            LogStaticWrapper.getLog().e(e.getMessage());
            return new DecodeResult(null, null);
        }
    }

    /**
     * asynchronously decode an image and deliver the result through {@code DecodeCallback}
     *
     * @param frame    an image to decode
     * @param callback listener to receive decoded result
     */
    public void asyncDecode(final byte[] frame, final DecodeCallback callback) {
        // decode, including its init check, runs when the pool executes the task, not when
        // asyncDecode is called, and the callback is invoked on the thread that runs it.
        POSLinkThreadPool.getInstance().runInSingleThread(new Runnable() {
            @Override
            public void run() {
                callback.onDecoded(POSLinkScanDecoder.this.decode(frame));
            }
        });
    }

    /**
     * Throws IllegalAccessError, which is an Error, so callers that catch only Exception do not
     * stop it.
     */
    private void checkInitialized() {
        if (this.scannerObject == null) {
            throw new IllegalAccessError("init() is not called!");
        }
    }

    /**
     * release this decoder, should invoke this method when it's no longer been used to free up resources
     */
    public synchronized void release() {
        // scannerObject is cleared even when unInit fails, so every later enableFormat,
        // disableFormat, decode or release throws until init is called again.
        checkInitialized();

        LogStaticWrapper.getLog().v("Release scanner decoder");
        try {
            Method unInitMethod = scannerObject.getClass().getMethod("unInit");
            unInitMethod.invoke(scannerObject);
        } catch (Exception e) {
            logException(e);
        }
        this.scannerObject = null;
    }

    private Class<?> loadScannerClass(Context appContext) {
        try {
            ClassLoader classLoader = NeptuneBase.loadDex(appContext);
            // Resolves the library class through the class loader returned by loadDex; any
            // failure, checked or not, is rethrown unchecked.
            Class<?> klass = classLoader.loadClass("com.pax.api.scanner.lite.ScannerManagerLite");
            return klass;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static void logException(Exception e) {
        e.printStackTrace();
        LogStaticWrapper.getLog().exceptionLog(e);
    }

    /**
     * Erasure makes the cast to T unchecked, so a checked Throwable escapes without being
     * declared; the RuntimeException return type only lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        // noinspection unchecked
        throw (T) e;
    }

    public interface DecodeCallback {
        void onDecoded(DecodeResult decodeResult);
    }

    /**
     * Pair of barcode format and content with no setters; both are null when nothing was decoded
     * or the result was filtered.
     */
    public static class DecodeResult {

        private String format;
        private String content;

        private DecodeResult(String format, String outCode) {
            this.format = normalizeFormat(format, outCode);
            this.content = outCode;
        }

        public String getFormat() {
            return format;
        }

        public String getContent() {
            return content;
        }

        /**
         * Splits the shared "UPC" format by content length: 12 characters gives UPC_A
         * ("012345678905" becomes UPC_A), and 7 or 8 characters starting with 0 or 1 gives UPC_E
         * ("01234565" becomes UPC_E); any other UPC content, such as 13 characters, keeps "UPC",
         * and other formats pass through unchanged.
         */
        private static String normalizeFormat(String outCodeTypeBarcodeFormat, String outCode) {
            String barcodeFormat = outCodeTypeBarcodeFormat;
            if ("UPC".equals(outCodeTypeBarcodeFormat) && outCode != null) {
                if (outCode.length() == 12) {
                    barcodeFormat = "UPC_A";
                } else if ((outCode.length() == 7 || outCode.length() == 8)
                        && (outCode.startsWith("0") || outCode.startsWith("1"))) {
                    barcodeFormat = "UPC_E";
                }
            }
            return barcodeFormat;
        }
    }
}
