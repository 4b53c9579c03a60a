/*
 * Robolectric tests, on a wide landscape screen, of the owner's sales orders: the list's five
 * status tabs, an order's detail, and the actions that change an order on the server. Each test
 * opens the list through salesOrders, which waits until every tab's count equals the server's. The
 * static helpers then find rows by their token numbers, open an order's detail, drive the
 * more-options screen and hand results back by hand. Results are checked against the server's
 * purchase table. Tests change the server's data by writing to the objects these helpers return,
 * and every screen is closed after each test.
 */
package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.findText;
import static io.jalrivik.pos.Screens.next;
import static io.jalrivik.pos.Screens.shown;
import static io.jalrivik.pos.Screens.text;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.jalrivik.pos.activity.PurchaseOrderListActivity;
import io.jalrivik.pos.activity.PurchaseOrderListByTokenActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.MoreOptionsDialogActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.activity.register.RegisterActivity;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.OrderAdditionalDetailsTab;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.OrderItemsTab;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.OrderPaymentDetailsTab;
import io.jalrivik.stub.server.StubServer;

/** Harbour Cafe's sales orders: the list's tabs, an order's detail and its status changes, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class OrdersTest {

    /**
     * Holds one entry per list tab, in tab order. The last tab covers two statuses,
     * comma-separated, in the form ordersWith takes.
     */
    static final String[] TAB_STATUSES = {"PENDING", "ACCEPTED", "READY", "COMPLETED", "REJECTED,VOID"};

    private static StubServer server;

    @Before
    public void server() throws Exception {
        server = Screens.server();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    @Test
    public void salesOrdersShowEachTabWithItsCount() {
        PurchaseOrderListActivity list = salesOrders();
        for (int tab = 0; tab < TAB_STATUSES.length; tab++) {
            // The status string is the assertion message, so a mismatch names the tab.
            assertEquals(TAB_STATUSES[tab], String.valueOf(ordersWith(TAB_STATUSES[tab]).size()), tabCount(list, tab));
            // Both sides are sorted token numbers, so only which orders are shown matters, not
            // their row order.
            assertEquals(orderNumbers(TAB_STATUSES[tab]), shownOrderNumbers(list, tab));
        }
    }

    @Test
    public void acceptingANewOrderMovesItToAccepted() {
        PurchaseOrderListActivity list = salesOrders();
        // Tab 0 lists PENDING orders.
        PurchaseOrderSingleViewActivity detail = openOrder(list, 0, "111");
        MoreOptionsDialogActivity options = moreOptions(detail);
        tapOption(options, R.string.more_option_accept_order_txt);
        click(options, R.id.moreOptionsScreenAcceptOrderLayoutConfirmBtn);
        // The options screen's result goes to the detail first. The detail then finishes with its
        // own result, which goes to the list.
        returnResult(detail, options);
        waitUntil("the order is accepted", detail::isFinishing);
        returnResult(list, detail);

        // The server's stored status is checked directly, before the list has refreshed.
        assertEquals("ACCEPTED", order("111").get("purchaseStatus").getAsString());
        // The list reloads after receiving the result, so the test waits until the counts match
        // the server.
        waitUntil("the lists are reloaded", () -> countsMatchTheServer(list));
        assertTrue(shownOrderNumbers(list, 1).contains("111"));
        // Accepting tells the customer: one notification, addressed to the order's user.
        waitUntil("the customer is told", () -> server.table("consumerNotifications").size() == 1);
        JsonObject notification = server.table("consumerNotifications").get(0).getAsJsonObject();
        assertEquals(order("111").get("userId").getAsString(), notification.get("userId").getAsString());
        assertEquals("SALES_ORDER_ACCEPTED", notification.get("event").getAsString());
    }

    @Test
    public void aPaidOrderIsMarkedReadyThenCompleted() {
        PurchaseOrderListActivity list = salesOrders();
        // Tab 1 lists ACCEPTED orders. For this paid order the main button offers mark-as-ready
        // instead of a charge.
        PurchaseOrderSingleViewActivity detail = openOrder(list, 1, "107");
        assertEquals(detail.getString(R.string.purchase_order_screen_mark_as_ready), text(detail, R.id.purchaseSingleChargeNowBtn));
        click(detail, R.id.purchaseSingleChargeNowBtn);
        waitUntil("the order is ready", detail::isFinishing);
        returnResult(list, detail);
        assertEquals("READY", order("107").get("purchaseStatus").getAsString());
        waitUntil("the lists are reloaded", () -> countsMatchTheServer(list));

        // Once ready, the order is listed under tab 2, and the same button now completes it.
        PurchaseOrderSingleViewActivity ready = openOrder(list, 2, "107");
        assertEquals(ready.getString(R.string.purchase_order_screen_mark_as_completed), text(ready, R.id.purchaseSingleChargeNowBtn));
        click(ready, R.id.purchaseSingleChargeNowBtn);
        waitUntil("the order is completed", ready::isFinishing);
        returnResult(list, ready);
        assertEquals("COMPLETED", order("107").get("purchaseStatus").getAsString());
        waitUntil("the lists are reloaded", () -> countsMatchTheServer(list));
        // Tab 3 lists COMPLETED orders.
        assertTrue(shownOrderNumbers(list, 3).contains("107"));
    }

    @Test
    public void anAcceptedOrderIsVoided() {
        PurchaseOrderListActivity list = salesOrders();
        PurchaseOrderSingleViewActivity detail = openOrder(list, 1, "108");
        MoreOptionsDialogActivity options = moreOptions(detail);
        tapOption(options, R.string.more_option_void_order_txt);
        click(options, R.id.moreOptionsScreenRejectOrderLayoutConfirmBtn);
        returnResult(detail, options);
        waitUntil("the order is void", detail::isFinishing);
        returnResult(list, detail);

        assertEquals("VOID", order("108").get("purchaseStatus").getAsString());
        waitUntil("the lists are reloaded", () -> countsMatchTheServer(list));
        // Tab 4 lists both REJECTED and VOID orders.
        assertTrue(shownOrderNumbers(list, 4).contains("108"));
        assertEquals(0, server.table("consumerNotifications").size()); // a walk-in order: no customer to tell the reason
    }

    @Test
    public void rejectingANewOrderTellsTheCustomerWhy() {
        PurchaseOrderListActivity list = salesOrders();
        PurchaseOrderSingleViewActivity detail = openOrder(list, 0, "112");
        MoreOptionsDialogActivity options = moreOptions(detail);
        tapOption(options, R.string.more_option_reject_order_txt);
        // The reason typed here ends up in the customer's notification.
        Screens.type(options, R.id.moreOptionsScreenRejectOrderReasonEditTxt, "We are out of whoopie pies");
        click(options, R.id.moreOptionsScreenRejectOrderLayoutConfirmBtn);
        returnResult(detail, options);
        waitUntil("the order is rejected", detail::isFinishing);
        returnResult(list, detail);

        assertEquals("REJECTED", order("112").get("purchaseStatus").getAsString());
        waitUntil("the customer is told", () -> server.table("consumerNotifications").size() == 1);
        JsonObject notification = server.table("consumerNotifications").get(0).getAsJsonObject();
        assertEquals("SALES_ORDER_REJECTED", notification.get("event").getAsString());
        // The message is the resource's reject text followed directly by the reason, with no
        // separator added.
        assertEquals(detail.getString(R.string.push_notification_reject_message) + "We are out of whoopie pies",
                notification.get("message").getAsString());
        waitUntil("the lists are reloaded", () -> countsMatchTheServer(list));
        assertTrue(shownOrderNumbers(list, 4).contains("112"));
    }

    @Test
    public void addingANoteStoresItAndShowsItOnTheOrder() {
        PurchaseOrderSingleViewActivity detail = openOrder(salesOrders(), 0, "111");
        MoreOptionsDialogActivity options = moreOptions(detail);
        tapOption(options, R.string.more_option_add_note_txt);
        Screens.type(options, R.id.moreOptionsScreenOrderNoteLayoutEditTxt, "Regular - wants extra hot");
        click(options, R.id.moreOptionsScreenOrderNoteLayoutSaveBtn);
        returnResult(detail, options);

        // The test checks the note on screen, the note stored on the order, and the confirming
        // toast.
        waitUntil("the note is shown", () -> "Regular - wants extra hot".equals(text(detail, R.id.merchantNoteEditText)));
        assertEquals("Regular - wants extra hot", order("111").get("merchantRemarks").getAsString());
        assertEquals(detail.getString(R.string.order_note_added_txt), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchByTokenListsTodaysOrdersWithThatToken() {
        ManageBusinessDashboardActivity dashboard = Screens.ownerDashboard();
        Screens.dashboardButton(dashboard, dashboard.getString(R.string.dashboard_button_search_by_token)).performClick();
        // The token pad is a dialog, and waiting until it shows avoids reading an earlier one.
        waitUntil("the token pad", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog pad = ShadowDialog.getLatestDialog();
        // The digits 1, 0 and 4 make the token 104.
        for (int digit : new int[] {R.id.numberOne, R.id.numberZero, R.id.numberFour}) {
            pad.findViewById(digit).performClick();
        }
        pad.findViewById(R.id.proceedNumberPadButton).performClick();
        PurchaseOrderListByTokenActivity search = next(dashboard, PurchaseOrderListByTokenActivity.class);

        RecyclerView rows = search.findViewById(R.id.purchaseOrderList);
        waitUntil("the orders with token 104", () -> rows.isShown() && rows.getChildCount() > 0);
        // The header is the resource's prefix followed by the token, here "104".
        assertEquals(search.getString(R.string.publish_order_list_sales_orders_for_token_txt) + "104", text(search, R.id.headerText));
        // token numbers start again every day: the order 104 of two days ago is not listed
        assertEquals(1, rows.getChildCount());
        // The one listed order shows the rejected tab's title as its status.
        assertEquals(search.getString(R.string.purchase_order_screen_rejected_tab_title),
                ((TextView) rows.getChildAt(0).findViewById(R.id.orderStatus)).getText().toString());
    }

    @Test
    public void anOrderShowsItsItemsTotalsAndCustomer() {
        PurchaseOrderSingleViewActivity detail = openOrder(salesOrders(), 2, "106");
        // The total adds up from the payment tab below: a 23.00 subtotal, minus the 1.70 discount,
        // plus 1.70 and 0.23 in taxes, gives 23.23.
        assertEquals("$23.23", text(detail, R.id.orderTotalAmount));
        List<String> header = Screens.visibleTexts(detail.findViewById(R.id.purchaseOrderHeaderList));
        // The header shows the status, the customer's name, "#" with the first eight characters of
        // the transaction id, and the collection method.
        assertTrue(header.toString(), header.containsAll(java.util.Arrays.asList(
                detail.getString(R.string.purchase_order_screen_order_ready_tab_title), "Aisha Rahman",
                "#" + order("106").get("transactionId").getAsString().substring(0, 8),
                detail.getString(R.string.purchase_order_screen_pick_up_collection_method))));

        // The tab shows item names, options and prices as on screen; "-1.70" is the discount line.
        List<String> items = Screens.visibleTexts(tab(detail, OrderItemsTab.class));
        assertTrue(items.toString(), items.containsAll(java.util.Arrays.asList("Crab Cakes", "Sides - Side salad", "17.00",
                "Harbour Latte", "Large (16 oz)", "Milk - Oat milk", "6.00", "-1.70")));

        View payment = tab(detail, OrderPaymentDetailsTab.class);
        assertEquals("$23.00", ((TextView) payment.findViewById(R.id.purchaseOrderSubtotalTxt)).getText().toString());
        assertEquals("-$1.70", ((TextView) payment.findViewById(R.id.purchaseOrderDiscountTxt)).getText().toString());
        assertEquals("$23.23", ((TextView) payment.findViewById(R.id.grandTotalTxt)).getText().toString());
        List<String> taxes = Screens.visibleTexts(payment.findViewById(R.id.taxSummaryList));
        // The tax list alternates each tax's label with its amount, in the order shown.
        assertEquals(java.util.Arrays.asList("Maine Meals Tax (8%)", "+$1.70", "Waterfront Levy (1%)", "+$0.23"), taxes);

        View customer = tab(detail, OrderAdditionalDetailsTab.class);
        // Without a customer comment, the detail shows the resource's placeholder text.
        assertEquals("aisha.rahman@example.com", ((TextView) customer.findViewById(R.id.customerEmailAddress)).getText().toString());
        assertEquals(detail.getString(R.string.order_details_no_comments_txt),
                ((TextView) customer.findViewById(R.id.purchaseOrderSingleViewCustomerComments)).getText().toString());
    }

    @Test
    public void anOrderDiscountIsAppliedAndTheTotalRecomputed() {
        PurchaseOrderSingleViewActivity detail = openOrder(salesOrders(), 0, "111");
        click(detail, R.id.purchaseAddDiscountBtn);
        // The discount dialog is a fragment found by its tag, and its view exists only once the
        // fragment has been created.
        waitUntil("the discount dialog", () -> discountDialog(detail) != null && discountDialog(detail).getView() != null);
        View dialog = discountDialog(detail).getView();
        // Tab 1 of the dialog takes a percentage; idling lets the tab switch take effect before
        // the text is set.
        dialog.<com.google.android.material.tabs.TabLayout>findViewById(R.id.tabLayout).getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((TextView) dialog.findViewById(R.id.discountPercentageEditTxt)).setText("10");
        dialog.findViewById(R.id.addDiscountAccept).performClick();

        // At 10 % off, a stored discount of 1.75 means a 17.50 base, and 17.50 − 1.75 + 1.43 tax
        // gives the awaited 17.18.
        waitUntil("the new total", () -> "$17.18".equals(text(detail, R.id.orderTotalAmount)));
        JsonObject order = order("111");
        assertEquals(10, order.getAsJsonObject("discount").get("percentage").getAsDouble(), 0);
        assertEquals(1.75, order.getAsJsonObject("discount").get("amount").getAsDouble(), 0);
        assertEquals(1.43, order.getAsJsonObject("tax").get("amount").getAsDouble(), 0);
        assertEquals(17.18, order.get("totalAmount").getAsDouble(), 0);
    }

    @Test
    public void anOrderWithADiscountIsNotOpenedInTheRegisterForEditing() {
        // A stored discount with only an amount is enough to bring the refusal below.
        JsonObject discount = new JsonObject();
        discount.addProperty("amount", 1.75);
        order("111").add("discount", discount);
        PurchaseOrderSingleViewActivity detail = openOrder(salesOrders(), 0, "111");
        MoreOptionsDialogActivity options = moreOptions(detail);
        tapOption(options, R.string.more_option_edit_order_txt);
        returnResult(detail, options);
        RegisterActivity register = next(detail, RegisterActivity.class);
        // The register finishes by itself and hands the order back, and its result makes the
        // detail show the refusal dialog.
        waitUntil("the register gives the order back", register::isFinishing);
        returnResult(detail, register);

        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.errors_unable_to_edit_txt),
                ((TextView) refused.findViewById(R.id.confirmTemplateMessage)).getText().toString());
    }

    @Test
    public void anItemDiscountRulesOutAnOrderDiscount() {
        PurchaseOrderSingleViewActivity detail = openOrder(salesOrders(), 0, "111");
        // The first row of the items list is entry 0 of the stored purchaseEntries.
        View latte = tab(detail, OrderItemsTab.class).<android.widget.ListView>findViewById(R.id.purchaseEntryList).getChildAt(0);
        latte.findViewById(R.id.add_discount).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.discountPercentageEditTxt)).setText("20");
        dialog.findViewById(R.id.addDiscountAccept).performClick();
        waitUntil("the item discount", () -> !dialog.isShowing());

        JsonObject entry = order("111").getAsJsonArray("purchaseEntries").get(0).getAsJsonObject();
        assertEquals(2.8, entry.getAsJsonObject("discount").get("amount").getAsDouble(), 0); // 20 % of 2 x $7.00
        // Once an item is discounted, the order's discount button only toasts and adds no dialog
        // fragment.
        assertEquals("$16.04", text(detail, R.id.orderTotalAmount));
        click(detail, R.id.purchaseAddDiscountBtn);
        assertEquals(detail.getString(R.string.purchase_order_discount_not_available), ShadowToast.getTextOfLatestToast());
        assertEquals(null, discountDialog(detail));
    }

    @Test
    public void aStaleOrderCannotBeAcceptedTwice() {
        PurchaseOrderListActivity list = salesOrders();
        PurchaseOrderSingleViewActivity detail = openOrder(list, 0, "111");
        order("111").addProperty("purchaseStatus", "ACCEPTED"); // another till accepted it meanwhile
        MoreOptionsDialogActivity options = moreOptions(detail);
        tapOption(options, R.string.more_option_accept_order_txt);
        click(options, R.id.moreOptionsScreenAcceptOrderLayoutConfirmBtn);
        returnResult(detail, options);

        waitUntil("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        // The toast joins the app's error text and the server's message with " \n ".
        assertEquals(String.format("%s \n %s", detail.getString(R.string.purchase_order_error_message_txt),
                "An order that is ACCEPTED can't become ACCEPTED"), ShadowToast.getTextOfLatestToast());
        // The detail stays open, and no customer is notified.
        assertEquals(false, detail.isFinishing());
        assertEquals(0, server.table("consumerNotifications").size());
    }

    @Test
    public void listFiltersAndColumnsNarrowWhatTheListShows() {
        PurchaseOrderListActivity list = salesOrders();
        click(list, R.id.filterOrderListBtn);
        Dialog filters = ShadowDialog.getLatestDialog();
        filters.findViewById(R.id.delivery_order_filter_item).performClick();
        // Idling runs the filter's reload before the subtitle and rows are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(list.getString(R.string.purchase_order_filter_all_delivery_orders_title), text(list, R.id.purchase_order_list_subtitle_text));
        // Each tab shows and counts only its DELIVER orders; both sides are sorted token numbers.
        for (int tab = 0; tab < TAB_STATUSES.length; tab++) {
            List<String> deliveries = new ArrayList<>();
            for (JsonObject order : ordersWith(TAB_STATUSES[tab])) {
                if ("DELIVER".equals(order.get("collectionMethod").getAsString())) {
                    deliveries.add(order.get("orderNumber").getAsString());
                }
            }
            deliveries.sort(null);
            assertEquals(deliveries, shownOrderNumbers(list, tab));
            assertEquals(String.valueOf(deliveries.size()), tabCount(list, tab));
        }
        // Among the pending orders, 109 is the only delivery.
        assertEquals(java.util.Collections.singletonList("109"), shownOrderNumbers(list, 0));
        assertEquals(true, io.jalrivik.pos.util.helper.ContextHelper.getOrderListColumnFilters(list).isTableNumberColumnVisible()); // it orders by table

        click(list, R.id.filterOrderListColumnsBtn);
        Dialog columns = ShadowDialog.getLatestDialog();
        ((android.widget.CompoundButton) columns.findViewById(R.id.customerNameVisibilitySwitch)).setChecked(false);
        // Saving hides the customer-name column in every row; the wait watches the first row of
        // tab 0.
        columns.findViewById(R.id.saveFiltersBtn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitUntil("the lists without the customer column", () -> rows(list, 0).getChildCount() > 0
                && !rows(list, 0).getChildAt(0).findViewById(R.id.purchaseEntryCustomerNameLayout).isShown());
        assertEquals(false, io.jalrivik.pos.util.helper.ContextHelper.getOrderListColumnFilters(list).isCustomerNameColumnVisible());
    }

    @Test
    public void theCustomerIsNotifiedFromTheOrder() {
        PurchaseOrderSingleViewActivity detail = openOrder(salesOrders(), 0, "111");
        notify(detail, "Your lattes will be ready in 5 minutes");
        waitUntil("the notification", () -> server.table("consumerNotifications").size() == 1);
        JsonObject notification = server.table("consumerNotifications").get(0).getAsJsonObject();
        assertEquals("Your lattes will be ready in 5 minutes", notification.get("message").getAsString());
        assertEquals("SALES_ORDER_CUSTOM", notification.get("event").getAsString());
        // The notification is tied to the order through its transaction id.
        assertEquals(order("111").get("transactionId").getAsString(), notification.get("correlationId").getAsString());
        waitUntil("the confirmation", () -> detail.getString(R.string.push_notification_sent_to_customer).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aKioskOrderHasNoCustomerToNotify() {
        PurchaseOrderSingleViewActivity detail = openOrder(salesOrders(), 0, "110");
        notify(detail, "Your espressos are ready");
        // Order 110 has no customer to reach, so sending fails with a toast and nothing is stored.
        waitUntil("the failure", () -> detail.getString(R.string.push_notification_sending_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.table("consumerNotifications").size());
    }

    @Test
    public void anOrderTheKitchenRejectedIsSentBack() {
        PurchaseOrderSingleViewActivity detail = openOrder(salesOrders(), 1, "108");
        // Order 108 carries the kitchen's rejection, shown as a warning with a send-back button.
        assertTrue(shown(detail, R.id.warningLayout));
        findText(detail.findViewById(R.id.warningLayout), detail.getString(R.string.send_back_to_kitchen_btn_txt)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateAcceptBtn).performClick();
        waitUntil("the order is sent back", () -> !shown(detail, R.id.warningLayout));
        // Sending back stores "false" as the value of the order's first additional-info entry.
        assertEquals("false", order("108").getAsJsonArray("additionalInfo").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals(detail.getString(R.string.purchase_order_sent_back_to_kitchen), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMobileNumberIsAddedToAKioskOrder() {
        PurchaseOrderSingleViewActivity detail = openOrder(salesOrders(), 0, "110");
        MoreOptionsDialogActivity options = moreOptions(detail);
        tapOption(options, R.string.more_option_add_mobile_number_txt);
        returnResult(detail, options);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The mobile number pad is a dialog fragment, found by its tag once the looper has run.
        View pad = ((androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("fragment_mobile_number_input")).requireView();
        // Ten digits are typed. The stored value only has to end with them, so any prefix the app
        // adds is accepted.
        for (int digit : new int[] {R.id.numberTwo, R.id.numberZero, R.id.numberSeven, R.id.numberFive, R.id.numberFive,
                R.id.numberFive, R.id.numberZero, R.id.numberOne, R.id.numberThree, R.id.numberFour}) {
            pad.findViewById(digit).performClick();
        }
        pad.findViewById(R.id.proceedNumberPadButton).performClick();

        waitUntil("the number is stored", () -> order("110").getAsJsonArray("additionalInfo").size() == 1);
        JsonObject info = order("110").getAsJsonArray("additionalInfo").get(0).getAsJsonObject();
        assertEquals("CUSTOMER_MOBILE_NUMBER", info.get("name").getAsString());
        assertTrue(info.get("value").getAsString(), info.get("value").getAsString().endsWith("2075550134"));
        waitUntil("the confirmation", () -> detail.getString(R.string.purchase_order_customer_mobile_number_added_txt)
                .equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anOrderIdTheBusinessDoesNotHaveIsNotFound() {
        PurchaseOrderListActivity list = salesOrders();
        TextView search = list.findViewById(R.id.purchaseOrderListSearchEditTxt);
        // The search text is "#" plus the first eight characters of the transaction id, the same
        // form the detail header shows.
        search.setText("#" + order("111").get("transactionId").getAsString().substring(0, 8));
        // The keyboard's search action opens the detail screen, which then asks the server for the
        // order.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        PurchaseOrderSingleViewActivity detail = next(list, PurchaseOrderSingleViewActivity.class);
        waitUntil("the answer", () -> shown(detail, R.id.purchaseOrderNotFoundLayout));
        assertEquals(detail.getString(R.string.purchase_order_screen_order_not_found), text(detail, R.id.purchaseOrderMessageViewText));
    }

    @Test
    public void theMerchantVerifiesTheCustomersAge() {
        restrictPurchaseAge();
        PurchaseOrderSingleViewActivity detail = openOrder(salesOrders(), 0, "109");
        // With an age limit configured, a pending order shows a verify-age button.
        assertTrue(shown(detail, R.id.purchaseSingleVerifyAgeBtn));
        click(detail, R.id.purchaseSingleVerifyAgeBtn);
        // Confirming the age records AGE_VERIFIED as "true", and the verify button gives way to
        // the charge button.
        ShadowDialog.getLatestDialog().findViewById(R.id.markOrderAsAcceptedBtn).performClick();

        waitUntil("the age is recorded", () -> order("109").getAsJsonArray("additionalInfo").size() == 1);
        JsonObject info = order("109").getAsJsonArray("additionalInfo").get(0).getAsJsonObject();
        assertEquals("AGE_VERIFIED", info.get("name").getAsString());
        assertEquals("true", info.get("value").getAsString());
        waitUntil("the order can be charged", () -> shown(detail, R.id.purchaseSingleChargeNowBtn));
        assertEquals(false, shown(detail, R.id.purchaseSingleVerifyAgeBtn));
    }

    @Test
    public void anOrderWhoseCustomerIsUnderAgeIsRejected() {
        restrictPurchaseAge();
        PurchaseOrderSingleViewActivity detail = openOrder(salesOrders(), 0, "112");
        click(detail, R.id.purchaseSingleVerifyAgeBtn);
        // Refusing at the age check rejects the order and notifies the customer, as a normal
        // rejection does.
        ShadowDialog.getLatestDialog().findViewById(R.id.markOrderAsRejectedBtn).performClick();

        waitUntil("the order is rejected", () -> "REJECTED".equals(order("112").get("purchaseStatus").getAsString())
                && server.table("consumerNotifications").size() == 1);
        assertEquals("SALES_ORDER_REJECTED", server.table("consumerNotifications").get(0).getAsJsonObject().get("event").getAsString());
        assertTrue(ShadowToast.showedToast(detail.getString(R.string.purchase_order_rejected_txt)));
    }

    /** The owner signed in, picked Harbour Cafe and opened Sales Orders; every tab has loaded. */
    static PurchaseOrderListActivity salesOrders() {
        PurchaseOrderListActivity list = Screens.open(Screens.ownerDashboard(), R.string.dashboard_button_sales_order, PurchaseOrderListActivity.class);
        // Tabs load separately, so waiting for every count avoids reading a half-loaded list.
        waitUntil("every tab's orders", () -> countsMatchTheServer(list));
        return list;
    }

    /** Whether every tab counts the server's orders of its statuses. */
    static boolean countsMatchTheServer(PurchaseOrderListActivity list) {
        for (int tab = 0; tab < TAB_STATUSES.length; tab++) {
            // A tab whose count differs is still loading, so the check answers false at once.
            if (!tabCount(list, tab).equals(String.valueOf(ordersWith(TAB_STATUSES[tab]).size()))) {
                return false;
            }
        }
        return true;
    }

    /** The server's Harbour Cafe orders in one of those statuses (comma separated). */
    static List<JsonObject> ordersWith(String statuses) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : server.table("purchases")) {
            JsonObject order = element.getAsJsonObject();
            // Wrapping both sides in commas matches whole status names only: for "REJECTED,VOID",
            // ",REJECTED,VOID," contains ",VOID,", but a status whose name only contains one of
            // those does not match.
            if ("HC-0001".equals(order.get("businessId").getAsString())
                    && ("," + statuses + ",").contains("," + order.get("purchaseStatus").getAsString() + ",")) {
                orders.add(order);
            }
        }
        return orders;
    }

    static JsonObject order(String orderNumber) {
        // Every status is searched, so an order is found whichever tab lists it; entries without a
        // token number are skipped.
        for (JsonObject order : ordersWith("PENDING,ACCEPTED,READY,COMPLETED,REJECTED,VOID")) {
            if (order.has("orderNumber") && orderNumber.equals(order.get("orderNumber").getAsString())) {
                return order;
            }
        }
        // An unknown number fails the test here instead of returning null.
        throw new AssertionError("no order " + orderNumber);
    }

    private static List<String> orderNumbers(String statuses) {
        List<String> numbers = new ArrayList<>();
        for (JsonObject order : ordersWith(statuses)) {
            numbers.add(order.get("orderNumber").getAsString());
        }
        // Sorted in natural string order, like shownOrderNumbers, so the two lists compare equal
        // whatever the row order.
        numbers.sort(null);
        return numbers;
    }

    static String tabCount(PurchaseOrderListActivity list, int tab) {
        TabLayout tabs = list.findViewById(R.id.orderTabLayout);
        // The count is read from the tab's custom view, as the tab displays it.
        return ((TextView) tabs.getTabAt(tab).getCustomView().findViewById(R.id.poCount)).getText().toString();
    }

    /** The rows of a tab's list. */
    static RecyclerView rows(PurchaseOrderListActivity list, int tab) {
        // Listed in the same order as TAB_STATUSES, so index 4 is the rejected-and-void list.
        Class<?>[] fragments = {io.jalrivik.pos.fragment.purchaseOrder.list.NewOrderFragment.class,
                io.jalrivik.pos.fragment.purchaseOrder.list.AcceptedOrderFragment.class,
                io.jalrivik.pos.fragment.purchaseOrder.list.ReadyOrderFragment.class,
                io.jalrivik.pos.fragment.purchaseOrder.list.CompletedOrderFragment.class,
                io.jalrivik.pos.fragment.purchaseOrder.list.RejectedOrderFragment.class};
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            // A fragment without a view has not been created yet and is passed over.
            if (fragments[tab].isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.purchaseOrderList);
            }
        }
        throw new AssertionError("tab " + tab + " is not shown");
    }

    /** The token numbers of the orders a tab lists, sorted. */
    static List<String> shownOrderNumbers(PurchaseOrderListActivity list, int tab) {
        RecyclerView rows = rows(list, tab);
        List<String> numbers = new ArrayList<>();
        // getChildCount counts only the rows laid out, which the wide screen configuration gives
        // room for.
        for (int i = 0; i < rows.getChildCount(); i++) {
            numbers.add(((TextView) rows.getChildAt(i).findViewById(R.id.purchaseItemCountIdTxt)).getText().toString());
        }
        numbers.sort(null);
        return numbers;
    }

    /** Taps the row of that order in a tab and returns the order's detail, loaded. */
    static PurchaseOrderSingleViewActivity openOrder(PurchaseOrderListActivity list, int tab, String orderNumber) {
        // The tab is selected first so that its fragment's rows are laid out before they are
        // searched.
        list.<TabLayout>findViewById(R.id.orderTabLayout).getTabAt(tab).select();
        RecyclerView rows = rows(list, tab);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (orderNumber.equals(((TextView) row.findViewById(R.id.purchaseItemCountIdTxt)).getText().toString())) {
                row.performClick();
                PurchaseOrderSingleViewActivity detail = next(list, PurchaseOrderSingleViewActivity.class);
                // Waits until the detail has loaded this very order, shown as "#" plus its number.
                waitUntil("the order's detail", () -> shown(detail, R.id.purchaseOrderSingleLayout)
                        && ("#" + orderNumber).equals(text(detail, R.id.purchaseOrderId)));
                return detail;
            }
        }
        throw new AssertionError("no row " + orderNumber + " in tab " + tab);
    }

    static MoreOptionsDialogActivity moreOptions(PurchaseOrderSingleViewActivity detail) {
        click(detail, R.id.purchaseSingleMoreOptionsBtn);
        MoreOptionsDialogActivity options = next(detail, MoreOptionsDialogActivity.class);
        // The options load after the screen opens, so the test waits for the list.
        waitUntil("the options", () -> options.<RecyclerView>findViewById(R.id.moreOptionButtonRecyclerView).getChildCount() > 0);
        return options;
    }

    static void tapOption(MoreOptionsDialogActivity options, int title) {
        RecyclerView buttons = options.findViewById(R.id.moreOptionButtonRecyclerView);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View button = buttons.getChildAt(i);
            // An option is found by its shown title, compared with the string resource.
            if (options.getString(title).equals(((TextView) button.findViewById(R.id.buttonName)).getText().toString())) {
                button.findViewById(R.id.rootView).performClick();
                // Idling runs what the tap posted, such as showing the option's form.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no option " + options.getString(title));
    }

    /** Hands the result of a finished screen to the screen that started it for a result. */
    static void returnResult(Activity starter, Activity finished) {
        // Only a finished screen has a result to hand over.
        assertTrue(finished.isFinishing());
        // Robolectric does not return results by itself: receiveResult calls the starter's
        // onActivityResult with the finished screen's result code and data.
        shadowOf(starter).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** Harbour Cafe sells age-restricted items: its store front configuration names the age. */
    private static void restrictPurchaseAge() {
        // Builds {"configs":[{"name":"PurchaseRestrictedAge","value":"21"}]} under
        // storeFrontConfigurations. Tests call it before opening the list, so the screens load
        // with the limit in place.
        JsonObject age = new JsonObject();
        age.addProperty("name", "PurchaseRestrictedAge");
        age.addProperty("value", "21");
        com.google.gson.JsonArray configs = new com.google.gson.JsonArray();
        configs.add(age);
        JsonObject storeFront = new JsonObject();
        storeFront.add("configs", configs);
        server.find("businesses", "businessId", "HC-0001").add("storeFrontConfigurations", storeFront);
    }

    private static void notify(PurchaseOrderSingleViewActivity detail, String message) {
        MoreOptionsDialogActivity options = moreOptions(detail);
        tapOption(options, R.string.more_option_notify_customer_txt);
        // Types the message and sends it; the result then goes back to the detail.
        Screens.type(options, R.id.moreOptionsScreenNotifyCustomerLayoutEditTxt, message);
        click(options, R.id.moreOptionsScreenNotifyCustomerLayoutSendBtn);
        returnResult(detail, options);
    }

    private static androidx.fragment.app.DialogFragment discountDialog(PurchaseOrderSingleViewActivity detail) {
        // Returns null when no discount dialog has been added, which the item-discount test relies
        // on.
        return (androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("TABBED_DISCOUNT_DIALOG_TAG");
    }

    /** The view of one of the order detail's tabs. */
    static View tab(PurchaseOrderSingleViewActivity detail, Class<? extends Fragment> type) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            // Takes the first fragment of that type; its view is null if the fragment has not been
            // created.
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }
}
