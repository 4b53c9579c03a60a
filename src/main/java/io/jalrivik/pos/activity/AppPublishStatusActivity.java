/*
 * Shows whether the business's Android and iOS apps have been published, and lets the merchant ask
 * for publication. onCreate reads the stored business info and a locally saved requested flag,
 * then adjusts the views in a fixed order. The requested flag gives the in-progress state, and a
 * publish link for a platform swaps that platform's in-progress text for a button that opens the
 * link. Links for both platforms give the completed title, and each later step overwrites the
 * title set by an earlier one. The request button opens a confirm dialog that emails the request
 * through SendEmailAsyncTask and, on success, saves the flag and shows the in-progress state.
 */
package io.jalrivik.pos.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.thefinestartist.finestwebview.FinestWebView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.async.SendEmailAsyncTask;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.PlatformConfig;
import io.jalrivik.pos.data.request.SendFeedBackRequest;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.databinding.AppPublishStatusActivityBinding;
import io.jalrivik.pos.databinding.TemplateConfirmDialogBinding;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;

public class AppPublishStatusActivity extends AppCompatActivity {

    AppPublishStatusActivityBinding appPublishStatusActivityBinding;
    private static final String TAG = "AppPublishStatusActivity";
    /**
     * Hold the store links read from the app config; each keeps its initial value when the config
     * supplies no link, and the click listeners below read the field when the button is tapped.
     */
    String androidAppPublishLink ="";
    String iosAppPublishLink ="";
    /**
     * The activity itself, kept so the anonymous listeners and the email callback can reach it for
     * dialogs and resources.
     */
    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used both for the app config and, in the request dialog, for the email subject and body.
        final Business business = ContextHelper.getBusinessInfo(this);
        activity = this;
        appPublishStatusActivityBinding = DataBindingUtil.setContentView(this,R.layout.app_publish_status_activity);

        // The flag is set only after a request succeeds, so the waiting state survives reopening
        // the screen until a link appears.
        if(ContextHelper.isAppPublishRequested(this)){
            appPublishStatusActivityBinding.appPublishRequestButton.setVisibility(View.GONE);
            appPublishStatusActivityBinding.androidPublishInProgressText.setText(R.string.app_publish_status_screen_publish_in_progress);
            appPublishStatusActivityBinding.iosPublishInProgressText.setText(R.string.app_publish_status_screen_publish_in_progress);
            appPublishStatusActivityBinding.titleTextView.setText(getString(R.string.app_publish_status_screen_title_two));
            appPublishStatusActivityBinding.mainCheck.setImageDrawable(getResources().getDrawable(R.drawable.success_logo_bold));
        }

