/*
 * Drives the table-orders screen of the owner's dashboard under Robolectric against the StubServer
 * from Screens.server(). Tests read and edit the server's JSON tables (businesses, tables,
 * tableOrders, assistanceRequests), either to seed data before the screen opens or to check what
 * the app wrote. Every test opens the screen through tableOrders(), which waits for the five
 * seeded table rows. Each test then clicks rows, dialogs and popup menus and polls with waitUntil
 * until the asynchronous replies land. The After method runs Screens.closeAll even when a test
 * fails.
 */
package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.ownerDashboard;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.jalrivik.pos.activity.TableOrdersActivity;
import io.jalrivik.stub.server.StubServer;

/** Table orders: the business's table-order purchases, its tables, their passcodes and assistance requests. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp") // a POS tablet: every table row is laid out
public class TableOrdersTest {

    /**
     * Replaced before each test; changes made to its tables before tableOrders() is called shape
     * what the screen loads.
     */
    private StubServer server;

    @Before
    public void server() throws Exception {
        server = Screens.server();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    private TableOrdersActivity tableOrders() {
        return tableOrders(ownerDashboard());
    }

    private static TableOrdersActivity tableOrders(ManageBusinessDashboardActivity dashboard) {
        TableOrdersActivity screen = Screens.open(dashboard, R.string.dashboard_button_table_orders, TableOrdersActivity.class);
        // The seeded business has five tables, so five rows means the list request has answered;
        // the tablet-sized qualifier keeps every row laid out, so getChildCount counts them all.
        waitUntil("the tables", () -> tables(screen).getChildCount() == 5);
        return screen;
    }

    private static RecyclerView tables(TableOrdersActivity screen) {
        return screen.findViewById(R.id.manageTablesList);
    }

    /** The row of the table with that number in the manage-tables list, or null. */
    private static View row(TableOrdersActivity screen, String number) {
        RecyclerView list = tables(screen);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches the shown number exactly, case and spaces included, and searches only
            // laid-out children, so a row scrolled off screen also gives null.
            if (number.equals(((TextView) row.findViewById(R.id.tableNumberTxt)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    /** A business whose continuous-ordering add-on orders without passcodes lists its tables with no passcode button. */
    @Test
    public void tablesOfABusinessOrderingWithoutPasscodesOfferNoPasscodes() {
        // The add-on is changed before tableOrders() is called, so the business the screen loads
        // already carries the NO_PASSCODE ordering mode.
        for (JsonElement addOn : server.find("businesses", "businessId", "HC-0001").getAsJsonArray("activatedAddOns")) {
            if ("Talbevio-Continuous-Ordering".equals(addOn.getAsJsonObject().get("addOnId").getAsString())) {
                addOn.getAsJsonObject().add("additionalInfos", com.google.gson.JsonParser.parseString("[{\"name\": \"Table.Ordering.Mode\", \"value\": \"NO_PASSCODE\"}]"));
            }
        }
        TableOrdersActivity screen = tableOrders();
        // newOrderBtn is the row button that opens the passcode list in the creation test, so GONE
        // here means the row offers no passcodes.
        assertEquals(View.GONE, row(screen, "1").findViewById(R.id.newOrderBtn).getVisibility());
    }

    @Test
    public void ownerCreatesTableOpensAndRemovesPasscodeAndDeletesTable() {
        TableOrdersActivity screen = tableOrders();
        // The add dialog takes any text as the number; "7" is not among the five seeded tables.
        click(screen, R.id.addNewTableBtn);
        Dialog addDialog = ShadowDialog.getLatestDialog();
        ((TextView) addDialog.findViewById(R.id.tableNumberInput)).setText("7");
        addDialog.findViewById(R.id.continueButton).performClick();
        waitUntil("table 7 is listed", () -> row(screen, "7") != null);
        // The new record must belong to the owner's business HC-0001.
        JsonObject table = server.find("tables", "tableNumber", "7");
        assertEquals("HC-0001", table.get("businessId").getAsString());

        // The dialog shows its details area only after the server answers with the new table
        // order, hence the wait before the passcode is read.
        row(screen, "7").findViewById(R.id.createTableOrderBtn).performClick();
        Dialog passcodeDialog = ShadowDialog.getLatestDialog();
        waitUntil("the passcode", () -> passcodeDialog.findViewById(R.id.tableOrderDetailsArea).isShown());
        String passcode = ((TextView) passcodeDialog.findViewById(R.id.tableOrderPasscode)).getText().toString();
        // The passcode on screen must be the one the server stored on the table order it created
        // for table 7's tableId.
        assertEquals(passcode, server.find("tableOrders", "tableId", table.get("tableId").getAsString()).get("passcode").getAsString());
        assertEquals("Table 7", ((TextView) passcodeDialog.findViewById(R.id.tableNumberText)).getText().toString());
        passcodeDialog.findViewById(R.id.createTableDialogCloseButton).performClick();

        // After the reload the row is looked up again, because the list can rebind or replace the
        // row view it showed before.
        pullToRefresh(screen);
        waitUntil("the table list again", () -> row(screen, "7") != null);
        row(screen, "7").findViewById(R.id.newOrderBtn).performClick();
        Dialog passcodes = ShadowDialog.getLatestDialog();
        RecyclerView passcodeList = passcodes.findViewById(R.id.passcodesRecyclerView);
        // Exactly one passcode is expected: the one just created for this table.
        waitUntil("the passcode is listed", () -> passcodeList.getChildCount() == 1);
        View item = passcodeList.getChildAt(0);
        assertEquals(passcode, ((TextView) item.findViewById(R.id.passcodeValue)).getText().toString());
        // Removal takes two clicks on the same item: the remove button, then its confirm button.
        item.findViewById(R.id.removePasscodeBtn).performClick();
        item.findViewById(R.id.confirmRemovePasscodeBtn).performClick();
        // The server marks the table order REMOVED instead of deleting it, so it can still be
        // found by its passcode.
        waitUntil("the passcode is removed", () -> "REMOVED".equals(server.find("tableOrders", "passcode", passcode).get("status").getAsString()));
        waitUntil("the list is empty", () -> passcodeList.getChildCount() == 0);
        passcodes.findViewById(R.id.dialogClose).performClick();

        // Deleting goes through a confirmation dialog; the list must return to exactly the five
        // seeded tables.
        row(screen, "7").findViewById(R.id.deleteBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateAcceptBtn).performClick();
        waitUntil("table 7 is gone", () -> row(screen, "7") == null && tables(screen).getChildCount() == 5);
        assertEquals(null, server.find("tables", "tableNumber", "7"));
    }

    @Test
    public void ordersTabListsTheOngoingTableOrders() {
        TableOrdersActivity screen = tableOrders();
        // tabCount reads the count badges of the first two tabs.
        assertEquals("2", tabCount(screen, 0));
        assertEquals("5", tabCount(screen, 1));
        RecyclerView orders = screen.findViewById(R.id.purchaseOrderList);
        waitUntil("the orders", () -> orders.getChildCount() == 2);
        // newest update first; the servings column counts the fully served batches
        assertEquals("Patio 1", cell(orders, 0, R.id.purchaseItemTableNumberTxt));
        // Patio 1's single batch is served (1/1); table 2 has one of its two batches served (1/2).
        assertEquals("1/1", cell(orders, 0, R.id.servingsTxt));
        assertEquals("2", cell(orders, 1, R.id.purchaseItemTableNumberTxt));
        assertEquals("1/2", cell(orders, 1, R.id.servingsTxt));
        assertEquals("#5C1E8A42", cell(orders, 1, R.id.purchaseItemOrderIdTxt));
        // Each row shows its ongoing-order count through a formatted string: table 2 has one, and
        // Patio 2 has none, which matches the two orders above belonging to tables 2 and Patio 1.
        assertEquals(screen.getString(R.string.manage_tables_ongoing_orders_txt, "1"),
                ((TextView) row(screen, "2").findViewById(R.id.purchaseOrderStatus)).getText().toString());
        assertEquals(screen.getString(R.string.manage_tables_no_ongoing_orders_txt),
                ((TextView) row(screen, "Patio 2").findViewById(R.id.purchaseOrderStatus)).getText().toString());
    }

    @Test
    public void ownerRenamesATable() {
        TableOrdersActivity screen = tableOrders();
        // Edits TBL-HC05, the seeded table shown as Patio 2, through its row's edit button, which
        // opens the same number dialog as adding.
        saveTableNumber(screen, R.id.editBtn, "Patio 2", "Terrace");
        waitUntil("the new name is listed", () -> row(screen, "Terrace") != null && row(screen, "Patio 2") == null);
        // The check goes by tableId, which proves that the same record was renamed and that no new
        // one was added.
        assertEquals("Terrace", server.find("tables", "tableId", "TBL-HC05").get("tableNumber").getAsString());
    }

    @Test
    public void tableNumbersMustBeGivenAndUnique() {
        TableOrdersActivity screen = tableOrders();
        // A number of one space is refused with a toast; the dialog is dismissed here before the
        // next attempt.
        Dialog empty = saveTableNumber(screen, R.id.addNewTableBtn, null, " ");
        assertEquals(screen.getString(R.string.table_orders_cannot_be_empty), ShadowToast.getTextOfLatestToast());
        empty.dismiss();
        // The refusal text is the creation-error prefix followed by the E31001 message.
        String refused = screen.getString(R.string.table_orders_error_creating_table) + screen.getString(R.string.E31001_error_message);
        saveTableNumber(screen, R.id.addNewTableBtn, null, "2");
        waitUntil("the refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // "patio 1" differs from the existing Patio 1 only in case and is still refused.
        saveTableNumber(screen, R.id.editBtn, "Patio 2", "patio 1");
        // Toasts so far: blank (1), "2" (2), and this one (3). The wait goes on the count and not
        // the text, because this refusal's text equals the previous one.
        waitUntil("the second refusal", () -> ShadowToast.shownToastCount() == 3);
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        // Neither refused attempt changed the server: there are still five tables, and TBL-HC05
        // keeps its name.
        assertEquals(5, server.table("tables").size());
        assertEquals("Patio 2", server.find("tables", "tableId", "TBL-HC05").get("tableNumber").getAsString());
    }

    @Test
    public void aTableWithAnOngoingOrderIsNotDeleted() {
        TableOrdersActivity screen = tableOrders();
        // Table 2 has the ongoing order TO-HC0211.
        row(screen, "2").findViewById(R.id.deleteBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateAcceptBtn).performClick();
        // The toast is the generic error prefix followed by the server's message naming the table.
        String refused = screen.getString(R.string.table_orders_error_occurred_txt) + "Table 2 has an ongoing order";
        waitUntil("the refusal", () -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, server.table("tables").size());
        // The refused delete also left the order ACTIVE.
        assertEquals("ACTIVE", server.find("tableOrders", "tableOrderId", "TO-HC0211").get("status").getAsString());
    }

    @Test
    public void waiterMarksAnAssistanceRequestAssisted() {
        TableOrdersActivity screen = tableOrders();
        click(screen, R.id.assistanceRequestsButton);
        RecyclerView requests = screen.findViewById(R.id.assistanceRequestListView);
        waitUntil("the pending requests", () -> requests.getChildCount() == 2);
        // The badge counts the two pending requests, listed as table 2 (assistance) and then Patio
        // 1 (ready to pay).
        assertEquals("2", Screens.text(screen, R.id.assistanceRequestCountTextView));
        assertEquals("Table 2", cell(requests, 0, R.id.tableNumberTextView));
        assertEquals("Assistance Needed", cell(requests, 0, R.id.requestTypeTextView));
        assertEquals("Customer Ready to Pay", cell(requests, 1, R.id.requestTypeTextView));
        // The first request, 501, is marked; the shorter list and the updated badge are waited for
        // together, since either can land first.
        requests.getChildAt(0).findViewById(R.id.markAssistedButton).performClick();
        waitUntil("one request left", () -> requests.getChildCount() == 1 && "1".equals(Screens.text(screen, R.id.assistanceRequestCountTextView)));
        assertEquals("Table Patio 1", cell(requests, 0, R.id.tableNumberTextView));
        assertEquals("ATTENDED", server.find("assistanceRequests", "assistanceRequestId", "501").get("status").getAsString());
    }

    @Test
    public void ownerChangesTheCallWaiterSettings() {
        TableOrdersActivity screen = tableOrders(Screens.ownerDashboard());
        Dialog settings = openSettings(screen);
        SwitchCompat enabled = settings.findViewById(R.id.callWaiterEnableSwitch);
        Spinner delay = settings.findViewById(R.id.callWaiterDelaySpinner);
        // Seeded settings: enabled, with a one-minute delay.
        assertTrue(enabled.isChecked());
        assertEquals("1 minute", delay.getSelectedItem());
        enabled.setChecked(false);
        // Spinner position 2 is "2 minutes", and the server stores it as "120" (seconds).
        delay.setSelection(2);
        settings.findViewById(R.id.acceptBtn).performClick();
        // Both values are strings in the business's webStoreConfigurations; the wait goes on the
        // delay, and the enable flag is then read.
        waitUntil("the settings are stored", () -> "120".equals(webStoreConfig("TableOrdering.CallWaiter.Button.ReEnable.After")));
        assertEquals("false", webStoreConfig("TableOrdering.CallWaiter.Button.Enabled"));
        // Reopening the dialog shows that it loads the stored values and not its defaults.
        Dialog again = openSettings(screen);
        assertEquals(false, ((SwitchCompat) again.findViewById(R.id.callWaiterEnableSwitch)).isChecked());
        assertEquals("2 minutes", ((Spinner) again.findViewById(R.id.callWaiterDelaySpinner)).getSelectedItem());
    }

    /**
     * Returns the value of the first config with that name in HC-0001's
     * webStoreConfigurations.configs, or null when none exists, so waitUntil keeps polling until
     * the save lands.
     */
    private String webStoreConfig(String name) {
        for (JsonElement config : server.find("businesses", "businessId", "HC-0001")
                .getAsJsonObject("webStoreConfigurations").getAsJsonArray("configs")) {
            if (name.equals(config.getAsJsonObject().get("name").getAsString())) {
                return config.getAsJsonObject().get("value").getAsString();
            }
        }
        return null;
    }

    /** Settings -> "Configure Table Assistance": the settings dialog. */
    private static Dialog openSettings(TableOrdersActivity screen) {
        // The popup's first item is triggered by calling the menu's click listener directly with
        // that MenuItem.
        click(screen, R.id.settingsButton);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the table dialog (add, or edit on the row of that table), enters the number and saves. */
    private static Dialog saveTableNumber(TableOrdersActivity screen, int button, String table, String number) {
        // With a null table the button is on the screen itself (add); otherwise it is looked up on
        // that table's row (edit).
        if (table == null) {
            click(screen, button);
        } else {
            row(screen, table).findViewById(button).performClick();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tableNumberInput)).setText(number);
        dialog.findViewById(R.id.continueButton).performClick();
        // Runs what the click queued on the main looper, such as a validation toast, before
        // returning; callers still wait for server replies.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * A tab's count sits in its custom view's poCount text, not in the tab title.
     */
    private static String tabCount(TableOrdersActivity screen, int tab) {
        TabLayout tabs = screen.findViewById(R.id.orderTabLayout);
        return ((TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.poCount)).getText().toString();
    }

    /**
     * row is an index among laid-out children, which matches the adapter position only while the
     * list is scrolled to its top.
     */
    private static String cell(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * A finger pulls the manage-tables list down and lets go: the list shows its spinner and refreshes once
     * the spinner's animation has ended. Robolectric runs the animation but never tells the spinner it ended
     * (robolectric#5375): that end is delivered as the frame that draws it would.
     */
    private static void pullToRefresh(TableOrdersActivity screen) {
        SwipeRefreshLayout pull = screen.findViewById(R.id.manageTablesSwipeRefreshLayout);
        // Drags 800 px down the middle of the layout, from y 10 to 810, far enough for a release
        // to start a refresh.
        Screens.drag(pull, pull.getWidth() / 2f, 10, pull.getWidth() / 2f, 810);
        assertTrue(pull.isRefreshing());
        // Lets the spinner animation play for a second on the paused main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < pull.getChildCount(); i++) {
            // Any ImageView child is taken for the spinner; onAnimationEnd is called by
            // reflection, so the call doesn't depend on its visibility.
            if (pull.getChildAt(i) instanceof ImageView) { // the spinner
                ReflectionHelpers.callInstanceMethod(pull.getChildAt(i), "onAnimationEnd");
            }
        }
        // The refreshing state clears once the screen has reloaded its tables.
        waitUntil("the tables are loaded again", () -> !pull.isRefreshing());
    }
}
