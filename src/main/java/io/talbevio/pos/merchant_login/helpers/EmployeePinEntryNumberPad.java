/*
 * Custom LinearLayout that inflates a pin pad, collects up to PIN_ENTRY_COUNT digit taps into a
 * pin string, and draws one black dot per entered digit plus grey dots for the rest. When the last
 * digit lands, the full pin goes to the registered OnPinEntryListener. showErrorView and
 * showLoginLoadingView swap the visible panel and turn input off. resetView and resetState turn it
 * back on. updatePinTextView calls resetView, so every redraw also restores the content panel and
 * re-enables input.
 */
package io.talbevio.pos.merchant_login.helpers;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.talbevio.pos.merchant_login.R;
import io.talbevio.pos.merchant_login.data.api.ClerkListResponse;
import io.talbevio.pos.merchant_login.util.ContextHelper;

/**
 * Covers the unchecked generic cast in the $ helper.
 */
@SuppressWarnings("unchecked")
public class EmployeePinEntryNumberPad extends LinearLayout implements View.OnClickListener {

    private static String TAG = EmployeePinEntryNumberPad.class.getName();
    private FrameLayout contentLayout;
    private TextView errorText;
    private LinearLayout errorView;
    private LinearLayout pinPadLayout;
    private LinearLayout loadingLayout;
    private TextView loadingViewText;
    private TextView dialogTitle;

    /**
     * Kept equal to pinCode's length by onClick; it drives both the entry cap and the number of
     * black dots.
     */
    private int textCount = 0;
    private TextView finalText;
    /**
     * Used both as the maximum number of digits accepted and as the total number of dots drawn.
     */
    private int PIN_ENTRY_COUNT = 4;
    private String pinCode = "";
    private OnPinEntryListener onPinEntryListener;
    private ClerkListResponse clerkListResponse = null;
    private String selectedUsername;
    /**
     * Digit buttons are recognised by this tag value, and the backspace button by its id.
     */
    private static String BUTTON_TAG_NAME = "number_button";
    /**
     * False while the loading or error panel is shown, and onClick ignores every tap then.
     */
    private boolean isNumberPadEnabled = true;

    public EmployeePinEntryNumberPad(Context context) {
        super(context);
        init();
    }


