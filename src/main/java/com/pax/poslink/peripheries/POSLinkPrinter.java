/*
 * Prints formatted data, either on the device's own printer or by sending the text to another
 * device. The String overloads check the input, then on POSLinkThreadPool's single thread ask
 * PrinterSupportChecker whether a local printer exists. If one does, the text is rendered to a
 * Bitmap by PrintDataConverter and passed to the Bitmap overload; if not, the same text is sent as
 * a PRINTER ManageRequest through PosLink over the caller's CommSetting. Local printing drives a
 * PrintManager obtained reflectively through NeptuneBase.loadDex and maps the device's
 * exceptionCode to result code strings. Print width and gray level are kept on the singleton and
 * read by each job.
 */
package com.pax.poslink.peripheries;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.pax.poslink.CommSetting;
import com.pax.poslink.ManageRequest;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;
import com.pax.poslink.internal.POSLinkThreadPool;
import com.pax.poslink.poslink.POSLinkCreator;
import com.pax.poslink.print.PrintDataConverter;
import com.pax.poslink.util.LogStaticWrapper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Prints on the terminal's integrated printer, or through a {@link CommSetting} when there is none.
 */
public class POSLinkPrinter {

    /**
     * Created once from the application context; Context arguments passed to later getInstance
     * calls are ignored.
     */
    private static POSLinkPrinter instance;
    private Context context;
    /**
     * Reapplied by every bitmap print right after prnInit; setGray both stores it and applies it
     * at once.
     */
    private int grayLevel = GreyLevel.DEFAULT;

    /**
     * A value of 0 or less means the width is chosen from Build.MODEL.
     */
    private int printWidth;

    public static final List<String> SUPPORT_PRINT_DEVICE_MODEL = Arrays.asList("A920", "E500", "A80", "A930", "E600", "E700", "E800");
    /**
     * Models that default to a full cut (0); every other model defaults to no cut (-1).
     */
    private static final List<String> fullCutModels = Arrays.asList("E500", "E800");

    private POSLinkPrinter(Context context) {
        this.context = context;
    }

    /**
     * @param applicationContext context, must not be null
     */
    public static synchronized POSLinkPrinter getInstance(Context applicationContext) {
        if (instance == null) {
            // Taking the application context keeps the singleton from holding on to an Activity
            // passed in by the caller.
            instance = new POSLinkPrinter(applicationContext.getApplicationContext());
        }
        return instance;
    }

    public void print(String data, PrintListener listener) {
        print(data, null, listener);
    }

    public void print(String data, CommSetting setting, PrintListener listener) {
        print(data, defaultCutMode(), setting, listener);
    }

    public void print(String data, int cutMode, PrintListener listener) {
        print(data, cutMode, null, listener);
    }

