/*
 * Final onboarding screen. onCreate loads the business, merchant token, selected subscription plan
 * and the creation package from the intent. As its last step it calls
 * recordSubscriptionOrCreateSupportTicket, which in this class creates a support ticket and which
 * subclasses may override. While the ticket task runs, the loading view is shown and the back-home
 * button is disabled. The callback re-enables the button and then shows either the content or an
 * error message.
 */
package io.jalrivik.pos.activity.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.MainActivity;
import io.jalrivik.pos.async.onboarding.CreateSupportTicketAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.model.AppCreationPackages;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.SubscriptionPlan;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.databinding.ActivityAppCreationSuccessBinding;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;

public class AppCreationSuccessActivityCommon extends AppCompatActivity {

    private enum AppSignUpMethod {VIA_ORGANIC_DIY, VIA_ORGANIC_REQ_APP_CREATION, VIA_SALES_AGENT}

    protected ActivityAppCreationSuccessBinding activityAppCreationSuccessBinding;
    protected AppCreationPackages selectedAppCreationPackage;
    protected SubscriptionPlan selectedPricePlan;
    protected String merchantToken;
    protected Business business;
    /**
     * Starts as a request for app creation. It becomes DIY when no package is in the intent, and
     * sales agent when an agent email is stored.
     */
    private AppSignUpMethod appSignUpMethod = AppSignUpMethod.VIA_ORGANIC_REQ_APP_CREATION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppCreationSuccessBinding = DataBindingUtil.setContentView(this, R.layout.activity_app_creation_success);
        business = ContextHelper.getBusinessInfo(this);
        merchantToken = ContextHelper.getJalrivikMerchantToken(this);

        activityAppCreationSuccessBinding.instructionHeader.setText(getResources().getString(R.string.app_request_screen_instruction_header));
        // The footer is filled with the first contact number and the email, so the business must
        // have at least one contact number.
        activityAppCreationSuccessBinding.instructionFooter.setText(String.format(getResources().getString(R.string.app_request_screen_footer), business.getContactNumbers().get(0), business.getEmail()));
        selectedPricePlan = ContextHelper.getSelectedSubscriptionPlan(this);

        // The package is placed by navigateToSignatureOrCreationSuccess under the same key.
        selectedAppCreationPackage = (AppCreationPackages) getIntent().getSerializableExtra(ContextHelper.APP_CREATION_CHARGE_INTENT);

        // With no package in the intent, the plan id becomes "" and the sign-up is treated as DIY.
        if (selectedAppCreationPackage == null) {
            selectedAppCreationPackage = new AppCreationPackages();
            selectedAppCreationPackage.setPlanId("");
            appSignUpMethod = AppSignUpMethod.VIA_ORGANIC_DIY;
        }

        // Called last so that overrides see every field already set.
        recordSubscriptionOrCreateSupportTicket();
    }

    protected void recordSubscriptionOrCreateSupportTicket() {
        createSupportTicket();
    }

    protected void createSupportTicket() {
        activityAppCreationSuccessBinding.loadingView.setVisibility(View.VISIBLE);
        activityAppCreationSuccessBinding.contentView.setVisibility(View.GONE);
        activityAppCreationSuccessBinding.backToHomeBtn.setEnabled(false);

        String salesAgentEmail = ContextHelper.getSalesAgentEmail(this);
        Log.d("TAG", salesAgentEmail);
        // Runs after onCreate, so a stored agent email replaces a DIY marking made there.
        if (!salesAgentEmail.equalsIgnoreCase("")) {
            appSignUpMethod = AppSignUpMethod.VIA_SALES_AGENT;
        }

        // Sends the subscription plan id, service URL, creation plan id, token and agent email.
        // execute("") starts the task.
        new CreateSupportTicketAsyncTask(selectedPricePlan.getPlanId(), ServiceURLHelper.getInstance(this).getServiceURL(), selectedAppCreationPackage.getPlanId(), merchantToken, salesAgentEmail, new AsyncCompleteCallback() {
            @Override
            public void onDataLoaded(Object data) {
                activityAppCreationSuccessBinding.backToHomeBtn.setEnabled(true);
                // An ErrorResponse counts as a failure: the loading view stays up and shows the
                // error text.
                if (data instanceof ErrorResponse) {
                    Log.d("TEST", data.toString());
                    activityAppCreationSuccessBinding.loadingViewText.setText(R.string.app_creation_error);
                } else {
                    activityAppCreationSuccessBinding.loadingView.setVisibility(View.GONE);
                    activityAppCreationSuccessBinding.contentView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Exception ex) {
                activityAppCreationSuccessBinding.backToHomeBtn.setEnabled(true);
                // With a null exception, the loading text is left as it is, but the button is
                // still re-enabled.
                if (ex != null) {
                    Log.d("TEST", "Exception " + ex.getMessage());
                    activityAppCreationSuccessBinding.loadingViewText.setText(R.string.app_creation_error);
                }
            }

            @Override
            public void onComplete(Object data) {

            }
        }).execute("");
    }

    public void onBackToHomeClk(View view) {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // finishAffinity closes this task's activities before the main screen starts, so back
        // cannot return to onboarding.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finishAffinity();
        startActivity(intent);
    }
}
