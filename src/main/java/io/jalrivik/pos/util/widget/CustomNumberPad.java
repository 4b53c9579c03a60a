/*
 * Provides a keypad for entering a refund as a two-decimal amount or percentage, where digits
 * shift in from the right. Each digit press appends to the displayed text and strips the dot to
 * get whole cents. The text is then rebuilt with the dot two places from the right. The result is
 * kept only if it stays within maximumAmount in amount mode, or within 100 in percentage mode. The
 * display is both the input and the output, and the last accepted text is stored per mode for the
 * getters. setPercentageMode must be called before updateMode, which reads the flag.
 */
package io.jalrivik.pos.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.util.Common;

public class CustomNumberPad extends LinearLayout implements View.OnClickListener {

    private static String TAG = CustomNumberPad.class.getName();

    private TextView finalText;
    private TextView currencySymbol;
    private TextView percentageView;
    private TextView refundModeHeader;
    /**
     * Selects which limit onClick applies and what updateMode shows; the default is amount mode.
     */
    private boolean isPercentageMode = false;


    private static String BUTTON_TAG_NAME = "number_button";
    private static String DEFAULT_AMOUNT = "0.00";
    private static String FULLSTOP = ".";

    /**
     * Ceiling for amount mode, set only by updateMode; it starts at 0, so before that call any
     * nonzero amount is refused.
     */
    private double maximumAmount;
    /**
     * Last accepted text in each mode, e.g. "5.37"; null until a digit is accepted or clear is
     * pressed.
     */
    private String percentageValue;
    private String refundValue;


    public CustomNumberPad(Context context) {
        super(context);
        init();
    }