    public void print(final String formatPrintStr, final int cutMode, final CommSetting setting, final PrintListener listener) {
        // Empty or null input reports 209912 synchronously on the caller's thread, before anything
        // is queued. listener is called without a null check on this path, so it must be supplied.
        if (TextUtils.isEmpty(formatPrintStr)) {
            listener.onError(new ProcessResult("209912", "Illegal Argument: Print string is empty"));
            return;
        }

        LogStaticWrapper.getLog().v("formatPrintStr len:" + formatPrintStr.length() + "; " + "cutMode:" + cutMode
                + "; Has commSetting:" + (setting != null) + " DeviceModel:" + Build.MODEL);

        // A Handler is created only when the calling thread has a Looper, so the comm-setting
        // result can be posted back to that thread; otherwise the listener runs on the worker
        // thread.
        boolean hasLooper = Looper.myLooper() != null;
        final Handler handler = hasLooper ? new Handler() : null;

        POSLinkThreadPool.getInstance().runInSingleThread(new Runnable() {
            @Override
            public void run() {
                if (PrinterSupportChecker.isPrinterSupported(context)) {
                    // A positive printWidth is used first, then the model table, then 576 for a
                    // model name starting with "E" and 404 for any other name. Example: printWidth
                    // 0 on model "A930" gives 404 from the table.
                    Integer width = printWidth <= 0 ? RecommendWidth.MODEL_MAP_RECOMMEND_WIDTH.get(Build.MODEL) : Integer.valueOf(printWidth);
                    int needPrintWidth = width == null ? Build.MODEL.startsWith("E") ? RecommendWidth.E500_RECOMMEND_WIDTH : RecommendWidth.A920_RECOMMEND_WIDTH : width;
                    final Bitmap bitmapToPrint = PrintDataConverter.convertPrintDataToBitmap(context, PrintDataConverter.parse(formatPrintStr), needPrintWidth);
                    // Hands off to the Bitmap overload, which queues its own task and calls
                    // listener from the worker thread without using the Handler.
                    print(bitmapToPrint, cutMode, listener);
                } else {
                    // no integrated printer and no comm setting to reach one
                    if (setting == null) {
                        listener.onError(new ProcessResult("209900"));
                        return;
                    }

                    // The raw format string, not a bitmap, is sent as PrintData. ProcessTrans runs
                    // synchronously on this worker thread, so the listener is called only after it
                    // returns.
                    final ManageRequest request = new ManageRequest();
                    request.TransType = request.ParseTransType("PRINTER");
                    request.PrintData = formatPrintStr;
                    PosLink poslink = POSLinkCreator.createPoslink(context);
                    poslink.ManageRequest = request;
                    poslink.SetCommSetting(setting);
                    final ProcessTransResult result = poslink.ProcessTrans();
                    final Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // Only an OK code counts as success; otherwise the enum constant's
                            // name becomes the error code and result.Msg the message.
                            if (result.Code == ProcessTransResult.ProcessTransResultCode.OK) {
                                listener.onSuccess();
                            } else {
                                listener.onError(new ProcessResult(result.Code.name(), result.Msg));
                            }
                        }
                    };
                    if (handler != null) {
                        handler.post(runnable);
                    } else {
                        runnable.run();
                    }
                }
            }
        });
    }

    public void print(Bitmap bitmapToPrint, PrintListener listener) {
        print(bitmapToPrint, defaultCutMode(), listener);
    }

    /**
     * set print width
     *
     * @param width width of the bitmap that is printed
     */
    public void setPrintWidth(int width) {
        this.printWidth = width;

        LogStaticWrapper.getLog().v("PrintWidth:" + width);

        // This is only a warning; widths under 100 are still stored and used.
        if (width < 100) {
            Log.w("POSLinkPrinter", "your print width may be too small");
        }
    }

    private int defaultCutMode() {
        // Example: a model listed in fullCutModels gets FULL_PAPER_CUT (0); any other model gets
        // DO_NOT_CUT (-1).
        return fullCutModels.contains(Build.MODEL) ? 0 : -1;
    }

    /**
     * bmp must be non-null, since its size is logged on the caller's thread before the job is
     * queued. The job runs prnInit, then the gray level, an optional cut preset, prnBitmap, and
     * finally prnStart with its status wait.
     */
    public void print(final Bitmap bmp, final int cutMode, final PrintListener listener) {
        LogStaticWrapper.getLog().v("Start Print: w=" + bmp.getWidth() + ", h=" + bmp.getHeight() + "; CutMode:" + cutMode);

        POSLinkThreadPool.getInstance().runInSingleThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The helpers rethrow the InvocationTargetException from invoke unchanged, so
                    // the catch below can read the device code from its cause.
                    initPrinter();
                    // setGray swallows its own errors, so a failed gray setting does not stop the
                    // print.
                    setGray(grayLevel);

                    Object iPrintManager = getPrintManager(context);

                    Method method = iPrintManager.getClass().getMethod("prnBitmap", Bitmap.class);

                    // The preset is skipped when the device reports cut mode -1 or the query
                    // fails; otherwise the caller's cutMode, not the reported one, is preset.
                    if (getCutMode() != -1) {
                        presetCutPaper(cutMode);
                    }
                    method.invoke(iPrintManager, bmp);
                    startPrint();
                    LogStaticWrapper.getLog().v("Print Success...");

                    if (listener != null) {
                        listener.onSuccess();
                    }
                } catch (Exception e) {
                    try {
                        // Example: a device exceptionCode of 8 maps to "209907", and a code not in
                        // the table gives "Printer Error". A missing cause, or one without an
                        // exceptionCode field, falls to "Printer Init Fail".
                        String error = getErrorMessage(e.getCause());
                        if (listener != null) {
                            listener.onError(new ProcessResult(error));
                        }
                    } catch (Exception exception) {
                        e.printStackTrace();
                        LogStaticWrapper.getLog().exceptionLog(e);
                        if (listener != null) {
                            listener.onError(new ProcessResult("Printer Init", "Printer Init Fail"));
                        }
                    }
                }
            }
        });
    }

    private void presetCutPaper(int cutMode) {
        try {
            Object iPrintManager = getPrintManager(context);
            iPrintManager.getClass().getMethod("prnPresetCutPaper", int.class).invoke(iPrintManager, cutMode);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static String getErrorMessage(Throwable ex) {
        byte code = getExceptionCode(ex);

        LogStaticWrapper.getLog().e("Print Error:" + code);

        // The byte code is widened to int so it matches the Integer keys, for example -4 maps to
        // "209910".
        if (errorMessages.containsKey((int) code)) {
            return errorMessages.get((int) code);
        }
        return "Printer Error";
    }

    /**
     * Keys are device exceptionCode values widened to int; values are the result codes passed to
     * ProcessResult.
     */
    private final static Map<Integer, String> errorMessages = new HashMap<Integer, String>(16) {

        {
            put(0, "000000");
            put(1, "209903");
            put(2, "209904");
            put(3, "209905");
            put(4, "209906");
            put(8, "209907");
            put(9, "209908");
            put(-16, "209909");
            put(-4, "209910");
            put(-2, "209911");
        }
    };

    private void initPrinter() {
        try {
            Object iPrintManager = getPrintManager(context);
            iPrintManager.getClass().getMethod("prnInit").invoke(iPrintManager);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Any failure, including a missing prnGetCutMode method, yields -1, which print treats as no
     * cut support.
     */
    private int getCutMode() {
        try {
            Object iPrintManager = getPrintManager(context);
            return (int) iPrintManager.getClass().getMethod("prnGetCutMode").invoke(iPrintManager);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * After prnStart, polls prnStatus every 100 ms while it stays 0x01, for at most 3000 ms. Any
     * other status ends the wait early, and print reports success either way once the loop exits.
     */
    private void startPrint() {
        try {
            Object iPrintManager = getPrintManager(context);
            iPrintManager.getClass().getMethod("prnStart").invoke(iPrintManager);

            long printStartTime = System.currentTimeMillis();
            while (System.currentTimeMillis() - printStartTime < 3000) {
                if (getPrinterStatus() != 0x01)
                    break;

                SystemClock.sleep(100);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * A failed status query returns 0, which ends the wait in startPrint at once.
     */
    private int getPrinterStatus() {
        try {
            Object iPrintManager = getPrintManager(context);
            return (byte) iPrintManager.getClass().getMethod("prnStatus").invoke(iPrintManager);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * These values are passed unchanged to prnPresetCutPaper and prnCutPaper.
     */
    public interface CutMode {
        /**
         * full paper cut
         */
        int FULL_PAPER_CUT = 0;
        /**
         * partial paper cut
         */
        int PARTIAL_PAPER_CUT = 1;
        /**
         * do not cut paper
         */
        int DO_NOT_CUT = -1;
    }

    /**
     * DEFAULT equals HIGHER_TWO_LAYER_THERMAL (4). setGray passes the value straight to prnSetGray
     * and checks it against none of these bounds.
     */
    public interface GreyLevel {
        /**
         * values of the lightest
         */
        int LOWEST_PERCENTAGE = 50;
        /**
         * values of the darkest
         */
        int HIGHEST_PERCENTAGE = 500;
        /**
         * default grey level
         */
        int DEFAULT = 4;
        /**
         * printer uses standard mode
         */
        int STANDARD = 1;
        /**
         * printer uses higher two layer thermal mode
         */
        int HIGHER_TWO_LAYER_THERMAL = 4;
        /**
         * printer uses two layer thermal mode
         */
        int TWO_LAYER_THERMAL = 3;

    }

    /**
     * The level is stored before it is applied, so later prints use it even if applying it now
     * fails. It runs on the caller's thread, unlike print, and errors are logged, not thrown.
     */
    public void setGray(int grey) {
        this.grayLevel = grey;

        LogStaticWrapper.getLog().v("Grey:" + grey);

        try {
            Object iPrintManager = getPrintManager(context);
            iPrintManager.getClass().getMethod("prnSetGray", int.class).invoke(iPrintManager, grey);
        } catch (Exception ex) {
            ex.printStackTrace();
            LogStaticWrapper.getLog().exceptionLog(ex);
        }
    }

    /**
     * Cuts immediately on the caller's thread; a nonzero return is only logged, and no failure
     * reaches the caller.
     */
    public void cutPaper(int cutMode) {
        LogStaticWrapper.getLog().v("cutPaper:" + cutMode);
        try {
            Object iPrintManager = getPrintManager(context);
            int ret = (int) iPrintManager.getClass().getMethod("prnCutPaper", int.class).invoke(iPrintManager, cutMode);
            if (ret != 0) {
                LogStaticWrapper.getLog().e("cut paper fail:" + ret);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogStaticWrapper.getLog().exceptionLog(e);
        }
    }

    /**
     * Reads the public byte field exceptionCode; a null cause or a missing field is rethrown, and
     * print's inner catch turns that into "Printer Init Fail".
     */
    private static byte getExceptionCode(Throwable ex) {
        try {
            return ex.getClass().getField("exceptionCode").getByte(ex);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Loads the class through NeptuneBase.loadDex on every call and returns
     * PrintManager.getInstance; failures are rethrown unchanged to the helper that asked.
     */
    private static Object getPrintManager(Context ctx) {
        Object result;
        try {
            ClassLoader cl = NeptuneBase.loadDex(ctx);
            Class mClass = cl.loadClass("com.pax.api.PrintManager");
            Method getInstanceMethod = mClass.getMethod("getInstance");
            result = getInstanceMethod.invoke(null);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }

        return result;
    }

    /**
     * Rethrows any throwable unchanged, without wrapping or declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets checked exceptions through without a throws clause. The
        // RuntimeException return type exists only so callers can write throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * Bitmap widths used by print when printWidth is not positive; a model missing from the map
     * falls back on the first letter of its name.
     */
    public interface RecommendWidth {
        int E500_RECOMMEND_WIDTH = 576;
        int E800_RECOMMEND_WIDTH = 576;
        int A920_RECOMMEND_WIDTH = 404;
        int A930_RECOMMEND_WIDTH = 404;
        int E600_RECOMMEND_WIDTH = 404;
        int E700_RECOMMEND_WIDTH = 576;
        int A80_RECOMMEND_WIDTH = 404;

        Map<String, Integer> MODEL_MAP_RECOMMEND_WIDTH = new HashMap<String, Integer>() {
            {
                put("A920", A920_RECOMMEND_WIDTH);
                put("A930", A930_RECOMMEND_WIDTH);
                put("E500", E500_RECOMMEND_WIDTH);
                put("E600", E600_RECOMMEND_WIDTH);
                put("E700", E700_RECOMMEND_WIDTH);
                put("E800", E800_RECOMMEND_WIDTH);
                put("A80", A80_RECOMMEND_WIDTH);
            }
        };
    }

    /**
     * On the bitmap path, callbacks arrive on the worker thread. On the comm-setting path they
     * arrive on the caller's Looper thread when it had one.
     */
    public interface PrintListener {
        /**
         * if print is successful, this method will be called...
         */
        void onSuccess();

        /**
         * error handling to determine the reason for failure printing
         *
         * @param processResult the reason of the failure
         */
        void onError(ProcessResult processResult);
    }

    /**
     * Builds the format string that the String print overloads parse; each add method appends a
     * marker or text and returns this, so calls can be chained.
     */
    public static class PrintDataFormatter {
        private StringBuilder buffer = new StringBuilder();

        public PrintDataFormatter() {
        }

        public PrintDataFormatter(String initData) {
            buffer.append(initData);
        }

        /**
         * Replaces the current content rather than appending to it.
         */
        public void set(String data) {
            clear();
            buffer.append(data);
        }

        public PrintDataFormatter addLeftAlign() {
            // The literal "\\L" is two characters, a backslash and L; markers stay in the string
            // exactly as appended until the string is parsed.
            buffer.append("\\L");
            return this;
        }

        public PrintDataFormatter addCenterAlign() {
            buffer.append("\\C");
            return this;
        }

        public PrintDataFormatter addRightAlign() {
            buffer.append("\\R");
            return this;
        }

        public PrintDataFormatter addContent(String content) {
            buffer.append(content);
            return this;
        }

        public PrintDataFormatter addLineSeparator() {
            buffer.append("\n");
            return this;
        }

        /**
         * add date
         */
        public PrintDataFormatter addDate() {
            buffer.append("\\$Date");
            return this;
        }

        /**
         * add time
         */
        public PrintDataFormatter addTime() {
            buffer.append("\\$Time");
            return this;
        }

        /**
         * set small font
         */
        public PrintDataFormatter addSmallFont() {
            buffer.append("\\1");
            return this;
        }

        /**
         * set normal font
         */
        public PrintDataFormatter addNormalFont() {
            buffer.append("\\2");
            return this;
        }

        /**
         * set big font
         */
        public PrintDataFormatter addBigFont() {
            buffer.append("\\3");
            return this;
        }

        /**
         * add header
         */
        public PrintDataFormatter addHeader() {
            buffer.append("\\$Header");
            return this;
        }

        /**
         * add trailer
         */
        public PrintDataFormatter addTrailer() {
            buffer.append("\\$Trailer");
            return this;
        }

        /**
         * add the SN
         */
        public PrintDataFormatter addSN() {
            buffer.append("\\$SN#");
            return this;
        }

        /**
         * add invert content
         */
        public PrintDataFormatter addInvert() {
            buffer.append("\\I");
            return this;
        }

        public PrintDataFormatter addDisclaimer() {
            buffer.append("\\$Disclaimer");
            return this;
        }

        public void clear() {
            buffer.delete(0, buffer.length());
        }

        /**
         * Does not clear the buffer, so repeated build calls return the same text and later add
         * calls extend it.
         */
        public String build() {
            return buffer.toString();
        }
    }
}
