package io.jalrivik.pos;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.startup.InitializationProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.provider.FirebaseInitProvider;
import com.pax.poslink.CommSetting;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.net.URL;
import java.util.concurrent.Executor;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import io.jalrivik.pos.service.BluetoothService;
import io.jalrivik.pos.service.PrinterService;
import io.jalrivik.pos.service.RegisterNsdService;
import io.jalrivik.pos.util.pax.domain.SettingINI;

/**
 * Robolectric runs "Test" + the manifest's Application class when it exists. It creates no
 * ContentProviders, so this does what the manifest's providers do on a device before
 * Application.onCreate: WorkManager (in memory, synchronous, as work-testing would set it up),
 * ProcessLifecycleOwner (androidx.startup) and FirebaseApp. Robolectric's bindService hands out a
 * null binder unless told which service answers: the app's bound services answer with their own.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        // Every WorkManager task runs on the calling thread, so work the app enqueues has already
        // run when the enqueue call returns and tests need not wait for it.
        Executor direct = Runnable::run;
        Configuration config = new Configuration.Builder()
                .setMinimumLoggingLevel(Log.DEBUG)
                .setExecutor(direct)
                .setTaskExecutor(direct)
                .build();
        // This is set before super.onCreate, where the app may first reach
        // WorkManager.getInstance. The last argument keeps WorkManager's database in memory, so no
        // work carries over to the next test.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(this, config, new WorkManagerTaskExecutor(direct), true));
        // Each provider's onCreate runs here, before the app's own onCreate, in the order a device
        // would run it.
        Robolectric.setupContentProvider(InitializationProvider.class, BuildConfig.APPLICATION_ID + ".androidx-startup");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, BuildConfig.APPLICATION_ID + ".firebaseinitprovider");
        // This must come before super.onCreate, because the app may build its HTTP clients there
        // and they need the URL handler and VM name already in place.
        useAndroidNetworking();
        pointPaxTerminalAtThisMachine();
        // LocalBroadcastManager delivers through one instance per process, which keeps the first Application it
        // was given: each test's Application (its preferences, its receivers) starts with its own, as a process does
        Screens.forget(LocalBroadcastManager.class, "mInstance");
        super.onCreate();
        // This runs after super.onCreate, so each service is created against the initialized app.
        // Its binder is then what bindService hands the app from here on.
        bindable(BluetoothService.class);
        bindable(PrinterService.class);
        bindable(RegisterNsdService.class);
    }

    /**
     * Android's java.net.HttpURLConnection is OkHttp's implementation (a POST body without doOutput,
     * PATCH); the JVM's own differs, so URLs get OkHttp's, once per JVM. And Android's VM calls itself
     * Dalvik: Retrofit then delivers callbacks on the main thread, as the app expects.
     */
    @SuppressWarnings("deprecation")
    private static void useAndroidNetworking() {
        // The property is set for the whole JVM and never restored, so every later test also sees
        // Dalvik.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // A JVM accepts one URL stream handler factory for its lifetime, and any later call
            // throws Error.
            URL.setURLStreamHandlerFactory(new OkUrlFactory(new OkHttpClient()));
        } catch (Error alreadySet) {
            // an earlier test application of this JVM installed it
        }
    }

    /** The terminal settings MainActivity reads at start (files/setting.ini): a terminal on 127.0.0.1. */
    private void pointPaxTerminalAtThisMachine() {
        CommSetting terminal = new CommSetting();
        terminal.setType(CommSetting.TCP);
        terminal.setTimeOut("60000");
        terminal.setDestIP("127.0.0.1");
        terminal.setDestPort("10009");
        terminal.setEnableProxy(false);
        SettingINI.saveCommSettingToFile(getFilesDir().getAbsolutePath() + "/setting.ini", terminal);
    }

    /**
     * This makes bindService for serviceClass answer with the binder of one instance created here.
     * All binds share that instance, and nothing here ever destroys it.
     */
    private void bindable(Class<? extends Service> serviceClass) {
        Service service = Robolectric.buildService(serviceClass).create().get();
        Intent intent = new Intent(this, serviceClass);
        Shadows.shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(this, serviceClass), service.onBind(intent));
    }
}
