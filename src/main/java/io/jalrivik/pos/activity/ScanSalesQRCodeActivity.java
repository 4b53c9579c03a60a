/*
 * Lets the user open a sales order from a QR code, either with the device camera through the ZXing
 * CaptureManager or by typing into a text field, which a hand-held scanner can also fill. The mode
 * is read from saved settings in onCreate, switched by the toggle button and saved again in
 * onPause. The button label itself serves as the record of which mode is on. Entering text in the
 * field opens PurchaseOrderSingleViewActivity with the order id and closes this screen. The
 * lifecycle callbacks below forward to the CaptureManager created in onCreate.
 */
package io.jalrivik.pos.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;

public class ScanSalesQRCodeActivity extends AppCompatActivity {
    /**
     * True when the text-entry mode should show at start; read once in onCreate and used only by
     * setupScannerToggle.
     */
    private boolean qrScanWitScanner;
    private static final String TAG = ScanSalesQRCodeActivity.class.getSimpleName();
    private CaptureManager capture;
    private LinearLayout barcodeTextLayout;
    private LinearLayout cameraLayout;
    private DecoratedBarcodeView barcodeScannerView;
    private Button barCodeScannerToggleBtn;
    private TextView qrScanHeaderText;
    private EditText qrCodeSearchEditTxt;
    /**
     * Set once the order screen has been started, so repeated editor actions cannot launch it a
     * second time.
     */
    private boolean navigateToSalesOrderScreen = false;
    private TextView barCodeScannerToggleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scan_sales_qr_code_activity);

        barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        barCodeScannerToggleBtn = findViewById(R.id.barCodeScannerToggleButton);
        qrScanHeaderText = findViewById(R.id.qrScanHeaderText);
        barcodeTextLayout = findViewById(R.id.barcodeTextLayout);
        qrCodeSearchEditTxt = findViewById(R.id.qrCodeSearchEditTxt);
        cameraLayout = findViewById(R.id.cameraLayout);
        barcodeScannerView.setStatusText("");

        // The CaptureManager is set up from the intent and saved state, and decode starts
        // scanning; onPause, onResume, onSaveInstanceState and onDestroy forward to it, so it must
        // exist before any of them run.
        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
        qrScanWitScanner = ContextHelper.getQrScanWitScanner(this);
        // The cursor is hidden and, from API 21, focus does not open the soft keyboard, so the
        // field takes key input without the on-screen keyboard appearing.
        qrCodeSearchEditTxt.setCursorVisible(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            qrCodeSearchEditTxt.setShowSoftInputOnFocus(false);
        }
        setupScannerToggle();
    }

    private void setupScannerToggle() {
        if (qrScanWitScanner) {
            cameraLayout.setVisibility(View.GONE);
            barcodeTextLayout.setVisibility(View.VISIBLE);
            barCodeScannerToggleBtn.setText(R.string.scan_qr_code_instruction_two);
            qrScanHeaderText.setText(R.string.scan_qr_code_instruction_three);
        } else {
            cameraLayout.setVisibility(View.VISIBLE);
            barcodeTextLayout.setVisibility(View.GONE);
            qrScanHeaderText.setText(R.string.scan_qr_code_instruction_one);
            barCodeScannerToggleBtn.setText(R.string.scan_qr_code_instruction_four);
        }

        barCodeScannerToggleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is decided from the button's current label, not from a field. Only the
                // label Use Device Camera, in any letter case, leads to camera mode, and every
                // other label switches to text entry.
                if (String.valueOf(barCodeScannerToggleBtn.getText()).equalsIgnoreCase("Use Device Camera")) {
                    cameraLayout.setVisibility(View.VISIBLE);
                    barcodeTextLayout.setVisibility(View.GONE);
                    qrScanHeaderText.setText(R.string.scan_qr_code_instruction_one);
                    barCodeScannerToggleBtn.setText(R.string.scan_qr_code_instruction_four);
                } else {
                    cameraLayout.setVisibility(View.GONE);
                    barcodeTextLayout.setVisibility(View.VISIBLE);
                    // Focus is requested so that key input goes to the field without a tap.
                    qrCodeSearchEditTxt.requestFocus();
                    qrScanHeaderText.setText(R.string.scan_qr_code_instruction_three);
                    barCodeScannerToggleBtn.setText(R.string.scan_qr_code_instruction_two);
                }
            }
        });

        qrCodeSearchEditTxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //check for empty
                if (!String.valueOf(v.getText()).equalsIgnoreCase("")) {
                    // Any non-empty text counts as an order id here, including text that is only
                    // spaces.
                    if (!navigateToSalesOrderScreen) {
                        Log.d(TAG, "invoke sales order from external qr");
                        navigateToSalesOrderScreen = true;
                        Intent openSalesOrderWithOrderId = new Intent(ScanSalesQRCodeActivity.this, PurchaseOrderSingleViewActivity.class);
                        // Every # is removed, so a scanned #1234 is sent as 1234.
                        openSalesOrderWithOrderId.putExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT, String.valueOf(v.getText()).replaceAll("#", ""));
                        openSalesOrderWithOrderId.putExtra(ContextHelper.PURCHASE_ORDER_INTENT_OPEN_CHARGE_SELECTION, true);
                        // finish is called before startActivity, so this screen leaves the back
                        // stack and going back from the order does not return here.
                        ScanSalesQRCodeActivity.this.finish();
                        startActivity(openSalesOrderWithOrderId);
                    }
                } else {
                    //show toast for empty field
                    UIHelper.showToast(getString(R.string.scan_qr_empty_error_txt), ScanSalesQRCodeActivity.this);
                }
                // Returning true consumes the editor action in both branches.
                return true;
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        capture.onPause();
        // Saves true when the label reads Use Device Camera, which is the label the toggle treats
        // as text-entry mode, so the next start opens in the same mode.
        ContextHelper.saveQrScanWitScanner(this, String.valueOf(barCodeScannerToggleBtn.getText()).equalsIgnoreCase("Use Device Camera"));
    }

    @Override
    public void onResume() {
        super.onResume();
        capture.onResume();
        // The field is cleared on each resume so that an old id is not sent again.
        qrCodeSearchEditTxt.setText("");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets each key first, and the activity default runs only when the view
        // does not handle it.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    public void onScanSalesQRPreviousClick(View view) {
        this.finish();
    }

    enum BarCodeScannerType {
        CAMERA,
        HAND_HELD_SCANNER
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }
}
