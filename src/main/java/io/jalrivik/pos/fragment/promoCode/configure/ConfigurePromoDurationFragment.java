/*
 * Lets the user pick a promo start and end date-time in bottom-sheet pickers and reports each
 * change of the range to the host through OnPromoDateRangeSelectionListener. onAttach casts the
 * host Context to that listener, so the host must implement it before any report fires. When the
 * fragment is created with a PromoPlan, the plan's expiry rule supplies both dates, which are
 * parsed, shown and reported straight away. Picking a new start clears the end date, and an end
 * can be chosen only once a start exists, so the reported range moves from (start, null) to
 * (start, end). Both pickers pass their result through an AsyncTaskCallback into validation before
 * any field changes.
 */
package io.jalrivik.pos.fragment.promoCode.configure;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;

import io.jalrivik.pos.R;
import io.jalrivik.pos.async.AsyncTaskCallback;
import io.jalrivik.pos.data.model.PromoPlan;
import io.jalrivik.pos.databinding.ConfigurePromoDurationFragmentBinding;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ConfigurePromoDurationFragment extends DialogFragment {

    private static final String TAG = ConfigurePromoDurationFragment.class.getSimpleName();
    private static final String PRE_CONFIGURED_PROMO_PLAN = "PRE_CONFIGURED_PROMO_PLAN";

    private ConfigurePromoDurationFragmentBinding configurePromoDurationFragmentBinding;
    /**
     * Set from the host Context in onAttach. Every range change, including a cleared end, is
     * reported through it.
     */
    private ConfigurePromoDurationFragment.OnPromoDateRangeSelectionListener onPromoDateRangeSelectionListener;
    /**
     * Null until chosen or loaded from a plan, and reset to null each time the start picker is
     * opened.
     */
    private Date endDate;
    /**
     * Null until chosen or loaded. The end picker will not open while it is null.
     */
    private Date startDate;


    private DateFormat df;

    public ConfigurePromoDurationFragment() {
    }

    public static ConfigurePromoDurationFragment newInstance() {
        ConfigurePromoDurationFragment fragment = new ConfigurePromoDurationFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the plan in the arguments so onCreateView can read its dates back when the view is
     * built.
     */
    public static ConfigurePromoDurationFragment newInstance(PromoPlan promoPlan) {
        ConfigurePromoDurationFragment fragment = new ConfigurePromoDurationFragment();
        Bundle args = new Bundle();
        args.putSerializable(PRE_CONFIGURED_PROMO_PLAN, promoPlan);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails here, with a message naming the
            // host, instead of on the first report.
            onPromoDateRangeSelectionListener = (ConfigurePromoDurationFragment.OnPromoDateRangeSelectionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnPromoDateRangeSelectionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Display format for both input fields, built from the device's configured locale. The
        // parsing below uses a fixed English pattern instead.
        SimpleDateFormat printDateFormat = Common.formatDateTimeWithSecond(getContext().getResources().getConfiguration().locale);
        configurePromoDurationFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.configure_promo_duration_fragment, container, false);

        PromoPlan promoPlan;

        if (getArguments() != null) {
            promoPlan = (PromoPlan) getArguments().getSerializable(PRE_CONFIGURED_PROMO_PLAN);
            if (promoPlan != null) {
                // Plan dates are timestamps with milliseconds and a numeric zone offset such as
                // +0000. The English locale keeps parsing independent of the device language.
                SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
                try {
                    // The end is parsed before the start. If either parse throws, the catch blanks
                    // both inputs.
                    this.endDate = fm.parse(promoPlan.getPromoPeriod().getExpiryPromoRule().getExpiryDate());
                    this.startDate = fm.parse(promoPlan.getPromoPeriod().getExpiryPromoRule().getStartDate());

                    configurePromoDurationFragmentBinding.startDateInput.setText(printDateFormat.format(this.startDate));
                    configurePromoDurationFragmentBinding.endDateInput.setText(printDateFormat.format(this.endDate));
                    // Reports the loaded range at once, so the host has both dates even if the
                    // user never touches the pickers.
                    onPromoDateRangeSelectionListener.onPromoDateRangeSelected(this.startDate, this.endDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                    configurePromoDurationFragmentBinding.startDateInput.setText("");
                    configurePromoDurationFragmentBinding.endDateInput.setText("");
                }
            }
        }

        // When the arguments carry no plan, these show any dates this instance already holds when
        // the view is built again.
        if (startDate != null) {
            configurePromoDurationFragmentBinding.startDateInput.setText(printDateFormat.format(startDate));
        }

        if (endDate != null) {
            configurePromoDurationFragmentBinding.endDateInput.setText(printDateFormat.format(endDate));
        }


        configurePromoDurationFragmentBinding.startDateInputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Captured at click time. It serves as the picker's minimum and default, and as
                // the reference for the five-minute check below.
                Date nowDate = new Date();
                // A new start may fall after the old end, so the end is cleared and the host is
                // told the range is open before the picker appears.
                endDate = null;
                configurePromoDurationFragmentBinding.endDateInput.setText("");
                onPromoDateRangeSelectionListener.onPromoDateRangeSelected(startDate, endDate);

                ContextHelper.hideSoftKeyboard(view);

                renderDateTimePicker(getContext(), getResources().getString(R.string.promo_code_date_picker_start_date_title), nowDate, new AsyncTaskCallback() {
                    @Override
                    public void onTaskCompleted(Object result) throws IOException {

                        if (result instanceof Date) {
                            Date startDate = (Date) result;

                            Calendar cal = Calendar.getInstance();
                            cal.setTime(nowDate);
                            // Example: a click at 10:00 gives a cutoff of 09:55, so a picked 09:54
                            // is rejected while 09:56 is accepted.
                            cal.add(Calendar.MINUTE, -5);

                            // Start date cannot be more than five minutes in the past
                            if (startDate.before(cal.getTime())) {
                                UIHelper.showToast(getString(R.string.promo_start_date_txt), getContext());
                                return;
                            }


                            // Only an accepted date reaches the field and the listener. A rejected
                            // pick leaves the previous start in place and the end still cleared.
                            ConfigurePromoDurationFragment.this.startDate = startDate;
                            configurePromoDurationFragmentBinding.startDateInput.setText(printDateFormat.format(startDate));
                            onPromoDateRangeSelectionListener.onPromoDateRangeSelected(ConfigurePromoDurationFragment.this.startDate, ConfigurePromoDurationFragment.this.endDate);
                        }
                    }
                });
            }
        });

        configurePromoDurationFragmentBinding.endDateInputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Start date should be defined first
                if (startDate == null) {
                    UIHelper.showToast(getString(R.string.promo_choose_start_date), getContext());
                    return;
                }

                // The end picker also opens at the current time, not at the chosen start, so the
                // check below is what ties the end to the start.
                Date nowDate = new Date();
                ContextHelper.hideSoftKeyboard(view);

                renderDateTimePicker(getContext(), getResources().getString(R.string.promo_code_date_picker_end_date_title), nowDate, new AsyncTaskCallback() {
                    @Override
                    public void onTaskCompleted(Object result) throws IOException {

                        if (result instanceof Date) {
                            Date endDate = (Date) result;

                            // End date cannot before the start date
                            if (endDate.before(startDate)) {
                                UIHelper.showToast(getString(R.string.promo_end_date_txt), getContext());
                                return;
                            }


                            // Date.before is strict, so an end exactly equal to the start passes
                            // and is stored here.
                            ConfigurePromoDurationFragment.this.endDate = endDate;
                            configurePromoDurationFragmentBinding.endDateInput.setText(printDateFormat.format(endDate));
                            onPromoDateRangeSelectionListener.onPromoDateRangeSelected(ConfigurePromoDurationFragment.this.startDate, ConfigurePromoDurationFragment.this.endDate);
                        }
                    }
                });
            }
        });

        return configurePromoDurationFragmentBinding.getRoot();
    }

    /**
     * Shows a curved bottom-sheet date-time picker that opens on minDate and allows nothing
     * earlier, with sizes taken from dimension resources. The chosen Date goes to the callback. An
     * IOException thrown by the callback is printed and then dropped, so the field simply stays as
     * it was.
     */
    private void renderDateTimePicker(Context context, String title, Date minDate, final AsyncTaskCallback asyncTaskCallback) {

        new SingleDateAndTimePickerDialog.Builder(context).bottomSheet().curved()
                .displayYears(true)
                .displayDays(false)
                .displayMonth(true)
                .displayDaysOfMonth(true)
                .defaultDate(minDate)
                .minDateRange(minDate)

                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                    @Override
                    public void onDisplayed(SingleDateAndTimePicker picker) {
                        // Text size and selector height are set on the picker itself once it is
                        // displayed, not through the builder.
                        picker.setTextSize((int) getResources().getDimension(R.dimen.font_large_10));
                        picker.setSelectorHeight((int) getResources().getDimension(R.dimen.add_promo_code_date_selector_bottom_sheet_selector_size));
                    }
                })
                .bottomSheetHeight((int) getResources().getDimension(R.dimen.add_promo_code_date_selector_bottom_sheet_height))
                .title(title)
                .titleTextSize((int) getResources().getDimension(R.dimen.font_normal_70))
                .mainColor(Color.BLACK)
                .titleTextColor(Color.BLACK)
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        try {
                            asyncTaskCallback.onTaskCompleted(date);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).display();
    }

    /**
     * Either argument may be null: both are null before any start is chosen, the end is null while
     * the range is incomplete, and both are set once an end is accepted.
     */
    public interface OnPromoDateRangeSelectionListener {
        public void onPromoDateRangeSelected(Date startDate, Date endDate);
    }
}
