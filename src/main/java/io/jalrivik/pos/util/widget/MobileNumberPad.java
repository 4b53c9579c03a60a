/*
 * Implements a phone-number keypad that keeps up to ten raw digits in selectedValue and shows them
 * grouped, such as (555) 123 4567. Digit and backspace presses both go through setValue, which
 * enforces the length cap and refreshes the display, and then report the key to the
 * KeyTapListener. The listener must be set before the first press, because onClick calls it
 * directly.
 */
package io.jalrivik.pos.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.jalrivik.pos.R;

public class MobileNumberPad extends LinearLayout implements View.OnClickListener {


    private static String TAG =
        "io.jalrivik.pos.util.widget.MobileNumberPad";
    /**
     * Cap checked by setValue; updateText does not apply it.
     */
    private static int MOBILE_NUMBER_LENGTH = 10;
    private static String BUTTON_TAG_NAME = "number_button";
    private TextView finalText;
    private String selectedValue;
    private KeyTapListener keyTapListener;

    public MobileNumberPad(Context context) {
	super(context);
	init();
    }

    public MobileNumberPad(Context context, AttributeSet attrs) {
	super(context, attrs);
	init();
    }

    public MobileNumberPad(Context context, AttributeSet attrs, int defStyleAttr) {
	super(context, attrs, defStyleAttr);
	init();
    }

    private void init() {
	inflate(getContext(), R.layout.generic_mobile_number_pad, this);
	initViews();
    }

    @Override
    public void onClick(View view) {
	if (view.getTag() != null && BUTTON_TAG_NAME.equals(view.getTag())) {
	    final CharSequence number = ((TextView) view).getText();
	    String finalAmount = selectedValue + number;
	    setValue(finalAmount);
	    // Called even when setValue rejected the digit for exceeding ten, so the listener sees
	    // every tap.
	    this.keyTapListener.onKeyTapped(String.valueOf(number));
	} else if (view.getId() == R.id.backSpace) {
	    // On an empty value nothing is removed, but the listener still receives "backSpace".
	    if (selectedValue.length() > 0)
		setValue(selectedValue.substring(0, selectedValue.length() - 1));
	    this.keyTapListener.onKeyTapped("backSpace");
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
	this.$(R.id.backSpace).setOnClickListener(this);
	// Starts selectedValue as an empty string so later appends and length checks never meet null.
	this.setValue("");
    }

    private void setValue(String value) {
	if (value.length() <= MOBILE_NUMBER_LENGTH) {
	    this.selectedValue = value;
	    this.finalText.setText(getFormattedMobileNumber(value));
	}
    }

    protected <T extends View> T $(int id) {
	return super.<T>findViewById(id);
    }

    /**
     * Sets the value and display directly, with no ten-digit cap and no listener call.
     */
    public void updateText(String selectedValue) {
	this.selectedValue = selectedValue;
	this.finalText.setText(getFormattedMobileNumber(selectedValue));
    }

    /**
     * Needs at least seven digits to match: 5551234567 becomes (555) 123 4567, and shorter strings
     * are returned unchanged.
     */
    private String getFormattedMobileNumber(String formattedString) {
	return formattedString.replaceFirst("(\\d{3})(\\d{3})(\\d+)", "($1) $2 $3");
    }

    public String getSelectedValue() {
	return this.selectedValue;
    }

    public void setKeyTapListener(KeyTapListener keyTapListener) {
	this.keyTapListener = keyTapListener;
    }

    public interface KeyTapListener {
	void onKeyTapped(String key);
    }
}
