/*
 * Robolectric tests that drive the owner's promo-code screens against a stub server that is built
 * fresh before each test and torn down with every screen afterwards. Each test opens the list from
 * the dashboard, then moves into the add, detail or edit screen. Wizards are walked by pressing
 * addPromoCodeBtn once per step: name, type, dates, then a summary, where one more press submits.
 * returnTo then hands the result back so the list reloads. Assertions read the list through its
 * tabs, and read the stored plan straight from the server's promoPlans table.
 */
package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.next;
import static io.jalrivik.pos.Screens.ownerDashboard;
import static io.jalrivik.pos.Screens.shown;
import static io.jalrivik.pos.Screens.text;
import static io.jalrivik.pos.Screens.type;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import io.jalrivik.pos.activity.promoCode.AddPromoCodeActivity;
import io.jalrivik.pos.activity.promoCode.PromoCodeDetailActivity;
import io.jalrivik.pos.activity.promoCode.PromoCodeListActivity;
import io.jalrivik.stub.server.StubServer;

/** Promo codes from the owner's dashboard: plans listed by period, created, edited and removed. */
@RunWith(RobolectricTestRunner.class)
public class PromoCodeTest {

    /**
     * Positions of the tabs in both the TabLayout and the ViewPager, so the order All, Active,
     * Expired must match the screen's.
     */
    private static final int ALL = 0;
    private static final int ACTIVE = 1;
    private static final int EXPIRED = 2;

