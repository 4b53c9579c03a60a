/*
 * Implements a keypad view that builds a refund percentage by shifting each pressed digit in from
 * the right of a two-decimal display. The display text is the only input: each digit press reads
 * it, appends the digit, strips the dots and hands both forms to calculateRefundPercentage. That
 * method rewrites the display and percentageValue together, and only when the new value stays
 * within its limit. Clear resets both to 0.00, updateDefaultValue seeds both from a double, and
 * getPercentageValue returns the last accepted value.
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

public class GenericNumberPad extends LinearLayout implements View.OnClickListener {


    private static String BUTTON_TAG_NAME = "number_button";
    private static String FULLSTOP = ".";
    private static String DEFAULT_AMOUNT = "0.00";
    private TextView finalText;
    /**
     * Changes only together with finalText, on an accepted press, on clear or in
     * updateDefaultValue.
     */
    private double percentageValue;
    private static String TAG =
        "io.jalrivik.pos.util.widget.GenericNumberPad";

    public GenericNumberPad(Context context) {
	super(context);
	init();
    }

    public GenericNumberPad(Context context, AttributeSet attrs) {
	super(context, attrs);
	init();
    }

    public GenericNumberPad(Context context, AttributeSet attrs, int defStyleAttr) {
	super(context, attrs, defStyleAttr);
	init();
    }

    private void init() {
	inflate(getContext(), R.layout.generic_number_pad, this);
	initViews();
    }

    @Override
    public void onClick(View view) {
	// Digit buttons, including double zero whose text is "00", are recognised by their layout tag,
	// while clear is matched by id.
	if (view.getTag() != null && BUTTON_TAG_NAME.equals(view.getTag())) {
	    final String SPACE = "";
	    final CharSequence number = ((TextView) view).getText();
	    // Example: display 0.00 and press 5 gives 0.005, which reads as the integer 5 once the
	    // dots are stripped.
	    String finalAmount = this.getAmount() + number;
	    finalAmount.replace(FULLSTOP, SPACE);
	    String finalAmountWithout = this.replaceAllChar(finalAmount, FULLSTOP, SPACE);
	    this.calculateRefundPercentage(Integer.valueOf(finalAmountWithout), finalAmount);
	} else if (view.getId() == R.id.clearView) {
	    this.finalText.setText(DEFAULT_AMOUNT);
	    this.percentageValue = Double.valueOf(DEFAULT_AMOUNT);
	}

    }




    private void initViews() {
	this.finalText = (TextView) this.$(R.id.numberPadAmount);
	this.$(R.id.numberOne).setOnClickListener(this);
	this.$(R.id.numberTwo).setOnClickListener(this);
	this.$(R.id.numberThree).setOnClickListener(this);
	this.$(R.id.numberFour).setOnClickListener(this);
	this.$(R.id.numberFive).setOnClickListener(this);
	this.$(R.id.numberSix).setOnClickListener(this);
	this.$(R.id.numberSeven).setOnClickListener(this);
	this.$(R.id.numberEight).setOnClickListener(this);
	this.$(R.id.numberNine).setOnClickListener(this);
	this.$(R.id.numberZero).setOnClickListener(this);
	this.$(R.id.numberDoubleZero).setOnClickListener(this);
	this.$(R.id.clearView).setOnClickListener(this);
    }

    /**
     * Values below 1000 (display under 10.00) are rebuilt by hand. Example: 0.005 has length 5,
     * drops its first character to give .005, then 005, then 0.05; 0.537 becomes 5.37 the same
     * way. Larger values go through getFinalAmount.
     */
    private void calculateRefundPercentage(int finalAmountWithoutDecimal, String finalAmount) {

	final int FULLSTOP_REMOVED_AMOUNT = 1000;

	final int LIMIT_REFUND_BELOW = 10000;
	final int REFUND_BTN_VALUE_LIMIT_ERROR_CHECK = 100;
	if (finalAmountWithoutDecimal < FULLSTOP_REMOVED_AMOUNT) {
	    String amount;
	    // Other string lengths drop the first three characters.
	    if (finalAmount.length() == 5) {
		amount = finalAmount.substring(1, finalAmount.length());
	    } else {
		amount = finalAmount.substring(3, finalAmount.length());
	    }
	    amount.replace(FULLSTOP, "");
	    String amountAfterReplaceFullStop = this.replaceAllChar(amount, FULLSTOP, "");
	    String calculatePercentage = amountAfterReplaceFullStop.charAt(0) + FULLSTOP + amountAfterReplaceFullStop.substring(1,
		amountAfterReplaceFullStop.length());
	    // The guard compares the raw appended string, for example 0.005, with 100; when it fails,
	    // display and percentageValue keep their old values.
	    if (this.getEnterAmount(finalAmount) <= REFUND_BTN_VALUE_LIMIT_ERROR_CHECK) {
		this.percentageValue = Double.valueOf(calculatePercentage);
		this.finalText.setText(calculatePercentage);
	    }

	} else {
	    // Example: 5.372 gives the digits 5372, which become 53.72 and are then passed through
	    // Common.formatPrice.
	    String finalAmounts = this.getFinalAmount(finalAmount);
	    int finalAmountAsIntegers = this.getAmountAsInteger(finalAmounts);
	    Log.d(TAG, String.valueOf(finalAmountAsIntegers));
	    // A press is kept only while the formatted value's digits read as at most 10000; a larger
	    // value leaves the display unchanged.
	    if (finalAmountAsIntegers <= LIMIT_REFUND_BELOW) {
		this.percentageValue = Double.valueOf(finalAmounts);
		this.finalText.setText(finalAmounts);
	    }

	}
    }

    private String getFinalAmount(String finalAmount) {
	final String SPACE = "";
	finalAmount.replace(FULLSTOP, SPACE);
	String getAmountAfterReplacingBlank = this.replaceAllChar(finalAmount, FULLSTOP, SPACE);
	return this.appendTheFullStop(getAmountAfterReplacingBlank);
    }

    private double getEnterAmount(String finalAmount) {
	return Double.valueOf(finalAmount);
    }

    private String getAmount() {
	return this.finalText.getText().toString();
    }

    protected <T extends View> T $(int id) {
	return super.<T>findViewById(id);
    }

    /**
     * Moves the decimal point to two places from the right of the input; the input needs at least
     * two characters or substring throws.
     */
    private String appendTheFullStop(String finalAmount) {
	finalAmount.replace(FULLSTOP, "");
	int index = finalAmount.length() - 2;
	String floatAmount = finalAmount.substring(index);
	String finAmount = finalAmount.substring(0, index);
	finAmount = finAmount + FULLSTOP + floatAmount;
	String formattedAmount = Common.formatPrice(finAmount);
	return formattedAmount;
    }

    private String replaceAllChar(String amount, String characterToReplace, String characterNeedToReplace) {
	return amount.replace(characterToReplace, characterNeedToReplace);

    }

    private int getAmountAsInteger(String finalAmount) {
	final String SPACE = "";
	finalAmount.replace(FULLSTOP, SPACE);
	String amount = this.replaceAllChar(finalAmount, FULLSTOP, SPACE);

	return Integer.valueOf(amount);
    }


    /**
     * The display is seeded with Common.formatPrice output, so the next digit press appends to
     * that formatted text.
     */
    public void updateDefaultValue(double refundPercentageValue) {
	this.percentageValue = refundPercentageValue;
	this.finalText.setText(Common.formatPrice(this.percentageValue));
    }

    public double getPercentageValue() {
	return percentageValue;
    }
}
