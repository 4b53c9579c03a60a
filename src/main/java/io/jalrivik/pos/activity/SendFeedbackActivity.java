/*
 * Shows a feedback form for the current business and sends its contents through
 * SendEmailAsyncTask. onCreate loads the business and merchant token through ContextHelper and
 * binds the form views, which must happen before either click handler runs. SendFeedback checks
 * the fields, builds a SendFeedBackRequest, and swaps the send button for a loading layout while
 * the task runs. The task's callback restores the views and shows a success or failure dialog.
 */
package io.jalrivik.pos.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import io.jalrivik.pos.R;
import io.jalrivik.pos.async.SendEmailAsyncTask;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.request.SendFeedBackRequest;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;

public class SendFeedbackActivity extends AppCompatActivity {
    EditText subject;
    EditText contactEmail;
    EditText message;
    Button sendBtn;
    Business business;
    LinearLayout loadingLayout;
    /**
     * Holds this activity so the anonymous callback can pass it to dialogs and read strings from
     * it.
     */
    Activity activity;
    String jalrivikToken;
    


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null, in which case SendFeedback does nothing.
        business = ContextHelper.getBusinessInfo(this);
        jalrivikToken = ContextHelper.getJalrivikMerchantToken(this);
        setContentView(R.layout.send_feedback_activity);
        subject = findViewById(R.id.sendFeedbackSubjectEditTxt);
        contactEmail = findViewById(R.id.sendFeedbackSubjectEmailEditText);
        message = findViewById(R.id.sendFeedbackContentEditTxt);
        sendBtn = findViewById(R.id.sendFeedbackContentSendButton);
        loadingLayout = findViewById(R.id.sendFeedbackLoadingLayout);
        activity = this;
    }


    public void onSendFeedbackScreenPreviousClick(View view) {
        // Closes this screen and returns to whatever started it.
        this.finish();
    }

    public void SendFeedback(View view) {
        // Without business info a click is ignored and no message is shown.
        if (business != null) {
            // All three fields must be non-empty; text made only of spaces still counts as filled.
            if (String.valueOf(message.getText()).length() > 0 && String.valueOf(subject.getText()).length() > 0  && String.valueOf(contactEmail.getText()).length() > 0) {
                SendFeedBackRequest sendFeedBackRequest = new SendFeedBackRequest();
                // The request subject is built from the app domain, business name and id, not from
                // the subject field, e.g. "[domain] - [Contact Us]  - Shop(42)".
                sendFeedBackRequest.setSubject(String.format("[%s] - [Contact Us]  - %s(%s)", getString(R.string.app_domain), business.getName(), business.getId()));
                // Arguments fill the resource template in this order: channel, business id, name,
                // business email, contact email, message, so the template's placeholders must
                // match.
                sendFeedBackRequest.setContent(String.format(getString(R.string.contact_us_message_body), getString(R.string.app_channel), business.getId(), business.getName(), business.getEmail(), String.valueOf(contactEmail.getText()), String.valueOf(message.getText())));
                // Hiding the button keeps the form from being sent again until a callback shows
                // it.
                sendBtn.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                SendEmailAsyncTask sendEmailAsyncTask = new SendEmailAsyncTask(ContextHelper.getJalrivikMerchantToken(getApplicationContext()), business.getId(), ServiceURLHelper.getInstance(this).getServiceURL(), sendFeedBackRequest, new SendEmailAsyncTask.Callback() {
                    @Override
                    public void onRequestResponded(Object result) {
                        // Both callbacks restore the button and hide the loading view before
                        // reporting.
                        sendBtn.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        // An ErrorResponse counts as failure; any other result clears the form and
                        // reports success.
                        if (result instanceof ErrorResponse) {
                            UIHelper.showDialog(activity.getString(R.string.common_error_message), activity, ContextHelper.DIALOG_STATUS.FAILURE);
                        } else {
                            message.setText("");
                            contactEmail.setText("");
                            subject.setText("");
                            UIHelper.showDialog(getString(R.string.app_publish_status_screen_message_publish_request_completed), activity, ContextHelper.DIALOG_STATUS.SUCCESS);

                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        sendBtn.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        UIHelper.showDialog(activity.getString(R.string.common_error_message), activity, ContextHelper.DIALOG_STATUS.FAILURE);
                    }
                });
                // The string argument is not one of the request's inputs; the token, business id,
                // URL and request all come from the constructor.
                sendEmailAsyncTask.execute("");
            } else {
                // Shown when any of the three fields is empty.
                UIHelper.showToast(getString(R.string.fill_all_fields_error_txt), this);
            }
        }

    }
}
