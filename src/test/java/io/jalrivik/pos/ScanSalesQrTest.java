/*
 * Tests the dashboard's sales QR scan screen when the order code is typed into its text field and
 * confirmed with the keyboard's done action. Before each test the server is started, the owner is
 * signed in to the dashboard, camera permission is granted and the scan screen is opened. After
 * each test every started activity is closed. One test checks that a code opens the order's
 * screen; the other checks that an empty code is refused and that the chosen input mode is kept
 * for the next opening.
 */
package io.jalrivik.pos;

import static io.jalrivik.pos.Screens.click;
import static io.jalrivik.pos.Screens.open;
import static io.jalrivik.pos.Screens.ownerDashboard;
import static io.jalrivik.pos.Screens.shown;
import static io.jalrivik.pos.Screens.text;
import static io.jalrivik.pos.Screens.type;
import static io.jalrivik.pos.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.jalrivik.pos.activity.ScanSalesQRCodeActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.util.helper.ContextHelper;

/** The dashboard's QR scan with the order code entered by hand (or by a hand-held scanner) instead of the camera. */
@RunWith(RobolectricTestRunner.class)
public class ScanSalesQrTest {

    private ManageBusinessDashboardActivity dashboard;
    private ScanSalesQRCodeActivity scan;

    @Before
    public void openScan() throws Exception {
        Screens.server();
        dashboard = ownerDashboard();
        // The permission is granted before the screen opens, because the first test expects the
        // camera layout to be showing when the screen arrives.
        shadowOf(dashboard.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        scan = open(dashboard, R.string.dashboard_button_qr_scan, ScanSalesQRCodeActivity.class);
    }

    @After
    public void close() {
        Screens.closeAll();
    }

    /**
     * The text is set directly, then IME_ACTION_DONE is fired on the field, as a keyboard or
     * hand-held scanner ends its input; no button is clicked.
     */
    private void enter(String code) {
        type(scan, R.id.qrCodeSearchEditTxt, code);
        ((EditText) scan.findViewById(R.id.qrCodeSearchEditTxt)).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void enteredOrderCodeOpensTheOrder() {
        assertTrue(shown(scan, R.id.cameraLayout));
        click(scan, R.id.barCodeScannerToggleButton);
        assertTrue(shown(scan, R.id.barcodeTextLayout));
        assertEquals(scan.getString(R.string.scan_qr_code_instruction_three), text(scan, R.id.qrScanHeaderText));

        // The leading "#" is stripped, so the started intent carries "A7K2Q9" as the order id and
        // asks the order screen to open its charge selection.
        enter("#A7K2Q9");
        Intent order = shadowOf(scan).getNextStartedActivity();
        assertEquals(PurchaseOrderSingleViewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("A7K2Q9", order.getStringExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT));
        assertTrue(order.getBooleanExtra(ContextHelper.PURCHASE_ORDER_INTENT_OPEN_CHARGE_SELECTION, false));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void emptyCodeIsRefusedAndTheChosenInputIsKept() {
        click(scan, R.id.barCodeScannerToggleButton);
        enter("");
        // The toast is posted through the looper, so the test waits for it instead of reading it
        // at once.
        waitUntil("the toast", () -> ShadowToast.shownToastCount() > 0);
        assertEquals(scan.getString(R.string.scan_qr_empty_error_txt), ShadowToast.getTextOfLatestToast());
        assertEquals(false, scan.isFinishing());

        // After back ends the first screen, the reopened screen starts in the text layout chosen
        // before, and toggling brings the camera layout back.
        Screens.back(scan);
        ScanSalesQRCodeActivity again = open(dashboard, R.string.dashboard_button_qr_scan, ScanSalesQRCodeActivity.class);
        assertTrue(shown(again, R.id.barcodeTextLayout));
        click(again, R.id.barCodeScannerToggleButton);
        assertTrue(shown(again, R.id.cameraLayout));
    }
}