    /**
     * The stub server for this test, kept so stored plans can be looked up after the UI has saved
     * them.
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

    @Test
    public void ownerCreatesWholeOrderPromoAndFindsItListed() {
        PromoCodeListActivity list = promoCodes();
        AddPromoCodeActivity add = addPromo(list);
        type(add, R.id.promoCodeCampaingInput, "Lobster roll week");
        type(add, R.id.promoCodeInput, "lobster12");
        // Leaves the name step; the next press leaves the type step and the third leaves the dates
        // step.
        click(add, R.id.addPromoCodeBtn);
        // The pad shifts digits in from the right with two decimals: 1, 2, 5, 0 give 0.01, 0.12,
        // 1.25 and finally 12.50, hence the 12.50% below.
        wholeOrder(add, R.id.numberOne, R.id.numberTwo, R.id.numberFive, R.id.numberZero);
        click(add, R.id.addPromoCodeBtn);
        click(add, R.id.startDateInputLayout);
        // Start today and end fourteen days ahead, so the new plan also counts as active.
        pickDate(0);
        click(add, R.id.endDateInputLayout);
        pickDate(14);
        click(add, R.id.addPromoCodeBtn);
        assertEquals("12.50% off the whole order", text(add, R.id.promoCodeType));
        assertEquals(add.getString(R.string.promo_code_create_btn), text(add, R.id.addPromoCodeBtn));

        // On the summary step, this press submits the plan to the server.
        click(add, R.id.addPromoCodeBtn);
        returnTo(list, add, add);
        // The list starts with three plans; the saved one makes four and lifts Active from one to
        // two.
        waitUntil("the reloaded list", () -> "4".equals(tabCount(list, ALL)));
        assertEquals("2", tabCount(list, ACTIVE));
        // The code was typed in lower case but is listed and stored in upper case.
        assertTrue(codes(list, ALL).contains("LOBSTER12"));
        JsonObject stored = server.find("promoPlans", "promoCode", "LOBSTER12");
        assertEquals("Lobster roll week", stored.get("title").getAsString());
        assertEquals(12.5, stored.getAsJsonObject("promoCriteria").getAsJsonObject("totalAmount").get("percentage").getAsDouble(), 0);
        assertEquals("HC-0001", stored.get("businessId").getAsString());
    }

    @Test
    public void ownerEditsPromoPercentageAndTitle() {
        PromoCodeListActivity list = promoCodes();
        PromoCodeDetailActivity detail = openPlan(list, "WELCOME10");
        // Switched to landscape before the editor opens, as addPromo does.
        RuntimeEnvironment.setQualifiers("+land");
        click(detail, R.id.promoDetailEditBtn);
        AddPromoCodeActivity edit = next(detail, AddPromoCodeActivity.class);
        assertEquals("WELCOME10", text(edit, R.id.promoCodeInput));
        type(edit, R.id.promoCodeCampaingInput, "Welcome aboard");
        click(edit, R.id.addPromoCodeBtn);
        // clearView first empties the percentage carried over from the plan, then 2, 5, 0, 0 build
        // 25.00.
        wholeOrder(edit, R.id.clearView, R.id.numberTwo, R.id.numberFive, R.id.numberZero, R.id.numberZero);
        // Two presses pass the type and dates steps with the plan's dates kept, reaching the
        // summary.
        click(edit, R.id.addPromoCodeBtn);
        click(edit, R.id.addPromoCodeBtn);
        assertEquals(edit.getString(R.string.promo_code_update_btn), text(edit, R.id.addPromoCodeBtn));

        click(edit, R.id.addPromoCodeBtn);
        // The list started the detail screen, so the editor's result is delivered against the
        // detail's request intent.
        returnTo(list, edit, detail);
        waitUntil("the reloaded list", () -> codes(list, ALL).contains("WELCOME10") && titles(list).contains("Welcome aboard"));
        JsonObject stored = server.find("promoPlans", "id", "PP-1001");
        assertEquals(25, stored.getAsJsonObject("promoCriteria").getAsJsonObject("totalAmount").get("percentage").getAsDouble(), 0);
        assertEquals("Welcome aboard", stored.get("title").getAsString());
        // The expiry is untouched by the edit; it is compared as instants, so the stored offset
        // format does not matter.
        assertEquals(instant("2034-12-31T23:00:00.000-0500"),
                instant(stored.getAsJsonObject("promoPeriod").getAsJsonObject("expiryPromoRule").get("expiryDate").getAsString()));
    }

    @Test
    public void ownerCopiesPromoUnderNewCode() {
        PromoCodeListActivity list = promoCodes();
        PromoCodeDetailActivity detail = openPlan(list, "WELCOME10");
        RuntimeEnvironment.setQualifiers("+land");
        click(detail, R.id.promoCopyBtn);
        AddPromoCodeActivity copy = next(detail, AddPromoCodeActivity.class);
        // A copy keeps the plan's other fields but starts with an empty code.
        assertEquals("", text(copy, R.id.promoCodeInput));
        type(copy, R.id.promoCodeInput, "welcome12");
        click(copy, R.id.addPromoCodeBtn);
        click(copy, R.id.addPromoCodeBtn);
        click(copy, R.id.addPromoCodeBtn);
        // The percentage was copied from WELCOME10 without being keyed again.
        assertEquals("10.00% off the whole order", text(copy, R.id.promoCodeType));

        click(copy, R.id.addPromoCodeBtn);
        returnTo(list, copy, detail);
        waitUntil("the reloaded list", () -> "4".equals(tabCount(list, ALL)));
        // The new plan is appended after the three existing ones in the All tab.
        assertEquals(Arrays.asList("WELCOME10", "SUMMER15", "STAFF20", "WELCOME12"), codes(list, ALL));
        JsonObject stored = server.find("promoPlans", "promoCode", "WELCOME12");
        assertEquals("Welcome to the quay", stored.get("title").getAsString());
        assertEquals(10, stored.getAsJsonObject("promoCriteria").getAsJsonObject("totalAmount").get("percentage").getAsDouble(), 0);
        assertEquals(instant("2034-12-31T23:00:00.000-0500"),
                instant(stored.getAsJsonObject("promoPeriod").getAsJsonObject("expiryPromoRule").get("expiryDate").getAsString()));
    }

    @Test
    public void ownerDeletesPromoAndItLeavesTheList() {
        PromoCodeListActivity list = promoCodes();
        PromoCodeDetailActivity detail = openPlan(list, "SUMMER15");
        assertEquals("Summer on the harbour", text(detail, R.id.promoDescription));
        assertEquals("15.00%", text(detail, R.id.orderLevelPromoPercentageText));

        click(detail, R.id.promoDeleteBtn);
        // The delete asks for confirmation in a dialog; accepting it sends the removal.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateAcceptBtn).performClick();
        returnTo(list, detail, detail);
        waitUntil("the reloaded list", () -> "2".equals(tabCount(list, ALL)));
        assertEquals(Arrays.asList("WELCOME10", "STAFF20"), codes(list, ALL));
        // SUMMER15 was the only expired plan, so the Expired tab drops to zero.
        assertEquals("0", tabCount(list, EXPIRED));
        // find gives null once no row has that id.
        assertNull(server.find("promoPlans", "id", "PP-1002"));
    }

    /** Active: not past its expiry and switched on; expired: past its expiry, whatever its status. */
    @Test
    public void plansAreSortedIntoActiveAndExpiredByTheirPeriod() {
        PromoCodeListActivity list = promoCodes();
        assertEquals("3", tabCount(list, ALL));
        // STAFF20 appears only in All, so a plan can belong to neither Active nor Expired.
        assertEquals(Arrays.asList("WELCOME10", "SUMMER15", "STAFF20"), codes(list, ALL));
        assertEquals("1", tabCount(list, ACTIVE));
        assertEquals(Arrays.asList("WELCOME10"), codes(list, ACTIVE));
        assertEquals("1", tabCount(list, EXPIRED));
        assertEquals(Arrays.asList("SUMMER15"), codes(list, EXPIRED));
    }

