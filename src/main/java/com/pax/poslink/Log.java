/*
 * Writes library log lines through a swappable RealLog backend that all instances share. writeLog
 * filters by LogSetting, works out which command code a message carries, and masks digits for
 * certain commands. It then passes the text to the backend at error or debug level. Convert2Hex
 * builds the "Send Message"/"Receive Message" text that writeLog later parses, so both rely on the
 * same bracketed hex escape format. Each instance keeps its own state for tracking receive
 * messages across calls.
 */
package com.pax.poslink;

import com.pax.poslink.internal.BaseUnpacker;
import com.pax.poslink.log.LogFilter;
import com.pax.poslink.util.JavaRealLogImpl;
import com.pax.poslink.util.RealLog;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class Log {

    /**
     * Volatile so that a backend swapped by setRealLogImpl on one thread is seen by others;
     * configure calls are serialised on the Log class lock.
     */
    private static volatile RealLog realLogImpl = new JavaRealLogImpl();

    public static void setRealLogImpl(RealLog realLog) {
	realLogImpl = realLog;
	synchronized (Log.class) {
	    realLogImpl.configure();
	}
    }

    private String cachedCode;
    private int lineCount;
    private int repeatCount;
    private int errorCount;
    private int retryCount;
    private int byteCount;

    public Log() {
	cachedCode = "";
	lineCount = 0;
	repeatCount = 0;
	errorCount = 0;
	retryCount = 0;
	byteCount = 0;
	initLog();
    }

    public void initLog() {
	try {
	    synchronized (Log.class) {
		realLogImpl.configure();
	    }

	}
	catch (Exception e) {
	    exceptionLog(e);
	}
    }

    public static void exceptionLog(Throwable e) {
	// Takes the file and line from the top stack frame; a Throwable with an empty stack trace
	// would throw ArrayIndexOutOfBoundsException here.
	StackTraceElement stackTraceElement = e.getStackTrace()[0];
	String realContent = "{}" + "ERROR:" + "[" + stackTraceElement.getFileName() + "-"
		+ stackTraceElement.getLineNumber() + " ] " + e.getClass().getSimpleName() + " : " + e.getMessage();
	realLogImpl.error(realContent, e);
    }

    @Deprecated
    public void writeLog(int logLevel, String fileName, int lineNumber, String functionName,
	    String information) {
	synchronized (Log.class) {
	    if (information == null) {
		return;
	    }
	    String realContent = "";
	    if (!LogSetting.isLoggable()) {
		return;
	    }

	    File path = new File(LogSetting.getOutputPath());

	    if (!path.isDirectory()) {
		return;
	    }

	    if (logLevel > LogSetting.getLevel().ordinal()) {
		return;
	    }

	    String data = "";
	    String cmd = new String("");
	    String temp1 = new String("");
	    // For a sent message the command code is the three characters before the first [1c]; for
	    // "Send Message =[02]T00[1c]..." that yields "T00".
	    if (information.startsWith("Send Message")) {
		int pos = information.indexOf("[1c]");
		if (pos >= 0) {
		    cmd = information.substring(pos - 3, pos);
		}
	    }
	    else if (information.startsWith("Receive Message")) {
		// Skips the 17-character "Receive Message =" prefix and keeps the text before the first
		// [1c].
		data = BaseUnpacker.elementAt(information.substring(17, information.length()),
			"[1c]", 0, 1);

		try {
		    if ((data.length() >= 4) && (data.substring(0, 4).compareTo("[02]") == 0)) {
			// When the character after [02] is "1", the first such message takes its command from
			// field 1 and caches it, and later ones reuse it and increment repeatCount. The next
			// message without the "1" also reuses the cache and then clears it, so a run of
			// related receives is logged under one command.
			if (data.substring(4, 5).compareTo("1") == 0) {
			    if (cachedCode.length() == 0) {
				cmd = BaseUnpacker.elementAt(information, "[1c]", 1, 1);
				cachedCode = cmd;
				repeatCount = 0;
			    }
			    else {
				cmd = cachedCode;
				repeatCount++;
			    }
			}
			else {
			    if (cachedCode.length() > 0) {
				cmd = cachedCode;
				repeatCount++;
			    }
			    else {
				cmd = BaseUnpacker.elementAt(information, "[1c]", 1, 1);
			    }
			    cachedCode = "";
			}
		    }
		}
		catch (Exception e) {
		    exceptionLog(e);
		}
	    }

	    // Replaces every occurrence of sub-field 0 of field 4 with stars except its last four
	    // characters, so "4111111111111111" becomes "************1111"; values of four characters
	    // or fewer are left as they are.
	    if ((cmd.compareTo("T00") == 0) || (cmd.compareTo("T02") == 0) || (cmd.compareTo("T04") == 0)
		    || (cmd.compareTo("T06") == 0) || (cmd.compareTo("T08") == 0)) {
		temp1 = BaseUnpacker.elementAt(information, "[1c]", 4, 1);
		if (temp1.length() > 0) {
		    data = BaseUnpacker.elementAt(temp1, "[1f]", 0, 1);
		    if (data.length() > 0) {
			if (data.length() > 4) {
			    information = information.replace(
				    data,
				    data.substring(0, data.length() - 4).replaceAll(".", "*")
					    + data.substring(data.length() - 4));
			}
		    }
		}
	    }
	    else if (cmd.compareTo("T12") == 0) {
		temp1 = new String("");
		temp1 = BaseUnpacker.elementAt(information, "[1c]", 4, 1);
		if (temp1.length() > 0) {
		    data = BaseUnpacker.elementAt(temp1, "[1f]", 1, 1);
		    if (data.length() > 4) {
			information = information.replace(
				temp1,
				temp1.substring(0, temp1.length() - 4).replaceAll(".", "*")
					+ temp1.substring(temp1.length() - 4));
		    }

		    data = BaseUnpacker.elementAt(temp1, "[1f]", 2, 1);
		    if (data.length() > 4) {
			information = information.replace(
				temp1,
				temp1.substring(0, temp1.length() - 4).replaceAll(".", "*")
					+ temp1.substring(temp1.length() - 4));
		    }

		    data = BaseUnpacker.elementAt(temp1, "[1f]", 3, 1);
		    if (data.length() > 4) {
			information = information.replace(
				temp1,
				temp1.substring(0, temp1.length() - 4).replaceAll(".", "*")
					+ temp1.substring(temp1.length() - 4));
		    }
		}
	    }
	    else {
		// Any other command goes through the LogFilter registered for its code, if there is one;
		// codes with no filter are logged unchanged.
		LogFilter filter = LogFilter.CMD_FILTER_MAP.get(cmd);
		if (filter != null) {
		    information = filter.filter(cmd, "[1c]", information);
		}
	    }

	    // Only the ERROR and DEBUG ordinals produce output; another level that passed the earlier
	    // check is masked but not written, and expired logs are still cleaned.
	    if (logLevel == LogSetting.LOGLEVEL.ERROR.ordinal()) {
		realContent = "{}" + "ERROR:" + "[" + fileName + "-" + lineNumber + " ] " + functionName + " [ "
			+ Thread.currentThread().getId() + " ] " + "{" + PosLink.getCurrentCom() + "}" + " :"
			+ information;
		realLogImpl.error(realContent);
	    }
	    if (logLevel == LogSetting.LOGLEVEL.DEBUG.ordinal()) {
		realContent = "{}" + "DEBUG:" + "[" + fileName + "-" + lineNumber + " ] " + functionName + " [ "
			+ Thread.currentThread().getId() + " ] " + "{" + PosLink.getCurrentCom() + "}" + " :"
			+ information;
		realLogImpl.info(realContent);

	    }

	    realLogImpl.deleteExpiredLog();
	}
    }

    public static final int CONVERT_HEX_SEND = 0;
    public static final int CONVERT_HEX_RECV = 1;

    public static String Convert2Hex(String converted, int convertType) {
	StringBuilder b = new StringBuilder();

	if (!LogSetting.isLoggable()) {
	    return "";
	}

	for (int i = 0; i < converted.length(); i++) {
	    // Printable characters from space to 0x7F pass through; anything else becomes two
	    // lowercase hex digits in brackets, so 0x1C gives "[1c]". Only the low eight bits are
	    // shown, so a char above 0xFF loses its high bits.
	    if ((converted.charAt(i) >= '\040') && (converted.charAt(i) <= '\177')) {
		b.append(converted.charAt(i));
	    }
	    else {
		b.append("[");
		b.append(Integer.toHexString(((converted.charAt(i) >> 4) & 0xf)));
		b.append(Integer.toHexString(((converted.charAt(i)) & 0xf)));
		b.append("]");
	    }
	}
	if (convertType == 0) {
	    return ("Send Message =" + b.toString());
	}
	else {
	    return ("Receive Message =" + b.toString());
	}
    }

    public static String convert2Hex(byte[] data, int offset, int size, int operation) {
	return convert2Hex("", data, offset, size, operation);
    }

    public static String convert2Hex(String header, byte[] data, int offset, int size, int operation) {
	try {
	    // ISO-8859-1 maps each byte to exactly one char, so every byte value from 0 to 255 carries
	    // over into the hex text.
	    String str = header + new String(data, offset, size, "iso-8859-1");
	    return Convert2Hex(str, operation);
	}
	catch (UnsupportedEncodingException e) {
	    e.printStackTrace();
	    return "";
	}
    }

    public static String _FILE_() {
	// Frame 1 is the caller of this method, so it reports the file the call was made from; _LINE_
	// and _FUNC_ work the same way.
	return new Throwable().getStackTrace()[1].getFileName();
    }

    public static int _LINE_() {
	return new Throwable().getStackTrace()[1].getLineNumber();
    }

    public static String _FUNC_() {
	return new Throwable().getStackTrace()[1].getMethodName();
    }
}
