package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.next;
import static io.jalrivik.pos.Screens.shown;
import static io.jalrivik.pos.Screens.text;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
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

import java.util.List;

import io.jalrivik.pos.activity.PurchaseOrderListActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.payments.PaymentTypeDialog;
import io.jalrivik.stub.server.StubServer;

/** Charging Harbour Cafe's unpaid orders from their detail: cash with change, tips, split payments and the card terminal. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PaymentsTest {

    static StubServer server;

    @Before
    public void server() throws Exception {
        server = Screens.server();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void cashPaymentWithChangeClosesTheOrdersPayment() {
        PurchaseOrderSingleViewActivity detail = openOrder(0, "111");
        click(detail, R.id.purchaseSingleChargeNowBtn);
        chooseMethod(detail, 0, R.string.cash_txt);
        Dialog init = dialogWith(R.id.customAmount);
        init.findViewById(R.id.customAmount).performClick();
        Dialog pad = dialogWith(R.id.tenderNumberPad);
        for (int key : new int[] {R.id.numberTwo, R.id.numberZero, R.id.numberZero, R.id.numberZero}) {
            pad.findViewById(key).performClick();
        }
        pad.findViewById(R.id.finishTenderBtn).performClick();

        Dialog summary = dialogWith(R.id.cashTenderChangeText);
        assertEquals("$19.09", ((TextView) summary.findViewById(R.id.cashTenderTotalPayableText)).getText().toString());
        assertEquals("$20.00", ((TextView) summary.findViewById(R.id.cashTenderByCustomer)).getText().toString());
        assertEquals("$0.91", ((TextView) summary.findViewById(R.id.cashTenderChangeText)).getText().toString());
        JsonObject order = order("111");
        assertEquals("PAID_FULLY", order.get("paymentStatus").getAsString());
        assertEquals(0, order.get("pendingAmount").getAsDouble(), 0);
        JsonObject payment = order.getAsJsonArray("paymentEntries").get(0).getAsJsonObject();
        assertEquals(19.09, payment.get("amount").getAsDouble(), 0);
        assertEquals(0.91, payment.getAsJsonObject("cashPaymentDetails").get("tenderDueBalance").getAsDouble(), 0);
        summary.findViewById(R.id.doneCashBtn).performClick();
        waitUntil("the order page closes", detail::isFinishing);
        assertEquals("ACCEPTED", order.get("purchaseStatus").getAsString());
    }

    /** The owner opened Sales Orders and taps the order with that token number in a tab; its detail has loaded. */
    static PurchaseOrderSingleViewActivity openOrder(int tab, String orderNumber) {
        PurchaseOrderListActivity list = Screens.open(Screens.ownerDashboard(), R.string.dashboard_button_sales_order, PurchaseOrderListActivity.class);
        list.<TabLayout>findViewById(R.id.orderTabLayout).getTabAt(tab).select();
        waitUntil("the order " + orderNumber + " is listed", () -> row(list, tab, orderNumber) != null);
        row(list, tab, orderNumber).performClick();
        PurchaseOrderSingleViewActivity detail = next(list, PurchaseOrderSingleViewActivity.class);
        waitUntil("the order's detail", () -> shown(detail, R.id.purchaseOrderSingleLayout)
                && ("#" + orderNumber).equals(text(detail, R.id.purchaseOrderId)));
        return detail;
    }

    private static View row(PurchaseOrderListActivity list, int tab, String orderNumber) {
        Class<?>[] fragments = {io.jalrivik.pos.fragment.purchaseOrder.list.NewOrderFragment.class,
                io.jalrivik.pos.fragment.purchaseOrder.list.AcceptedOrderFragment.class,
                io.jalrivik.pos.fragment.purchaseOrder.list.ReadyOrderFragment.class,
                io.jalrivik.pos.fragment.purchaseOrder.list.CompletedOrderFragment.class,
                io.jalrivik.pos.fragment.purchaseOrder.list.RejectedOrderFragment.class};
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragments[tab].isInstance(fragment) && fragment.getView() != null) {
                RecyclerView rows = fragment.getView().findViewById(R.id.purchaseOrderList);
                for (int i = 0; i < rows.getChildCount(); i++) {
                    if (orderNumber.equals(((TextView) rows.getChildAt(i).findViewById(R.id.purchaseItemCountIdTxt)).getText().toString())) {
                        return rows.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }

    /** In the payment type dialog's page (0 full, 1 split), taps the payment method with that name. */
    static void chooseMethod(PurchaseOrderSingleViewActivity detail, int page, int method) {
        waitUntil("the payment type dialog", () -> paymentTypes(detail) != null && paymentTypes(detail).getView() != null);
        View dialog = paymentTypes(detail).getView();
        View button = findText(dialog, detail.getString(method));
        ((View) button.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static DialogFragment paymentTypes(PurchaseOrderSingleViewActivity detail) {
        return (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(PaymentTypeDialog.TAG);
    }

    /** The newest dialog on screen that holds a view with that id. */
    static Dialog dialogWith(int id) {
        waitUntil("a dialog with " + id, () -> find(id) != null);
        return find(id);
    }

    private static Dialog find(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static JsonObject order(String orderNumber) {
        for (JsonElement element : server.table("purchases")) {
            JsonObject order = element.getAsJsonObject();
            if ("HC-0001".equals(order.get("businessId").getAsString()) && order.has("orderNumber")
                    && orderNumber.equals(order.get("orderNumber").getAsString())) {
                return order;
            }
        }
        throw new AssertionError("no order " + orderNumber);
    }
}
