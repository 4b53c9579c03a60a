// Stand-in for florent37's SingleDateAndTimePickerDialog (not served by any Maven registry): only the
// members this app calls. A dialog (at the bottom of the screen with bottomSheet()) holding a title, the
// picker and an OK button that hands the chosen date to the listener.
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;

public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    public interface DisplayListener {
        void onDisplayed(SingleDateAndTimePicker picker);
    }

    private SingleDateAndTimePickerDialog() {
    }

    public static class Builder {
        private final Context context;
        private boolean bottomSheet;
        private boolean displayYears;
        private boolean displayMonth;
        private boolean displayDays = true;
        private boolean displayDaysOfMonth;
        private Date defaultDate;
        private Date minDate;
        private DisplayListener displayListener;
        private Listener listener;
        private Integer bottomSheetHeight;
        private String title;
        private Integer titleTextSize;
        private Integer mainColor;
        private Integer titleTextColor;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder bottomSheet() {
            this.bottomSheet = true;
            return this;
        }

        // The curved wheel look is not reproduced by the framework pickers.
        public Builder curved() {
            return this;
        }

        public Builder displayYears(boolean displayYears) {
            this.displayYears = displayYears;
            return this;
        }

        public Builder displayDays(boolean displayDays) {
            this.displayDays = displayDays;
            return this;
        }

        public Builder displayMonth(boolean displayMonth) {
            this.displayMonth = displayMonth;
            return this;
        }

        public Builder displayDaysOfMonth(boolean displayDaysOfMonth) {
            this.displayDaysOfMonth = displayDaysOfMonth;
            return this;
        }

        public Builder defaultDate(Date defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        public Builder minDateRange(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder displayListener(DisplayListener displayListener) {
            this.displayListener = displayListener;
            return this;
        }

        public Builder bottomSheetHeight(int bottomSheetHeight) {
            this.bottomSheetHeight = bottomSheetHeight;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder mainColor(int mainColor) {
            this.mainColor = mainColor;
            return this;
        }

        public Builder titleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public void display() {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setBackgroundColor(Color.WHITE);

            if (title != null) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setGravity(Gravity.CENTER);
                if (titleTextSize != null) {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
                }
                if (titleTextColor != null) {
                    titleView.setTextColor(titleTextColor);
                }
                content.addView(titleView);
            }

            final SingleDateAndTimePicker picker = new SingleDateAndTimePicker(context);
            picker.setDisplayDate(displayYears || displayMonth || displayDays || displayDaysOfMonth);
            if (minDate != null) {
                picker.setMinDate(minDate);
            }
            if (defaultDate != null) {
                picker.setDefaultDate(defaultDate);
            }
            content.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    bottomSheetHeight != null ? bottomSheetHeight : ViewGroup.LayoutParams.WRAP_CONTENT));

            Button ok = new Button(context);
            ok.setText(android.R.string.ok);
            // In this stub the main color reaches only the OK button text, while in the library it
            // also colors the picker's selected values.
            if (mainColor != null) {
                ok.setTextColor(mainColor);
            }
            ok.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onDateSelected(picker.getDate());
                }
                dialog.dismiss();
            });
            content.addView(ok);

            dialog.setContentView(content);
            Window window = dialog.getWindow();
            if (bottomSheet && window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
            if (displayListener != null) {
                displayListener.onDisplayed(picker);
            }
        }
    }
}
