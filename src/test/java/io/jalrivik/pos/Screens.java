package io.jalrivik.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import io.jalrivik.pos.activity.BusinessListActivity;
import io.jalrivik.pos.activity.MainActivity;
import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.talbevio.pos.merchant_login.activities.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UserSessionHelper;
import io.jalrivik.stub.server.StubServer;

/** Drives the app's screens under Robolectric against the stand-in server. */
final class Screens {

    static final String OWNER = "maria@harbourcafe.example";
    static final String OWNER_PASSWORD = "Harbour#2024";

    private static StubServer server;
    /**
     * The app's AsyncTasks wait here until the test runs the looper: a screen is laid out before its
     * network answers arrive, as on a device (the local server would otherwise answer within the first frame).
     */
    private static PausedExecutorService tasks;

    private Screens() {
    }

    /** The stand-in server at the address the app's setting names, back to its data file's state. */
    static StubServer server() throws IOException {
        if (server == null) {
            // the port of the app's server setting (io.jalrivik.pos.util.Property)
            int port = java.net.URI.create(System.getProperty("jalrivik.server", "http://127.0.0.1:" + StubServer.DEFAULT_PORT)).getPort();
            server = new StubServer(Paths.get("stubs/server/data.json")).start(port);
        } else {
            server.reset();
        }
        tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        // the app's singletons outlive one test in the same process
        ServiceURLHelper.destroyInstance();
        BusinessHelper.destroyInstance();
        UserSessionHelper.destroyInstance();
        // ViewModelProviders.of(activity) creates AndroidViewModels through one factory per process that keeps
        // the first Application it was given: each test has its own Application (and preferences)
        forget(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        // nor has it the terminal device an earlier payment set up
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(Screens.class.getClassLoader(),
                "io.jalrivik.terminal.client.TerminalPaymentHelper$SingletonHolder"), "INSTANCE"), "terminalDevice", null);
        return server;
    }

    /** Runs the steps while the stand-in server is down (the app's requests can't connect), then starts it again. */
    static void withServerDown(Runnable steps) throws IOException {
        int port = java.net.URI.create(server.baseUrl()).getPort();
        server.stop();
        try {
            steps.run();
        } finally {
            server.start(port);
        }
    }

    /** The business no longer has that add-on (before the owner signs in, or meanwhile). */
    static void withoutAddOn(String addOn) {
        com.google.gson.JsonArray addOns = server.find("businesses", "businessId", "HC-0001").getAsJsonArray("activatedAddOns");
        for (int i = addOns.size() - 1; i >= 0; i--) {
            if (addOn.equals(addOns.get(i).getAsJsonObject().get("addOnId").getAsString())) {
                addOns.remove(i);
            }
        }
    }

    /** Drops the instance a class keeps for the whole process (in that static field), as a new process has none. */
    static void forget(Class<?> type, String field) {
        try {
            java.lang.reflect.Field instance = type.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final List<ActivityController<?>> launched = new ArrayList<>();

    /**
     * Starts an activity as the system would and shows it. The launcher started again (the app restarted, or
     * signed out with finishAffinity) closes the screens open before: two launchers' slider timers would
     * add the same static slider fragments.
     */
    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        if (type == MainActivity.class && !launched.isEmpty()) {
            closeAll();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    static <T extends Activity> T launch(Class<T> type) {
        return launch(type, null);
    }

    /** The user leaves the activity for another screen and comes back to it (onPause ... onResume). */
    static void comeBack(Activity activity) {
        controller(activity).pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user presses back: the activity finishes and the system ends it (onPause ... onDestroy). */
    static void back(Activity activity) {
        activity.onBackPressed();
        controller(activity).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<?> controller(Activity activity) {
        for (ActivityController<?> controller : launched) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError(activity + " was not started by the test");
    }

    /** The activity of that type the test started last, as it is now (a recreated activity is a new instance). */
    static <T extends Activity> T current(Class<T> type) {
        for (int i = launched.size() - 1; i >= 0; i--) {
            if (type.isInstance(launched.get(i).get())) {
                return type.cast(launched.get(i).get());
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " was started");
    }

    /**
     * Ends every activity the test started, as leaving the app would: their timers and listeners must
     * not outlive the test into the next one.
     */
    static void closeAll() {
        for (int i = 0; i < 2; i++) { // answers still on their way reach the screens that asked, not the next test's
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (ActivityController<?> controller : launched) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyEnded) {
                // the activity finished and was destroyed by the test itself
            }
        }
        launched.clear();
    }

    /** Runs the main looper until the condition holds (network answers come from other threads). */
    static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (tasks.runAll() > 0) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting until " + what);
    }

    /** The next activity the given one started, created and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        waitUntil(type.getSimpleName() + " is started", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger taps the view's middle: the view is pressed while it is clicked, as under a user's finger. */
    static void tap(View view) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger put down on the view, moved to the end point in 16 steps of 50 ms and lifted (a pull, a swipe). */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int step = 1; step <= 16; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50 * step, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * step / 16, fromY + (toY - fromY) * step / 16, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 850, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The shown text view under that view whose text is that, or null. */
    static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the screen shows, in order (what a user reads on it). */
    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Launcher -> Login -> email/password; returns the launcher after it received the login result. */
    static MainActivity signIn(String email, String password) {
        MainActivity main = Screens.launch(MainActivity.class);
        click(main, R.id.loginToDashboard);
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).getNextStartedActivity();
        LoginActivity login = Screens.launch(LoginActivity.class, forResult.intent);
        type(login, R.id.emailEditText, email);
        click(login, R.id.nextButton);
        waitUntil("the password step", () -> shown(login, R.id.passwordEditText));
        type(login, R.id.passwordEditText, password);
        click(login, R.id.signInButton);
        waitUntil("the sign-in answer", () -> login.isFinishing() || shown(login, R.id.errorText));
        if (login.isFinishing()) {
            shadowOf(main).receiveResult(forResult.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        }
        return main;
    }

    /** The titles of the dashboard's buttons, over all its pages. */
    static Set<String> dashboardButtons(ManageBusinessDashboardActivity dashboard) {
        ViewPager pager = dashboard.findViewById(R.id.dashboardContentViewPager);
        Set<String> titles = new LinkedHashSet<>();
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            waitUntil("dashboard page " + page, () -> !grids(pager).isEmpty());
            for (RecyclerView grid : grids(pager)) {
                for (int i = 0; i < grid.getChildCount(); i++) {
                    titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.dashboardButtonTitle)).getText().toString());
                }
            }
        }
        return titles;
    }

    private static List<RecyclerView> grids(View view) {
        List<RecyclerView> grids = new ArrayList<>();
        if (view instanceof RecyclerView && view.getId() == R.id.dashboardRecyclerView && ((RecyclerView) view).getChildCount() > 0) {
            grids.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                grids.addAll(grids(((ViewGroup) view).getChildAt(i)));
            }
        }
        return grids;
    }

    /** The owner's businesses after signing in; the list shows once the server answered. */
    static BusinessListActivity ownerBusinesses() {
        BusinessListActivity businesses = next(signIn(OWNER, OWNER_PASSWORD), BusinessListActivity.class);
        waitUntil("the owned businesses", () -> ownedList(businesses).isShown() && ownedList(businesses).getChildCount() == 3);
        return businesses;
    }

    static RecyclerView ownedList(BusinessListActivity businesses) {
        return businesses.findViewById(R.id.businessListView);
    }

    static void pick(BusinessListActivity businesses, int position) {
        ownedList(businesses).getChildAt(position).findViewById(R.id.bussinessListButtonWrapper).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The owner signed in from the launcher, picked Harbour Cafe and sees its dashboard. */
    static ManageBusinessDashboardActivity ownerDashboard() {
        BusinessListActivity businesses = ownerBusinesses();
        pick(businesses, 0);
        return next(businesses, ManageBusinessDashboardActivity.class);
    }

    /** Taps the dashboard button with that title and returns the screen it opens. */
    static <T extends Activity> T open(ManageBusinessDashboardActivity dashboard, int title, Class<T> screen) {
        dashboardButton(dashboard, dashboard.getString(title)).performClick();
        return next(dashboard, screen);
    }

    static View dashboardButton(ManageBusinessDashboardActivity dashboard, String title) {
        ViewPager pager = dashboard.findViewById(R.id.dashboardContentViewPager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            waitUntil("dashboard page " + page, () -> !grids(pager).isEmpty());
            for (RecyclerView grid : grids(pager)) {
                for (int i = 0; i < grid.getChildCount(); i++) {
                    View button = grid.getChildAt(i);
                    if (title.equals(((TextView) button.findViewById(R.id.dashboardButtonTitle)).getText().toString())) {
                        return button;
                    }
                }
            }
        }
        throw new AssertionError("no dashboard button " + title);
    }
}
