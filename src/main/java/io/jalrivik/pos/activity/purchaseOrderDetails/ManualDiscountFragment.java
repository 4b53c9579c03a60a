/*
 * Shows a manual percentage discount on an order total, with a text field and a seek bar that are
 * kept in step with each other. createInstance fills in the total, the starting percentage, the
 * starting amount and the order before the view is built, and the order's currency code formats
 * every amount. Each valid percentage, typed or dragged, recomputes the amount and stores the
 * edited amount and percentage for the getters. It also enables the accept button of a parent
 * TabbedDiscountDialog.
 */
package io.jalrivik.pos.activity.purchaseOrderDetails;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.Common;

public class ManualDiscountFragment extends DialogFragment {

    private TextView discountAmountTxt;
    private EditText discountPercentageEditTxt;
    private SeekBar discountPercentageSeekBar;
    /**
     * Order total that the percentage applies to; it is also shown in the total price label.
     */
    private double totalAmount;
    private double discountPercentage;
    private double discountAmount;
    /**
     * Starts as the unformatted discountAmount, then holds the formatted label text after each
     * valid edit.
     */
    private String edittedDiscount;
    /**
     * Percentage text as typed, updated only when the value parses and lies between 0 and 100.
     */
    private String ediitedDiscountPercentage;

    private Button applyPromBtn;
    private PurchaseOrderSingleResponse poSingleResponse;
    private OnDiscountAddedListener callback;

    /**
     * Sets the fields directly and onCreateView reads them, so poSingleResponse and its currency
     * must be non-null before the dialog is shown.
     */
    public static ManualDiscountFragment createInstance(double totalAmount, double discountPercentage, double discountAmount, PurchaseOrderSingleResponse poSingleResponse) {
        ManualDiscountFragment fragment = new ManualDiscountFragment();
        fragment.totalAmount = totalAmount;
        fragment.discountPercentage = discountPercentage;
        fragment.discountAmount = discountAmount;
        fragment.poSingleResponse = poSingleResponse;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.purchase_order_single_screen_add_purchase_level_discount_dialog, null);

        discountPercentageEditTxt = root.findViewById(R.id.discountPercentageEditTxt);
        TextView totalPriceTxt = root.findViewById(R.id.totalPriceTxt);
        discountPercentageSeekBar = root.findViewById(R.id.discountPercentageSeekBar);
        discountAmountTxt = root.findViewById(R.id.discountAmntTxt);

        // The text is set before the watcher is added, so this first value does not trigger a
        // recompute, and the getters return the starting values if the user changes nothing.
        discountPercentageEditTxt.setText(String.valueOf(discountPercentage));
        edittedDiscount = String.valueOf(discountAmount);
        ediitedDiscountPercentage = discountPercentageEditTxt.getText().toString();
        discountPercentageEditTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text counts as 0 percent; text that does not parse, such as a lone dot, is
                // dropped by the catch and leaves every field unchanged.
                double discountPercentage = 0;
                try {
                    if (String.valueOf(s).equals("")) {
                        discountPercentage = 0;
                    } else {
                        discountPercentage = Double.parseDouble(String.valueOf(s));
                    }

                    // Values outside 0 to 100 change nothing here; afterTextChanged then clamps
                    // whole numbers above 100.
                    if (discountPercentage >= 0 && discountPercentage <= 100) {
                        // For example, a total of 250 at 10 percent gives 250 / 100 * 10 = 25.
                        double amount = totalAmount / 100 * discountPercentage;
                        discountAmountTxt.setText(Common.formatPriceWithCurrencyCodeNoSymbol(amount, poSingleResponse.getCurrency().getCode()));
                        // The edited amount is read back from the label, so it holds the formatted
                        // text rather than the raw double.
                        edittedDiscount = discountAmountTxt.getText().toString();
                        ediitedDiscountPercentage = discountPercentageEditTxt.getText().toString();

                        // During a drag the bar already holds this value, and writing it back
                        // would re-enter onProgressChanged; the cast truncates, so 12.7 puts the
                        // bar at 12.
                        if (!isFromSeekBar) {
                            discountPercentageSeekBar.setProgress((int) discountPercentage);
                        }

                        // Any valid value enables the parent's accept button; with no parent
                        // fragment the button is left as it is.
                        TabbedDiscountDialog parentFrag = (TabbedDiscountDialog) getParentFragment();
                        if (parentFrag != null) {
                            applyPromBtn = parentFrag.rootview.findViewById(R.id.addDiscountAccept);
                            applyPromBtn.setEnabled(true);
                        }
                    }

                } catch (NumberFormatException e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Only whole numbers are clamped: 150 becomes 100 and is selected for
                    // overtyping, while text with a decimal point fails this parse and is left as
                    // it is.
                    int percentage = Integer.parseInt(String.valueOf(s));
                    if (percentage > 100) {
                        // The replace fires the watcher again, so onTextChanged recomputes the
                        // amount for 100.
                        s.replace(0, s.length(), "100", 0, 3);
                        discountPercentageEditTxt.selectAll();
                    }
                } catch (NumberFormatException e) {

                }
            }
        });
        // The labels show the values passed to createInstance until the first edit.
        totalPriceTxt.setText(Common.formatPriceWithCurrencyCodeNoSymbol(totalAmount, poSingleResponse.getCurrency().getCode()));
        discountAmountTxt.setText(Common.formatPriceWithCurrencyCodeNoSymbol(discountAmount, poSingleResponse.getCurrency().getCode()));
        discountPercentageSeekBar.setProgress((int) discountPercentage);

        /**
         * isFromSeekBar flag to avoid infinite recursive loop Between EditText value and SeekBar value.
         */
        discountPercentageSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int stepSize = 5;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    if (isFromSeekBar) {
                        // Only drags copy the bar into the text, which then recomputes the amount
                        // through the watcher; the cursor moves to the end of the new text.
                        discountPercentageEditTxt.setText(String.valueOf(progress));
                        discountPercentageEditTxt.setSelection(String.valueOf(progress).length());
                    }
                } catch (NumberFormatException e) {

                }
                // progress / stepSize is integer division, so the bar snaps down to a multiple of
                // 5: 7 gives 1 * 5 = 5, and 14 gives 10.
                progress = Math.round(progress / stepSize) * stepSize;
                seekBar.setProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Marks a drag in progress so that progress changes flow into the text field and
                // not back.
                isFromSeekBar = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Ends the drag and selects the text so a typed value replaces it.
                isFromSeekBar = false;
                discountPercentageEditTxt.selectAll();
            }
        });
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The target fragment must implement OnDiscountAddedListener; a null target gives a
            // null callback without an exception.
            callback = (OnDiscountAddedListener) (this.getTargetFragment());
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement DialogClickListener interface");
        }
    }

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch.
     */
    boolean isFromSeekBar=false;

    public String getEdittedDiscount() {
        // Converts the stored amount text through formatPriceWithoutCurrency using the order's
        // currency code.
        return Common.formatPriceWithoutCurrency(edittedDiscount,poSingleResponse.getCurrency().getCode());
    }

    public String getEdiitedDiscountPercentage() {
        return ediitedDiscountPercentage;
    }
}