    public EmployeePinEntryNumberPad(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public EmployeePinEntryNumberPad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout is inflated into this view, so initViews can look its children up with
     * findViewById.
     */
    private void init() {
        inflate(getContext(), R.layout.custom_pin_entry_number_pad, this);
        initViews();
    }


    private void initViews() {
        // Only the ten digit buttons and the backspace button get this view as their click
        // listener.
        finalText = $(R.id.pinNumberTextView);

        $(R.id.numberOne).setOnClickListener(this);
        $(R.id.numberTwo).setOnClickListener(this);
        $(R.id.numberThree).setOnClickListener(this);
        $(R.id.numberFour).setOnClickListener(this);
        $(R.id.numberFive).setOnClickListener(this);
        $(R.id.numberSix).setOnClickListener(this);
        $(R.id.numberSeven).setOnClickListener(this);
        $(R.id.numberEight).setOnClickListener(this);
        $(R.id.numberNine).setOnClickListener(this);
        $(R.id.numberZero).setOnClickListener(this);
        $(R.id.backSpace).setOnClickListener(this);
        loadingLayout = (LinearLayout) findViewById(R.id.loadingView);
        contentLayout = (FrameLayout) findViewById(R.id.contentLayout);
        loadingViewText = (TextView) findViewById(R.id.loadingViewText);
        pinPadLayout = (LinearLayout) findViewById(R.id.pinPadLayout);
        errorView = (LinearLayout) findViewById(R.id.errorView);
        errorText = (TextView) findViewById(R.id.errorText);
        dialogTitle = (TextView) findViewById(R.id.dialogTitle);


    }

    @Override
    public void onClick(View v) {
        // A digit button's visible text is what gets appended to the pin, so the layout text must
        // be the digit itself.
        if (v.getTag() != null && BUTTON_TAG_NAME.equals(v.getTag()) && isNumberPadEnabled) {
            if (textCount < PIN_ENTRY_COUNT) {
                ContextHelper.hideSoftKeyboard(v);
                CharSequence text = ((TextView) v).getText();
                pinCode += text.toString();
                textCount += 1;
                updatePinTextView();
                // Example: three digits entered, a fourth tap makes textCount 4 and fires the
                // listener with the four-character pin; further digit taps are ignored until
                // backspace or resetState.
                if (textCount == PIN_ENTRY_COUNT) {
                    this.onPinEntryListener.onFullPinEntered(pinCode);
                }
            }
        } else if (v.getId() == R.id.backSpace && isNumberPadEnabled) {
            // The guard keeps substring off an empty pin; backspace on an empty pin only redraws
            // the dots.
            if (textCount > 0) {
                textCount -= 1;
                pinCode = pinCode.substring(0, pinCode.length() - 1);
            }
            updatePinTextView();

        }
    }

    /**
     * Replaces both the content and loading panels with the error panel; input stays off until
     * resetView or resetState runs.
     */
    public void showErrorView(String errorMessage) {
        isNumberPadEnabled = false;
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        errorText.setText(errorMessage);
    }

    /**
     * show pin pad loadingView
     */
    public void showLoginLoadingView(String loadingviewText) {
        // Hides the content panel and dot row but leaves pinPadLayout visible, with the loading
        // panel shown inside it.
        isNumberPadEnabled = false;
        contentLayout.setVisibility(GONE);
        errorView.setVisibility(GONE);
        finalText.setVisibility(GONE);
        loadingLayout.setVisibility(VISIBLE);
        pinPadLayout.setVisibility(VISIBLE);
        loadingViewText.setText(loadingviewText);
    }

    /**
     * Reset pin pad view and clear the entered pin
     */
    public void resetState() {
        // Clears the counters after resetView; the redraw then shows all grey dots.
        resetView();
        this.textCount = 0;
        this.pinCode = "";
        updatePinTextView();
    }

    /**
     * reset pin pad view
     */
    public void resetView() {
        this.isNumberPadEnabled = true;
        loadingLayout.setVisibility(View.GONE);
        errorView.setVisibility(GONE);
        contentLayout.setVisibility(VISIBLE);
        pinPadLayout.setVisibility(VISIBLE);
        finalText.setVisibility(VISIBLE);
    }

    /**
     * Displays a variable number of grey and black dots depending on the
     * number of pin buttons that have been pressed and resets the view
     */
    private void updatePinTextView() {
        // Example: textCount 1 with PIN_ENTRY_COUNT 4 gives one black dot followed by three grey
        // dots.
        String bullet = "\u25cf";
        String fullPinText = "";
        int count = 0;
        for (int x = 0; x < this.textCount; x++) {
            count++;
            fullPinText += "<font color='black'>" + bullet + "</font>";
        }
        // diff is zero once the pin is full, and the guard then skips the grey loop.
        int diff = PIN_ENTRY_COUNT - count;

        if (diff > 0) {
            for (int y = 0; y < diff; y++) {
                fullPinText += "<font color='grey'>" + bullet + "</font>";
            }

        }
        resetView();
        // Html.fromHtml turns the font tags into colour spans, so each dot keeps its own colour.
        finalText.setText(Html.fromHtml(fullPinText), TextView.BufferType.SPANNABLE);
    }

    /**
     * The generic return lets callers assign the result to any View subtype; a mismatched type
     * fails with ClassCastException at the assignment.
     */
    protected <T extends View> T $(int id) {
        return (T) super.findViewById(id);
    }

    /**
     * Set this before input starts, because onClick calls the listener as soon as the last digit
     * is entered.
     */
    public void setOnPinEntryListener(OnPinEntryListener onPinEntryListener) {
        this.onPinEntryListener = onPinEntryListener;
    }

    /**
     * This interface handles pin selection
     */
    public interface OnPinEntryListener {
        /**
         * Receives a string of exactly PIN_ENTRY_COUNT characters, each the text of a pressed
         * digit button.
         */
        void onFullPinEntered(String pinCode);
    }
}
