/*
 * Dials a modem and exchanges bytes with it through a device API reached only by reflection, from
 * classes loaded with NeptuneBase.loadDex. connect builds a COMM_PARA object via CommParams and
 * calls modemDial on the ModemManager singleton. It accepts the line only if modemCheck returns a
 * status that isConnectStatus allows; it then keeps the manager in modem and sets connected.
 * reset, send and both receive methods need modem to be non-null and otherwise throw
 * IllegalStateException. Device failures arrive as InvocationTargetException whose cause carries a
 * byte field exceptionCode, which getExceptionCode reads to pick a connect message, a send retry
 * or a receive error to ignore.
 */
package com.pax.poslink.peripheries;

import android.content.Context;
import android.os.SystemClock;

import com.pax.poslink.internal.PaxStringUtil;
import com.pax.poslink.util.ArrayUtil;
import com.pax.poslink.util.LogStaticWrapper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Please call {@link #connect(Context, ModemParameters, int)} before any other operations.
 */
public class POSLinkModem {

    /**
     * Manager object from ModemManager.getInstance, set only after a successful dial and cleared
     * by disconnect; every device call is made reflectively on it.
     */
    private Object modem;
    /**
     * Chosen at connect: true unless ModemParameters.getAsyncMode() returns 1. When true the
     * receive loops read one byte at a time with modemAsyncGet, otherwise whole chunks with
     * modemRxd.
     */
    private boolean asyncMode = true;
    /**
     * Volatile so isConnected and a repeated connect on another thread see the value last written
     * by connect or disconnect.
     */
    private volatile boolean connected;
    private static POSLinkModem instance;

    /**
     * Lazily creates the single shared instance; synchronized so two first callers cannot create
     * two.
     */
    public static synchronized POSLinkModem getInstance() {
        if (instance == null) {
            instance = new POSLinkModem();
        }
        return instance;
    }

    /**
     * Connect to a Modem.
     * <p>
     * Please make sure there is a Modem-peripheral connected to terminal and its baud rate and
     * async mode are properly set
     *
     * @param ivt           instance of context
     * @param modemParam    modem parameter
     * @param connTimeoutMs connection timeout in milliseconds
     * @return connect result
     */
    public ConnectResult connect(Context ivt, ModemParameters modemParam, int connTimeoutMs) {
        // An existing connection returns OK without redialing, even if modemParam differs;
        // disconnect must be called first to dial with new settings.
        if (connected) {
            return new ConnectResult(ConnectResult.RESULT_CONNECT_OK);
        }

        // Checked before the try, so an empty number throws to the caller instead of becoming a
        // ConnectResult.
        if (PaxStringUtil.isEmpty(modemParam.getTelephoneNumber())) {
            throw new IllegalArgumentException("Telephone number cannot be empty");
        }
        try {
            // Timeouts under one second are raised to 1000 ms before conversion.
            connTimeoutMs = connTimeoutMs < 1000 ? 1000 : connTimeoutMs;
            ClassLoader classLoader = NeptuneBase.loadDex(ivt);
            flushKeyboard(ivt, classLoader);
            CommParams param = new CommParams(classLoader);
            param.setToneDial(true);
            // Example: 500 ms becomes 1000, giving 1000 / 100 = 10; 20000 ms gives 200, capped at
            // Byte.MAX_VALUE 127, so any timeout above 12700 ms is sent as 127.
            param.setTimeout((byte) Math.min((connTimeoutMs / 100), Byte.MAX_VALUE));
            param.setTelephoneNumber(modemParam.getTelephoneNumber());
            param.setSetup(baudRateCode(modemParam));
            // An unlisted serial parameter string makes the lookup in serialParamCode return null
            // and byteValue throw NullPointerException. The catch below then reports
            // RESULT_CONNECT_ERROR, because that exception has no cause to read a code from.
            param.setAsMode(serialParamCode(modemParam));

            // getAsyncMode of 1 selects the chunked modemRxd path; the same value makes
            // baudRateCode mask the top bit out of the setup byte.
            asyncMode = (modemParam.getAsyncMode() != 1);
            LogStaticWrapper.getLog().v("connect param:" + modemParam.toString() + ", isAsyncMode:" + asyncMode);

            Object iModemManager = classLoader.loadClass("com.pax.api.ModemManager").getMethod("getInstance").invoke(null);

            Object commPara = param.buildCommPara();
            // The number and the tone flag go to modemDial as separate arguments, because
            // buildCommPara writes only the byte fields. The tone flag is always 1 here, since
            // connect sets toneDial to true.
            iModemManager.getClass().getMethod("modemDial", commPara.getClass(), String.class, byte.class)
                    .invoke(iModemManager, commPara, param.telephoneNumber, param.toneDial ? (byte) 1 : (byte) 0);

            // modemCheck is read once, right after modemDial returns; a status other than 0x00,
            // 0x08 or 0x09 fails the connect with no retry.
            byte modemCheckResult = checkModemStatus(iModemManager);
            if (isConnectStatus(modemCheckResult)) {
                modem = iModemManager;
                connected = true;
                LogStaticWrapper.getLog().v("Connected:" + connected);
                SystemClock.sleep(100);
                return new ConnectResult(ConnectResult.RESULT_CONNECT_OK);
            } else {
                LogStaticWrapper.getLog().v("Connected:" + connected + " ModemCheckResult:" + modemCheckResult);
                connected = false;
                return new ConnectResult(ConnectResult.RESULT_NOT_IN_CONNECT_STATUS);
            }
        } catch (Exception e) {
            logError(e);
            try {
                // Reflective calls wrap device errors in InvocationTargetException, so the code is
                // read from the cause. Example: a cause with exceptionCode 13 maps to
                // MODEM_LINE_BUSY. A cause lacking that field, or no cause at all, makes
                // getExceptionCode throw and ends in RESULT_CONNECT_ERROR.
                byte code = getExceptionCode(e.getCause());
                String msg = ConnectResult.codeMessages.get((int) code);
                return new ConnectResult(PaxStringUtil.isEmpty(msg) ? ConnectResult.RESULT_CONNECT_ERROR : msg);
            } catch (Exception ignored) {
                return new ConnectResult(ConnectResult.RESULT_CONNECT_ERROR);
            }
        }
    }

    /**
     * Disconnect to a Modem.
     */
    public void disconnect() {
        // Cleared before hanging up, so isConnected reports false at once even if hangOff fails.
        connected = false;
        if (modem != null) {
            try {
                // finalize is invoked reflectively after hangOff; if hangOff throws, finalize is
                // skipped and the error is only logged. modem is nulled in every case, so send,
                // reset and the receive methods throw IllegalStateException until connect succeeds
                // again.
                modem.getClass().getMethod("hangOff").invoke(modem);
                modem.getClass().getMethod("finalize").invoke(modem);
            } catch (Exception ex) {
                logError(ex);
            }
        }
        modem = null;
    }

    /**
     * Reset a Modem.
     * <p>
     * Please make sure device is connected.
     */
    public void reset() {
        // Errors from modemReset are logged and swallowed; only a missing connection reaches the
        // caller, as IllegalStateException.
        if (modem != null) {
            try {
                modem.getClass().getMethod("modemReset").invoke(modem);
            } catch (Exception ex) {
                logError(ex);
            }
        } else {
            throwNotConnected();
        }
    }

    /**
     * send data
     *
     * @param data data to be sent
     */
    public boolean send(byte[] data) {
        // throwNotConnected always throws, so the caller gets IllegalStateException rather than
        // false.
        if (modem == null) {
            throwNotConnected();
            return false;
        }
        try {
            // data must be non-null, since its length is read before the device call.
            LogStaticWrapper.getLog().v("Send len:" + data.length);
            modem.getClass().getMethod("modemTxd", data.getClass()).invoke(modem, new Object[]{data});
            return true;
        } catch (Exception ex) {
            try {
                // A device exceptionCode of 11 gets exactly one more modemTxd attempt. Any other
                // code returns false without logging. An error in the retry, or in reading the
                // code, logs the original cause and returns false.
                if (getExceptionCode(ex.getCause()) == 11) {
                    modem.getClass().getMethod("modemTxd", data.getClass()).invoke(modem, new Object[]{data});
                    return true;
                } else {
                    return false;
                }
            } catch (Exception ignored) {
                logError(ex.getCause());
                return false;
            }
        }
    }

    /**
     * receive data synchronously
     *
     * @param maxLen    the max length of bytes to receive
     * @param timeoutMs time out in milliseconds
     * @return data received
     */
    public byte[] recvBlocking(int maxLen, int timeoutMs) {
        // Collects bytes until maxLen is reached or timeoutMs passes, whichever comes first, and
        // returns what was gathered, possibly nothing. The list is built before the connection
        // check, so a negative maxLen makes the ArrayList constructor throw
        // IllegalArgumentException.
        List<Byte> result = new ArrayList<>(maxLen);
        if (modem != null) {
            try {
                long startTime = System.currentTimeMillis();
                // Polls continuously with no sleep between reads; the size is checked only before
                // each read.
                while (result.size() < maxLen && !isTimedOut(startTime, timeoutMs)) {
                    try {
                        // the reflective helpers throw InvocationTargetException unchecked; this lets the catch compile
                        if (false) {
                            throw (InvocationTargetException) null;
                        }
                        if (asyncMode) {
                            // A byte value of 0 is never added, so zeros in the incoming stream
                            // are dropped on this path.
                            byte data = asyncGet();
                            if (data != 0) {
                                result.add(data);
                            }
                        } else {
                            byte[] data = receiveBytes();
                            if (data.length > 0) {
                                ArrayUtil.addByteArray(result, data);
                            }
                        }
                    } catch (InvocationTargetException e) {
                        // Device exceptionCode 12 is ignored and polling continues. Any other
                        // cause is rethrown to the outer catch, which logs it and ends the loop,
                        // and the bytes collected so far are still returned.
                        if (getExceptionCode(e.getCause()) != 12) {
                            throw e.getCause();
                        }
                    }
                }
            } catch (Throwable ex) {
                logError(ex);
            }
        } else {
            throwNotConnected();
        }
        return ArrayUtil.byteListToArray(result);
    }

    /**
     * receive the data that arrives within 10 milliseconds
     *
     * @return data received
     */
    public byte[] recvNonBlocking() {
        // Always polls for the full window however much arrives. Returns an empty array if nothing
        // arrived, or if an error occurs, because result is assigned only after the loop finishes.
        byte[] result = {};
        if (modem != null) {
            try {
                long prevTime = System.currentTimeMillis();
                List<Byte> list = new ArrayList<>(32);
                while (!isTimedOut(prevTime, 10)) {
                    try {
                        // the reflective helpers throw InvocationTargetException unchecked; this lets the catch compile
                        if (false) {
                            throw (InvocationTargetException) null;
                        }
                        if (asyncMode) {
                            byte data = asyncGet();
                            if (data != 0) {
                                list.add(data);
                            }
                        } else {
                            byte[] bytes = receiveBytes();
                            if (bytes.length > 0) {
                                ArrayUtil.addByteArray(list, bytes);
                            }
                        }
                    } catch (InvocationTargetException e) {
                        // Same rule as in recvBlocking: code 12 is skipped and any other error
                        // aborts the poll.
                        if (getExceptionCode(e.getCause()) != 12) {
                            throw e.getCause();
                        }
                    }
                }
                result = ArrayUtil.byteListToArray(list);
            } catch (Throwable ex) {
                logError(ex);
            }
        } else {
            throwNotConnected();
        }
        return result;
    }

    /**
     * Returns whatever chunk modemRxd yields. Errors are rethrown unchanged, still as
     * InvocationTargetException, which is what the receive loops' catch depends on.
     */
    private byte[] receiveBytes() {
        try {
            return (byte[]) modem.getClass().getMethod("modemRxd").invoke(modem);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads a single byte through modemAsyncGet; the cast unboxes the Byte returned by invoke.
     */
    private byte asyncGet() {
        try {
            return (byte) modem.getClass().getMethod("modemAsyncGet").invoke(modem);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Uses a strict greater-than, so a 10 ms window ends only once 11 ms or more have passed. It
     * uses wall-clock time, so a clock change can shorten or stretch the wait.
     */
    private static boolean isTimedOut(long startTime, int timeoutMs) {
        return System.currentTimeMillis() - startTime > timeoutMs;
    }

    /**
     * Checks the live device status, not just the flag: connected must be true and modemCheck must
     * return a connect status. Any reflection or device error is logged and yields false.
     */
    public boolean isConnected() {
        try {
            return connected && isConnectStatus(checkModemStatus(modem));
        } catch (Exception ex) {
            logError(ex);
        }
        return false;
    }

    /**
     * Failures are only printed and never stop connect from dialing.
     */
    private static void flushKeyboard(Context ctx, ClassLoader classLoader) {
        try {
            Object keyManager = classLoader.loadClass("com.pax.api.KeyboardManager").getMethod("getInstance").invoke(null);
            keyManager.getClass().getMethod("kbflush").invoke(keyManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the raw modemCheck status byte; isConnectStatus decides which values count as
     * connected.
     */
    private static byte checkModemStatus(Object obj) {
        try {
            return (byte) obj.getClass().getMethod("modemCheck").invoke(obj);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Maps the baud rate to a setup byte; when getAsyncMode() is 1 the mask 0x7F clears the top
     * bit. Example: 9600 gives 0xD2, or 0xD2 & 0x7F = 0x52 with async mode 1. A rate missing from
     * the map falls back to 0x82 with no mask applied.
     */
    private byte baudRateCode(final ModemParameters modemParam) {
        int baudRate = modemParam.getBaudRate();
        final int baudRateMask = modemParam.getAsyncMode() == 1 ? 0x7F : 0xFF;
        Integer code = new HashMap<Integer, Integer>() {
            {
                put(1200, 0x82 & baudRateMask);
                put(2400, 0xA2 & baudRateMask);
                put(9600, 0xD2 & baudRateMask);
                put(14400, 0xE2 & baudRateMask);
            }
        }.get(baudRate);
        // byteValue keeps the low 8 bits, so 0xD2 (210) becomes the byte -46.
        return (code == null ? Integer.valueOf(0x82) : code).byteValue();
    }

    /**
     * Example: "7,e,1" gives 4; the key must match one of these strings exactly, including case.
     */
    private static byte serialParamCode(final ModemParameters modemParam) {
        return new HashMap<String, Integer>() {
            {
                put("8,n,1", 0);
                put("8,e,1", 1);
                put("8,o,1", 2);
                put("7,e,1", 4);
                put("7,o,1", 5);
            }
        }.get(modemParam.getSerialParam()).byteValue();
    }

    /**
     * Only statuses 0x00, 0x08 and 0x09 count as connected; every checked status is logged first.
     */
    private static boolean isConnectStatus(byte status) {
        LogStaticWrapper.getLog().v("isConnect Check:" + status);
        return status == 0x00 || status == 0x08 || status == 0x09;
    }

    /**
     * Reads the public byte field exceptionCode from a device exception. A null argument, or a
     * class without that field, makes it throw, and each caller here wraps the call in a catch
     * that handles this.
     */
    private static byte getExceptionCode(Throwable ex) {
        try {
            return ex.getClass().getField("exceptionCode").getByte(ex);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static void throwNotConnected() {
        throw new IllegalStateException("Modem not connected!");
    }

    private static void logError(Throwable ex) {
        ex.printStackTrace();
        LogStaticWrapper.getLog().exceptionLog(ex);
    }

    /**
     * Rethrows any throwable unchanged, without wrapping or declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so checked exceptions pass without a throws clause.
        // The RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
        // sees the branch end, though the method never returns.
        throw (T) thrown;
    }

    /**
     * Gathers dial settings and copies the byte ones onto a COMM_PARA instance created
     * reflectively, one per connect call.
     */
    private static class CommParams {
        private final Object commPara;
        private String telephoneNumber = "";
        private String dialPrefix = "";
        private boolean toneDial;
        private byte timeout;
        private byte dialPause;
        /**
         * dialTimes defaults to 1 and dialPause to 0; connect sets neither of them.
         */
        private byte dialTimes = 1;
        private byte setup;
        private byte asMode;

        CommParams(ClassLoader classLoader) {
            try {
                // COMM_PARA needs a public no-argument constructor; any failure is rethrown
                // unchanged and connect turns it into a ConnectResult.
                commPara = classLoader.loadClass("com.pax.api.model.COMM_PARA").getConstructor().newInstance();
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        void setTelephoneNumber(String telephoneNumber) {
            this.telephoneNumber = telephoneNumber;
        }

        void setToneDial(boolean toneDial) {
            this.toneDial = toneDial;
        }

        void setSetup(byte setup) {
            this.setup = setup;
        }

        void setAsMode(byte asMode) {
            this.asMode = asMode;
        }

        void setTimeout(byte timeout) {
            this.timeout = timeout;
        }

        /**
         * Writes the five byte settings onto the same COMM_PARA object on each call and returns
         * it; connect passes telephoneNumber and toneDial to modemDial directly instead.
         */
        Object buildCommPara() {
            setByteField(commPara, "SSETUP", setup);
            setByteField(commPara, "AsMode", asMode);
            setByteField(commPara, "DTIMES", dialTimes);
            setByteField(commPara, "TimeOut", timeout);
            setByteField(commPara, "DP", dialPause);
            return commPara;
        }

        /**
         * Each name must be a public byte field of COMM_PARA; a mismatch throws
         * NoSuchFieldException unchecked.
         */
        private static void setByteField(Object commPara, String filedName, byte val) {
            try {
                commPara.getClass().getField(filedName).setByte(commPara, val);
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }
    }

    /**
     * Modem connection result.
     */
    public static class ConnectResult {

        /**
         * Holds one of the string constants below, which callers can compare against.
         */
        private String result = "";

        ConnectResult(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        @Override
        public String toString() {
            return result;
        }

        public static final String RESULT_CONNECT_OK = "OK";
        public static final String RESULT_NOT_IN_CONNECT_STATUS = "NOT IN CONNECT STATUS";
        public static final String RESULT_CONNECT_ERROR = "CONNECT ERROR";

        public static final String MODEM_NO_RESPONSE = "MODEM NO RESPONSE";
        public static final String MODEM_CANCEL_KEY_PRESSED = "MODEM CANCEL KEY PRESSED";
        public static final String MODEM_TELEPHONE_OCCUPIED = "MODEM TELEPHONE OCCUPIED";
        public static final String MODEM_LINE_BUSY = "MODEM LINE BUSY";
        public static final String MODEM_LINE_UNCONNECTED = "MODEM LINE UNCONNECTED";
        public static final String MODEM_NOT_PROPERLY_CONNECTED = "MODEM NOT PROPERLY CONNECTED";

        /**
         * Keys are device exception codes widened from byte to int. Example: a byte exceptionCode
         * of -3 looks up MODEM_CANCEL_KEY_PRESSED, and 0x63 is 99. Only connect reads this map.
         */
        static final Map<Integer, String> codeMessages = new HashMap<Integer, String>() {
            {
                put(0x63, RESULT_CONNECT_ERROR);
                put(0x33, MODEM_LINE_UNCONNECTED);
                put(0x3, MODEM_NOT_PROPERLY_CONNECTED);
                put(-3, MODEM_CANCEL_KEY_PRESSED);
                put(13, MODEM_LINE_BUSY);
                put(5, MODEM_NO_RESPONSE);
                put(2, MODEM_TELEPHONE_OCCUPIED);
            }
        };
    }
}
