// Stand-in for florent37's SingleDateAndTimePicker (not served by any Maven registry): only the members
// this app calls. A framework DatePicker and TimePicker side by side; the date part shows when any of the
// date wheels is displayed, and the picked date can't go below the minimum date.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class SingleDateAndTimePicker extends LinearLayout {
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private Date minDate;

    public SingleDateAndTimePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        addView(datePicker, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(timePicker, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setDisplayDate(boolean displayDate) {
        datePicker.setVisibility(displayDate ? VISIBLE : GONE);
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
        if (minDate != null) {
            datePicker.setMinDate(minDate.getTime());
        }
    }

    @SuppressWarnings("deprecation")
    public void setDefaultDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    @SuppressWarnings("deprecation")
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date date = calendar.getTime();
        return minDate != null && date.before(minDate) ? minDate : date;
    }

    // Text size in pixels of the wheels' texts.
    public void setTextSize(int textSize) {
        applyTextSize(this, textSize);
    }

    /**
     * The library uses the selector height for the highlighted band of its wheels, but this stub
     * only sets it as a minimum height on both framework pickers.
     */
    public void setSelectorHeight(int selectorHeight) {
        datePicker.setMinimumHeight(selectorHeight);
        timePicker.setMinimumHeight(selectorHeight);
    }

    private static void applyTextSize(View view, int textSize) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyTextSize(group.getChildAt(i), textSize);
            }
        }
    }
}
