/*
 * Builds and shows the app's dialogs and toasts through static helpers. There are two number-pad
 * dialogs that report a value and a cancel flag to a listener, a message or confirm dialog with
 * optional title, status icon, warning block and reject button, a variant that adds a bullet list,
 * a progress dialog, and styled toasts. Each dialog method inflates its layout, fills it, creates
 * the dialog, wires buttons that dismiss it and then shows it. The message and progress dialogs
 * return the Dialog so callers can dismiss it later. Every showDialog overload fills its omitted
 * arguments with null and delegates to the nine-argument version. Toasts are posted to the main
 * looper and appear only for an Activity that is not finishing.
 */
package io.jalrivik.pos.util.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;
import com.mikepenz.ionicons_typeface_library.Ionicons;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.util.TemplateDialogBulletsAdapter;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;
import io.jalrivik.pos.util.widget.FourDigitNumberPad;
import io.jalrivik.pos.util.widget.GenericNumberPad;

import java.util.List;

import me.drakeet.support.toast.BadTokenListener;
import me.drakeet.support.toast.ToastCompat;

/*
 *  Helper class for showing common dialogs, number pads and toasts
 * */
public class UIHelper {
    /**
     * Tag used for every Crashlytics debug line written by the toast code below.
     */
    private static final String TAG = "UIHelper";

    /**
     * Visual style chosen in showToast; the two-argument toast overloads and showToastLong always
     * pass DEFAULT.
     */
    public static enum CustomToastType {
        SUCCESS,
        FAILED,
        WARNING,
        DEFAULT
    }

    public static enum PinPadMode {
        PERCENTAGE,
        PRICE
    }

    /**
     * Shows a modal number pad seeded with defaultValue. Each of its three buttons dismisses the
     * dialog and then calls listener once. Proceed passes isCancelled false, while close and
     * cancel pass true, and every call carries the pad's current percentage value. Touches outside
     * the dialog do not close it. The back key still can, because the builder keeps its default
     * cancelable setting, and then the listener is not called.
     */
    public static void showPinPadDialog(final Context context, String title, PinPadMode mode, double defaultValue, final PinPadSelectionCompleteListener listener) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Inflated with a null parent because the AlertDialog window hosts the view once setView
        // attaches it.
        View view = inflater.inflate(R.layout.generic_number_pad_dialog, null);
        builder.setView(view);
        // The dialog must exist before the listeners below, because each one captures this
        // reference to dismiss it.
        final AlertDialog customeNumberPadDialog = builder.create();
        customeNumberPadDialog.setCanceledOnTouchOutside(false);
        final ImageView closeIcon = view.findViewById(R.id.dialogClose);
        final TextView titleView = view.findViewById(R.id.dialogTitle);
        final Button cancelButton = view.findViewById(R.id.cancelNumberPadButton);
        final Button proceedButton = view.findViewById(R.id.proceedNumberPadButton);
        final GenericNumberPad genericNumberPad = view.findViewById(R.id.cutomNumberPad);