    @Test
    public void wizardAsksForEachStepAndServerRefusesCodeInUse() {
        PromoCodeListActivity list = promoCodes();
        AddPromoCodeActivity add = addPromo(list);
        // Pressing with an empty name shows a toast and stays on the name step.
        click(add, R.id.addPromoCodeBtn);
        assertEquals(add.getString(R.string.add_promo_code_enter_name_txt), latestToast());
        type(add, R.id.promoCodeCampaingInput, "Second welcome");
        type(add, R.id.promoCodeInput, "welcome10");
        click(add, R.id.addPromoCodeBtn);
        // The first press leaves the name step; the second is refused on the type step because no
        // type was chosen.
        click(add, R.id.addPromoCodeBtn);
        assertEquals(add.getString(R.string.add_promo_code_enter_type_txt), latestToast());
        // Keys 5, 0, 0 give 5.00 on the pad.
        wholeOrder(add, R.id.numberFive, R.id.numberZero, R.id.numberZero);
        click(add, R.id.addPromoCodeBtn);
        click(add, R.id.addPromoCodeBtn);
        assertEquals(add.getString(R.string.add_promo_code_select_dates_txt), latestToast());
        click(add, R.id.startDateInputLayout);
        pickDate(1);
        click(add, R.id.endDateInputLayout);
        pickDate(3);
        click(add, R.id.addPromoCodeBtn);

        // The code matches an existing plan once upper-cased, so the server refuses it and its
        // message is appended to the failure prefix.
        click(add, R.id.addPromoCodeBtn);
        waitUntil("the server's answer", () -> latestToast() != null && latestToast().contains("already in use"));
        assertEquals(add.getString(R.string.promo_code_created_failure_prefix_message) + "The promo code WELCOME10 is already in use",
                latestToast());
        // On refusal the editor stays open so the input can be corrected.
        assertTrue(!add.isFinishing());
        assertEquals(4, server.table("promoPlans").size());
    }

    private static PromoCodeListActivity promoCodes() {
        // Opens the dashboard and taps the button labelled with that string, expecting the list
        // screen to start.
        PromoCodeListActivity list = Screens.open(ownerDashboard(), R.string.dashboard_button_promo_code, PromoCodeListActivity.class);
        // Tabs and counts are read only once the list content is shown.
        waitUntil("the promo plans", () -> shown(list, R.id.promoCodesListContent));
        return list;
    }

