/*
 * Builds an AlertDialog around an inflated number-pad layout that shows a running value and up to
 * two action buttons. Builder collects the title, buttons, decimal mode and format, and build()
 * copies them into a fixed configuration. Each generateDialog() call inflates a fresh view, resets
 * the shared currentValue to zero and wires the pad listener to keep it updated. A button passes
 * currentValue to its OnActionClickListener and dismisses the dialog only when that listener
 * returns true.
 */
package io.jalrivik.pos.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import io.jalrivik.pos.databinding.NumberPadDialogBinding;
import io.jalrivik.pos.util.widget.TenderNumberPad;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CustomNumberPadDialog {

    private final Context context;
    private final String headerTitle;
    private final ActionButton positiveButton;
    private final ActionButton negativeButton;
    private final boolean decimalsSupported;
    private final DecimalFormat decimalFormat;

    /**
     * Last value reported by the pad, read by both button handlers; it is reset by every
     * generateDialog call, so several dialogs generated from one instance share this single field.
     */
    private double currentValue;

    private CustomNumberPadDialog(Builder builder) {
        this.context = builder.context;
        this.headerTitle = builder.headerTitle;
        this.positiveButton = builder.positiveButton;
        this.negativeButton = builder.negativeButton;
        this.decimalsSupported = builder.decimalsSupported;
        // Without a supplied format, US symbols with grouping and two fraction digits are used,
        // e.g. 1234.5 is shown as "1,234.50".
        this.decimalFormat = builder.decimalFormat != null ? builder.decimalFormat
                : new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public AlertDialog generateDialog() {
        NumberPadDialogBinding binding = NumberPadDialogBinding.inflate(LayoutInflater.from(context));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();

        if (headerTitle != null) {
            binding.headerText.setText(headerTitle);
        }
        // The secondary header is always hidden; nothing in this class ever shows it.
        binding.secondaryHeaderTextWrapper.setVisibility(View.GONE);

        currentValue = 0;
        // The pad amount is set through a static call, so it is shared state; it is put back to
        // "000" here and again after an accepted button press so a new dialog does not start from
        // an earlier entry.
        TenderNumberPad.setFinalAmount("000");
        binding.inputValue.setText(formatValue(currentValue));
        binding.numberPadView.setNumberPadClickListener(enteredValue -> {
            // With decimals off, the pad value is scaled by 100 and rounded: an entered 12.34
            // becomes 1234 and is displayed as "1234" by formatValue.
            currentValue = decimalsSupported ? enteredValue : Math.round(enteredValue * 100);
            binding.inputValue.setText(formatValue(currentValue));
        });

        bindButton(binding.negativeButton, negativeButton, context.getString(android.R.string.cancel), dialog);
        bindButton(binding.positveButton, positiveButton, context.getString(android.R.string.ok), dialog);
        return dialog;
    }

    /**
     * A null action hides its button; an action without text gets the platform Cancel or OK label
     * passed in by the caller.
     */
    private void bindButton(android.widget.Button view, ActionButton action, String defaultText, AlertDialog dialog) {
        if (action == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(action.getText() != null ? action.getText() : defaultText);
        view.setOnClickListener(v -> {
            // Returning false keeps the dialog open with the entered value intact, so the listener
            // can reject an amount and let the user correct it.
            if (action.getListener().onClick(currentValue)) {
                TenderNumberPad.setFinalAmount("000");
                dialog.dismiss();
            }
        });
    }

    private String formatValue(double value) {
        // In integer mode the value is cast to long with no grouping, e.g. 1234.0 gives "1234"
        // rather than "1,234".
        return decimalsSupported ? decimalFormat.format(value) : String.valueOf((long) value);
    }

    /**
     * Pairs an optional button label with the listener that receives the entered value on click.
     */
    public static class ActionButton {
        private final String text;
        private final OnActionClickListener listener;

        public ActionButton(OnActionClickListener listener) {
            this(null, listener);
        }

        public ActionButton(String text, OnActionClickListener listener) {
            this.text = text;
            this.listener = listener;
        }

        public String getText() {
            return text;
        }

        public OnActionClickListener getListener() {
            return listener;
        }
    }

    /**
     * Return true to reset the pad and dismiss the dialog, false to leave it open.
     */
    public interface OnActionClickListener {
        boolean onClick(double value);
    }

    public static class Builder {
        private final Context context;
        private String headerTitle;
        private ActionButton positiveButton;
        private ActionButton negativeButton;
        /**
         * Decimal mode is on unless isDecimalsSupported(false) is called.
         */
        private boolean decimalsSupported = true;
        /**
         * Left null, the dialog constructor falls back to the two-decimal US format.
         */
        private DecimalFormat decimalFormat;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder headerTitle(String headerTitle) {
            this.headerTitle = headerTitle;
            return this;
        }

        public Builder positiveButton(ActionButton positiveButton) {
            this.positiveButton = positiveButton;
            return this;
        }

        public Builder negativeButton(ActionButton negativeButton) {
            this.negativeButton = negativeButton;
            return this;
        }

        public Builder isDecimalsSupported(boolean decimalsSupported) {
            this.decimalsSupported = decimalsSupported;
            return this;
        }

        public Builder decimalFormat(DecimalFormat decimalFormat) {
            this.decimalFormat = decimalFormat;
            return this;
        }

        public CustomNumberPadDialog build() {
            return new CustomNumberPadDialog(this);
        }
    }
}
