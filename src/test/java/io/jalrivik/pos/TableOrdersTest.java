package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.ownerDashboard;
import static io.jalrivik.pos.Screens.type;
import static io.jalrivik.pos.Screens.visibleTexts;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.jalrivik.pos.activity.TableOrdersActivity;
import io.jalrivik.pos.fragment.tableOrders.ManageTablesFragment;
import io.jalrivik.stub.server.StubServer;

/** Table orders: the business's table-order purchases, its tables, their passcodes and assistance requests. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp") // a POS tablet: every table row is laid out
public class TableOrdersTest {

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
        TableOrdersActivity screen = Screens.open(ownerDashboard(), R.string.dashboard_button_table_orders, TableOrdersActivity.class);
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
            if (number.equals(((TextView) row.findViewById(R.id.tableNumberTxt)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void ownerCreatesTableOpensAndRemovesPasscodeAndDeletesTable() {
        TableOrdersActivity screen = tableOrders();
        click(screen, R.id.addNewTableBtn);
        Dialog addDialog = ShadowDialog.getLatestDialog();
        ((TextView) addDialog.findViewById(R.id.tableNumberInput)).setText("7");
        addDialog.findViewById(R.id.continueButton).performClick();
        waitUntil("table 7 is listed", () -> row(screen, "7") != null);
        JsonObject table = server.find("tables", "tableNumber", "7");
        assertEquals("HC-0001", table.get("businessId").getAsString());

        row(screen, "7").findViewById(R.id.createTableOrderBtn).performClick();
        Dialog passcodeDialog = ShadowDialog.getLatestDialog();
        waitUntil("the passcode", () -> passcodeDialog.findViewById(R.id.tableOrderDetailsArea).isShown());
        String passcode = ((TextView) passcodeDialog.findViewById(R.id.tableOrderPasscode)).getText().toString();
        assertEquals(passcode, server.find("tableOrders", "tableId", table.get("tableId").getAsString()).get("passcode").getAsString());
        assertEquals("Table 7", ((TextView) passcodeDialog.findViewById(R.id.tableNumberText)).getText().toString());
        passcodeDialog.findViewById(R.id.createTableDialogCloseButton).performClick();

        pullToRefresh(screen);
        waitUntil("the table list again", () -> row(screen, "7") != null);
        row(screen, "7").findViewById(R.id.newOrderBtn).performClick();
        Dialog passcodes = ShadowDialog.getLatestDialog();
        RecyclerView passcodeList = passcodes.findViewById(R.id.passcodesRecyclerView);
        waitUntil("the passcode is listed", () -> passcodeList.getChildCount() == 1);
        View item = passcodeList.getChildAt(0);
        assertEquals(passcode, ((TextView) item.findViewById(R.id.passcodeValue)).getText().toString());
        item.findViewById(R.id.removePasscodeBtn).performClick();
        item.findViewById(R.id.confirmRemovePasscodeBtn).performClick();
        waitUntil("the passcode is removed", () -> "REMOVED".equals(server.find("tableOrders", "passcode", passcode).get("status").getAsString()));
        waitUntil("the list is empty", () -> passcodeList.getChildCount() == 0);
        passcodes.findViewById(R.id.dialogClose).performClick();

        row(screen, "7").findViewById(R.id.deleteBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateAcceptBtn).performClick();
        waitUntil("table 7 is gone", () -> row(screen, "7") == null && tables(screen).getChildCount() == 5);
        assertEquals(null, server.find("tables", "tableNumber", "7"));
    }

    /** What pulling the manage-tables list down does. */
    private static void pullToRefresh(TableOrdersActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ManageTablesFragment) {
                ((ManageTablesFragment) fragment).onRefresh();
            }
        }
    }
}