        // Without an app config, the screen keeps the request or in-progress layout and shows no
        // publish buttons; getAppFeatures() is assumed non-null once a config exists.
        if(null != business.getAppConfig()){
            if(null != business.getAppConfig().getAppFeatures().getAndroidConfig()){
                PlatformConfig platformConfig = business.getAppConfig().getAppFeatures().getAndroidConfig();
                // A null or empty link is ignored, leaving the field unchanged.
                if(null != platformConfig.getAppPublishLink() && !platformConfig.getAppPublishLink().equalsIgnoreCase("")) {
                    androidAppPublishLink = platformConfig.getAppPublishLink();
                }
            }

            // A link means the Android app is live: the in-progress text and the request button
            // are hidden, and the complete button opens the link.
            if(!androidAppPublishLink.equalsIgnoreCase("")){
                appPublishStatusActivityBinding.androidPublishInProgressText.setVisibility(View.GONE);
                appPublishStatusActivityBinding.androidPublishCompleteButton.setVisibility(View.VISIBLE);
                appPublishStatusActivityBinding.appPublishRequestButton.setVisibility(View.GONE);
                appPublishStatusActivityBinding.titleTextView.setText(getString(R.string.app_publish_status_screen_title_two));
                appPublishStatusActivityBinding.mainCheck.setImageDrawable(getResources().getDrawable(R.drawable.success_logo_bold));
                appPublishStatusActivityBinding.androidPublishCompleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tries any app that can view the link first. If no activity handles the
                        // URI, the link opens in an in-app FinestWebView with its copy, refresh,
                        // find, open-with and share menu items hidden.
                        try {
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(androidAppPublishLink));
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            new FinestWebView.Builder(getApplicationContext())
                                    .showMenuCopyLink(false)
                                    .showMenuRefresh(false)
                                    .showMenuFind(false)
                                    .showMenuOpenWith(false)
                                    .showMenuShareVia(false)
                                    .show(androidAppPublishLink);
                        }
                    }
                });
            }

            // Same steps as for Android, using the iOS config and iosPublishCompleteBtn.
            if(null != business.getAppConfig().getAppFeatures().getIosAppConfig()){
                PlatformConfig platformConfig = business.getAppConfig().getAppFeatures().getIosAppConfig();
                if(null != platformConfig.getAppPublishLink() && !platformConfig.getAppPublishLink().equalsIgnoreCase("")) {
                    iosAppPublishLink = platformConfig.getAppPublishLink();
                }
            }

            if(!iosAppPublishLink.equals("")){
                appPublishStatusActivityBinding.iosPublishInProgressText.setVisibility(View.GONE);
                appPublishStatusActivityBinding.iosPublishCompleteBtn.setVisibility(View.VISIBLE);
                appPublishStatusActivityBinding.appPublishRequestButton.setVisibility(View.GONE);
                appPublishStatusActivityBinding.titleTextView.setText(getString(R.string.app_publish_status_screen_title_two));
                appPublishStatusActivityBinding.mainCheck.setImageDrawable(getResources().getDrawable(R.drawable.success_logo_bold));
                appPublishStatusActivityBinding.iosPublishCompleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(iosAppPublishLink));
                            startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            new FinestWebView.Builder(getApplicationContext())
                                    .showMenuCopyLink(false)
                                    .showMenuRefresh(false)
                                    .showMenuFind(false)
                                    .showMenuOpenWith(false)
                                    .showMenuShareVia(false)
                                    .show(iosAppPublishLink);
                        }
                    }
                });
            }

            // With both links set, this replaces the title set by the single-platform branches and
            // hides the description.
            if(!iosAppPublishLink.equals("") && !androidAppPublishLink.equals("")){
                appPublishStatusActivityBinding.titleTextView.setText(getString(R.string.app_publish_status_screen_title_publish_completed));
                appPublishStatusActivityBinding.descriptionText.setVisibility(View.GONE);
            }
        }

        appPublishStatusActivityBinding.appPublishRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new dialog and binding are built on each tap, so no state carries over from an
                // earlier attempt.
                AlertDialog.Builder builder = new AlertDialog.Builder(AppPublishStatusActivity.this);
                final TemplateConfirmDialogBinding templateConfirmDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getApplicationContext()),
                        R.layout.template_confirm_dialog,null,false);
                builder.setView(templateConfirmDialogBinding.getRoot());

                final Dialog confirmDialog = builder.create();
                templateConfirmDialogBinding.confirmTemplateMessage.setText(R.string.app_publish_confirm_message_txt);
                templateConfirmDialogBinding.dialogBoxHeader.setVisibility(View.GONE);
                templateConfirmDialogBinding.confirmTemplateHeaderImage.setVisibility(View.VISIBLE);
                templateConfirmDialogBinding.confirmTemplateHeaderImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_exclamation_circle_thin));

                templateConfirmDialogBinding.confirmTemplateAcceptBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Swapping the accept button for the loading view prevents a second
                        // submission while the email request runs.
                        templateConfirmDialogBinding.confirmTemplateAcceptBtn.setVisibility(View.GONE);
                        templateConfirmDialogBinding.confirmTemplateLoadingBtnView.setVisibility(View.VISIBLE);

                        SendFeedBackRequest sendFeedBackRequest = new SendFeedBackRequest();
                        // For a business named Cafe with id 42, this gives the app_domain string
                        // in brackets followed by "- [App Publish Request]  - Cafe(42)".
                        sendFeedBackRequest.setSubject(String.format("[%s] - [App Publish Request]  - %s(%s)",
                                AppPublishStatusActivity.this.getString(R.string.app_domain),
                                business.getName(),  business.getId()));
                        // The body format string receives four values in this order: app_channel,
                        // business id, business name and business email.
                        sendFeedBackRequest.setContent(
                                String.format(AppPublishStatusActivity.this.getApplicationContext()
                                                .getString(R.string.app_publish_request_message_body),
                                        AppPublishStatusActivity.this.getString(R.string.app_channel),
                                        business.getId(),
                                        business.getName(),
                                        business.getEmail()));

                        // Authenticates with the stored merchant token and sends to the configured
                        // service URL; the result comes back through the callback below.
                        new SendEmailAsyncTask(ContextHelper.getJalrivikMerchantToken(getApplicationContext()),
                                business.getId(), ServiceURLHelper.getInstance(
                                getApplicationContext()).getServiceURL(), sendFeedBackRequest, new SendEmailAsyncTask.Callback() {
                            @Override
                            public void onRequestResponded(Object response) {
                                // Any response that is not an ErrorResponse counts as success. The
                                // flag is saved first so that reopening the screen shows the
                                // in-progress state; then the dialog closes and the views are set
                                // to match the requested branch at the top of onCreate.
                                if(!(response instanceof ErrorResponse)){
                                    UIHelper.showDialog(activity.getString(R.string.app_publish_status_screen_message_publish_request_completed),activity, ContextHelper.DIALOG_STATUS.SUCCESS);
                                    ContextHelper.setAppPublishRequested(activity,true);
                                    confirmDialog.dismiss();
                                    appPublishStatusActivityBinding.appPublishRequestButton.setVisibility(View.GONE);
                                    appPublishStatusActivityBinding.androidPublishInProgressText.setText(R.string.app_publish_status_screen_publish_in_progress);
                                    appPublishStatusActivityBinding.iosPublishInProgressText.setText(R.string.app_publish_status_screen_publish_in_progress);
                                    appPublishStatusActivityBinding.titleTextView.setText(getString(R.string.app_publish_status_screen_title_two));
                                    appPublishStatusActivityBinding.mainCheck.setImageDrawable(getResources().getDrawable(R.drawable.success_logo_bold));
                                }else{
                                    // On an error response the dialog stays open and the accept
                                    // button comes back, so the merchant can retry.
                                    UIHelper.showDialog(activity.getString(R.string.common_error_message),activity, ContextHelper.DIALOG_STATUS.FAILURE);
                                    templateConfirmDialogBinding.confirmTemplateAcceptBtn.setVisibility(View.VISIBLE);
                                    templateConfirmDialogBinding.confirmTemplateLoadingBtnView.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(Exception ex) {
                                // An exception is handled the same way as an error response.
                                UIHelper.showDialog(activity.getString(R.string.common_error_message),activity, ContextHelper.DIALOG_STATUS.FAILURE);
                                templateConfirmDialogBinding.confirmTemplateAcceptBtn.setVisibility(View.VISIBLE);
                                templateConfirmDialogBinding.confirmTemplateLoadingBtnView.setVisibility(View.GONE);
                            }
                        }).execute("");
                    }
                });

                // Rejecting or closing the dialog only dismisses it; nothing is sent and no flag
                // is saved.
                templateConfirmDialogBinding.confirmTemplateRejectBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });

                templateConfirmDialogBinding.confirmTemplateDialogClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
            }
        });

    }

    /**
     * Closes this screen without changing any stored state.
     */
    public void onStatusCloseBtnClick(View view){
        finish();
    }
}
