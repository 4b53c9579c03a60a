/*
 * Lets the merchant write one message and broadcast it as a push notification to all customers. A
 * TextWatcher keeps a live "length/limit" counter under the text box. The send handler checks the
 * text, asks for confirmation in a dialog, and then hands a PushNotificationRequest to
 * PushNotificationBroadcastAsyncTask. The back handler leaves at once when the box is empty and
 * otherwise asks before discarding the draft. Both dialogs reuse one confirm layout with accept,
 * reject and close controls, and differ only in their texts and their accept action.
 */
package io.jalrivik.pos.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import io.jalrivik.pos.R;
import io.jalrivik.pos.async.PushNotificationBroadcastAsyncTask;
import io.jalrivik.pos.data.request.PushNotificationRequest;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;

public class NotifyAllCustomers extends AppCompatActivity{
    private Activity thisActivity;
    /**
     * Read once in onCreate and reused for every send. A token changed later is not picked up
     * until the activity is created again.
     */
    private String jalrivikToken;
    private Context ctx;
    private EditText notifyAllCustomerEditTxt;
    private TextView notifyAllCustomerEditTxtCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notify_all_customers_activity);
        notifyAllCustomerEditTxtCount = (TextView) findViewById(R.id.notifyAllCustomerEditTxtCount);
        notifyAllCustomerEditTxt = (EditText) findViewById(R.id.notifyAllCustomerEditTxt);
        // The watcher is a field initialised when the object is constructed, so it already exists
        // when onCreate registers it here.
        notifyAllCustomerEditTxt.addTextChangedListener(mTextEditorWatcher);
        // Both fields point at this activity so that the anonymous click listeners below can pass
        // it to the task and helpers.
        ctx = this;
        thisActivity = this;
        jalrivikToken = ContextHelper.getJalrivikMerchantToken(this);

    }

    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the number of characters typed against a fixed limit string: five characters
            // give "5/" followed by that string. The count is only displayed here.
            notifyAllCustomerEditTxtCount.setText(String.valueOf(s.length()) +"/"+ getResources().getString(R.string.notify_customer_screen_message_size));
        }

        public void afterTextChanged(Editable s) {
        }
    };

    public void onNotificationScreenPreviousClick(View view){
        // An empty draft has nothing to lose, so back closes the screen without a prompt.
        if(notifyAllCustomerEditTxt.getText().toString().isEmpty()){
            finish();
        }
        else {

            LayoutInflater li = LayoutInflater.from(this);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

            ViewGroup promptsView = (ViewGroup) li.inflate(R.layout.template_confirm_dialog, null);
            dialogBuilder.setView(promptsView);

            LinearLayout closeBtn = (LinearLayout) promptsView.findViewById(R.id.confirmTemplateDialogClose);
            TextView headerTxt = (TextView) promptsView.findViewById(R.id.confirmTemplateDialogTitle);
            TextView confirmtxt = (TextView) promptsView.findViewById(R.id.confirmTemplateMessage);
            Button acceptBtn = (Button) promptsView.findViewById(R.id.confirmTemplateAcceptBtn);
            Button rejectBtn = (Button) promptsView.findViewById(R.id.confirmTemplateRejectBtn);

            headerTxt.setText(getResources().getString(R.string.notify_customer_screen_previous_btn_confirm_header_txt));
            confirmtxt.setText(getResources().getString(R.string.notify_customer_screen_previous_btn_confirm_body_txt));

            // The dialog is created before the listeners are attached so that reject and close can
            // capture it as a final local and dismiss it.
            final Dialog alertDialog = dialogBuilder.create();

            acceptBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Accepting discards the draft by finishing the activity.
                   finish();
                }
            });

            rejectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejecting keeps the draft and stays on this screen.
                    alertDialog.dismiss();
                }
            });

            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }
    }

    public void onNotifyAllSendBtnClk(View view){
        // Empty text is refused with a toast, and no dialog or request follows.
        if(notifyAllCustomerEditTxt.getText().toString().isEmpty()){
            UIHelper.showToast(getString(R.string.empty_message_error_txt),this);
        }
        else {
            // Hide the soft keyboard before showing the confirmation dialog.
            if (view != null) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }


            LayoutInflater li = LayoutInflater.from(this);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

            ViewGroup promptsView = (ViewGroup) li.inflate(R.layout.template_confirm_dialog, null);
            dialogBuilder.setView(promptsView);

            Button acceptBtn = (Button) promptsView.findViewById(R.id.confirmTemplateAcceptBtn);
            Button rejectBtn = (Button) promptsView.findViewById(R.id.confirmTemplateRejectBtn);
            LinearLayout closeBtn = (LinearLayout) promptsView.findViewById(R.id.confirmTemplateDialogClose);
            TextView confirmtxt = (TextView) promptsView.findViewById(R.id.confirmTemplateMessage);
            TextView headerTxt = (TextView) promptsView.findViewById(R.id.confirmTemplateDialogTitle);

            headerTxt.setText(getResources().getString(R.string.notify_customer_screen_send_confirm_header_txt));
            confirmtxt.setText(getResources().getString(R.string.notify_customer_screen_back_to_dashboard_confirm_text));
            final Dialog alertDialog = dialogBuilder.create();

            acceptBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is built when accept is pressed, so it carries the text as it
                    // stands at that moment.
                    PushNotificationRequest pushNotificationRequest = new PushNotificationRequest();
                    pushNotificationRequest.setMessage(String.valueOf(notifyAllCustomerEditTxt.getText()));
                    // Both the event and the correlation id are the fixed value "BROADCAST".
                    // Nothing here sets an individual recipient.
                    pushNotificationRequest.setEvent("BROADCAST");
                    pushNotificationRequest.setCorrelationId("BROADCAST");

                    PushNotificationBroadcastAsyncTask pushNotificationAsyncTask = new PushNotificationBroadcastAsyncTask(thisActivity,ContextHelper.getBusinessInfo(ctx).getId(), ServiceURLHelper.getInstance(ctx).getServiceURL(),pushNotificationRequest, jalrivikToken);
                    // The task is started but not awaited. The box is cleared and the dialog
                    // closed straight away, whatever the outcome of the send.
                    pushNotificationAsyncTask.execute("");

                    // Clearing the text also fires the watcher, so the counter drops to "0/"
                    // followed by the limit.
                    notifyAllCustomerEditTxt.setText("");
                    alertDialog.dismiss();
                }
            });

            rejectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close control acts like reject: it dismisses the dialog and keeps the
                    // draft.
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }
    }
}
