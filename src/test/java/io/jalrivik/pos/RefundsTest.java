package io.jalrivik.pos;

import static io.jalrivik.pos.PaymentsTest.dialogWith;
import static io.jalrivik.pos.PaymentsTest.openOrder;
import static io.jalrivik.pos.PaymentsTest.order;
import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.text;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.jalrivik.pos.activity.purchaseOrderDetails.MoreOptionsDialogActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.OrderPaymentDetailsTab;

/** Refunds of Harbour Cafe's paid orders from their detail's more options: whole, by items, with a void or reject, at the terminal. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class RefundsTest {

    @Before
    public void server() throws Exception {
        // The server goes into PaymentsTest's static field, where the helpers imported from
        // PaymentsTest can reach it.
        PaymentsTest.server = Screens.server();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    /** A completed cash order is refunded in full: the server records the refund and the order shows it. */
    @Test
    public void completedCashOrderIsRefundedInFull() {
        PurchaseOrderSingleViewActivity detail = openOrder(3, "101");
        MoreOptionsDialogActivity options = refundScreen(detail, R.string.more_option_refund_order_txt);
        click(options, R.id.fullRefundBtn);
        // A full refund of order 101 is its whole $12.27.
        assertEquals("$12.27", text(options, R.id.refundAmountTxt));
        click(options, R.id.refundDoneButton);
        confirmRefundOf(options, "$12.27");
        // Hands the options screen's result back to the order page, which then shows the refund.
        OrdersTest.returnResult(detail, options);

        JsonObject order = order("101");
        assertEquals("REFUNDED", order.get("paymentStatus").getAsString());
        // Delta 0: the stored amount must equal 12.27 exactly, with no rounding left over.
        assertEquals(12.27, order.getAsJsonObject("refund").get("amount").getAsDouble(), 0);
        JsonObject payment = order.getAsJsonArray("paymentEntries").get(0).getAsJsonObject();
        assertEquals("REFUNDED", payment.get("paymentStatus").getAsString());
        assertEquals(12.27, payment.getAsJsonArray("paymentRefundEntries").get(0).getAsJsonObject().get("refundAmount").getAsDouble(), 0);
        // The payment tab shows the refund as a negative amount, once the order page has reloaded.
        waitUntil("the order shows the refund", () -> "-$12.27".equals(((TextView) OrdersTest.tab(detail, OrderPaymentDetailsTab.class)
                .findViewById(R.id.refundAmountTxt)).getText().toString()));
    }

    /**
     * The mug of an order paid online with a 10 % promo, beside two americanos charged other taxes: the server
     * prices it at $12.00 less its share of the promo ($10.80) plus the sales tax charged on it (5.5 %: $0.59,
     * not a share of the americanos' meals tax and levy), and refunds $11.39 of the payment.
     */
    @Test
    public void oneItemIsRefundedWithItsShareOfPromoAndTaxes() {
        PurchaseOrderSingleViewActivity detail = openOrder(3, "102");
        MoreOptionsDialogActivity options = refundScreen(detail, R.string.more_option_refund_order_txt);
        View items = mugCheckedForRefund(options);
        // $12.00 less 10 % is $10.80; 5.5 % of $10.80 is $0.594, shown as $0.59.
        assertEquals("$10.80", ((TextView) items.findViewById(R.id.refundAmountValue)).getText().toString());
        assertEquals("$0.59", ((TextView) items.findViewById(R.id.refundTaxAmountValue)).getText().toString());
        items.findViewById(R.id.confirmBtn).performClick();
        // $10.80 + $0.59 = $11.39, the amount the refund screen takes over.
        assertEquals("$11.39", text(options, R.id.refundAmountTxt));
        click(options, R.id.refundDoneButton);
        confirmRefundOf(options, "$11.39");

        JsonObject order = order("102");
        assertEquals("PARTIALLY_REFUNDED", order.get("paymentStatus").getAsString());
        // One unit of the mug's line is marked refunded.
        assertEquals(1, order.getAsJsonArray("purchaseEntries").get(1).getAsJsonObject().get("refundCount").getAsInt());
        assertEquals(11.39, order.getAsJsonObject("refund").get("amount").getAsDouble(), 0);
    }

    /** An accepted order paid online is voided with a full refund: refunded first, then void. */
    @Test
    public void paidOrderIsVoidedWithARefund() {
        PurchaseOrderSingleViewActivity detail = openOrder(1, "107");
        MoreOptionsDialogActivity options = refundScreen(detail, R.string.more_option_void_order_txt);
        click(options, R.id.fullRefundBtn);
        click(options, R.id.refundDoneButton);
        confirmRefundOf(options, "$18.27");
        OrdersTest.returnResult(detail, options);

        // The void follows the refund, so this waits for it before the payment status is read.
        waitUntil("the order is void", () -> "VOID".equals(order("107").get("purchaseStatus").getAsString()));
        assertEquals("REFUNDED", order("107").get("paymentStatus").getAsString());
        waitUntil("the order page closes", detail::isFinishing);
    }

    /** Another till refunded $5.00 of the order while this one had it open: the full refund would be too much. */
    @Test
    public void refundOfMoreThanIsLeftIsRefused() {
        PurchaseOrderSingleViewActivity detail = openOrder(3, "101");
        MoreOptionsDialogActivity options = refundScreen(detail, R.string.more_option_refund_order_txt);
        click(options, R.id.fullRefundBtn);
        // The other till's $5.00 refund goes straight into the stored order after the full $12.27
        // is on screen. Done then asks for more than the $7.27 left.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("refundId", "RF-OTHER-TILL");
        earlier.addProperty("refundAmount", 5.00);
        order("101").getAsJsonArray("paymentEntries").get(0).getAsJsonObject().getAsJsonArray("paymentRefundEntries").add(earlier);
        order("101").add("refund", com.google.gson.JsonParser.parseString("{\"amount\": 5.00}"));
        order("101").addProperty("paymentStatus", "PARTIALLY_REFUNDED");
        click(options, R.id.refundDoneButton);

        Dialog refusal = dialogWith(R.id.confirmTemplateMessage);
        assertEquals(options.getString(R.string.reject_order_unable_to_refund_txt),
                ((TextView) refusal.findViewById(R.id.confirmTemplateMessage)).getText().toString());
        // Nothing was recorded: the refund is still the other till's $5.00, with its single entry.
        assertEquals(5.00, order("101").getAsJsonObject("refund").get("amount").getAsDouble(), 0);
        assertEquals(1, order("101").getAsJsonArray("paymentEntries").get(0).getAsJsonObject().getAsJsonArray("paymentRefundEntries").size());
    }

    /**
     * A card-present payment is refunded at the terminal: the gateway is invoked, the app polls it and the
     * card held to the terminal gets the money back.
     */
    @Test
    public void cardPresentPaymentIsRefundedAtTheTerminal() {
        PurchaseOrderSingleViewActivity detail = openOrder(3, "105");
        MoreOptionsDialogActivity options = refundScreen(detail, R.string.more_option_refund_order_txt);
        click(options, R.id.fullRefundBtn);
        click(options, R.id.refundDoneButton);
        // At the terminal the confirmation only comes after the gateway has been polled.
        PaymentsTest.waitForTerminal();
        confirmRefundOf(options, "$44.41");

        JsonObject payment = order("105").getAsJsonArray("paymentEntries").get(0).getAsJsonObject();
        assertEquals("REFUNDED", payment.get("paymentStatus").getAsString());
        assertEquals("REFUNDED", order("105").get("paymentStatus").getAsString());
    }

    /** $5.00 typed on the partial refund's number pad, then cleared: Proceed takes no amount, it says the input is invalid. */
    @Test
    public void clearedPartialRefundAmountIsNotTaken() {
        PurchaseOrderSingleViewActivity detail = openOrder(3, "101");
        MoreOptionsDialogActivity options = refundScreen(detail, R.string.more_option_refund_order_txt);
        click(options, R.id.partialRefundBtn);
        click(options, R.id.amountRefundMode);
        Dialog pad = dialogWith(R.id.proceedNumberPadButton);
        // Keys 5, 0, 0 read as 5.00, as the next assertion shows.
        for (int key : new int[] {R.id.numberFive, R.id.numberZero, R.id.numberZero}) {
            pad.findViewById(key).performClick();
        }
        assertEquals("5.00", text(pad, R.id.numberPadAmount));
        pad.findViewById(R.id.clearView).performClick();
        pad.findViewById(R.id.proceedNumberPadButton).performClick();
        // Runs the posted work, so the toast and any amount have landed before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotEquals("$5.00", text(options, R.id.refundAmountTxt));
        assertEquals(options.getString(R.string.input_invalid), ShadowToast.getTextOfLatestToast());
        // The pad stays open for a new amount.
        assertTrue(pad.isShowing());
    }

    /**
     * The mug's refund was checked ($11.39), then an americano ticked too after both americanos were refunded at
     * another till: the server refuses that selection, and confirm does not take the mug's $11.39 for it.
     */
    @Test
    public void refusedSelectionIsNotConfirmedWithTheEarlierAmount() {
        PurchaseOrderSingleViewActivity detail = openOrder(3, "102");
        MoreOptionsDialogActivity options = refundScreen(detail, R.string.more_option_refund_order_txt);
        View items = mugCheckedForRefund(options);
        // Both americanos are marked refunded on the server after the mug was priced, so the list
        // still offers one.
        order("102").getAsJsonArray("purchaseEntries").get(0).getAsJsonObject().addProperty("refundCount", 2);
        ((RecyclerView) items.findViewById(R.id.itemListRecyclerView)).getChildAt(0).findViewById(R.id.orderItemCheckBox).performClick();
        // Accepts the confirmation that ticking the americano brings up.
        dialogWith(R.id.confirmTemplateMessage).findViewById(R.id.confirmTemplateAcceptBtn).performClick();
        items.findViewById(R.id.confirmBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The refused selection must not fall back to the mug's earlier $11.39.
        assertNotEquals("$11.39", text(options, R.id.refundAmountTxt));
        assertEquals(options.getString(R.string.item_list_check_for_refund_txt), ShadowToast.getTextOfLatestToast());
        assertNotNull("the item list is still shown", itemList(options));
    }

    /** The order's more options, the refund, void or reject option tapped (the owner needs no manager PIN). */
    private static MoreOptionsDialogActivity refundScreen(PurchaseOrderSingleViewActivity detail, int option) {
        MoreOptionsDialogActivity options = OrdersTest.moreOptions(detail);
        OrdersTest.tapOption(options, option);
        return options;
    }

    /** Order 102's item-level refund with the mug ticked, once the server has priced it ($11.39): the list's view. */
    private static View mugCheckedForRefund(MoreOptionsDialogActivity options) {
        click(options, R.id.itemRefundBtn);
        View items = itemList(options).requireView();
        RecyclerView rows = items.findViewById(R.id.itemListRecyclerView);
        // Rows are bound after the list opens. Row 2 is the mug and is only ticked once all three
        // rows are there.
        waitUntil("the items", () -> rows.getChildCount() == 3);
        rows.getChildAt(2).findViewById(R.id.orderItemCheckBox).performClick();
        // Waits for the server's price; until it arrives the total is not the mug's.
        waitUntil("the refund's amounts", () -> "$11.39".equals(((TextView) items.findViewById(R.id.refundTotalAmountValue)).getText().toString()));
        return items;
    }

    /** The item-level refund's list of the order's items, while it is open. */
    private static DialogFragment itemList(MoreOptionsDialogActivity options) {
        // Null when the item list is not open. The tag must match the one the refund screen adds
        // it under.
        return (DialogFragment) options.getSupportFragmentManager().findFragmentByTag("ITEM_LIST_FOR_REFUND_FRAGMENT");
    }

    /** The refund's confirmation says how much came back; Done closes the options. */
    private static void confirmRefundOf(MoreOptionsDialogActivity options, String amount) {
        // The two texts are joined with single spaces around the amount, e.g. "<refund of> $12.27
        // <completed>".
        String message = options.getString(R.string.reject_order_refund_of_txt) + " " + amount + " "
                + options.getString(R.string.reject_order_refund_completed_successful_txt);
        waitUntil("the refund's confirmation", () -> message.equals(
                ((TextView) dialogWith(R.id.confirmTemplateAcceptBtn).findViewById(R.id.confirmTemplateMessage)).getText().toString()));
        // Looked up again, since the confirmation's dialog can change while waiting.
        dialogWith(R.id.confirmTemplateAcceptBtn).findViewById(R.id.confirmTemplateAcceptBtn).performClick();
        // Done closes the options screen; the refund helpers rely on that.
        waitUntil("the options close", options::isFinishing);
    }
}
