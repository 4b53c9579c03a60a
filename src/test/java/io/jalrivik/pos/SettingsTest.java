package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.next;
import static io.jalrivik.pos.Screens.shown;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.jalrivik.pos.activity.ApplicationSettingsActivity;
import io.jalrivik.pos.activity.MainActivity;
import io.jalrivik.pos.activity.applicationSetting.deliverySetting.ManageDeliveryTimeExtensionActivity;
import io.jalrivik.pos.data.preferences.ThemePreference;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.model.PendingOrderCheckModel;
import io.jalrivik.stub.server.StubServer;

/** The owner's settings screen and its dialogs, from the dashboard, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StubServer server;

    @Before
    public void server() throws Exception {
        server = Screens.server();
    }

    @After
    public void close() {
        Screens.closeAll();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    @Test
    public void darkThemeIsAppliedAndKept() {
        ApplicationSettingsActivity settings = openSettings();
        Dialog themes = openItem(settings, R.string.settings_theme);
        themes.findViewById(R.id.themeDarkRadioButton).performClick();

        idle();
        assertFalse(themes.isShowing());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, new ThemePreference(settings).getThemeFromPreference());
        ApplicationSettingsActivity recreated = Screens.current(ApplicationSettingsActivity.class);
        assertEquals(Configuration.UI_MODE_NIGHT_YES, recreated.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(((CompoundButton) openItem(recreated, R.string.settings_theme).findViewById(R.id.themeDarkRadioButton)).isChecked());
    }

    @Test
    public void notificationSettingsAreKeptAfterReopening() {
        ApplicationSettingsActivity settings = openSettings();
        Dialog notifications = openItem(settings, R.string.application_settings_notification_text);
        ((Spinner) notifications.findViewById(R.id.intervalSpinner)).setSelection(3);
        notifications.findViewById(R.id.acceptBtn).performClick();
        idle();

        assertEquals(settings.getString(R.string.configuration_saved_txt), ShadowToast.getTextOfLatestToast());
        PendingOrderCheckModel saved = ContextHelper.getPendingOrderCheckModel(settings);
        assertTrue(saved.isEnableStatus());
        assertEquals(120, saved.getInterval());
        Dialog reopened = openItem(settings, R.string.application_settings_notification_text);
        assertEquals("2 minutes", ((Spinner) reopened.findViewById(R.id.intervalSpinner)).getSelectedItem());
        assertTrue(((CompoundButton) reopened.findViewById(R.id.enableAutoNotificationSwitch)).isChecked());
    }

    @Test
    public void kitchenBusyAlertIsStoredOnTheBusiness() {
        ApplicationSettingsActivity settings = openSettings();
        Dialog notifications = openItem(settings, R.string.application_settings_notification_text);
        assertFalse(visible(notifications, R.id.orderNumberWrapperLayout));
        ((CompoundButton) notifications.findViewById(R.id.enableKitchenBusyAlertSwitch)).setChecked(true);
        assertTrue(visible(notifications, R.id.orderNumberWrapperLayout));
        assertEquals("12", ((TextView) notifications.findViewById(R.id.orderNumberEditText)).getText().toString());
        ((TextView) notifications.findViewById(R.id.orderNumberEditText)).setText("6");
        notifications.findViewById(R.id.acceptBtn).performClick();

        waitUntil("the kitchen busy alert is stored", () -> kitchenConfig().get("isEnabled").getAsBoolean());
        assertEquals(6, kitchenConfig().get("acceptedOrderLimit").getAsInt());
        waitUntil("the business is saved on the device", () ->
                ContextHelper.getKitchenPrepConfigs(ContextHelper.getBusinessInfo(settings)).isEnabled());
        Dialog reopened = openItem(settings, R.string.application_settings_notification_text);
        assertTrue(((CompoundButton) reopened.findViewById(R.id.enableKitchenBusyAlertSwitch)).isChecked());
        assertEquals("6", ((TextView) reopened.findViewById(R.id.orderNumberEditText)).getText().toString());
    }

    @Test
    public void deliveryTimeExtensionIsStoredOnTheBusiness() {
        ApplicationSettingsActivity settings = openSettings();
        openItem(settings, R.string.delivery_settings_txt).findViewById(R.id.manageDeliveryTimeExtension).performClick();
        ManageDeliveryTimeExtensionActivity extension = next(settings, ManageDeliveryTimeExtensionActivity.class);
        waitUntil("the time choices", () -> shown(extension, R.id.defaultLayout));
        Screens.click(extension, R.id.minute15Btn);
        Screens.click(extension, R.id.extendBtn);

        waitUntil("the extension is shown", () -> shown(extension, R.id.layoutAfterExtension));
        assertEquals("Delivery time extended by 15 minutes", Screens.text(extension, R.id.extendedTime));
        assertEquals("15", config(business(), "businessManagerConfigurations", "Delivery.RushHour.TimeExtension.Minutes"));
        assertEquals(50, area(0).get("maxDeliveryTimeInMinutes").getAsInt());
        assertEquals(65, area(1).get("maxDeliveryTimeInMinutes").getAsInt());
    }

    @Test
    public void signingOutLandsOnTheLaunchersLogin() {
        ApplicationSettingsActivity settings = openSettings();
        clickItem(settings, R.string.sign_out);

        MainActivity launcher = next(settings, MainActivity.class);
        assertTrue(settings.isFinishing());
        assertTrue(shown(launcher, R.id.loginToDashboard));
        assertNull(ContextHelper.getBusinessInfo(launcher));
    }

    // --- steps ---

    /** The owner's dashboard, then Settings; the launcher's other requests are set aside. */
    private static ApplicationSettingsActivity openSettings() {
        ApplicationSettingsActivity settings = Screens.open(Screens.ownerDashboard(), R.string.dashboard_button_settings,
                ApplicationSettingsActivity.class);
        while (shadowOf(settings).getNextStartedActivity() != null) {
            // the dashboard's battery optimisation request, answered by the system
        }
        return settings;
    }

    /** Taps the settings grid's item with that title. */
    private static void clickItem(ApplicationSettingsActivity settings, int title) {
        RecyclerView grid = settings.findViewById(R.id.settingsItemsRecycleView);
        String text = settings.getString(title);
        for (int position = 0; position < grid.getAdapter().getItemCount(); position++) {
            grid.scrollToPosition(position);
            idle();
            View item = grid.getLayoutManager().findViewByPosition(position);
            if (text.equals(((TextView) item.findViewById(R.id.settingsTextView)).getText().toString())) {
                item.findViewById(R.id.rootView).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no settings item " + text);
    }

    private static Dialog openItem(ApplicationSettingsActivity settings, int title) {
        clickItem(settings, title);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static boolean visible(Dialog dialog, int id) {
        return dialog.findViewById(id).isShown();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject business() {
        return server.find("businesses", "businessId", "HC-0001");
    }

    private JsonObject area(int index) {
        return business().getAsJsonArray("deliverySupportedAreas").get(index).getAsJsonObject();
    }

    private JsonObject kitchenConfig() {
        return JsonParser.parseString(config(business(), "storeFrontConfigurations", "KitchenPreparationEstimation.Config")).getAsJsonObject();
    }

    private static String config(JsonObject business, String holder, String name) {
        for (JsonElement config : business.getAsJsonObject(holder).getAsJsonArray("configs")) {
            if (name.equals(config.getAsJsonObject().get("name").getAsString())) {
                return config.getAsJsonObject().get("value").getAsString();
            }
        }
        return null;
    }
}