    private static AddPromoCodeActivity addPromo(PromoCodeListActivity list) {
        // the promo editor has a landscape layout only (a tablet at the counter)
        RuntimeEnvironment.setQualifiers("+land");
        // The new activity is started from this tap; next returns it.
        click(list, R.id.addNewPromoCodeBtn);
        return next(list, AddPromoCodeActivity.class);
    }

    /** Taps the plan's row in the All tab and returns its detail screen. */
    private static PromoCodeDetailActivity openPlan(PromoCodeListActivity list, String code) {
        // Selecting the All tab here also makes the row search below use the All list.
        RecyclerView rows = rows(list, ALL);
        // indexOf gives -1 when the code is absent, which makes the scroll and lookup fail.
        int position = codes(list, ALL).indexOf(code);
        rows.scrollToPosition(position);
        // The scrolled row gets a view holder only after the looper runs layout; before that the
        // lookup would return null.
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        PromoCodeDetailActivity detail = next(list, PromoCodeDetailActivity.class);
        // Checks that the tapped row opened the intended plan.
        assertEquals(code, text(detail, R.id.promoCode));
        return detail;
    }

    /** Chooses a whole-order promo and keys its percentage on the number pad. */
    private static void wholeOrder(Activity add, int... keys) {
        // The order-level button opens the number pad as the latest dialog.
        click(add, R.id.orderPromoBtn);
        Dialog pad = ShadowDialog.getLatestDialog();
        for (int key : keys) {
            pad.findViewById(key).performClick();
        }
        pad.findViewById(R.id.proceedNumberPadButton).performClick();
        // Runs the work posted by Proceed so the screen shows the entered percentage before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the open date picker to today plus some days and confirms it. */
    private static void pickDate(int daysAhead) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Dates are relative to the day the test runs, so the plans' periods move with the clock.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        DatePicker date = find(dialog, DatePicker.class);
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The confirm button is taken to be the last child of the picker's grandparent in the
        // dialog's layout.
        ViewGroup content = (ViewGroup) date.getParent().getParent();
        content.getChildAt(content.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the finished screen's result to the screen that started the request, as the system does. */
    private static void returnTo(Activity caller, Activity finished, Activity requested) {
        // The result code and intent can only be read once the screen has called finish.
        waitUntil(finished.getClass().getSimpleName() + " finishes", finished::isFinishing);
        // Robolectric matches a result to a pending request by its intent, so requested must be
        // the screen the caller started for a result.
        shadowOf(caller).receiveResult(requested.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static String tabCount(PromoCodeListActivity list, int tab) {
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        // The count is the text of the tab's custom view, so it is compared as a string such as
        // "4".
        return ((TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.itemCount)).getText().toString();
    }

    private static RecyclerView rows(PromoCodeListActivity list, int tab) {
        TabLayout tabs = list.findViewById(R.id.tabLayout);
        // Selecting the tab and idling lets the pager move to that page.
        tabs.getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = list.findViewById(R.id.viewPager);
        // The adapter is asked for the page at that position to reach its fragment, whose view
        // must already exist.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
        return page.getView().findViewById(R.id.promoListRecyclerView);
    }

    /** The codes the tab's list holds, in order (every row, also those scrolled out of sight). */
    private static List<String> codes(PromoCodeListActivity list, int tab) {
        return column(rows(list, tab), R.id.promoCodeListItem);
    }

    private static List<String> titles(PromoCodeListActivity list) {
        return column(rows(list, ALL), R.id.promoCampaignListItem);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> column(RecyclerView rows, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView.Adapter adapter = rows.getAdapter();
        // A list with no adapter yet yields an empty list.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for each position, so rows outside the laid-out
            // window are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            texts.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static long instant(String date) {
        try {
            // The Z pattern accepts numeric offsets such as -0500, so both strings resolve to the
            // same epoch milliseconds.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException e) {
            // A bad date fails the test with the parse error as its cause.
            throw new AssertionError(e);
        }
    }

    private static String latestToast() {
        // Toasts posted to the main looper appear only after it runs; with none shown the text is
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Searches depth-first, checking a view before its children, and returns the first match or
     * null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
