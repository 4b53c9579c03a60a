/*
 * Holds the connection settings for one link to a terminal: channel type, timeout, serial port and
 * baud rate, destination address and port, MAC address, and whether the proxy listener runs. Each
 * setter checks its argument and returns false without changing the stored value when the check
 * fails, so the getters keep returning the last accepted value. The public capitalised fields are
 * separate from the private ones, and no setter or getter reads or writes them.
 */
package com.pax.poslink;

import android.content.Context;
import android.os.Build;

import com.pax.poslink.internal.InternalHelper;
import com.pax.poslink.peripheries.DeviceModel;

public class CommSetting {
	public static final String UART = "UART";
	public static final String TCP = "TCP";
	public static final String SSL = "SSL";
	public static final String HTTP = "HTTP";
	public static final String HTTPS = "HTTPS";
	public static final String BT = "BLUETOOTH";
	public static final String USB = "USB";
	public static final String AIDL = "AIDL";

	/**
	 * Lists the channel type names, but setType does not check against this list and accepts any
	 * non-empty string.
	 */
	public static String[] commTypeList = { UART, TCP, SSL, HTTP, HTTPS, BT, USB, AIDL };
	private static final String[] baudRates = { "1200", "2400", "4800", "9600", "14400", "19200", "38400", "115200" };
	/**
	 * Matches exactly and case-sensitively against baudRates, so "9600" passes but " 9600" or
	 * "9600.0" does not.
	 */
	static private boolean isBaudRateSupported(String baudRate) {
		for (String rate : baudRates) {
			if (baudRate.equals(rate)) {
				return true;
			}
		}
		return false;
	}
	public String CommType;
	public String TimeOut;
	public String SerialPort;
	public String DestIP;
	public String DestPort;
	public String MacAddr;
	private String host = "";
	private String type = "";
	private String timeOut = "";
	private String serialPort = "";
	private String baudRate = "";
	private String destIP = "";
	private String destPort = "";
	private String macAddr = "";

	private boolean enableProxy;

	/**
	 * The proxy defaults to on only when the device model is in DeviceModel.RECOMMEND_PROXY_LIST;
	 * otherwise it stays false until setEnableProxy is called.
	 */
	public CommSetting() {

		if (DeviceModel.RECOMMEND_PROXY_LIST.contains(Build.MODEL)) {
			enableProxy = true;
		}
	}

	public boolean setType(String type) {
		if (type.isEmpty()) {
			return false;
		}

		this.type = type;
		return true;
	}

	public String getType() {
		return this.type;
	}

	public boolean setTimeOut(String timeOut) {
		try {
			int nTimeOut = Integer.parseInt(timeOut);
			// Any integer from -1 upward is accepted, so "-1" and "0" pass while "-2" fails; a
			// non-numeric value is logged and rejected.
			if (nTimeOut < -1)
				return false;
		}
		catch (NumberFormatException e) {
			Log.exceptionLog(e);
			return false;
		}
		this.timeOut = timeOut;
		return true;
	}

	public String getTimeOut() {
		return this.timeOut;
	}

	public boolean setSerialPort(String serialPort) {
		if (serialPort.isEmpty()) {
			return false;
		}
		// Only an all-lowercase or all-uppercase prefix is recognised, so "COM1" and "com1" pass
		// but "Com1" is rejected.
		if (serialPort.startsWith("com") || serialPort.startsWith("COM")) {
			this.serialPort = serialPort;
			return true;
		}

		return false;
	}

	public String getSerialPort() {
		return this.serialPort;
	}

	public boolean setBaudRate(String baudRate) {
		if (baudRate.isEmpty() || !isBaudRateSupported(baudRate)) {
			return false;
		}

		this.baudRate = baudRate;
		return true;
	}

	public String getBaudRate() {
		return this.baudRate;
	}

	public boolean setDestIP(String destIP) {
		this.destIP = destIP;
		return true;
	}

	public String getDestIP() {
		return this.destIP;
	}

	public boolean setDestPort(String destPort) {
		if (destPort.isEmpty()) {
			return false;
		}
		int nPort;
		try {
			nPort = Integer.parseInt(destPort);
		}
		catch (NumberFormatException e) {
			Log.exceptionLog(e);
			return false;
		}

		if (nPort < 1 || nPort > 65565) {
			return false;
		}
		this.destPort = destPort;
		return true;
	}

	public String getDestPort() {
		return this.destPort;
	}

	public boolean setMacAddr(String macAddr) {
		if (macAddr.isEmpty() && !macAddr.matches("([0-9a-fA-F]{2}:){3}([0-9a-fA-F]{2})")) {
			return false;
		}
		this.macAddr = macAddr;
		return true;
	}

	public String getMacAddr() {
		return this.macAddr;
	}

	private String getHost(Context context) {
		// Throws IllegalAccessError unless InternalHelper reports the demo application running for
		// this context; setHost applies the same check.
		if (!InternalHelper.isPOSLinkDemoRunning(context)) {
			throw new IllegalAccessError("Internal API, not allow to call");
		}

		return host;
	}

	private void setHost(Context context, String host) {
		if (!InternalHelper.isPOSLinkDemoRunning(context)) {
			throw new IllegalAccessError("Internal API, not allow to call");
		}
		this.host = host;
	}

	public void setEnableProxy(boolean isEnable) {
		enableProxy = isEnable;
	}

	public boolean isEnableProxy() {
		return enableProxy;
	}

	public CommSetting(String object){this();}

	public int SaveCommSettingFile(){return 0;}

}