        // The close icon and the cancel button behave the same way: they dismiss and report the
        // current value with isCancelled true. Callers must therefore check the flag rather than
        // the value.
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customeNumberPadDialog.dismiss();
                listener.onPinPadSelectionCompleted(genericNumberPad.getPercentageValue(), true);
            }
        });

        // Dismissal comes before the callback, so by the time the listener runs this dialog is
        // already closing.
        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customeNumberPadDialog.dismiss();
                listener.onPinPadSelectionCompleted(genericNumberPad.getPercentageValue(), false);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customeNumberPadDialog.dismiss();
                listener.onPinPadSelectionCompleted(genericNumberPad.getPercentageValue(), true);
            }
        });

        // Seeds the pad before the dialog is shown, so the pad already holds defaultValue when it
        // first appears.
        genericNumberPad.updateDefaultValue(defaultValue);
        titleView.setText(title);
        customeNumberPadDialog.show();
    }

    /**
     * Follows the same flow as showPinPadDialog, but uses a four-digit pad and an int from
     * getSelectedValue. Proceed reports isCancelled false, and close and cancel report true. A
     * back-key cancel makes no listener call.
     */
    public static void showFourDigitDialog(final Context context, String title, int defaultValue, final FourDigitPinPadSelectionCompleteListener listener) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = inflater.inflate(R.layout.generic_four_digit_number_pad_dialog, null);
        builder.setView(view);
        final AlertDialog customeNumberPadDialog = builder.create();
        customeNumberPadDialog.setCanceledOnTouchOutside(false);
        final ImageView closeIcon = view.findViewById(R.id.dialogClose);
        final TextView titleView = view.findViewById(R.id.dialogTitle);
        final Button cancelButton = view.findViewById(R.id.cancelNumberPadButton);
        final Button proceedButton = view.findViewById(R.id.proceedNumberPadButton);
        final FourDigitNumberPad genericNumberPad = view.findViewById(R.id.customNumberPad);

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customeNumberPadDialog.dismiss();
                listener.onPinPadSelectionCompleted(genericNumberPad.getSelectedValue(), true);
            }
        });

        proceedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customeNumberPadDialog.dismiss();
                listener.onPinPadSelectionCompleted(genericNumberPad.getSelectedValue(), false);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customeNumberPadDialog.dismiss();
                listener.onPinPadSelectionCompleted(genericNumberPad.getSelectedValue(), true);
            }
        });

        // The int default is handed to the four-digit pad before show, matching the ordering in
        // showPinPadDialog.
        genericNumberPad.updateDefaultValue(defaultValue);
        titleView.setText(title);
        customeNumberPadDialog.show();
    }

    /**
     * Shows a short toast in DEFAULT style; 0 is the value of Toast.LENGTH_SHORT.
     */
    public static void showToast(final String message, final Context context) {
        showToast(message, context, CustomToastType.DEFAULT, 0);
    }
    /**
     * This Activity overload does the same as the Context one. Both end in the four-argument
     * version, which shows nothing unless the context is an Activity.
     */
    public static void showToast(final String message, final Activity context) {
        showToast(message, context, CustomToastType.DEFAULT, 0);
    }
    /**
     * Builds a toast from a custom layout and shows it at the top of the screen. The duration goes
     * to the toast unchanged: 0 gives a short toast and 1 gives a long one, matching
     * Toast.LENGTH_SHORT and LENGTH_LONG. The method can be called from any thread.
     */
    public static void showToast(final String message, final Context context, final CustomToastType customToastType, final int duration) {
        // Logged on the caller's thread before any UI work, so the attempt is recorded even when
        // no toast ends up appearing.
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "Attempting to show Toast with message: [" + message + "]");

        // Posting to the main looper lets background threads call this. Inflation and display then
        // run on the UI thread, after this method has already returned.
        Handler handler  = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Inflated with no parent because the toast itself hosts the view through setView.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View toastLayout = inflater.inflate(R.layout.custom_toast_default_layout, null);
                IconicsImageView toastIcon = toastLayout.findViewById(R.id.toastIcon);
                LinearLayout containerLayout = toastLayout.findViewById(R.id.custom_toast_container);
                // SUCCESS gets a checkmark and the success tint. FAILED and DEFAULT share the
                // alert icon and the default tint. WARNING matches no case, so the icon and
                // background from the layout stay as they are.
                switch (customToastType) {
                    case SUCCESS:
                        toastIcon.setImageDrawable(new IconicsDrawable(context, Ionicons.Icon.ion_checkmark)
                                .color(context.getResources().getColor(R.color.white)));
                        DrawableCompat.setTint(containerLayout.getBackground(), ContextCompat.getColor(context, R.color.success_toast_background));
                        break;
                    case FAILED:
                        toastIcon.setImageDrawable(new IconicsDrawable(context, Ionicons.Icon.ion_alert_circled)
                                .color(context.getResources().getColor(R.color.white)));
                        DrawableCompat.setTint(containerLayout.getBackground(), ContextCompat.getColor(context, R.color.default_toast_background));
                        break;
                    case DEFAULT:
                        toastIcon.setImageDrawable(new IconicsDrawable(context, Ionicons.Icon.ion_alert_circled)
                                .color(context.getResources().getColor(R.color.white)));
                        DrawableCompat.setTint(containerLayout.getBackground(), ContextCompat.getColor(context, R.color.default_toast_background));
                        break;
                }
                TextView text = toastLayout.findViewById(R.id.text);
                text.setText(message);

                // Only an Activity context gets a visible toast. Any other Context, such as an
                // application context, only logs, so callers that need the toast shown must pass
                // an Activity.
                if (context instanceof Activity) {
                    FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "UI Helper Toast: instanceof Activity");
                    // isFinishing is read when the posted task runs, not when showToast was
                    // called. An Activity that began finishing in between gets no toast.
                    if (!((Activity) context).isFinishing()){
                        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "UI Helper Toast: is not finishing");
                        // ToastCompat wraps the platform toast so that a bad window token is
                        // caught instead of crashing the app. setView swaps the default text view
                        // for the styled layout, which already holds the message.
                        ToastCompat toast = ToastCompat.makeText(context, message, duration);
                        toast.setDuration(duration);
                        toast.setView(toastLayout);
                        toast.setGravity(Gravity.TOP, 0, 0);
                        // When the token is bad, the toast is not displayed and this callback only
                        // logs the message.
                        toast.setBadTokenListener(new BadTokenListener() {
                            @Override
                            public void onBadTokenCaught(Toast toast) {
                                FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "Bad token when showing toast for >>> " + message);
                            }
                        });
                        toast.show();

                    } else{
                        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "UI Helper Toast: is finishing");
                    }
                } else {
                    FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "UI Helper Toast: NOT instanceof Activity");

                }
            }
        });
    }
    /**
     * Shows a long toast in DEFAULT style; 1 is the value of Toast.LENGTH_LONG.
     */
    public static void showToastLong(final String message, final Activity context) {
        showToast(message, context, CustomToastType.DEFAULT, 1);
    }

    /**
     * Shows a message-only dialog: no title, and a single accept button labelled done_btn. In the
     * message-first overloads the first string is the message. In the overloads that take two
     * strings before the Activity, the first string is the title.
     */
    public static Dialog showDialog(final String message, final Activity activity, final ContextHelper.DIALOG_STATUS success_status) {
        return showDialog(null, message, null, activity, success_status, null, null, null, null);
    }

    /**
     * Shows a message with both buttons and an accept callback. Because no reject listener is
     * passed, reject only dismisses.
     */
    public static Dialog showDialog(final String message, final Activity activity, final ContextHelper.DIALOG_STATUS success_status, final String positiveBtnText, final String negativeBtnText, final View.OnClickListener onSuccessClickListener) {
        return showDialog(null, message, null, activity, success_status, positiveBtnText, negativeBtnText, onSuccessClickListener, null);
    }

    /**
     * Here the first string is the title, which unlike the overloads above shows a header line.
     */
    public static Dialog showDialog(final String title, final String message, final Activity activity, final ContextHelper.DIALOG_STATUS success_status) {
        return showDialog(title, message, null, activity, success_status, null, null, null, null);
    }

    /**
     * Gives the accept button a custom label but attaches no callback; a null label would fall
     * back to done_btn.
     */
    public static Dialog showDialog(final String title, final String message, final Activity activity, final ContextHelper.DIALOG_STATUS success_status, final String positiveBtnText) {
        return showDialog(title, message, null, activity, success_status, positiveBtnText, null, null, null);
    }

    /**
     * Takes a custom accept label and an accept callback, and shows no reject button.
     */
    public static Dialog showDialog(final String title, final String message, final Activity activity, final ContextHelper.DIALOG_STATUS success_status, final String positiveBtnText, final View.OnClickListener onSuccessClickListener) {
        return showDialog(title, message, null, activity, success_status, positiveBtnText, null, onSuccessClickListener, null);
    }

    /**
     * Adds the warning block; because it takes a Spanned, styled text reaches the warning view
     * unchanged.
     */
    public static Dialog showDialog(final String title, final String message, final Spanned warningAlertMessage, final Activity activity, final ContextHelper.DIALOG_STATUS success_status, final String positiveBtnText, final View.OnClickListener onSuccessClickListener) {
        return showDialog(title, message, warningAlertMessage, activity, success_status, positiveBtnText, null, onSuccessClickListener, null);
    }

    /**
     * Shows two buttons. The reject button only dismisses, since no reject listener is supplied.
     */
    public static Dialog showDialog(final String title, final String message, final Activity activity, final ContextHelper.DIALOG_STATUS success_status, final String positiveBtnText, final String negativeBtnText, final View.OnClickListener onSuccessClickListener) {
        return showDialog(title, message, null, activity, success_status, positiveBtnText, negativeBtnText, onSuccessClickListener, null);
    }

    /**
     * Labels accept with done_btn and runs the callback before dismissing.
     */
    public static Dialog showDialog(final String title, final String message, final Activity activity, final ContextHelper.DIALOG_STATUS success_status, final View.OnClickListener onSuccessClickListener) {
        return showDialog(title, message, null, activity, success_status, null, null, onSuccessClickListener, null);
    }

    /**
     * Takes the full argument set except the warning. A non-null onRejectClickListener replaces
     * the default reject dismissal.
     */
    public static Dialog showDialog(final String title, final String message, final Activity activity, final ContextHelper.DIALOG_STATUS success_status, final String positiveBtnText, final String negativeBtnText, final View.OnClickListener onSuccessClickListener, final View.OnClickListener onRejectClickListener) {
        return showDialog(title, message, null, activity, success_status, positiveBtnText, negativeBtnText, onSuccessClickListener, onRejectClickListener);
    }

    /**
     * Builds the confirm dialog, shows it and returns it. A null negativeBtnText hides the reject
     * button, and a null positiveBtnText labels accept with done_btn. success_status must not be
     * null, because a switch on a null enum throws NullPointerException.
     */
    public static Dialog showDialog(final String title, final String message, final Spanned warningAlertMessage, final Activity activity, final ContextHelper.DIALOG_STATUS success_status, final String positiveBtnText, final String negativeBtnText, final View.OnClickListener onSuccessClickListener, final View.OnClickListener onRejectClickListener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.template_confirm_dialog, null);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setView(viewGroup);
        final LinearLayout confirmDialogCloseLayout = viewGroup.findViewById(R.id.confirmTemplateDialogClose);
        final LinearLayout dialogBoxHeader = viewGroup.findViewById(R.id.dialogBoxHeader);

        final LinearLayout warningAlertLayout = viewGroup.findViewById(R.id.warningAreaLayoutWrapper);

        final TextView confirmTemplateMessage = viewGroup.findViewById(R.id.confirmTemplateMessage);
        final TextView warningAlertTextView = warningAlertLayout.findViewById(R.id.warningAlertTextView);

        final TextView confirmTemplateMessageHeader = viewGroup.findViewById(R.id.confirmTemplateMessageHeader);
        final ImageView confirmTemplateHeaderImage = viewGroup.findViewById(R.id.confirmTemplateHeaderImage);
        final Button rejectButton = viewGroup.findViewById(R.id.confirmTemplateRejectBtn);
        final Button acceptButton = viewGroup.findViewById(R.id.confirmTemplateAcceptBtn);

        // The header bar is always hidden; the title is shown in confirmTemplateMessageHeader
        // instead.
        dialogBoxHeader.setVisibility(View.GONE);
        if (negativeBtnText != null) {
            rejectButton.setVisibility(View.VISIBLE);
            rejectButton.setText(negativeBtnText);
        } else rejectButton.setVisibility(View.GONE);
        if (positiveBtnText != null) acceptButton.setText(positiveBtnText);
        else acceptButton.setText(activity.getResources().getString(R.string.done_btn));

        confirmTemplateMessage.setText(message);
        // Only a null title hides the header line. An empty string still leaves it visible, but
        // blank.
        confirmTemplateMessageHeader.setVisibility(title == null ? View.GONE : View.VISIBLE);
        confirmTemplateMessageHeader.setText(title);
        confirmTemplateHeaderImage.setVisibility(View.VISIBLE);
        // SUCCESS shows a check icon and FAILURE an exclamation icon, while NONE hides the image
        // altogether.
        switch (success_status) {
            case SUCCESS:
                confirmTemplateHeaderImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_check_circle));
                break;
            case FAILURE:
                confirmTemplateHeaderImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_exclamation_circle_thin));
                break;
            case NONE:
                confirmTemplateHeaderImage.setVisibility(View.GONE);
                break;
        }

        // Created after the views are filled but before the listeners, because each listener needs
        // this reference to dismiss.
        final Dialog confirmDialog = builder.create();

        // The callback receives the accept button as its View and runs before dismissal. If it
        // throws, the dismiss is never reached.
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSuccessClickListener != null)
                    onSuccessClickListener.onClick(v);
                confirmDialog.dismiss();
            }
        });

        // The close area always just dismisses, with no callback, even when accept or reject
        // listeners were given.
        confirmDialogCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        // A supplied reject listener replaces the dismissal entirely. The dialog then stays open
        // after reject unless that listener closes it, for example through the returned Dialog.
        if (onRejectClickListener != null) rejectButton.setOnClickListener(onRejectClickListener);
        else rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        // The warning block appears only when warning text is given; otherwise it is removed from
        // the layout.
        if (warningAlertMessage != null) {
            warningAlertLayout.setVisibility(View.VISIBLE);
            warningAlertTextView.setText(warningAlertMessage);
        } else {
            warningAlertLayout.setVisibility(View.GONE);
        }
        // Touches outside do not close the dialog, though the back key still can, as the builder
        // keeps its default cancelable setting.
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
        return confirmDialog;
    }

    /**
     * Passes iconId 0, meaning no icon; the Activity argument resolves to the Context version.
     */
    public static Dialog showProgressDialog(String message, Activity activity) {
        return  showProgressDialog(message, activity, 0);
    }

    public static Dialog showProgressDialog(String message, Context context) {
        return  showProgressDialog(message, context, 0);
    }

    /**
     * Shows a spinner dialog with a message and an optional icon, then returns it. No button is
     * wired, so the caller must dismiss the returned Dialog.
     */
    public static Dialog showProgressDialog(String message, Context context, int iconId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.progress_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(viewGroup);
        final Dialog activityProgressDialog = builder.create();
        final TextView progressMessage = viewGroup.findViewById(R.id.progressMessage);
        final ProgressBar progressBar = viewGroup.findViewById(R.id.progressBar);
        final ImageView progressDialogIcon = viewGroup.findViewById(R.id.progress_dialog_icon);
        // Resource ids are never 0, so 0 marks "no icon". Any other id makes the icon view visible
        // and loads that drawable into it.
        if (iconId != 0) {
            progressDialogIcon.setVisibility(View.VISIBLE);
            progressDialogIcon.setImageDrawable(context.getDrawable(iconId));
        }
        progressMessage.setText(message);
        activityProgressDialog.show();
        // Set right after show; from then on, touches outside the dialog no longer close it.
        activityProgressDialog.setCanceledOnTouchOutside(false);
        return activityProgressDialog;
    }

    /**
     * Builds the same dialog as the nine-argument showDialog, minus the warning block and reject
     * listener, plus a list built from listString. listString must not be null, because its size
     * is read. The reject button can only dismiss, and success_status must not be null.
     */
    public static Dialog showBulletDialog(final String title, final String message, List<String> listString, final Activity activity, final ContextHelper.DIALOG_STATUS success_status, final String positiveBtnText, final String negativeBtnText, final View.OnClickListener onSuccessClickListener) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.template_confirm_dialog_bullet_view_extenstion, null);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setView(viewGroup);
        final LinearLayout confirmDialogCloseLayout = viewGroup.findViewById(R.id.confirmTemplateDialogClose);
        final LinearLayout dialogBoxHeader = viewGroup.findViewById(R.id.dialogBoxHeader);
        final TextView confirmTemplateMessage = viewGroup.findViewById(R.id.confirmTemplateMessage);
        final TextView confirmTemplateMessageHeader = viewGroup.findViewById(R.id.confirmTemplateMessageHeader);
        final ImageView confirmTemplateHeaderImage = viewGroup.findViewById(R.id.confirmTemplateHeaderImage);
        final RecyclerView bulletPointRecyclerView = viewGroup.findViewById(R.id.bulletPointRecyclerView);
        final Button rejectButton = viewGroup.findViewById(R.id.confirmTemplateRejectBtn);
        final Button acceptButton = viewGroup.findViewById(R.id.confirmTemplateAcceptBtn);

        dialogBoxHeader.setVisibility(View.GONE);
        if (negativeBtnText != null) {
            rejectButton.setVisibility(View.VISIBLE);
            rejectButton.setText(negativeBtnText);
        } else rejectButton.setVisibility(View.GONE);
        if (positiveBtnText != null) acceptButton.setText(positiveBtnText);
        else acceptButton.setText(activity.getResources().getString(R.string.done_btn));

        confirmTemplateMessage.setText(message);
        confirmTemplateMessageHeader.setVisibility(title == null ? View.GONE : View.VISIBLE);
        confirmTemplateMessageHeader.setText(title);
        confirmTemplateHeaderImage.setVisibility(View.VISIBLE);
        switch (success_status) {
            case SUCCESS:
                confirmTemplateHeaderImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_check_circle));
                break;
            case FAILURE:
                confirmTemplateHeaderImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_exclamation_circle_thin));
                break;
            case NONE:
                confirmTemplateHeaderImage.setVisibility(View.GONE);
                break;
        }

        final Dialog confirmDialog = builder.create();

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSuccessClickListener != null)
                    onSuccessClickListener.onClick(v);
                confirmDialog.dismiss();
            }
        });

        // A non-empty list is handed to TemplateDialogBulletsAdapter in a vertical
        // LinearLayoutManager, while an empty list hides the RecyclerView.
        if (listString.size() > 0) {
            bulletPointRecyclerView.setVisibility(View.VISIBLE);
            bulletPointRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            bulletPointRecyclerView.setAdapter(new TemplateDialogBulletsAdapter(listString, activity));
        } else bulletPointRecyclerView.setVisibility(View.GONE);

        confirmDialogCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        // There is no reject callback parameter here, so reject always only dismisses.
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
        return confirmDialog;
    }

    /**
     * Receives the result of showPinPadDialog. percentageValue is the pad's value when a button
     * was pressed, and isCancelled is true for close or cancel and false for proceed.
     */
    public interface PinPadSelectionCompleteListener {
        void onPinPadSelectionCompleted(double percentageValue, boolean isCancelled);
    }

    /**
     * Receives the result of showFourDigitDialog. The flag has the same meaning, and the value is
     * the four-digit pad's int.
     */
    public interface FourDigitPinPadSelectionCompleteListener {
        void onPinPadSelectionCompleted(int selectedValue, boolean isCancelled);
    }

}
