/*
 * Shows a dialog where the user picks a tip as one of four fixed percentage buttons applied to the
 * subtotal, types a custom amount on a number pad, or skips the tip. Each choice writes the tip
 * into the activity-scoped SharedCartViewModel. Apply and skip then dismiss the dialog and call
 * the listener's proceedPurchase for a new purchase, or updateExistingPurchase in edit mode. The
 * view model is fetched in onActivityCreated and used only from click handlers, and the window is
 * sized to a share of the screen width in onResume.
 */
package io.jalrivik.pos.activity.purchaseOrderDetails.payments;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.Currency;
import io.jalrivik.pos.data.viewModel.register.productDetail.SharedCartViewModel;
import io.jalrivik.pos.databinding.LayoutTipSelectionDialogBinding;
import io.jalrivik.pos.databinding.TipPromptNumberPadDialogBinding;
import io.jalrivik.pos.fragment.register.productDetail.OnProceedPaymentListener;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.widget.TenderNumberPad;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class TipSelectionDialog extends DialogFragment {
    public static final String TAG = PaymentTypeDialog.class.getSimpleName();
    LayoutTipSelectionDialogBinding layoutTipSelectionDialogBinding;
    TipPromptNumberPadDialogBinding tipPromptNumberPadDialogBinding;
    private SharedCartViewModel sharedCartViewModel;
    private Currency currency;
    /**
     * Amount that the percentage tips are computed from.
     */
    private final Double subTotal;
    private Business businessInfo;
    /**
     * Chooses which listener callback the apply and skip buttons end with.
     */
    private final boolean isPurchaseEditMode;
    /**
     * Tip shown when the dialog opens. It is unboxed for formatting, so it must not be null.
     */
    private final Double existingTipAmount;
    OnProceedPaymentListener onProceedPaymentListener;


    public TipSelectionDialog(Double subTotal, Double existingTipAmount, boolean isPurchaseEditMode, OnProceedPaymentListener onProceedPaymentListener) {
        this.subTotal = subTotal;
        this.existingTipAmount = existingTipAmount;
        this.isPurchaseEditMode = isPurchaseEditMode;
        this.onProceedPaymentListener = onProceedPaymentListener;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public boolean isPurchaseEditMode() {
        return isPurchaseEditMode;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cart view model is scoped to the activity, so any tip written here is seen by
        // everything else holding that model.
        sharedCartViewModel = ViewModelProviders.of(getActivity()).get(SharedCartViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is set, so it comes first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        layoutTipSelectionDialogBinding = DataBindingUtil.inflate(inflater, R.layout.layout_tip_selection_dialog, null, false);
        businessInfo = ContextHelper.getBusinessInfo(getActivity());
        // java.util.Currency.getInstance throws IllegalArgumentException for a code it does not
        // know. The symbol it returns depends on the default locale.
        currency = new Currency(businessInfo.getCurrency(), java.util.Currency.getInstance(businessInfo.getCurrency()).getSymbol());
        layoutTipSelectionDialogBinding.totalTipAmount.setText(getFormattedCustomTipAmount(existingTipAmount));
        RadioButton radioButton5 = layoutTipSelectionDialogBinding.radio5;
        RadioButton radioButton10 = layoutTipSelectionDialogBinding.radio10;
        RadioButton radioButton15 = layoutTipSelectionDialogBinding.radio15;
        RadioButton radioButton20 = layoutTipSelectionDialogBinding.radio20;

        // Apply does not set a tip itself. It keeps whatever the shared cart already holds from a
        // percentage or custom choice, or the cart's earlier value when nothing was chosen.
        layoutTipSelectionDialogBinding.applyTipButton.setOnClickListener(view -> {
            dismiss();
            if (!isPurchaseEditMode()) {
                onProceedPaymentListener.proceedPurchase();
            } else {
                onProceedPaymentListener.updateExistingPurchase();
            }
        });

        // Skipping writes a tip of zero before the purchase continues.
        layoutTipSelectionDialogBinding.skipTipButton.setOnClickListener(view -> {
            dismiss();
            sharedCartViewModel.setTipAmount(0.0);
            if (!isPurchaseEditMode()) {
                onProceedPaymentListener.proceedPurchase();
            } else {
                onProceedPaymentListener.updateExistingPurchase();
            }
        });

        // The handler checks the buttons themselves, not checkedId. It highlights the chosen
        // button, stores the tip that Common.getAmountByMultiplier computes from the subtotal and
        // that button's number, and shows the tip with the currency symbol.
        layoutTipSelectionDialogBinding.radioBtnGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (radioButton5.isChecked()) {
                setTipPercentageButtonBackground(radioButton5, Arrays.asList(radioButton10, radioButton15, radioButton20));
                BigDecimal tipAmount = Common.getAmountByMultiplier(getSubTotal(), 5);
                sharedCartViewModel.setTipAmount(tipAmount.doubleValue());
                layoutTipSelectionDialogBinding.totalTipAmount.setText(getTipAmountText(tipAmount));

            } else if (radioButton10.isChecked()) {
                setTipPercentageButtonBackground(radioButton10, Arrays.asList(radioButton5, radioButton15, radioButton20));
                BigDecimal tipAmount = Common.getAmountByMultiplier(getSubTotal(), 10);
                sharedCartViewModel.setTipAmount(tipAmount.doubleValue());
                layoutTipSelectionDialogBinding.totalTipAmount.setText(getTipAmountText(tipAmount));

            } else if (radioButton15.isChecked()) {
                setTipPercentageButtonBackground(radioButton15, Arrays.asList(radioButton5, radioButton10, radioButton20));
                BigDecimal tipAmount = Common.getAmountByMultiplier(getSubTotal(), 15);
                sharedCartViewModel.setTipAmount(tipAmount.doubleValue());
                layoutTipSelectionDialogBinding.totalTipAmount.setText(getTipAmountText(tipAmount));

            } else if (radioButton20.isChecked()) {
                setTipPercentageButtonBackground(radioButton20, Arrays.asList(radioButton5, radioButton10, radioButton15));
                BigDecimal tipAmount = Common.getAmountByMultiplier(getSubTotal(), 20);
                sharedCartViewModel.setTipAmount(tipAmount.doubleValue());
                layoutTipSelectionDialogBinding.totalTipAmount.setText(getTipAmountText(tipAmount));

            }
        });
        //set Numeric Keypad dialog
        layoutTipSelectionDialogBinding.customTipAmount.setOnClickListener(view -> {
            // Opens the number pad in a separate AlertDialog. The typed value replaces the shared
            // tip only when Enter is pressed.
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            tipPromptNumberPadDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tip_prompt_number_pad_dialog, null, false);
            View viewTwo = tipPromptNumberPadDialogBinding.getRoot();
            builder.setView(viewTwo);
            final AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            tipPromptNumberPadDialogBinding.tipPromptDialogCancelBtn.setOnClickListener(tipPromptView -> {
                // Both exit paths reset TenderNumberPad's static final amount to "000", so no
                // typed value is left behind for the next time the pad opens.
                TenderNumberPad.setFinalAmount("000");
                dialog.dismiss();
            });
            tipPromptNumberPadDialogBinding.tipPromptDialogEnterBtn.setOnClickListener(tipPromptView -> {
                double finalTipAmount = tipPromptNumberPadDialogBinding.numberPadView.getCurrentEnterValue();
                sharedCartViewModel.setTipAmount(finalTipAmount);
                layoutTipSelectionDialogBinding.totalTipAmount.setText(getFormattedCustomTipAmount(finalTipAmount));
                dialog.dismiss();
                TenderNumberPad.setFinalAmount("000");
            });
            tipPromptNumberPadDialogBinding.numberPadView.setNumberPadClickListener(tipPromptValue -> {
                // Enter stays disabled until the pad reports a value above zero, and each key
                // press re-formats the preview text.
                tipPromptNumberPadDialogBinding.tipPromptDialogEnterBtn.setEnabled(tipPromptValue > 0);
                String value = Common.formatPrice(Double.valueOf(tipPromptValue));
                tipPromptNumberPadDialogBinding.customTipInputValue.setText(value);
            });
            dialog.show();
            // Made non-cancelable after showing, so only Cancel or Enter closes the pad.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        });
        return layoutTipSelectionDialogBinding.getRoot();
    }

    /**
     * Shows the chosen button as white text on the selected drawable and returns the others to
     * black text on the plain one.
     */
    private void setTipPercentageButtonBackground(RadioButton toBeSelectedButton,
                                                  List<RadioButton> notToBeSelectedButtons) {
        toBeSelectedButton.setTextColor(Color.WHITE);
        toBeSelectedButton.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.check_box_selected));
        for (RadioButton button : notToBeSelectedButtons) {
            button.setTextColor(Color.BLACK);
            button.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.check_box));
        }
    }

    private String getTipAmountText(BigDecimal tipAmount) {
        // Uses BigDecimal.toString as is, so the scale comes from the computed amount. The custom
        // path, by contrast, fixes two decimal places.
        return currency.getSymbol() + tipAmount.toString();
    }

    private String getFormattedCustomTipAmount(double tipAmount) {
        BigDecimal tipFinalAmount = BigDecimal.valueOf(tipAmount);
        // Rounded half-up to two places: 3.456 shows as 3.46 and 5.0 shows as 5.00.
        tipFinalAmount = tipFinalAmount.setScale(2, RoundingMode.HALF_UP);
        return currency.getSymbol() + tipFinalAmount.toString();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Touching outside the dialog does not dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().setGravity(Gravity.CENTER);

    }

    @Override
    public void onResume() {
        super.onResume();

        Window window = getDialog().getWindow();

        Point size = new Point();

        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        int width = size.x;


        // The width is 64 percent of the display width; for example, 1280 px gives 819. The height
        // follows the content. Because this runs in onResume, it is reapplied each time the dialog
        // resumes.
        window.setLayout((int) (width * 0.64), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
}
