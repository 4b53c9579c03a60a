/*
 * Implements a tender keypad that accumulates digits into a raw string and, after each press,
 * reports the amount to a NumberPadClickListener with the last two digits as decimals. The raw
 * string is a static field, so all instances and setFinalAmount share one running value.
 * appendTheFullStop turns that string into a two-decimal price for both the listener and
 * getCurrentEnterValue. Clear resets the string to 000 and reports zero.
 */
package io.jalrivik.pos.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.NumberPadClickListener;

public class TenderNumberPad extends LinearLayout implements View.OnClickListener {


    private static final String TAG =
        "io.jalrivik.pos.util.widget.TenderNumberPad";
    /**
     * Starts as 000 so the first digit yields 0.0x, and it must hold at least two characters for
     * appendTheFullStop.
     */
    private static String finalAmount = "000";
    private static String BUTTON_TAG_NAME = "number_button";
    private static String FULLSTOP = ".";
    private NumberPadClickListener numberPadClickListener;
    /**
     * Counts raw characters, including leading zeros; because the check runs before appending,
     * pressing 00 at length 13 reaches 15.
     */
    private int characterLimit = 14;

    public static void setFinalAmount(String finalAmount) {
	TenderNumberPad.finalAmount = finalAmount;
    }

    public TenderNumberPad(Context context) {
	super(context);
	init();
    }

    public TenderNumberPad(Context context, AttributeSet attrs) {
	super(context, attrs);
	init();
    }

    public TenderNumberPad(Context context, AttributeSet attrs, int defStyleAttr) {
	super(context, attrs, defStyleAttr);
	init();
    }

    public NumberPadClickListener getNumberPadClickListener() {
	return numberPadClickListener;
    }

    public void setNumberPadClickListener(NumberPadClickListener numberPadClickListener) {
	this.numberPadClickListener = numberPadClickListener;
    }

    public double getCurrentEnterValue() {
	String finalAmount = this.finalAmount;
	String finalAmountWithoutFullStop = this.appendTheFullStop(finalAmount);
	return Double.valueOf(finalAmountWithoutFullStop);
    }

    @Override
    public void onClick(View view) {
	if (view.getTag() != null && BUTTON_TAG_NAME.equals(view.getTag())) {

	    final CharSequence number = ((TextView) view).getText();
	    if (finalAmount.length() < this.characterLimit) {
		String finalAmountWithPoint = finalAmount + number;
		// Example: 000 plus 5 gives 0005, which becomes 00.05 before Common.formatPrice and is
		// reported as 0.05.
		String finalAmountWithTwoDecimal = this.appendTheFullStop(finalAmountWithPoint);
		double amountAsDouble = Double.valueOf(finalAmountWithTwoDecimal);
		if (numberPadClickListener != null) {
		    numberPadClickListener.onPinPadSelectionCompleted(amountAsDouble);
		}

		// Stored only after the listener call; a press at the limit falls through to the clear
		// check and changes nothing.
		this.finalAmount = this.finalAmount + number;
		return;

	    }
	}
	if (view.getId() == R.id.clearView) {

	    this.finalAmount = "000";
	    double amountAsDouble = 0.00;
	    if (numberPadClickListener != null) {
		numberPadClickListener.onPinPadSelectionCompleted(amountAsDouble);
	    }
	}

    }



    /**
     * Removes existing dots first, then inserts a single point two characters from the right.
     */
    private String appendTheFullStop(String finalAmount) {
	finalAmount = finalAmount.replaceAll("\\.", "");
	int index = finalAmount.length() - 2;
	String floatAmount = finalAmount.substring(index);
	String finAmount = finalAmount.substring(0, index);
	finAmount = finAmount + FULLSTOP + floatAmount;
	String formattedAmount = Common.formatPrice(finAmount);
	return formattedAmount;
    }

    private void init() {
	inflate(getContext(), R.layout.tender_ui_number_pad_template, this);
	initViews();
    }

    private void initViews() {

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

    private String replaceAllChar(String amount, String characterToRemove, String characterMustToReplace) {

	return amount.replace(characterToRemove, characterMustToReplace);

    }

    protected <T extends View> T $(int id) {
	return super.<T>findViewById(id);
    }
}
