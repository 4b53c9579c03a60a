package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.next;
import static io.jalrivik.pos.Screens.open;
import static io.jalrivik.pos.Screens.ownerDashboard;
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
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
        return find(register.getWindow().getDecorView(), text);
    }

    static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
