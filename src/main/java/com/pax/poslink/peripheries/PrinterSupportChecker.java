/*
 * Reports whether the device has a printer: it loads a system manager class through a dex class
 * loader, asks it for device info, and reads that object's public int field isPrinterSupport,
 * where only 1 means supported. Exceptions are logged and give false; an Error raised while
 * loading propagates, since only Exception is caught.
 */
package com.pax.poslink.peripheries;

import android.content.Context;

import com.pax.poslink.util.LogStaticWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * check whether printer is support on the device
 */
class PrinterSupportChecker {
    public static boolean isPrinterSupported(Context context) {
        boolean printerSupported = false;
        try {
            Object deviceInfo = loadDeviceInfo(context);
            if (deviceInfo != null) {
                Field isPrinterSupportField = deviceInfo.getClass().getField("isPrinterSupport");
                isPrinterSupportField.setAccessible(true);
                // getInt throws if the field's type cannot widen to int, and the catch turns that
                // into false.
                int isPrinterSupportFlag = isPrinterSupportField.getInt(deviceInfo);
                printerSupported = (isPrinterSupportFlag == 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogStaticWrapper.getLog().exceptionLog(e);
        }
        return printerSupported;
    }

    private static Object loadDeviceInfo(Context context) {
        Class<?> klass;
        Object obj = null;
        try {
            ClassLoader cl = NeptuneBase.loadDex(context);
            klass = cl.loadClass("com.pax.api.BaseSystemManager");
            Method getInstanceMethod = klass.getMethod("getInstance");
            Object systemManagerObj = getInstanceMethod.invoke(null);
            Method getDeviceInfoMethod = systemManagerObj.getClass().getMethod("getDeviceInfo");
            obj = getDeviceInfoMethod.invoke(systemManagerObj);
        } catch (Throwable e) {
            // Any failure, checked or not, is rethrown unchecked, so the catch in
            // isPrinterSupported decides the outcome.
            throw sneakyThrow(e);
        }
        return obj;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        //noinspection unchecked
        throw (T) t;
    }
}
