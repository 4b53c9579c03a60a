/*
 * Drives the app's order payment screens under Robolectric against a stub server, checking both
 * the dialogs shown and the order records the server holds. Most tests reach an order through
 * openOrder, which selects a list tab, taps the row and waits for the detail to load. They then
 * open the payment type dialog and pick a method through chooseMethod and paymentPage, and read
 * each resulting dialog with dialogWith. Card and gift card tests call waitForTerminal after
 * choosing the method, which runs the main looper's clock forward just to the terminal poll the
 * app queued. The static server field is reassigned before each test and read by every helper;
 * order() only searches business HC-0001's purchases.
 */
package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.findText;
import static io.jalrivik.pos.Screens.next;
import static io.jalrivik.pos.Screens.shown;
import static io.jalrivik.pos.Screens.text;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.jalrivik.pos.activity.PurchaseOrderListActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.payments.PaymentTypeDialog;
import io.jalrivik.pos.activity.purchaseOrderDetails.payments.TipSelectionDialog;
import io.jalrivik.pos.activity.register.RegisterActivity;
import io.jalrivik.pos.cloud.notification.handler.TerminalPaymentV2PollingHandler;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.stub.server.StubServer;

/** Charging Harbour Cafe's unpaid orders from their detail: cash with change, tips, split payments and the card terminal. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PaymentsTest {

    static StubServer server;

    @Before
    public void server() throws Exception {
        // Reassigned before every test, so helpers always read the server Screens hands out for
        // the current run rather than one from an earlier test.
        server = Screens.server();
    }

    @After
    public void close() {
        // JUnit runs this after every test, failing ones included, so screens left open by an
        // aborted test are still closed.
        Screens.closeAll();
    }

    @Test
    public void cashPaymentWithChangeClosesTheOrdersPayment() {
        // Tab 0 of the order list, order number 111 of business HC-0001.
        PurchaseOrderSingleViewActivity detail = openOrder(0, "111");
        click(detail, R.id.purchaseSingleChargeNowBtn);
        chooseMethod(detail, false, R.string.cash_txt);
        Dialog init = dialogWith(R.id.customAmount);
        init.findViewById(R.id.customAmount).performClick();
        Dialog pad = dialogWith(R.id.tenderNumberPad);
        // The pad reads keys as cents from the right: 2, 0, 0, 0 becomes the $20.00 the summary
        // shows below.
        for (int key : new int[] {R.id.numberTwo, R.id.numberZero, R.id.numberZero, R.id.numberZero}) {
            pad.findViewById(key).performClick();
        }
        pad.findViewById(R.id.finishTenderBtn).performClick();

        Dialog summary = dialogWith(R.id.cashTenderChangeText);
        assertEquals("$19.09", ((TextView) summary.findViewById(R.id.cashTenderTotalPayableText)).getText().toString());
        assertEquals("$20.00", ((TextView) summary.findViewById(R.id.cashTenderByCustomer)).getText().toString());
        // Change is tendered minus payable: 20.00 - 19.09 = 0.91.
        assertEquals("$0.91", ((TextView) summary.findViewById(R.id.cashTenderChangeText)).getText().toString());
        JsonObject order = order("111");
        assertEquals("PAID_FULLY", order.get("paymentStatus").getAsString());
        // A delta of 0 makes these double comparisons exact, so the server must store the rounded
        // cent values.
        assertEquals(0, order.get("pendingAmount").getAsDouble(), 0);
        JsonObject payment = order.getAsJsonArray("paymentEntries").get(0).getAsJsonObject();
        assertEquals(19.09, payment.get("amount").getAsDouble(), 0);
        // The cash entry records the change handed back as its tenderDueBalance, while its amount
        // stays the payable total.
        assertEquals(0.91, payment.getAsJsonObject("cashPaymentDetails").get("tenderDueBalance").getAsDouble(), 0);
        summary.findViewById(R.id.doneCashBtn).performClick();
        // The detail activity finishes once the summary's done button is tapped; the purchase
        // status is checked only after that.
        waitUntil("the order page closes", detail::isFinishing);
        assertEquals("ACCEPTED", order.get("purchaseStatus").getAsString());
    }

    /**
     * Without split payments the register asks for a tip: a custom $1.00 tip on an espresso ($3.27) makes
     * the order $4.27, which the customer pays with a $5 note (a predicted tender) right after it is placed.
     */
    @Test
    public void customTipIsPaidWithTheOrder() {
        // With the add-on turned off, the register shows the tip dialog on proceeding to pay
        // instead of the split-payment flow.
        Screens.withoutAddOn("TALBEVIO_SPLIT_PAYMENTS");
        RegisterActivity register = Screens.open(Screens.ownerDashboard(), R.string.dashboard_button_register, RegisterActivity.class);
        waitUntil("the catalog", () -> RegisterTest.find(register, "Espresso") != null);
        RegisterTest.tap(register, "Espresso");
        click(register, R.id.proceedToPay);
        // Fetched by fragment tag right after the click with no wait, so the tip dialog fragment
        // must already be added once click returns, or this throws.
        Dialog tip = ((DialogFragment) register.getSupportFragmentManager().findFragmentByTag(TipSelectionDialog.TAG)).requireDialog();
        tip.findViewById(R.id.custom_tip_amount).performClick();
        Dialog pad = dialogWith(R.id.tipPromptDialogEnterBtn);
        // Keys 1, 0, 0 read as cents, giving the $1.00 asserted on the tip dialog.
        for (int key : new int[] {R.id.numberOne, R.id.numberZero, R.id.numberZero}) {
            pad.findViewById(key).performClick();
        }
        pad.findViewById(R.id.tipPromptDialogEnterBtn).performClick();
        assertEquals("$1.00", ((TextView) tip.findViewById(R.id.totalTipAmount)).getText().toString());
        tip.findViewById(R.id.applyTipButton).performClick();

        PurchaseOrderSingleViewActivity detail = RegisterTest.placed(register);
        chooseMethod(detail, false, R.string.cash_txt);
        // The predicted-tender button is the wait target, since the tender dialog is only of use
        // once its suggestions are laid out.
        Dialog tender = dialogWith(R.id.nearCurrentAmount);
        assertEquals("$4.27", ((TextView) tender.findViewById(R.id.currentAmount)).getText().toString());
        // With $4.27 due the predicted tender pays $5.00, so the change shown is 5.00 - 4.27 =
        // 0.73.
        tender.findViewById(R.id.nearCurrentAmount).performClick();
        tender.findViewById(R.id.finishTenderBtn).performClick();

        Dialog summary = dialogWith(R.id.cashTenderChangeText);
        assertEquals("$0.73", ((TextView) summary.findViewById(R.id.cashTenderChangeText)).getText().toString());
        // The newly placed order is looked up by the transaction id carried in the detail
        // activity's intent, not by order number through order().
        JsonObject order = server.find("purchases", "transactionId", detail.getIntent().getStringExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT));
        assertEquals(1.00, order.getAsJsonObject("tip").get("amount").getAsDouble(), 0);
        assertEquals("PAID_FULLY", order.get("paymentStatus").getAsString());
        assertEquals(4.27, order.getAsJsonArray("paymentEntries").get(0).getAsJsonObject().get("amount").getAsDouble(), 0);
    }

    /**
     * A READY order of $23.23 split two ways: the first guest pays $11.61 in cash, the summary asks for the
     * next payment, and the second guest pays the $11.62 left by card at the terminal.
     */
    @Test
    public void orderSplitTwoWaysIsPaidInCashThenByCard() {
        // Tab 2 of the list; order 106 totals $23.23.
        PurchaseOrderSingleViewActivity detail = openOrder(2, "106");
        click(detail, R.id.purchaseSingleChargeNowBtn);
        // The split page is selected and asked for the split prompt first, proving that page
        // exists before its choices are tapped.
        assertEquals(true, findText(paymentPage(detail, true), "How to split") != null);
        ((View) findText(paymentPage(detail, true), detail.getString(R.string.split_payment_ways, "2")).getParent()).performClick();
        // $23.23 halved is 11.615; the first share is $11.61, which leaves $11.62 for the second
        // guest.
        assertEquals(detail.getString(R.string.split_payment_pay_amount_out_of_due_amount, "$11.61", "$23.23"),
                text(paymentPage(detail, true), R.id.paymentAmountTextView));
        assertEquals("Change split", text(paymentPage(detail, true), R.id.changeSplitMethodButton));
        // Passing true makes paymentPage select the last tab again, so the cash choice is taken
        // from the split page.
        chooseMethod(detail, true, R.string.cash_txt);
        Dialog tender = dialogWith(R.id.currentAmount);
        // Tapping the exact current amount tenders just the share, so the change below is $0.00.
        tender.findViewById(R.id.currentAmount).performClick();
        tender.findViewById(R.id.finishTenderBtn).performClick();
        Dialog summary = dialogWith(R.id.cashTenderChangeText);
        assertEquals("$0.00", ((TextView) summary.findViewById(R.id.cashTenderChangeText)).getText().toString());
        // order() is called afresh for each check, reading the server's record as it stands after
        // the cash payment.
        assertEquals("PAID_PARTIALLY", order("106").get("paymentStatus").getAsString());
        assertEquals(11.62, order("106").get("pendingAmount").getAsDouble(), 0);
        // While an amount is still pending, the done button is labelled for the next payment
        // instead of closing the order.
        assertEquals(detail.getString(R.string.order_cash_tender_next_payment_btn), text(summary, R.id.doneCashBtn));
        summary.findViewById(R.id.doneCashBtn).performClick();

        // The payment type dialog comes back for the remainder; the wait holds until it is added
        // and its amount text names $11.62.
        waitUntil("the next payment", () -> paymentTypes(detail) != null && paymentTypes(detail).isAdded()
                && detail.getString(R.string.split_payment_pay_amount, "$11.62").equals(text(paymentPage(detail, true), R.id.paymentAmountTextView)));
        chooseMethod(detail, true, R.string.card_txt);
        // Runs time up to the poll that learns the terminal's result for the second share.
        waitForTerminal();
        String cardDetails = detail.getString(R.string.purchase_order_getting_card_details);
        // The finished card payment shows a progress dialog getting card details, found among all
        // shown dialogs by its message text.
        waitUntil("the paid order's card receipt is asked for", () -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog ->
                dialog.findViewById(R.id.progressMessage) != null && cardDetails.equals(text(dialog, R.id.progressMessage))));
        assertEquals("PAID_FULLY", order("106").get("paymentStatus").getAsString());
        // Fully qualified because JsonArray is not imported.
        com.google.gson.JsonArray payments = order("106").getAsJsonArray("paymentEntries");
        assertEquals(2, payments.size());
        // Entries keep payment order: the cash share first, the terminal share second.
        assertEquals("cash", payments.get(0).getAsJsonObject().get("paymentChannel").getAsString());
        assertEquals(11.62, payments.get(1).getAsJsonObject().get("amount").getAsDouble(), 0);
        assertEquals("terminal-pgw", payments.get(1).getAsJsonObject().get("paymentChannel").getAsString());
    }

    /**
     * A custom split amount of $5.00 is paid with the gift card held to the terminal: the card's balance
     * pays it and the app asks for the next payment of the $5.64 left.
     */
    @Test
    public void giftCardPaysACustomPartOfTheOrder() {
        // Puts a card number on business HC-0001's gift card reader record, so the stub reader
        // reports that card when the app asks.
        server.find("giftCardReaders", "businessId", "HC-0001").addProperty("presentedCard", "6036710000100217");
        PurchaseOrderSingleViewActivity detail = openOrder(0, "110");
        click(detail, R.id.purchaseSingleChargeNowBtn);
        ((View) findText(paymentPage(detail, true), detail.getString(R.string.split_amount)).getParent()).performClick();
        // Waits for the split-amount pad, found by its accept button's id as the layout spells it.
        Dialog pad = dialogWith(R.id.positveButton);
        // Keys 5, 0, 0 give the custom split of $5.00.
        for (int key : new int[] {R.id.numberFive, R.id.numberZero, R.id.numberZero}) {
            pad.findViewById(key).performClick();
        }
        pad.findViewById(R.id.positveButton).performClick();
        // The gift card method is picked on the split page, so it pays only the $5.00 share.
        chooseMethod(detail, true, R.string.gift_card_txt);
        waitForTerminal();

        Dialog charged = dialogWith(R.id.confirmTemplateMessage);
        assertEquals(detail.getString(R.string.payment_of_txt) + " $5.00 " + detail.getString(R.string.has_been_charged_txt),
                ((TextView) charged.findViewById(R.id.confirmTemplateMessage)).getText().toString());
        // The card's record on the server holds a balance of 40.0 once the $5.00 is taken.
        assertEquals(40.0, server.find("giftCards", "cardNumber", "6036710000100217").get("balance").getAsDouble(), 0);
        JsonObject order = order("110");
        assertEquals("PAID_PARTIALLY", order.get("paymentStatus").getAsString());
        // $5.64 still pending after a $5.00 payment means the order stood at $10.64.
        assertEquals(5.64, order.get("pendingAmount").getAsDouble(), 0);
        // The gift card payment is recorded as a terminal payment whose processor is PREPAID.
        assertEquals("PREPAID", order.getAsJsonArray("paymentEntries").get(0).getAsJsonObject()
                .getAsJsonObject("terminalPaymentDetails").get("processor").getAsString());
    }

    /**
     * A business whose primary button changes the state of unpaid orders: completing a READY unpaid order
     * asks to mark it paid in cash first; the server records the cash payment and the order is completed.
     */
    @Test
    public void unpaidReadyOrderIsMarkedPaidAndCompleted() {
        // A business manager configuration entry that switches the primary button from charging to
        // a state change.
        JsonObject config = new JsonObject();
        config.addProperty("name", "PRIMARY_BUTTON_UNPAID_ORDERS_ACTION");
        config.addProperty("value", "STATE_CHANGE");
        // Added straight into the stub server's record for HC-0001 before the order is opened, so
        // the detail screen reads it when it loads.
        server.find("businesses", "businessId", "HC-0001").getAsJsonObject("businessManagerConfigurations").getAsJsonArray("configs").add(config);
        PurchaseOrderSingleViewActivity detail = openOrder(2, "106");
        // With that setting the charge button is labelled to mark the order completed.
        assertEquals(detail.getString(R.string.purchase_order_screen_mark_as_completed), text(detail, R.id.purchaseSingleChargeNowBtn));
        click(detail, R.id.purchaseSingleChargeNowBtn);
        // Accepting the confirmation both records a cash payment and completes the order.
        dialogWith(R.id.confirmTemplateAcceptBtn).findViewById(R.id.confirmTemplateAcceptBtn).performClick();

        // The wait is on the server's record, not on a screen, since the outcome checked is the
        // stored status.
        waitUntil("the order is completed", () -> "COMPLETED".equals(order("106").get("purchaseStatus").getAsString()));
        JsonObject order = order("106");
        assertEquals("PAID_FULLY", order.get("paymentStatus").getAsString());
        JsonObject payment = order.getAsJsonArray("paymentEntries").get(0).getAsJsonObject();
        assertEquals("cash", payment.get("paymentChannel").getAsString());
        // The recorded cash payment is the order's whole $23.23.
        assertEquals(23.23, payment.get("amount").getAsDouble(), 0);
    }

    /** Another till took the payment while this one had the order open: the server refuses to take it twice. */
    @Test
    public void anOrderPaidMeanwhileIsNotPaidTwice() {
        PurchaseOrderSingleViewActivity detail = openOrder(0, "111");
        // Changed on the server after the detail has loaded, so the screen still offers to charge
        // an order the server already holds as paid.
        order("111").addProperty("paymentStatus", "PAID_FULLY");
        click(detail, R.id.purchaseSingleChargeNowBtn);
        chooseMethod(detail, false, R.string.cash_txt);
        Dialog tender = dialogWith(R.id.nearCurrentAmount);
        tender.findViewById(R.id.nearCurrentAmount).performClick();
        tender.findViewById(R.id.finishTenderBtn).performClick();

        Dialog refusal = dialogWith(R.id.confirmTemplateMessage);
        // The dialog joins the app's payment-method error prefix with the server's reason text.
        assertEquals(detail.getString(R.string.purchase_order_error_setting_payment_method_txt) + "This order is already paid",
                text(refusal, R.id.confirmTemplateMessage));
        // The refused payment adds no entry to the order.
        assertEquals(0, order("111").getAsJsonArray("paymentEntries").size());
    }

    /**
     * The card terminal takes the payment: the gateway is invoked, the app polls it after 20 s and learns
     * the card held to the terminal was approved; the order is paid and accepted.
     */
    @Test
    public void cardPaymentIsTakenAtTheTerminal() {
        PurchaseOrderSingleViewActivity detail = openOrder(0, "112");
        click(detail, R.id.purchaseSingleChargeNowBtn);
        chooseMethod(detail, false, R.string.card_txt);
        // Runs time up to the poll that reads the terminal's answer.
        waitForTerminal();

        Dialog done = dialogWith(R.id.confirmTemplateMessage);
        // The whole $8.18 was charged, so the message uses the full-payment wording.
        assertEquals(detail.getString(R.string.full_payment_of_txt) + " $8.18 " + detail.getString(R.string.has_been_charged_txt),
                ((TextView) done.findViewById(R.id.confirmTemplateMessage)).getText().toString());
        JsonObject order = order("112");
        assertEquals("PAID_FULLY", order.get("paymentStatus").getAsString());
        assertEquals("ACCEPTED", order.get("purchaseStatus").getAsString());
        JsonObject card = order.getAsJsonArray("paymentEntries").get(0).getAsJsonObject().getAsJsonObject("terminalPaymentDetails");
        // Only the last four digits of the card are kept; the rest are masked.
        assertEquals("************4417", card.get("maskedCardNumber").getAsString());
        assertEquals("CARD_PRESENT", card.get("refundMethodSupported").getAsString());
    }

    /** The card issuer declines the card at the terminal: the app says why and the order stays unpaid. */
    @Test
    public void declinedCardLeavesTheOrderUnpaid() {
        // The stub terminal's presented-card record controls the answer the poll returns.
        JsonObject card = server.find("paymentTerminals", "businessId", "HC-0001").getAsJsonObject("presentedCard");
        card.addProperty("response", "DECLINED");
        card.addProperty("declineReason", "Insufficient funds");
        PurchaseOrderSingleViewActivity detail = openOrder(0, "112");
        click(detail, R.id.purchaseSingleChargeNowBtn);
        chooseMethod(detail, false, R.string.card_txt);
        waitForTerminal();

        Dialog error = dialogWith(R.id.retryBtn);
        // The error text is the app's processing-error prefix, a newline, then "Card declined: "
        // and the server's decline reason.
        assertEquals(detail.getString(R.string.cloud_terminal_error_processing_txt) + "\nCard declined: Insufficient funds",
                ((TextView) error.findViewById(R.id.errorMessage)).getText().toString());
        // Cancelling the error dialog takes no payment, so the checks below see the order as it
        // was.
        error.findViewById(R.id.cancelBtn).performClick();
        JsonObject order = order("112");
        assertEquals("PAYMENT_PENDING", order.get("paymentStatus").getAsString());
        assertEquals(0, order.getAsJsonArray("paymentEntries").size());
        // Nothing was paid, so the pending amount stays at the full $8.18.
        assertEquals(8.18, order.get("pendingAmount").getAsDouble(), 0);
    }

    /**
     * Pier Bakery's card terminal is a PAX device it drives itself: the gateway gives the terminal's set-up
     * (POSLink with the terminal settings of files/setting.ini), and the terminal can't be reached from here.
     */
    @Test
    public void cardPaymentAtALocalPaxTerminalFailsWhenTheTerminalCantBeReached() {
        // The helper leaves the card method chosen; the failure shows as a confirmation dialog.
        PurchaseOrderSingleViewActivity detail = pierBakeryChargesItsOrderByCard();

        Dialog failed = dialogWith(R.id.confirmTemplateMessage);
        assertEquals(detail.getString(R.string.payment_request_error_txt), text(failed, R.id.confirmTemplateMessage));
        // Found by order number directly, since order() only searches business HC-0001 and this
        // order belongs to PB-0100.
        assertEquals("PAYMENT_PENDING", server.find("purchases", "orderNumber", "P-0412").get("paymentStatus").getAsString());
    }

    /** A NAB terminal the gateway has no set-up for: the payment can't start, and the cashier is told so. */
    @Test
    public void cardPaymentAtALocalNabTerminalWithoutItsSetUpIsRefused() {
        // The first terminal provider of business PB-0100 is switched to nab and its terminal
        // set-up removed before the order is charged.
        JsonObject nab = server.find("businesses", "businessId", "PB-0100").getAsJsonArray("terminalPaymentProviders").get(0).getAsJsonObject();
        nab.addProperty("paymentProvider", "nab");
        nab.remove("terminal");
        PurchaseOrderSingleViewActivity detail = pierBakeryChargesItsOrderByCard();

        String refusal = detail.getString(R.string.purchase_order_error_processing_payment) + "The terminal device is not initialized properly";
        // The refusal reaches the cashier as a toast made from the processing-error prefix and the
        // reason.
        waitUntil("the refusal", () -> refusal.equals(ShadowToast.getTextOfLatestToast()));
        // No waiting dialog is showing, so the payment never began waiting on a terminal.
        assertEquals(null, find(R.id.waitingDialogBodyContent));
    }

    /** Lee signs in, opens Pier Bakery's unpaid order P-0412 and charges it by card. */
    private static PurchaseOrderSingleViewActivity pierBakeryChargesItsOrderByCard() {
        // Signs in with PB-0100's account rather than the owner dashboard the other helpers use.
        ManageBusinessDashboardActivity dashboard = next(Screens.signIn("lee@pierbakery.example", "Pier#Bakery1"), ManageBusinessDashboardActivity.class);
        PurchaseOrderListActivity list = Screens.open(dashboard, R.string.dashboard_button_sales_order, PurchaseOrderListActivity.class);
        // Tab 1 lists this business's order P-0412.
        list.<TabLayout>findViewById(R.id.orderTabLayout).getTabAt(1).select();
        waitUntil("the order P-0412 is listed", () -> row(list, 1, "P-0412") != null);
        row(list, 1, "P-0412").performClick();
        PurchaseOrderSingleViewActivity detail = next(list, PurchaseOrderSingleViewActivity.class);
        waitUntil("the order's detail", () -> shown(detail, R.id.purchaseOrderSingleLayout));
        click(detail, R.id.purchaseSingleChargeNowBtn);
        chooseMethod(detail, false, R.string.card_txt);
        return detail;
    }

    /**
     * The gateway was invoked and the app polls it: time runs to the poll the app scheduled on the main
     * looper once the gateway's answer reached it (20 s later), and no further.
     */
    static void waitForTerminal() {
        // A one-element array lets the lambda below store the poll time, since a lambda can't
        // assign a local variable.
        long[] poll = new long[1];
        // The assignment inside the condition both records the due time and ends the wait once it
        // is non-zero.
        waitUntil("the app schedules its poll of the terminal", () -> (poll[0] = scheduledPoll()) > 0);
        // Idles the main looper for exactly the gap between the poll's due time and now, so the
        // poll and anything earlier run and later work stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(poll[0] - SystemClock.uptimeMillis()));
    }

    /** When the app's poll of a terminal transaction is due on the main looper, or 0. */
    private static long scheduledPoll() {
        // The queue's pending messages are a private linked list, read by reflection through
        // mMessages and each message's next field.
        MessageQueue queue = Looper.getMainLooper().getQueue();
        // Locks the queue as MessageQueue itself does while changing that list, so the walk
        // doesn't race a message being queued.
        synchronized (queue) {
            for (Message message = ReflectionHelpers.getField(queue, "mMessages"); message != null;
                    message = ReflectionHelpers.getField(message, "next")) {
                // A message counts as the poll when its callback's class is in the polling
                // handler's package; the queue is kept sorted by due time, so the first match is
                // the earliest.
                if (message.getCallback() != null && message.getCallback().getClass().getName()
                        .startsWith(TerminalPaymentV2PollingHandler.class.getPackage().getName())) {
                    // getWhen is in uptime milliseconds, the same clock SystemClock.uptimeMillis
                    // reads in waitForTerminal.
                    return message.getWhen();
                }
            }
        }
        // Zero means no poll is queued yet, which keeps waitForTerminal's wait going.
        return 0;
    }

    /** The owner opened Sales Orders and taps the order with that token number in a tab; its detail has loaded. */
    static PurchaseOrderSingleViewActivity openOrder(int tab, String orderNumber) {
        // Each call opens a new list from the owner dashboard, so the order is read from the
        // server as it stands at that moment.
        PurchaseOrderListActivity list = Screens.open(Screens.ownerDashboard(), R.string.dashboard_button_sales_order, PurchaseOrderListActivity.class);
        list.<TabLayout>findViewById(R.id.orderTabLayout).getTabAt(tab).select();
        // The row is looked up again on each try, since the list fills only after the server
        // answers.
        waitUntil("the order " + orderNumber + " is listed", () -> row(list, tab, orderNumber) != null);
        row(list, tab, orderNumber).performClick();
        PurchaseOrderSingleViewActivity detail = next(list, PurchaseOrderSingleViewActivity.class);
        // Also checks the detail's order id reads "#" followed by the number, so a detail still
        // showing another order is not taken.
        waitUntil("the order's detail", () -> shown(detail, R.id.purchaseOrderSingleLayout)
                && ("#" + orderNumber).equals(text(detail, R.id.purchaseOrderId)));
        return detail;
    }

    private static View row(PurchaseOrderListActivity list, int tab, String orderNumber) {
        // Indexed by tab, so the classes must stay in the tabs' order; a tab outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        Class<?>[] fragments = {io.jalrivik.pos.fragment.purchaseOrder.list.NewOrderFragment.class,
                io.jalrivik.pos.fragment.purchaseOrder.list.AcceptedOrderFragment.class,
                io.jalrivik.pos.fragment.purchaseOrder.list.ReadyOrderFragment.class,
                io.jalrivik.pos.fragment.purchaseOrder.list.CompletedOrderFragment.class,
                io.jalrivik.pos.fragment.purchaseOrder.list.RejectedOrderFragment.class};
        // Fragments without a view are skipped, so a tab that has not been laid out yields no row.
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragments[tab].isInstance(fragment) && fragment.getView() != null) {
                RecyclerView rows = fragment.getView().findViewById(R.id.purchaseOrderList);
                // Only the RecyclerView's attached children are checked, so an order scrolled out
                // of view is not found.
                for (int i = 0; i < rows.getChildCount(); i++) {
                    // The row's purchaseItemCountIdTxt view holds the order number compared here,
                    // e.g. "111".
                    if (orderNumber.equals(((TextView) rows.getChildAt(i).findViewById(R.id.purchaseItemCountIdTxt)).getText().toString())) {
                        return rows.getChildAt(i);
                    }
                }
            }
        }
        // Null lets the callers' waitUntil keep retrying until the row appears.
        return null;
    }

    /** In the payment type dialog's page (full or split payment), taps the payment method with that name. */
    static void chooseMethod(PurchaseOrderSingleViewActivity detail, boolean split, int method) {
        // The method is found by its label text, and the tap goes to the label's parent, which
        // takes the click.
        View button = findText(paymentPage(detail, split), detail.getString(method));
        ((View) button.getParent()).performClick();
        // Runs the main looper's queued work so the chosen method's next dialog is shown before
        // the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The payment type dialog's page for a full or a split payment, once the dialog is shown (the split page selected). */
    static View paymentPage(PurchaseOrderSingleViewActivity detail, boolean split) {
        // Waits until the dialog fragment exists and has a view, since its pages are read from
        // that view and its child fragments.
        waitUntil("the payment type dialog", () -> paymentTypes(detail) != null && paymentTypes(detail).getView() != null);
        if (split) {
            // The last tab is taken to be the split page; selecting it lays out that page's child
            // fragment.
            paymentTypes(detail).requireView().<TabLayout>findViewById(R.id.tabLayout).getTabAt(
                    paymentTypes(detail).requireView().<TabLayout>findViewById(R.id.tabLayout).getTabCount() - 1).select();
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (Fragment page : paymentTypes(detail).getChildFragmentManager().getFragments()) {
            // Pages are told apart by their IS_SPLIT_PAYMENT_ARGUMENT argument, not by tab
            // position.
            if (page.getView() != null && page.requireArguments().getBoolean("IS_SPLIT_PAYMENT_ARGUMENT") == split) {
                return page.getView();
            }
        }
        // Fails the test when no laid-out page of the wanted kind exists.
        throw new AssertionError("no " + (split ? "split" : "full") + " payment page");
    }

    static DialogFragment paymentTypes(PurchaseOrderSingleViewActivity detail) {
        // Null until the payment type dialog has been added under its tag.
        return (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(PaymentTypeDialog.TAG);
    }

    /** The newest dialog on screen that holds a view with that id. */
    static Dialog dialogWith(int id) {
        // The id appears in the wait message as a raw resource number.
        waitUntil("a dialog with " + id, () -> find(id) != null);
        return find(id);
    }

    private static Dialog find(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs from last to first, so the newest one holding the view wins when
        // several do.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // Dialogs that were dismissed stay in the shown list, so isShowing keeps them out.
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    static JsonObject order(String orderNumber) {
        // Reads the stub server's purchases table afresh on each call.
        for (JsonElement element : server.table("purchases")) {
            JsonObject order = element.getAsJsonObject();
            // Orders without an orderNumber are skipped, and only business HC-0001's are matched.
            if ("HC-0001".equals(order.get("businessId").getAsString()) && order.has("orderNumber")
                    && orderNumber.equals(order.get("orderNumber").getAsString())) {
                return order;
            }
        }
        // An unknown number fails the test instead of returning null.
        throw new AssertionError("no order " + orderNumber);
    }
}
