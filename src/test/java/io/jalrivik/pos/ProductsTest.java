/*
 * Opens Manage Products from the owner's dashboard and flips visibility switches on product,
 * category and add-on rows, then waits until the stub server's catalog tables reflect each change.
 * The register is opened afterwards to check that its catalog drops what was hidden. Rows are
 * found by their visible text and by climbing to the switch or to a clickable parent, so each row
 * must already be laid out; callers wait for the text first.
 */
package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.open;
import static io.jalrivik.pos.Screens.ownerDashboard;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.jalrivik.pos.activity.ProductListActivity;
import io.jalrivik.pos.activity.register.RegisterActivity;
import io.jalrivik.stub.server.StubServer;

/** Manage Products: the catalog's products, categories and add-ons with their visibility switches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ProductsTest {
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
    public void hiddenProductIsHiddenOnTheServerAndNoLongerSoldInTheRegister() {
        ManageBusinessDashboardActivity dashboard = ownerDashboard();
        ProductListActivity products = open(dashboard, R.string.dashboard_button_manage_products, ProductListActivity.class);
        // The list loads asynchronously; the row is looked up only after its text has appeared.
        waitUntil("the products", () -> Screens.findText(products.getWindow().getDecorView(), "Americano") != null);
        visibilitySwitch(products, "Americano").performClick();
        waitUntil("the server hides it", () -> !product("P-AMERICANO").get("active").getAsBoolean());
        // The switch stays unchecked after the server's reply.
        assertEquals(false, ((android.widget.Checkable) visibilitySwitch(products, "Americano")).isChecked());
        // Closed so the register opens from the dashboard and loads the catalog afresh.
        products.finish();

        RegisterActivity register = open(dashboard, R.string.dashboard_button_register, RegisterActivity.class);
        // Espresso stays visible, which shows the catalog has loaded before the absence of
        // Americano is checked.
        waitUntil("the register's products", () -> RegisterTest.find(register, "Espresso") != null);
        assertNull(RegisterTest.find(register, "Americano"));
    }

    /**
     * A category, an add-on group and one add-on option switched in Manage Products are switched on the
     * server; the register's next catalog no longer offers the hidden group and option.
     */
    @Test
    public void categoryAndAddOnSwitchesPersistOnTheServer() {
        ManageBusinessDashboardActivity dashboard = ownerDashboard();
        ProductListActivity products = open(dashboard, R.string.dashboard_button_manage_products, ProductListActivity.class);
        click(products, R.id.categoryButton);
        waitUntil("the categories", () -> Screens.findText(products.getWindow().getDecorView(), "Seasonal") != null);
        visibilitySwitch(products, "Seasonal").performClick();
        // Seasonal starts hidden, so one click turns it on, and the server's flag is awaited as
        // true.
        waitUntil("the server shows the category", () -> server.find("catalogCategories", "categoryId", "CAT-SEASONAL").get("active").getAsBoolean());

        click(products, R.id.addonButton);
        visibilitySwitch(products, "Extras").performClick();
        waitUntil("the server hides the group", () -> !server.find("addonGroups", "groupId", "AG-EXTRAS").get("active").getAsBoolean());
        tapRow(products, "Milk");
        waitUntil("the milk options", () -> Screens.findText(products.getWindow().getDecorView(), "Almond milk") != null);
        visibilitySwitch(products, "Almond milk").performClick();
        // The third milk add-on's first subtype is the option switched off; the second add-on's
        // first subtype must still be active, so only one option changed.
        waitUntil("the server hides the option", () -> !server.find("addonGroups", "groupId", "AG-MILK").getAsJsonArray("addons")
                .get(2).getAsJsonObject().getAsJsonArray("subTypes").get(0).getAsJsonObject().get("active").getAsBoolean());
        assertEquals(true, server.find("addonGroups", "groupId", "AG-MILK").getAsJsonArray("addons")
                .get(1).getAsJsonObject().getAsJsonArray("subTypes").get(0).getAsJsonObject().get("active").getAsBoolean());
        products.finish();

        RegisterActivity register = open(dashboard, R.string.dashboard_button_register, RegisterActivity.class);
        waitUntil("the register's products", () -> RegisterTest.find(register, "Espresso") != null);
        // Refreshed so the register fetches the catalog again after the changes.
        click(register, R.id.registerRefreshButton);
        RegisterTest.tap(register, "Harbour Latte");
        // Oat milk must still be offered; the hidden almond option and the hidden group's extra
        // shot must not be.
        waitUntil("the latte's options from the new catalog", () -> RegisterTest.find(register, "Oat milk") != null
                && RegisterTest.find(register, "Almond milk") == null && RegisterTest.find(register, "Extra shot") == null);
    }

    /** An add-on group without options opens on its name and says it has no add-ons. */
    @Test
    public void addOnGroupWithoutOptionsSaysSo() {
        // Replaces the group's add-ons with an empty array before the screen loads.
        server.find("addonGroups", "groupId", "AG-ROLL").add("addons", new com.google.gson.JsonArray());
        ProductListActivity products = open(ownerDashboard(), R.string.dashboard_button_manage_products, ProductListActivity.class);
        click(products, R.id.addonButton);
        waitUntil("the add-on groups", () -> Screens.findText(products.getWindow().getDecorView(), "Roll style") != null);
        tapRow(products, "Roll style");
        waitUntil("the empty group", () -> Screens.findText(products.getWindow().getDecorView(),
                products.getString(R.string.product_list_screen_empty_addon)) != null);
        // The header still names the group even though it has no options.
        assertEquals("Roll style", Screens.text(products, R.id.addOnGroupText));
    }

    private JsonObject product(String id) {
        return server.find("catalogProducts", "productId", id);
    }

    /** The visibility switch on the row that shows that name. */
    private static View visibilitySwitch(Activity screen, String name) {
        View row = Screens.findText(screen.getWindow().getDecorView(), name);
        // Climbs from the name's text view to the first ancestor that holds a visibility switch;
        // findViewById looks at the view itself and all its descendants.
        while (row.findViewById(R.id.visibilitySwitch) == null) {
            row = (View) row.getParent();
        }
        assertNotNull(row);
        return row.findViewById(R.id.visibilitySwitch);
    }

    private static void tapRow(Activity screen, String name) {
        View row = Screens.findText(screen.getWindow().getDecorView(), name);
        // Climbs to the first clickable ancestor, which is where the row's click is handled; the
        // main looper is then idled so the click's work is done.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
