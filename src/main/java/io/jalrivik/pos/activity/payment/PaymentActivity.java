/*
 * Presents a payment-method picker for one order, then runs either a cash tender flow or a card
 * payment through a cloud terminal. onCreate reads the order id, business id, currency and total
 * from intent extras, and updateUI maps each charging method to a click handler and passes that
 * map to showCashOrChargeDialog, which turns each mapped method into a grid tile. Cash opens
 * either a preset-amount dialog or a number-pad dialog, depending on a boolean resource. The
 * preset dialog can hand off to the number pad, and the number pad's cancel goes back to the
 * preset dialog if one was built. The close, cancel and finish buttons otherwise end by calling
 * finish(), while a failed or retried card payment leaves the activity open.
 */
package io.jalrivik.pos.activity.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivityCommon;
import io.jalrivik.pos.adapter.util.TemplateSelectionDialogAdapter;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.data.response.TerminalPaymentResponse;
import io.jalrivik.pos.databinding.TemplateSelectionGridDialogPaymentSelectionExtensionBinding;
import io.jalrivik.pos.databinding.TenderUiInitDialogBinding;
import io.jalrivik.pos.databinding.TenderUiNumberPadDialogBinding;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.GridSpacingItemDecoration;
import io.jalrivik.pos.util.model.TemplateSelectionModel;
import io.jalrivik.pos.util.terminal.CloudTerminalPayment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class PaymentActivity extends AppCompatActivity {
    /**
     * Keys for the launching intent's extras. onCreate calls getExtras() with no null check, so
     * the intent must carry a bundle. CURRENCY_INTENT must hold a Serializable Currency and
     * TOTAL_INTENT a double.
     */
    public static final String ORDER_ID_INTENT = "io.jalrivik.pos.activity.payment.orderId";
    public static final String BUSINESS_ID_INTENT = "io.jalrivik.pos.activity.payment.businessId";
    public static final String CURRENCY_INTENT = "io.jalrivik.pos.activity.payment.currency";
    public static final String TOTAL_INTENT = "io.jalrivik.pos.activity.payment.total";

    private static final String TAG = AppCompatActivity.class.getSimpleName();
    /**
     * Non-null only once showCashTenderInitDialog has run. The number pad's cancel button relies
     * on this to choose between going back to the preset dialog and finishing.
     */
    private AlertDialog orderCashCustomDialog;
    private AlertDialog orderCashTenderInitDialog;
    private String businessId = "";
    private String orderId = "";
    private double total = 0.0;
    /**
     * Replaced in onCreate by the extra. If the extra is absent, getSerializable yields null, and
     * the later getSymbol() calls would then throw.
     */
    private Currency currency = new Currency("USD", "$");
    private Activity thisActivity;
    /**
     * Numeric text of the checked preset radio button, with the currency symbol and commas
     * stripped. An empty value means no preset is chosen.
     */
    private String cashTenderGroupValue = "";
    private TenderUiNumberPadDialogBinding tenderUiNumberPadDialogBinding;
    private TenderUiInitDialogBinding tenderUiInitDialogBinding;
    /**
     * Must stay in ascending order, because getNextAvailableCashTenderValues takes the first two
     * matches as the two smallest denominations above the rounded total.
     */
    private List<Integer> tenderFullList = Arrays.asList(10, 20, 50, 100, 500, 1000, 5000, 10000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        this.orderId = getIntent().getExtras().getString(ORDER_ID_INTENT, "");
        this.businessId = getIntent().getExtras().getString(BUSINESS_ID_INTENT, "");
        this.currency = (Currency) getIntent().getExtras().getSerializable(CURRENCY_INTENT);
        this.total = getIntent().getExtras().getDouble(TOTAL_INTENT);
        this.thisActivity = this;
        updateUI();
    }

    private void updateUI() {
        // Only the keys put into this map become tiles in the picker. Each handler runs after the
        // picker has been dismissed.
        HashMap<PurchaseOrderSingleViewActivityCommon.ChargingMethod, View.OnClickListener> selectedChargingMethods = new HashMap<>();
        selectedChargingMethods.put(PurchaseOrderSingleViewActivityCommon.ChargingMethod.CASH, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resource flag chooses the preset-amount dialog over going straight to the
                // number pad.
                if (getResources().getBoolean(R.bool.enable_merchant_tender_prediction)) {
                    showCashTenderInitDialog();
                } else {
                    showCashTenderCustomDialog();
                }
            }
        });
        selectedChargingMethods.put(PurchaseOrderSingleViewActivityCommon.ChargingMethod.CHARGE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the completion callback finishes the activity. A failure hides the aux view
                // and leaves the activity open with no dialog showing.
                callTerminalRequest(new CloudTerminalPayment(thisActivity, orderId, businessId,
                        false,
                        null,
                        new CloudTerminalPayment.OnCloudTerminalPaymentCompleteListener() {
                            @Override
                            public void onCloudTerminalPaymentCompleted(TerminalPaymentResponse terminalPaymentResponse) {
                                purchaseOrderToMoveBasedOnCurrentStatus();
                                hideWebViewOnAuxScreen();
                                finish();
                            }

                            @Override
                            public void onCloudTerminalPaymentFailed(Object data) {
                                hideWebViewOnAuxScreen();
                            }

                            @Override
                            public void onCloudTerminalPaymentRetry() {
                                showWebViewOnAuxScreen();
                            }
                        }));
            }

            private void callTerminalRequest(CloudTerminalPayment terminalPayment) {
                // The business info decides which start method runs: the async one when TranCloud
                // V2 is enabled, otherwise the plain one.
                boolean isTranCloudV2 = BusinessHelper.isTranCloudV2Enabled(ContextHelper.getBusinessInfo(thisActivity));
                if (isTranCloudV2) {
                    Log.d(TAG, "TranCloud Payment V2 Enabled");
                    terminalPayment.startCloudTerminalPaymentAsync();
                } else {
                    Log.d(TAG, "TranCloud Payment V1 Enabled");
                    terminalPayment.startCloudTerminalPayment();
                }
            }
        });

        showCashOrChargeDialog(selectedChargingMethods);
    }

    private void showCashTenderInitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(thisActivity);
        // Each call inflates a fresh binding and builds a new dialog, replacing the ones held in
        // the fields.
        tenderUiInitDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.tender_ui_init_dialog, null, false);
        builder.setView(tenderUiInitDialogBinding.getRoot());
        orderCashTenderInitDialog = builder.create();

        // Must run after the binding is inflated, since it writes the suggested amounts into
        // tenderUiInitDialogBinding.
        updateNearestTenderAmounts(currency.getSymbol());

        tenderUiInitDialogBinding.cashTenderTotalPayableText.setText(Common.formatPriceWithCurrencyCode(total, currency));

        tenderUiInitDialogBinding.cancelBtn.setOnClickListener(view -> {
            orderCashTenderInitDialog.dismiss();
            finish();
        });

        // Clears the selection and disables finish before handing off. The dialog is only
        // dismissed, so the number pad's cancel can show it again, and it then shows nothing
        // checked.
        tenderUiInitDialogBinding.customAmount.setOnClickListener(view -> {
            cashTenderGroupValue = "";
            tenderUiInitDialogBinding.finishTenderBtn.setEnabled(false);
            tenderUiInitDialogBinding.tenderCashGroups.clearCheck();
            orderCashTenderInitDialog.dismiss();
            showCashTenderCustomDialog();
        });

        // Finish is enabled from the start only when the total is exactly zero. Otherwise it waits
        // for a radio selection.
        if (total == 0.00) {
            tenderUiInitDialogBinding.finishTenderBtn.setEnabled(true);
        } else {
            tenderUiInitDialogBinding.finishTenderBtn.setEnabled(false);
        }

        // clearCheck() reports checkedId -1, for which findViewById returns null. The null guard
        // therefore skips the reset instead of reading a button.
        tenderUiInitDialogBinding.tenderCashGroups.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton checkedRadioButton = group.findViewById(checkedId);
            if (checkedRadioButton != null && checkedRadioButton.isChecked()) {
                tenderUiInitDialogBinding.finishTenderBtn.setEnabled(true);
                // For example, a label "$1,000.00" with symbol "$" ends up as "1000.00".
                cashTenderGroupValue = checkedRadioButton.getText().toString();
                // Remove currency symbol and commas from the group value
                cashTenderGroupValue = cashTenderGroupValue.replace(currency.getSymbol(), "").replace(",", "");
            }
        });

        tenderUiInitDialogBinding.finishTenderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only once a preset has been chosen. Double.valueOf throws
                // NumberFormatException if the stripped text is not numeric, before the dialog is
                // dismissed.
                if (cashTenderGroupValue != null && !cashTenderGroupValue.isEmpty()) {
                    Double.valueOf(cashTenderGroupValue);
                    orderCashTenderInitDialog.dismiss();
                    finish();
                }
            }
        });

        orderCashTenderInitDialog.show();
        // These settings make the dialog close only through its own buttons, not by touching
        // outside it or by the back key.
        orderCashTenderInitDialog.setCanceledOnTouchOutside(false);
        orderCashTenderInitDialog.setCancelable(false);
    }

    private void showCashTenderCustomDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(thisActivity);
        tenderUiNumberPadDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.tender_ui_number_pad_dialog, null, false);
        builder.setView(tenderUiNumberPadDialogBinding.getRoot());
        orderCashCustomDialog = builder.create();

        // Uses the same zero-total rule as the preset dialog.
        if (total == 0.00) {
            tenderUiNumberPadDialogBinding.finishTenderBtn.setEnabled(true);
        } else {
            tenderUiNumberPadDialogBinding.finishTenderBtn.setEnabled(false);
        }
        tenderUiNumberPadDialogBinding.changeAmount.setText(Common.formatPrice(0.0));
        tenderUiNumberPadDialogBinding.currencySymbol.setText(currency.getSymbol());
        tenderUiNumberPadDialogBinding.cashTenderTotalPayableText.setText(Common.formatPriceWithCurrencyCode(total, currency));

        tenderUiNumberPadDialogBinding.cancelBtn.setOnClickListener(view -> {
            tenderUiNumberPadDialogBinding.tenderNumberPad.setFinalAmount("000");
            orderCashCustomDialog.dismiss();
            // Re-shows the dismissed preset dialog when one exists, that is, when the number pad
            // was reached through its custom-amount button.
            if (orderCashTenderInitDialog != null) {
                orderCashTenderInitDialog.show();
            } else {
                finish();
            }
        });

        tenderUiNumberPadDialogBinding.tenderNumberPad.setNumberPadClickListener(enteredValue -> {

            // Compares the running entry with the total. With a total of 12.40, entering 10 keeps
            // finish disabled and entering 20 enables it.
            if (enteredValue >= total) {
                tenderUiNumberPadDialogBinding.finishTenderBtn.setEnabled(true);
            } else {
                tenderUiNumberPadDialogBinding.finishTenderBtn.setEnabled(false);
            }

            // The label shows the amount entered so far, formatted with Common.formatPrice.
            String formattedChange = Common.formatPrice(enteredValue);

            tenderUiNumberPadDialogBinding.currencySymbol.setText(currency.getSymbol());
            tenderUiNumberPadDialogBinding.changeAmount.setText(formattedChange);
        });

        tenderUiNumberPadDialogBinding.finishTenderBtn.setOnClickListener(view -> {
            tenderUiNumberPadDialogBinding.tenderNumberPad.getCurrentEnterValue();
            orderCashCustomDialog.dismiss();
            tenderUiNumberPadDialogBinding.tenderNumberPad.setFinalAmount("000");
            finish();
        });

        orderCashCustomDialog.show();
        orderCashCustomDialog.setCanceledOnTouchOutside(false);
        orderCashCustomDialog.setCancelable(false);

    }

    private void updateNearestTenderAmounts(String symbol) {
        // Formats the total to two decimals with String.format's default locale, not with
        // Common.formatPrice.
        tenderUiInitDialogBinding.currentAmount.setText(symbol + String.format("%.2f", total));

        // Rounds up to the next whole unit. For example, 12.40 gives 13.0, the suggestions become
        // 13.00, 20 and 50, and all three labels are shown.
        double fullValue = Math.ceil(total);

        // Math.ceil already returns a whole number, so the int cast drops nothing for totals
        // within int range.
        List<Integer> nextValues = getNextAvailableCashTenderValues((int) fullValue);

        // The exact comparison hides the rounded-up label when the total is already whole. For
        // example, 20.00 shows only the next amounts, 50 and 100.
        if (fullValue != total) {
            tenderUiInitDialogBinding.nearCurrentAmount.setText(symbol + String.format("%.2f", fullValue));
        } else {
            tenderUiInitDialogBinding.nearCurrentAmount.setVisibility(View.GONE);
        }

        // A total above 5000, such as 6000, yields only 10000, which hides the third label. A
        // total of 10000 or more yields nothing, which hides both labels.
        if (nextValues.size() > 0) {
            String secondAmount = Common.formatPrice((double) nextValues.get(0));
            tenderUiInitDialogBinding.nearSecondCurrentAmount.setText(symbol + secondAmount);
            if (nextValues.size() == 1) {
                tenderUiInitDialogBinding.nearThirdCurrentAmount.setVisibility(View.GONE);
            } else {
                String thirdAmount = Common.formatPrice((double) nextValues.get(1));
                tenderUiInitDialogBinding.nearThirdCurrentAmount.setText(symbol + thirdAmount);
            }
        } else {
            tenderUiInitDialogBinding.nearThirdCurrentAmount.setVisibility(View.GONE);
            tenderUiInitDialogBinding.nearSecondCurrentAmount.setVisibility(View.GONE);
        }
    }

    // Returns at most the next two tender values above the given amount
    private List<Integer> getNextAvailableCashTenderValues(int amount) {
        // Keeps denominations strictly greater than the amount, so an amount of 20 gives 50 and
        // 100 rather than 20.
        List<Integer> values = new ArrayList<>();
        for (int tender : tenderFullList) {
            if (tender > amount) {
                values.add(tender);
            }
        }
        if (values.size() < 2) {
            return values;
        }
        // Returns a subList view backed by the local list, holding the two smallest matches.
        return values.subList(0, 2);
    }

    private void hideWebViewOnAuxScreen() {
    }

    private void showWebViewOnAuxScreen() {
    }

    /**
     * Always builds a one-element list holding COMPLETED, whatever the order's current state.
     */
    private ArrayList<PurchaseOrderStatus.OrderStatus> purchaseOrderToMoveBasedOnCurrentStatus() {
        ArrayList<PurchaseOrderStatus.OrderStatus> itemToPurchaseOrder = new ArrayList<>();
        itemToPurchaseOrder.add(PurchaseOrderStatus.OrderStatus.COMPLETED);
        return itemToPurchaseOrder;
    }

    /**
     * Shows a dialog to choose between the given charging methods.
     *
     * @param selectedChargingMethods
     */
    protected void showCashOrChargeDialog(HashMap<PurchaseOrderSingleViewActivityCommon.ChargingMethod, View.OnClickListener> selectedChargingMethods){
        // A themed Dialog with no title bar holds the picker grid.
        final Dialog dialog = new Dialog(thisActivity, R.style.MyAlertDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
        TemplateSelectionGridDialogPaymentSelectionExtensionBinding binding =
                DataBindingUtil.inflate(layoutInflater, R.layout.template_selection_grid_dialog_payment_selection_extension, null, false);
        dialog.setContentView(binding.getRoot());

        // Shows the order total, formatted with its currency, above the method tiles.
        binding.priceAmountText.setText(Common.formatPriceWithCurrencyCode(total,currency));

        // Closing the picker ends the activity, with no payment taken.
        binding.closeButton.setOnClickListener(dialogView -> {
            dialog.dismiss();
            finish();
        });

        List<TemplateSelectionModel> items = new ArrayList<>();

        // Tiles are added in a fixed order, Cash then Card, and only for keys present in the map.
        if(selectedChargingMethods.containsKey(PurchaseOrderSingleViewActivityCommon.ChargingMethod.CASH)){
            items.add(new TemplateSelectionModel.Builder()
                    .name("Cash")
                    .image(getApplicationContext().getResources().getDrawable(R.drawable.ic_bank_notes))
                    .tint(true)
                    .onClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            // Dismisses the picker before running the handler, so the cash dialog
                            // it opens does not appear on top of the picker.
                            selectedChargingMethods.get(PurchaseOrderSingleViewActivityCommon.ChargingMethod.CASH).onClick(view);
                        }
                    })
                    .build());
        }

        if(selectedChargingMethods.containsKey(PurchaseOrderSingleViewActivityCommon.ChargingMethod.CHARGE)){
            items.add(new TemplateSelectionModel.Builder()
                    .name("Card")
                    .image(getApplicationContext().getResources().getDrawable(R.drawable.ic_credit_card))
                    .tint(true)
                    .onClickListener(dialogView -> {
                        dialog.dismiss();
                        selectedChargingMethods.get(PurchaseOrderSingleViewActivityCommon.ChargingMethod.CHARGE).onClick(dialogView);
                        // Runs after the card handler has started the terminal request.
                        showWebViewOnAuxScreen();
                    })
                    .build());
        }

        TemplateSelectionDialogAdapter templateSelectionDialogAdapter = new TemplateSelectionDialogAdapter(items,this);
        // The span count equals the tile count, which puts every tile in one row.
        // GridLayoutManager rejects a span count below one, so the map must hold at least one
        // supported method.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(),items.size());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        // The spacing is 10 dp converted to pixels, using the same column count as the layout
        // manager.
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(items.size(), Common.dpToPx(10,getApplicationContext()), true));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setAdapter(templateSelectionDialogAdapter);

        // Touching outside does not close the picker. Leaving it goes through a tile or the close
        // button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