    public CustomNumberPad(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomNumberPad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.custom_number_pad, this);
        initViews();
    }

    @Override
    public void onClick(View v) {
        // Digit keys are recognised by tag rather than id, so the double-zero key takes the same
        // path; for example, "0.05" plus "3" gives the cents value 53.
        if (v.getTag() != null && BUTTON_TAG_NAME.equals(v.getTag())) {
            CharSequence amountToAppend = ((TextView) v).getText();
            String enteredAmount = getAmount() + amountToAppend;
            enteredAmount.replace(FULLSTOP, "");
            int enteredAmountInt = Integer.valueOf(replaceAllChar(String.valueOf(enteredAmount), FULLSTOP, ""));

            if (isPercentageMode){
                calculateRefundPercentage(enteredAmountInt, String.valueOf(enteredAmount));
            }
            else {
                calculateRefundAmount(enteredAmountInt, String.valueOf(enteredAmount));
            }

        } else if (v.getId() == R.id.clearView) {
            finalText.setText(DEFAULT_AMOUNT);
            this.refundValue = DEFAULT_AMOUNT;
            this.percentageValue = DEFAULT_AMOUNT;
        }
    }

    private void initViews() {
        finalText = $(R.id.numberPadAmount);
        currencySymbol = $(R.id.currencySymbol);
        percentageView = $(R.id.precentageView);
        refundModeHeader = $(R.id.refundModeHeader);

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
        $(R.id.numberDoubleZero).setOnClickListener(this);
        $(R.id.clearView).setOnClickListener(this);

    }

    /**
     * Below 1000 cents the string is rebuilt by hand. A single digit gives five characters:
     * "0.053" loses its first character and then the dot, leaving "053", shown as "0.53". Double
     * zero gives six characters: "0.0500" loses its first three, leaving "500", shown as "5.00".
     * Larger values go through getFinalAmount. A result over maximumAmount is dropped and the
     * display keeps its previous value.
     */
    private void calculateRefundAmount(int enteredAmountInt, String enteredAmountString) {
        if (enteredAmountInt < 1000) {
            String tempValue = enteredAmountString.length() == 5 ?
                    enteredAmountString.substring(1, enteredAmountString.length() ) :
                    enteredAmountString.substring(3, enteredAmountString.length() );

            tempValue.replace(FULLSTOP, "");
            tempValue = replaceAllChar(tempValue, FULLSTOP, "");
            tempValue = tempValue.charAt(0) +  FULLSTOP  +
                    tempValue.substring(1, tempValue.length());

            if (getAmountAsDouble(tempValue) <= this.maximumAmount){
                this.refundValue = tempValue;
                finalText.setText(tempValue);
            }

        } else {
            String tempValue1 = getFinalAmount(enteredAmountString);
            if (getAmountAsDouble(tempValue1) <= this.maximumAmount){
                this.refundValue = tempValue1;
                finalText.setText(tempValue1);
            }
        }
    }

    /**
     * Uses the same reshaping as calculateRefundAmount, but caps at 100 percent. Below 1000 cents
     * the raw appended text is under 10, so that check always passes. Above that, the result is
     * compared in cents against 10000: "10.00" plus "0" gives 10000, shown as "100.00" and
     * accepted, while any further digit is refused.
     */
    private void calculateRefundPercentage(int enteredAmountInt, String enteredAmountString){

        if (enteredAmountInt < 1000) {
            String tempValue = enteredAmountString.length() == 5 ?
                    enteredAmountString.substring(1, enteredAmountString.length() ) :
                    enteredAmountString.substring(3, enteredAmountString.length() );

            tempValue.replace(FULLSTOP, "");
            tempValue = replaceAllChar(tempValue, FULLSTOP, "");
            tempValue = tempValue.charAt(0) +  FULLSTOP  +
                    tempValue.substring(1, tempValue.length());

            if (getEnterAmount( enteredAmountString) <= 100.00){
                this.percentageValue = tempValue;
                finalText.setText(tempValue);
            }

        } else {
            String tempValue1 = getFinalAmount(enteredAmountString);
            int tempValue2 = getAmountAsInteger(tempValue1);
            Log.d(TAG, String.valueOf(tempValue2));
            if (tempValue2  <= 10000) {
                this.percentageValue = tempValue1;
                finalText.setText(tempValue1);
            }
        }

    }


    /**
     * Moves the dot two places from the right, e.g. "5.372" becomes "53.72", before
     * Common.formatPrice formats it.
     */
    private String getFinalAmount(String amount) {
        amount.replace(FULLSTOP, "");
        String value = replaceAllChar(amount, FULLSTOP, "");
        return appendTheFullStop(value);
    }

    private double getEnterAmount(String firstValue) {
        return Double.valueOf(firstValue);
    }

    private String getAmount() {
        return finalText.getText().toString();
    }

    protected <T extends View> T $(int id) {
        return (T) super.findViewById(id);
    }

    /**
     * Needs at least two characters, otherwise substring throws.
     */
    private String appendTheFullStop(String text) {
        text.replace(FULLSTOP, "");
        int textLength = text.length();
        int lastIndex = textLength - 2;
        String stringTobeAppend = text.substring(lastIndex);
        String wholeValue = text.substring(0, lastIndex);
        return Common.formatPrice(wholeValue + FULLSTOP + stringTobeAppend);
    }

    private String replaceAllChar(String currString, String character, String replacementCharacter) {
        return currString.replace(character, replacementCharacter);
    }

    /**
     * Reads a two-decimal string as whole cents, e.g. "100.00" gives 10000.
     */
    private int getAmountAsInteger(String amount) {
        amount.replace(FULLSTOP, "");
        String intValue = replaceAllChar(amount, FULLSTOP, "");
        return Integer.valueOf(intValue);
    }

    private double getAmountAsDouble(String amount) {
        return Double.valueOf(amount);
    }

    public String getPercentageValue() {
        return this.percentageValue;
    }

    public String getRefundValue() {
        return refundValue;
    }

    /**
     * Percentage mode hides the currency symbol, shows the percent view and resets the display to
     * "0.00". Amount mode changes only the header, leaving the display and the other views as they
     * were.
     */
    public void updateMode(double maximumAmount, String currencySymbol) {
        this.maximumAmount = maximumAmount;

        if (isPercentageMode) {
            this.percentageView.setVisibility(VISIBLE);
            this.currencySymbol.setText(currencySymbol);
            this.currencySymbol.setVisibility(GONE);
            this.finalText.setText(DEFAULT_AMOUNT);
            this.refundModeHeader.setText(R.string.custom_dial_pad_percentage);
        }
        else{
            this.refundModeHeader.setText(R.string.order_details_refund_txt);
        }
    }

    public void setPercentageMode(boolean percentageMode) {
        isPercentageMode = percentageMode;
    }
}
