/*
 * Checks the tipping page at the end of the owner dashboard: the balance and last cash-out shown,
 * cashing out the whole balance, a refused cash-out after another device took part of it, and the
 * cash-out history with its error and retry. tipsPage swipes the dashboard pager to its last page
 * before any check. openHistory goes from there through the cog's popup list to the history
 * activity. Clicks are followed by idle(), so dialogs and toasts queued on the main looper exist
 * before assertions. The JVM default time zone is switched for each test and restored after it,
 * and the expected dates and times depend on it.
 */
package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.findText;
import static io.jalrivik.pos.Screens.text;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.jalrivik.pos.activity.tipping.CashOutHistoryActivity;
import io.jalrivik.stub.server.StubServer;

/**
 * Harbour Cafe's tips (it has the tipping add-on): the dashboard's last page shows the balance, cashes it
 * out and opens the cash-out history. The balance is the paid orders' tips (2.50, 6.00, 4.00, 3.00) less
 * the earlier cash-outs (2.50, 5.00). The device is in the business's time zone.
 */
@RunWith(RobolectricTestRunner.class)
public class TippingTest {

    /**
     * Captured when the class loads, before any test changes it; TimeZone.setDefault is
     * process-wide, so close() puts this value back for later tests.
     */
    private static final TimeZone DEVICE_ZONE = TimeZone.getDefault();

    private StubServer server;

