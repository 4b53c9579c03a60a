package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.findText;
import static io.jalrivik.pos.Screens.next;
import static io.jalrivik.pos.Screens.open;
import static io.jalrivik.pos.Screens.ownerDashboard;
import static io.jalrivik.pos.Screens.shown;
import static io.jalrivik.pos.Screens.text;
import static io.jalrivik.pos.Screens.visibleTexts;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.payments.TipSelectionDialog;
import io.jalrivik.pos.activity.register.RegisterActivity;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.stub.server.StubServer;

/** The register: catalog, cart with variants and add-ons, the app's bill calculation and placing the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class RegisterTest {
    private StubServer server;

    @Before
    public void server() throws Exception {
        server = Screens.server();
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    /**
     * Espresso (meals tax + the waterfront levy charged on price and meals tax), lemonade (meals tax on the
     * price less the included beverage levy) and a large oat latte: each tax is summed over the lines
     * before it is rounded (levy 0.0324 + 0.0648 = 0.10, not 0.03 + 0.06).
     */
    @Test
    public void saleIsRungUpAndPlacedWithTheTotalsTheRegisterShows() {
        RegisterActivity register = register();
        tap(register, "Espresso");
        tap(register, "Lemonade");
        tap(register, "Harbour Latte");
        waitUntil("the latte's options", () -> find(register, "Oat milk") != null);
        tap(register, "Large (16 oz)");
        tap(register, "Oat milk");
        click(register, R.id.addToCartBtn);

        assertTrue(visibleTexts(cart(register)).containsAll(Arrays.asList("Espresso", "Lemonade",
                "Harbour Latte - Large (16 oz)", "Oat milk", "$0.75")));
        assertEquals("$13.00", text(register, R.id.subtotalTxt));
        assertEquals("$1.13", text(register, R.id.taxTxt));
        assertEquals("$14.13", text(register, R.id.totalTxt));
        click(register, R.id.taxLayout);
        List<String> summary = visibleTexts(dialog(register, "TAX_SUMMARY_FRAG").getWindow().getDecorView());
        assertTrue(summary.toString(), summary.containsAll(Arrays.asList("Maine Meals Tax", "$1.03", "Waterfront Levy", "$0.10")));
        dialog(register, "TAX_SUMMARY_FRAG").dismiss();

        click(register, R.id.proceedToPay);
        PurchaseOrderSingleViewActivity order = placed(register);
        JsonObject purchase = server.find("purchases", "transactionId",
                order.getIntent().getStringExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT));
        assertEquals(13.00, purchase.get("subTotalAmount").getAsDouble(), 0);
        assertEquals(1.13, purchase.getAsJsonObject("tax").getAsJsonObject("exclusiveTax").get("amount").getAsDouble(), 0);
        assertEquals(14.13, purchase.get("totalAmount").getAsDouble(), 0);
        assertEquals("MILK-OAT", purchase.getAsJsonArray("purchaseEntries").get(2).getAsJsonObject()
                .getAsJsonArray("addOns").get(0).getAsJsonObject().get("addOnSubTypeId").getAsString());
        assertEquals("Cart is empty after the order", true, find(register, register.getString(R.string.bill_calculation_cart_empty_txt)) != null);
    }

    /**
     * With the meals tax taken off the order (Edit Taxes), lemonade carries only the beverage levy,
     * which is included in its price: the register shows it as included and the total is the price.
     */
    @Test
    public void exemptedTaxIsDroppedAndAnIncludedTaxLeavesThePriceAsTheTotal() {
        RegisterActivity register = register();
        tap(register, "Lemonade");
        assertEquals("$0.31", text(register, R.id.taxTxt));
        assertEquals("$4.31", text(register, R.id.totalTxt));

        moreAction(register, "Edit Taxes");
        Dialog taxes = dialog(register, "dialog");
        waitUntil("the business taxes", () -> findText(taxes.getWindow().getDecorView(), "Maine Meals Tax") != null);
        View meals = findText(taxes.getWindow().getDecorView(), "Maine Meals Tax");
        while (meals.findViewById(R.id.taxSwitch) == null) {
            meals = (View) meals.getParent();
        }
        meals.findViewById(R.id.taxSwitch).performClick();
        taxes.findViewById(R.id.applyTaxesBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("($0.08 included)", text(register, R.id.taxIncludedSummaryTxt));
        assertEquals("$4.00", text(register, R.id.totalTxt));
        click(register, R.id.proceedToPay);
        JsonObject purchase = server.find("purchases", "transactionId",
                placed(register).getIntent().getStringExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT));
        assertEquals(4.00, purchase.get("totalAmount").getAsDouble(), 0);
        assertEquals(0.08, purchase.getAsJsonObject("tax").getAsJsonObject("inclusiveTax").get("amount").getAsDouble(), 0);
        assertEquals("TX-MEALS", purchase.getAsJsonArray("exemptedTaxes").get(0).getAsJsonObject().get("id").getAsString());
    }

    /**
     * A promo code on the bill: reserved on the server, which computes the discount before the taxes
     * (10 % of $19.75 = $1.98; the taxes shrink with the discounted lines); taken off again it is
     * released; the order placed with it carries the discount and uses the reservation up.
     */
    @Test
    public void promoCodeIsReservedDiscountedReleasedAndUsedByTheOrder() {
        RegisterActivity register = register();
        tap(register, "Harbour Roast Beans 12 oz");
        tap(register, "Wild Blueberry Muffin");
        assertEquals("$20.97", text(register, R.id.totalTxt));

        promoChosen(register, "WELCOME10");
        waitUntil("the server's bill", () -> shown(register, R.id.promoDiscountLayout));
        assertEquals("$1.98", text(register, R.id.promoDiscountAmountTxt));
        assertEquals("$1.10", text(register, R.id.taxTxt));
        assertEquals("$18.87", text(register, R.id.totalTxt));
        assertEquals("RESERVED", server.find("promoReservations", "promoCode", "WELCOME10").get("status").getAsString());

        moreAction(register, register.getString(R.string.bill_calculation_remove_promo_code_txt));
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTemplateAcceptBtn).performClick();
        waitUntil("the bill without the promo", () -> !shown(register, R.id.promoDiscountLayout));
        assertEquals("$20.97", text(register, R.id.totalTxt));
        assertEquals(null, server.find("promoReservations", "promoCode", "WELCOME10"));

        promoChosen(register, "WELCOME10");
        waitUntil("the server's bill", () -> shown(register, R.id.promoDiscountLayout));
        click(register, R.id.proceedToPay);
        JsonObject purchase = server.find("purchases", "transactionId",
                placed(register).getIntent().getStringExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT));
        assertEquals(1.98, purchase.getAsJsonObject("promo").get("amount").getAsDouble(), 0);
        assertEquals(18.87, purchase.get("totalAmount").getAsDouble(), 0);
        assertEquals("USED", server.find("promoReservations", "promoCode", "WELCOME10").get("status").getAsString());
    }

    /** The taxes and promo lists, closed before their answers arrive: the answers find them closed, the bill is as it was. */
    @Test
    public void taxesAndPromoListsClosedBeforeTheirAnswersLeaveTheBillAsItWas() throws Exception {
        RegisterActivity register = register();
        tap(register, "Lemonade");
        moreAction(register, "Edit Taxes");
        fragment(register, "dialog").getDialog().findViewById(R.id.editTaxesDialogClose).performClick();
        waitUntil("the taxes list is closed", () -> fragment(register, "dialog") == null);

        Screens.withServerDown(() -> {
            moreAction(register, register.getString(R.string.promo_code_add_promo_code_txt));
            fragment(register, "dialog").getDialog().findViewById(R.id.promoDialogClose).performClick();
            waitUntil("the promo list is closed", () -> fragment(register, "dialog") == null);
        });
        assertEquals("$4.31", text(register, R.id.totalTxt));
    }

    /**
     * The bill's more actions, Add Promo Code: the promo list (the business's active plans, by title) and the
     * plan with that code picked and added to the bill.
     */
    private void promoChosen(RegisterActivity register, String code) {
        moreAction(register, register.getString(R.string.promo_code_add_promo_code_txt));
        Dialog promos = dialog(register, "dialog");
        String title = server.find("promoPlans", "promoCode", code).get("title").getAsString();
        waitUntil("the promo list", () -> findText(promos.getWindow().getDecorView(), title) != null);
        View plan = findText(promos.getWindow().getDecorView(), title);
        while (plan.getId() != R.id.promoCode) {
            plan = (View) plan.getParent();
        }
        plan.performClick();
        promos.findViewById(R.id.addPromocodeBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A product's options follow their groups: the size is required, milk is one of three (whole by
     * default), at most two extras; the quantity multiplies the line.
     */
    @Test
    public void productOptionsFollowTheirGroupsRules() {
        RegisterActivity register = register();
        tap(register, "Harbour Latte");
        waitUntil("the latte's options", () -> find(register, "Extra shot") != null);
        click(register, R.id.addToCartBtn);
        assertEquals("still choosing: no size yet", true, shown(register, R.id.addToCartBtn));

        tap(register, "Small (12 oz)");
        tap(register, "Extra shot");
        tap(register, "Vanilla syrup");
        tap(register, "Maple syrup");
        waitUntil("the limit's message", () -> find(register,
                "Unable to select Maple syrup, Please deselect any item from Extras to select this") != null);
        click(register, R.id.cartCountPositive);
        assertEquals("Add to cart ($11.70)", text(register, R.id.addToCartBtn));
        click(register, R.id.addToCartBtn);

        assertTrue(visibleTexts(cart(register)).containsAll(Arrays.asList("Harbour Latte - Small (12 oz)",
                "Whole milk", "Extra shot", "Vanilla syrup", "2", "Edit")));
        assertEquals(null, findText(cart(register), "Maple syrup"));
        assertEquals("$11.70", text(register, R.id.subtotalTxt));
    }

    /** A cart line opened for editing and left with the back button keeps its taxes: the bill is as before. */
    @Test
    public void lineLeftUneditedKeepsItsTaxes() {
        RegisterActivity register = register();
        tap(register, "Harbour Latte");
        waitUntil("the latte's options", () -> find(register, "Small (12 oz)") != null);
        tap(register, "Small (12 oz)");
        click(register, R.id.addToCartBtn);
        String tax = text(register, R.id.taxTxt);
        String total = text(register, R.id.totalTxt);

        cart(register).findViewById(R.id.editBtn).performClick();
        waitUntil("the line's options", () -> shown(register, R.id.backButton));
        click(register, R.id.backButton);
        waitUntil("the product list", () -> !shown(register, R.id.backButton));
        assertEquals(tax, text(register, R.id.taxTxt));
        assertEquals(total, text(register, R.id.totalTxt));
    }

    /** A product that also names a category the catalog no longer has is still sold, as are the other products. */
    @Test
    public void productNamingAMissingCategoryDoesNotStopTheCatalog() {
        server.find("catalogProducts", "productId", "P-ESPRESSO").getAsJsonArray("categories").add("CAT-RETIRED");
        RegisterActivity register = register();
        assertTrue(visibleTexts(products(register)).containsAll(Arrays.asList("Espresso", "Harbour Latte", "Lemonade")));
        tap(register, "Coffee & Tea");
        waitUntil("the category's products", () -> findText(products(register), "Lemonade") == null);
        assertTrue(visibleTexts(products(register)).contains("Espresso"));
    }

    /** Without split payments the register asks for a tip before placing the order; the tip is added to the total. */
    @Test
    public void tipChosenBeforeTheOrderIsAddedToTheTotal() {
        Screens.withoutAddOn("TALBEVIO_SPLIT_PAYMENTS");
        RegisterActivity register = register();
        tap(register, "Espresso");
        assertEquals("$3.27", text(register, R.id.totalTxt));
        click(register, R.id.proceedToPay);
        Dialog tip = ((DialogFragment) register.getSupportFragmentManager().findFragmentByTag(TipSelectionDialog.TAG)).getDialog();
        tip.findViewById(R.id.radio15).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$0.45", text(register, R.id.tipAmountText));
        assertEquals("$3.72", text(register, R.id.totalTxt));
        tip.findViewById(R.id.applyTipButton).performClick();

        JsonObject purchase = server.find("purchases", "transactionId",
                placed(register).getIntent().getStringExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT));
        assertEquals(0.45, purchase.getAsJsonObject("tip").get("amount").getAsDouble(), 0);
        assertEquals(3.72, purchase.get("totalAmount").getAsDouble(), 0);
    }

    /**
     * The sale placed at the register takes an order discount on its order page, and each tax stays on the items
     * that carry it: Iced Tea $3.50 (meals tax 8 %, beverage levy 2 % included in its price) and Whoopie Pie
     * $4.25 (meals tax, waterfront levy 1 % on the price and its meals tax). 15 % off $7.75 is $1.16, shared by
     * price: $2.98 and $3.61. Meals tax 8 % of $2.98 / 1.02 ($0.2337) and of $3.61 ($0.2888): $0.52; the levy
     * 1 % of $3.61 + $0.2888: $0.04. $6.59 + $0.56 = $7.15 (the levy on the Iced Tea too made it $7.19).
     */
    @Test
    public void placedSaleTakesAnOrderDiscount() {
        RegisterActivity register = register();
        tap(register, "Iced Tea");
        tap(register, "Whoopie Pie");
        click(register, R.id.proceedToPay);
        PurchaseOrderSingleViewActivity order = placed(register);
        PaymentsTest.paymentPage(order, false);
        PaymentsTest.paymentTypes(order).dismiss();
        click(order, R.id.purchaseAddDiscountBtn);
        waitUntil("the discount dialog", () -> order.getSupportFragmentManager().findFragmentByTag("TABBED_DISCOUNT_DIALOG_TAG") != null);
        View dialog = order.getSupportFragmentManager().findFragmentByTag("TABBED_DISCOUNT_DIALOG_TAG").requireView();
        dialog.<com.google.android.material.tabs.TabLayout>findViewById(R.id.tabLayout).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.TextView) dialog.findViewById(R.id.discountPercentageEditTxt)).setText("15");
        dialog.findViewById(R.id.addDiscountAccept).performClick();

        waitUntil("the new total", () -> "$7.15".equals(text(order, R.id.orderTotalAmount)));
        JsonObject purchase = server.find("purchases", "transactionId", order.getIntent().getStringExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT));
        assertEquals(1.16, purchase.getAsJsonObject("discount").get("amount").getAsDouble(), 0);
        assertEquals(7.15, purchase.get("totalAmount").getAsDouble(), 0);
    }

    /** A promo code picked in the bill's promo list, then a tip: the total keeps the discount, as the stored order does. */
    @Test
    public void tipAfterAPromoCodeKeepsTheDiscount() {
        Screens.withoutAddOn("TALBEVIO_SPLIT_PAYMENTS");
        RegisterActivity register = register();
        tap(register, "Harbour Roast Beans 12 oz");
        tap(register, "Wild Blueberry Muffin");
        promoChosen(register, "WELCOME10");
        waitUntil("the server's bill", () -> shown(register, R.id.promoDiscountLayout));
        assertEquals("$18.87", text(register, R.id.totalTxt));

        click(register, R.id.proceedToPay);
        Dialog tip = ((DialogFragment) register.getSupportFragmentManager().findFragmentByTag(TipSelectionDialog.TAG)).getDialog();
        tip.findViewById(R.id.radio10).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$1.98", text(register, R.id.promoDiscountAmountTxt));
        assertEquals("$20.85", text(register, R.id.totalTxt));
        tip.findViewById(R.id.applyTipButton).performClick();
        JsonObject purchase = server.find("purchases", "transactionId",
                placed(register).getIntent().getStringExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT));
        assertEquals(20.85, purchase.get("totalAmount").getAsDouble(), 0);
    }

    /** A product taken off sale after the register loaded: the server refuses the order and the register says why. */
    @Test
    public void orderWithAProductNoLongerOnSaleIsRefused() {
        RegisterActivity register = register();
        tap(register, "Whoopie Pie");
        int orders = server.table("purchases").size();
        server.find("catalogProducts", "productId", "P-WHOOPIE").addProperty("active", false);
        click(register, R.id.proceedToPay);
        waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        List<String> refusal = visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(refusal.toString(), refusal.contains(
                register.getString(R.string.bill_calculation_unable_to_initialize_txt) + "Product not available: P-WHOOPIE"));
        assertEquals(orders, server.table("purchases").size());
        assertEquals("$4.25", text(register, R.id.subtotalTxt));
    }

    /** Categories list their products; a tag under a category narrows them to the products that carry it. */
    @Test
    public void categoriesAndTagsNarrowTheProducts() {
        RegisterActivity register = register();
        tap(register, "Soups & Starters");
        waitUntil("the category's products", () -> findText(products(register), "Espresso") == null);
        assertEquals(Arrays.asList("CC", "Clam Chowder", "$8.50", "CC", "Crab Cakes", "$14.00"), visibleTexts(products(register)));
        tap(register, "Hot");
        waitUntil("the tagged products", () -> findText(products(register), "Crab Cakes") == null);
        assertEquals(Arrays.asList("CC", "Clam Chowder", "$8.50"), visibleTexts(products(register)));
        tap(register, register.getString(R.string.register_all_products_txt));
        waitUntil("every product on sale", () -> findText(products(register), "Espresso") != null);
        assertEquals(null, findText(products(register), "Cranberry Scone"));
    }

    private static View products(RegisterActivity register) {
        return register.findViewById(R.id.productRecyclerView);
    }

    /** Picks an action of the bill's more-actions menu, as shown in its pop-up window. */
    static void moreAction(RegisterActivity register, String action) {
        click(register, R.id.billMoreActionsBtn);
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View item = findText(windows.get(windows.size() - 1), action);
        while (!(item.getParent() instanceof AbsListView)) {
            item = (View) item.getParent();
        }
        AbsListView list = (AbsListView) item.getParent();
        list.performItemClick(item, list.getPositionForView(item), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RegisterActivity register() {
        RegisterActivity register = open(ownerDashboard(), R.string.dashboard_button_register, RegisterActivity.class);
        waitUntil("the catalog", () -> find(register, "Espresso") != null);
        return register;
    }

    /**
     * The order screen the register opens once the order is placed (the dashboard's request to the
     * system's battery settings, which names no screen of the app, is passed over).
     */
    static PurchaseOrderSingleViewActivity placed(RegisterActivity register) {
        waitUntil("the order is placed", () -> {
            Intent intent = shadowOf(register).peekNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                shadowOf(register).getNextStartedActivity();
            }
            return intent != null && intent.getComponent() != null;
        });
        return next(register, PurchaseOrderSingleViewActivity.class);
    }

    private static View cart(RegisterActivity register) {
        return register.findViewById(R.id.cartItemRecyclerView);
    }

    private static Dialog dialog(RegisterActivity register, String tag) {
        waitUntil(tag, () -> fragment(register, tag) != null && fragment(register, tag).getDialog() != null);
        return fragment(register, tag).getDialog();
    }

    private static DialogFragment fragment(RegisterActivity register, String tag) {
        androidx.fragment.app.Fragment bill = register.getSupportFragmentManager().findFragmentById(R.id.billCalculationFragment);
        androidx.fragment.app.Fragment found = bill.getChildFragmentManager().findFragmentByTag(tag);
        if (found == null) {
            found = register.getSupportFragmentManager().findFragmentByTag(tag);
        }
        return (DialogFragment) found;
    }

    /** Taps a text as a finger would: the clickable view under it (itself, an ancestor or a view laid beneath it). */
    static void tap(RegisterActivity register, String text) {
        View target = find(register, text);
        while (!target.isClickable()) {
            ViewGroup parent = (ViewGroup) target.getParent();
            View beneath = null;
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i).isClickable()) {
                    beneath = parent.getChildAt(i);
                }
            }
            target = beneath != null ? beneath : parent;
        }
        target.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(RegisterActivity register, String text) {
        return findText(register.getWindow().getDecorView(), text);
    }
}
