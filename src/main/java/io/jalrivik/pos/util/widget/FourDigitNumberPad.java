/*
 * Provides a keypad for a whole number below 10000. Each digit press appends to the displayed text
 * and parses it back as an integer. setValue stores and shows the result only while it stays under
 * the limit. Clear resets to 0, updateDefaultValue sets a value directly, and getSelectedValue
 * returns the last stored value.
 */
package io.jalrivik.pos.util.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.jalrivik.pos.R;

public class FourDigitNumberPad extends LinearLayout implements View.OnClickListener {


    private static String TAG = FourDigitNumberPad.class.getName();

    private TextView finalText;

    private int selectedValue;


    private static String BUTTON_TAG_NAME = "number_button";
    private static String DEFAULT_VALUE = "0";
    

    public FourDigitNumberPad(Context context) {
        super(context);
        init();
    }

    public FourDigitNumberPad(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FourDigitNumberPad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.generic_four_digit_number_pad, this);
        initViews();
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null && BUTTON_TAG_NAME.equals(v.getTag())) {
            CharSequence amountToAppend = ((TextView) v).getText();
            // Parsing drops leading zeros: "0" plus "7" gives 7, and "12" plus "00" gives 1200.
            int appendedValue = Integer.valueOf(getAmount() + amountToAppend);
            setValue(appendedValue);
        } else if (v.getId() == R.id.clearView) {
            finalText.setText(DEFAULT_VALUE);
            selectedValue = Integer.valueOf(DEFAULT_VALUE);
        }
    }

    private void initViews() {
        finalText = $(R.id.numberPadAmount);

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

        // Starting at "0" means the first digit press has numeric text to append to.
        setValue(0);
    }

    /**
     * Values of 10000 or more are ignored and the display keeps its previous value; for example,
     * 123 plus "00" gives 12300, which is refused.
     */
    private void setValue(int enteredAmountInt) {

        if (enteredAmountInt < 10000) {
            selectedValue = enteredAmountInt;
            finalText.setText(String.valueOf(enteredAmountInt));
        }
    }

    private String getAmount() {
        return finalText.getText().toString();
    }

    protected <T extends View> T $(int id) {
        return (T) super.findViewById(id);
    }

    /**
     * Skips the 10000 limit, so a larger quantity can be shown; any digit pressed after that gives
     * a value over the limit and is refused.
     */
    public void updateDefaultValue(int quantity) {
        selectedValue = quantity;
        finalText.setText(String.valueOf(quantity));
    }

    public int getSelectedValue() {
        return selectedValue;
    }
}