    @Before
    public void server() throws Exception {
        server = Screens.server();
        // The expected date and time strings in these tests are formatted in this zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    @After
    public void close() {
        Screens.closeAll();
        TimeZone.setDefault(DEVICE_ZONE);
    }

    /**
     * The shown balance is 8.00: tips of 15.50 less cash-outs of 7.50. Cashing it out stores one
     * 8.00 record for the owner and reloads the balance to 0.00. A second tap is then refused as
     * insufficient.
     */
    @Test
    public void theTipBalanceIsCashedOut() {
        View tips = tipsPage(Screens.ownerDashboard());
        assertEquals("USD", text(tips, R.id.priceCurrencyText));
        assertEquals("8.00", text(tips, R.id.priceText));
        assertEquals("Last cash out: May 11, 2024", text(tips, R.id.lastCashOutDate));

        Dialog confirm = tapCashOut(tips);
        assertEquals("Do you want to cash out $8.00?", ((TextView) confirm.findViewById(R.id.confirmTemplateMessage)).getText().toString());
        confirm.findViewById(R.id.confirmTemplateAcceptBtn).performClick();
        // The closed dialog does not prove the reload happened; waiting for 0.00 does, and only
        // then is the server read.
        waitUntil("the balance is reloaded", () -> "0.00".equals(text(tips, R.id.priceText)));

        JsonArray cashOuts = server.table("cashOuts");
        // The newest record is the last one in the table.
        JsonObject cashOut = cashOuts.get(cashOuts.size() - 1).getAsJsonObject();
        assertEquals("8.00", cashOut.get("amount").getAsString());
        assertEquals(Screens.OWNER, cashOut.get("userId").getAsString());
        assertTrue(!confirm.isShowing());
        assertEquals(tips.getContext().getString(R.string.dashboard_cash_out_success), ShadowToast.getTextOfLatestToast());

        // nothing left to cash out
        tips.findViewById(R.id.cashOutButton).performClick();
        // With nothing to cash out no dialog is expected; idling lets the toast be posted.
        idle();
        assertEquals(tips.getContext().getString(R.string.dashboard_balance_insufficient_txt), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A cash-out of 5.00 made elsewhere leaves 3.00 on the server while the page still shows 8.00.
     * Confirming 8.00 must fail with the generic error and keep the dialog open. The table stays
     * at three records: two earlier ones plus the injected one.
     */
    @Test
    public void moreThanTheBalanceIsNotCashedOut() {
        View tips = tipsPage(Screens.ownerDashboard());
        // meanwhile 5.00 of the 8.00 were cashed out on another device
        JsonObject other = server.table("cashOuts").get(1).getAsJsonObject().deepCopy();
        other.addProperty("cashOutId", "CO-OTHER");
        other.addProperty("purchaseDate", "2024-05-17T12:00:00-0400");
        server.table("cashOuts").add(other);

        Dialog confirm = tapCashOut(tips);
        confirm.findViewById(R.id.confirmTemplateAcceptBtn).performClick();
        // The accept button is enabled again once the request ends, which signals that the refusal
        // has arrived.
        waitUntil("the refusal", () -> confirm.findViewById(R.id.confirmTemplateAcceptBtn).isEnabled());

        assertEquals(tips.getContext().getString(R.string.dashboard_error_message), ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isShowing());
        assertEquals(3, server.table("cashOuts").size());
    }

    /**
     * The history rows are read top to bottom as date | employee | amount, and must list the newer
     * cash-out first.
     */
    @Test
    public void theHistoryListsTheCashOutsNewestFirst() {
        CashOutHistoryActivity history = openHistory(Screens.ownerDashboard());
        waitUntil("the history", () -> Screens.shown(history, R.id.cashOutListLayout));
        RecyclerView list = history.findViewById(R.id.cashOutRecyclerView);
        List<String> rows = new ArrayList<>();
        // Only the RecyclerView's attached children are read, which here covers both rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.cashOutDate) + " | " + text(list.getChildAt(i), R.id.cashOutEmployee)
                    + " | " + text(list.getChildAt(i), R.id.cashOutAmount));
        }
        assertEquals(Arrays.asList("09:10 AM  May 11 | priya | $5.00", "09:00 PM  May 10 | maria@harbourcafe.example | $2.50"), rows);
    }

    /**
     * With the add-on removed the server refuses the history and the message layout shows the
     * common error. After the add-on is restored, retry loads the list.
     */
    @Test
    public void aHistoryThatCouldNotBeLoadedSaysSoAndIsLoadedOnRetry() {
        ManageBusinessDashboardActivity dashboard = Screens.ownerDashboard();
        tipsPage(dashboard);
        // This comes after tipsPage, so the dashboard page itself loaded while the add-on was
        // still active.
        Screens.withoutAddOn("JALRIVIK_TIPPING"); // the server refuses the history meanwhile
        CashOutHistoryActivity history = openHistory(dashboard);
        waitUntil("the message", () -> Screens.shown(history, R.id.cashoutListMessageLayout));
        assertEquals(history.getString(R.string.common_error_message), text(history.findViewById(R.id.cashoutListMessageLayout), R.id.productListMessageViewText));

        JsonObject tipping = new JsonObject();
        tipping.addProperty("addOnId", "JALRIVIK_TIPPING");
        // Adds the add-on entry back to the business's activatedAddOns array in the server's data.
        server.find("businesses", "businessId", "HC-0001").getAsJsonArray("activatedAddOns").add(tipping);
        Screens.click(history, R.id.retryBtn);
        // Screens.current finds the history activity that is current after the retry, rather than
        // reusing the earlier reference.
        waitUntil("the history", () -> Screens.shown(Screens.current(CashOutHistoryActivity.class), R.id.cashOutListLayout));
    }

    // --- steps ---

    /** The tips page's cog menu, Cash out history. */
    private static CashOutHistoryActivity openHistory(ManageBusinessDashboardActivity dashboard) {
        // The tips page has to be reached first because the cog button is on it.
        View tips = tipsPage(dashboard);
        tips.findViewById(R.id.cogButton).performClick();
        // Running queued work attaches the popup window before the window list is read.
        idle();
        // The popup is the most recently added window, so only its root is searched for the
        // history label.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View item = findText(windows.get(windows.size() - 1), tips.getContext().getString(R.string.cash_out_history));
        // findText returns the label; the loop climbs to the list's direct child, so
        // performItemClick gets the row view and its position.
        while (!(item.getParent() instanceof AbsListView)) {
            item = (View) item.getParent();
        }
        AbsListView menu = (AbsListView) item.getParent();
        menu.performItemClick(item, menu.getPositionForView(item), 0);
        idle();
        return Screens.next(dashboard, CashOutHistoryActivity.class);
    }

    /** The dashboard swiped by a finger, page by page, to its last page, the tips page, with its balance loaded. */
    private static View tipsPage(ManageBusinessDashboardActivity dashboard) {
        // The loop runs from the current page up to count − 1; for example, three pages starting
        // at page 0 take two swipes.
        ViewPager pager = dashboard.findViewById(R.id.dashboardContentViewPager);
        for (int page = pager.getCurrentItem(); page < pager.getAdapter().getCount() - 1; page++) {
            // Each drag runs right to left through the pager's middle, from 90% to 10% of its
            // width, which the pager takes as a swipe to the next page.
            Screens.drag(pager, pager.getWidth() * 0.9f, pager.getHeight() / 2f, pager.getWidth() * 0.1f, pager.getHeight() / 2f);
            idle();
        }
        // The cash-out button view is shown only once the balance has loaded.
        waitUntil("the tip balance", () -> Screens.shown(dashboard, R.id.cashOutButtonView));
        // The pager itself is returned, and callers look up the tips page's views inside it by id.
        return pager;
    }

    private static Dialog tapCashOut(View tips) {
        tips.findViewById(R.id.cashOutButton).performClick();
        idle();
        // After idling, the confirmation is the newest dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so a click's effects are in place before
        // state is read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
