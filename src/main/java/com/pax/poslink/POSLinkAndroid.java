/*
 * Starts the library on Android: configures log output, loads native support and installs the
 * Android log backend. Then, through a single-thread runner, it starts the proxy listener when the
 * settings enable it. The static initialized flag is set only after a listener has started, so
 * later init calls skip listener setup. A disabled proxy or an old API level leaves the flag
 * false, so a later call tries again.
 */
package com.pax.poslink;

import android.content.Context;
import android.os.Build;

import com.pax.poslink.internal.POSLinkThreadPool;
import com.pax.poslink.log.AndroidRealLog;
import com.pax.poslink.peripheries.NeptuneBase;
import com.pax.poslink.poslink.BasePOSLinkAndroid;
import com.pax.poslink.proxy.POSListener;
import com.pax.poslink.proxy.POSListenerLauncher;
import com.pax.poslink.proxy.ProxyFactoryAndroid;
import com.pax.poslink.proxy.commandHandler.CommandHandler;
import com.pax.poslink.proxy.commandHandler.CommandP00HandlerPOSListener;
import com.pax.poslink.proxy.commandHandler.CommandP02Handler;
import com.pax.poslink.proxy.commandHandler.CommandP04Handler;
import com.pax.poslink.proxy.commandHandler.CommandP06POSlistenerHandler;
import com.pax.poslink.usb.UsbUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * POSLink library access is from here for Android
 */
public class POSLinkAndroid {

    private static boolean initialized;

    public static void init(Context context) {
	CommSetting commSetting = new CommSetting();
	// The model check ignores case; an E500 gets USB and every other device gets TCP.
	if ("E500".equalsIgnoreCase(Build.MODEL)) {
	    commSetting.setType(CommSetting.USB);
	} else {
	    commSetting.setType(CommSetting.TCP);
	}

	init(context.getApplicationContext(), commSetting);
    }

    public static void init(final Context context, final CommSetting commSetting) {
	if (!LogSetting.isConfigured()) {
	    LogSetting.setLogMode(true);
	    // Runs only when no log configuration exists yet. Logs go to the app's external files
	    // directory, falling back to internal storage when getExternalFilesDir returns null, for
	    // example when external storage is unavailable.
	    File logDir = context.getExternalFilesDir(null);
	    if (logDir == null) {
		logDir = context.getFilesDir();
	    }
	    LogSetting.setOutputPath(logDir.getAbsolutePath());
	}
	BasePOSLinkAndroid.baseInit();
        loadNativeDex(context);

	Log.setRealLogImpl(new AndroidRealLog());

	// Listener setup is handed to the pool's single-thread runner, and the initialized check
	// inside it stops a second start.
	POSLinkThreadPool.getInstance().runInSingleThread(new Runnable() {
	    @Override public void run() {
		if (initialized) {
		    return;
		}

		initPOSListener(context.getApplicationContext(), commSetting);

	    }
	});

    }

    private static void loadNativeDex(Context context) {
        try {
            NeptuneBase.loadDex(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * init POSListener, start common proxy and interconnect with device.
     */
    public static void initPOSListener(final Context context, CommSetting commSetting) {

	// With the proxy disabled, any running listener is stopped and initialized stays false.
	if (!commSetting.isEnableProxy()) {
	    POSListenerLauncher.getInstance().stop();
	    return;
	}

	// On API levels below 12 nothing starts and initialized stays false.
	if (Build.VERSION.SDK_INT >= 12) {
	    ProxyHostConnectionAndroid proxyHostConnection = new ProxyHostConnectionAndroid(context);
	    List<CommandHandler> commandHandlerList = new ArrayList<CommandHandler>();
	    commandHandlerList.add(new CommandP00HandlerPOSListener());
	    commandHandlerList.add(new CommandP02Handler());
	    commandHandlerList.add(new CommandP04Handler());
	    commandHandlerList.add(new CommandP06POSlistenerHandler());

	    // creator proxy factory
	    ProxyFactoryAndroid proxyFactory = new ProxyFactoryAndroid(context, commandHandlerList, proxyHostConnection);

	    // creator POSListener
	    POSListener posListener = new POSListener(proxyFactory);
	    POSListenerLauncher.getInstance().init(posListener);

	    POSListenerLauncher.getInstance().setCommSetting(commSetting);
	    POSListenerLauncher.getInstance().start();
	    // Each USB device attach calls start on the launcher again, so the listener can resume
	    // after a device is plugged in.
	    UsbUtil.registerAttachDeviceBroadcast(context, new Runnable() {
		@Override public void run() {
		    POSListenerLauncher.getInstance().start();
		}
	    });

	    initialized = true;
	}

    }
}
