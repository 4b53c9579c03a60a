/*
 * Onboarding screen where a merchant picks how the app gets created: on their own through a
 * tutorial, built for them, or through a sales agent. The built-for-them and sales-agent paths
 * both end in navigateToSignatureOrCreationSuccess with the fixed premium plan id. That method
 * either opens the signature screen or asks for confirmation and then opens the success screen,
 * depending on a boolean resource. The shown price comes from the static businessAppCreationPrice.
 * onCreate sets it to a default and then to the price matched by currency, so the static dialog
 * method depends on onCreate having run at least once.
 */
package io.jalrivik.pos.activity.onboarding;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.AppCreationPackages;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.SubscriptionPlan;
import io.jalrivik.pos.data.model.onboarding.AppCreationPrice;
import io.jalrivik.pos.data.model.onboarding.CountrySpecificAppCreationPrices;
import io.jalrivik.pos.databinding.ActivityAppCreationOptionBinding;
import io.jalrivik.pos.databinding.JalrivikCreateAppDetailsDialogBinding;
import io.jalrivik.pos.databinding.SalesAgentInfoDialogBinding;
import io.jalrivik.pos.databinding.TemplateConfirmDialogBinding;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;

public class AppCreationOptionActivityCommon extends AppCompatActivity {

    /**
     * Static so that the static dialog method can read it. It is shared by every instance of the
     * activity.
     */
    private static AppCreationPrice businessAppCreationPrice;
    protected ActivityAppCreationOptionBinding activityAppCreationOptionBinding;
    /**
     * Holds this activity so that anonymous listeners and helper calls can refer to it.
     */
    protected Activity thisActivity;
    protected Business businessDetail;
    protected SubscriptionPlan selectedSubscriptionPlan;

    // picks the app creation price whose currency matches the business currency
    protected void getAppCreationPriceForCountry() {
        // The business is read here on its own and does not wait for businessDetail, which
        // onCreate sets only after this method runs.
        Business businessDetailsInfo = ContextHelper.getBusinessInfo(thisActivity);
        CountrySpecificAppCreationPrices appCreationPrices = ContextHelper.getCountrySpecificAppCreationPrices(thisActivity);
        if (appCreationPrices != null) {
            for (AppCreationPrice appCreationPrice : appCreationPrices.getCountrySpecificAppCreationPrices()) {
                // Currency codes are compared ignoring case. If several prices match, the last one
                // in the list wins. If none match, or no price list is stored, the USD default
                // from onCreate remains.
                if (appCreationPrice.getCurrencyCode().equalsIgnoreCase(businessDetailsInfo.getCurrency())) {
                    businessAppCreationPrice = appCreationPrice;
                    Log.d("TEST", appCreationPrice.getCurrencyCode() + "  " + appCreationPrice.getCurrencySymbol());
                }
            }
        }
    }

    public static void navigateToSignatureOrCreationSuccess(Activity activity, String creationPackagePlanId) {
        // A boolean resource chooses the path: the signature screen when it is true, otherwise a
        // confirmation dialog that leads to the success screen.
        if (activity.getResources().getBoolean(R.bool.business_onboarding_get_merchant_signature)) {
            Intent intent = new Intent(activity, MerchantSignatureActivity.class);
            AppCreationPackages appCreationPackage = new AppCreationPackages();
            appCreationPackage.setPlanId(creationPackagePlanId);
            // The plan id is wrapped in a serializable package under the key that the success
            // screen reads with getSerializableExtra.
            intent.putExtra(ContextHelper.APP_CREATION_CHARGE_INTENT, appCreationPackage);
            activity.startActivity(intent);
        } else {
            // This dialog uses the androidx builder, while the other dialogs in this class use the
            // platform AlertDialog.
            androidx.appcompat.app.AlertDialog.Builder confirmTemplateBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            TemplateConfirmDialogBinding templateConfirmDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.template_confirm_dialog, null, false);
            confirmTemplateBuilder.setView(templateConfirmDialogBinding.getRoot());
            Dialog confirmTemplateDialog = confirmTemplateBuilder.create();

            // Hides both text header views and shows the help logo image in their place.
            templateConfirmDialogBinding.confirmTemplateMessageHeader.setVisibility(View.GONE);
            templateConfirmDialogBinding.confirmTemplateMessage.setText(R.string.app_creation_option_proceed_txt);

            templateConfirmDialogBinding.dialogBoxHeader.setVisibility(View.GONE);
            templateConfirmDialogBinding.confirmTemplateHeaderImage.setVisibility(View.VISIBLE);
            templateConfirmDialogBinding.confirmTemplateHeaderImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_help_logo));

            templateConfirmDialogBinding.confirmTemplateAcceptBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmTemplateDialog.dismiss();
                    Intent intent = new Intent(activity, AppCreationSuccessActivity.class);
                    AppCreationPackages appCreationPackage = new AppCreationPackages();
                    appCreationPackage.setPlanId(creationPackagePlanId);
                    intent.putExtra(ContextHelper.APP_CREATION_CHARGE_INTENT, appCreationPackage);
                    // The caller's extras are added after the package, so an extra with the same
                    // key from the caller replaces it.
                    if (activity.getIntent().getExtras() != null) {
                        intent.putExtras(activity.getIntent().getExtras());
                    }
                    activity.startActivity(intent);
                }
            });

            templateConfirmDialogBinding.confirmTemplateRejectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rejecting only closes the dialog, and the calling activity stays open.
                    confirmTemplateDialog.dismiss();
                }
            });

            templateConfirmDialogBinding.confirmTemplateDialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmTemplateDialog.dismiss();
                }
            });

            confirmTemplateDialog.show();
        }
    }

    /**
     * Static so any activity can show it. shouldActivityFinish decides whether rejecting also
     * closes that activity.
     */
    public static void showCreateAppByJalrivikDialog(Activity activity, boolean shouldActivityFinish) {
        JalrivikCreateAppDetailsDialogBinding templateConfirmDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.jalrivik_create_app_details_dialog, null, false);
        AlertDialog.Builder confirmTemplateBuilder = new AlertDialog.Builder(activity);
        confirmTemplateBuilder.setView(templateConfirmDialogBinding.getRoot());
        AlertDialog appCreationDetailsDialog = confirmTemplateBuilder.create();

        templateConfirmDialogBinding.confirmTemplateAcceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appCreationDetailsDialog.dismiss();
                // Accepting always continues with the fixed premium plan id.
                navigateToSignatureOrCreationSuccess(activity, "Jalrivik-Premium-Plan");
            }
        });

        templateConfirmDialogBinding.confirmTemplateRejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appCreationDetailsDialog.dismiss();
                if (shouldActivityFinish) {
                    activity.finish();
                }
            }
        });
        // Reads the static price, so it shows the last value set by an onCreate of this class.
        templateConfirmDialogBinding.priceCurrencyText.setText(businessAppCreationPrice.getCurrencySymbol());
        templateConfirmDialogBinding.priceText.setText(businessAppCreationPrice.getAmount());

        appCreationDetailsDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityAppCreationOptionBinding = DataBindingUtil.setContentView(this, R.layout.activity_app_creation_option);
        selectedSubscriptionPlan = new SubscriptionPlan();
        thisActivity = this;

        // Sets a default of "$", "USD", "500.00", which stays in place when no price matches the
        // business currency.
        businessAppCreationPrice = new AppCreationPrice("$", "USD", "500.00");
        getAppCreationPriceForCountry();

        businessDetail = ContextHelper.getBusinessInfo(this);
    }

    public void onAppCreationConfirmationBackClk(View view) {
        finish();
    }

    public void onViaAgentClick(View view) {
        SalesAgentInfoDialogBinding salesAgentInfoDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.sales_agent_info_dialog, null, false);
        AlertDialog.Builder confirmTemplateBuilder = new AlertDialog.Builder(this);
        confirmTemplateBuilder.setView(salesAgentInfoDialogBinding.getRoot());
        AlertDialog salesAgentInfoDialog = confirmTemplateBuilder.create();


        salesAgentInfoDialogBinding.confirmTemplateAcceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked. On empty input a toast asks for a valid email and the
                // dialog stays open.
                if (!String.valueOf(salesAgentInfoDialogBinding.salesAgentEmailEditText.getText()).equalsIgnoreCase("")) {
                    // The stored email is read later by the success screen, which marks the
                    // sign-up as via a sales agent and sends the email with the support ticket.
                    ContextHelper.saveSalesAgentEmail(thisActivity, String.valueOf(salesAgentInfoDialogBinding.salesAgentEmailEditText.getText()));
                    salesAgentInfoDialog.dismiss();
                    navigateToSignatureOrCreationSuccess(thisActivity, "Jalrivik-Premium-Plan");
                } else {
                    UIHelper.showToast(getString(R.string.enter_valid_email_address_txt), thisActivity);
                }
            }
        });

        salesAgentInfoDialogBinding.confirmTemplateRejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                salesAgentInfoDialog.dismiss();
            }
        });
        salesAgentInfoDialog.show();
    }

    public void onCreateOnAppClk(View view) {
        // The do-it-yourself path opens the tutorial without showing any dialog.
        startActivity(new Intent(this, JalrivikTutorialActivity.class));
    }

    public void onCreateByJalrivikClk(View view) {
        // Passes false, so rejecting the dialog keeps this screen open.
        showCreateAppByJalrivikDialog(this, false);
    }


    /**
     * This function handles back click
     */
    public void onBackAppCreationOption(View view) {
        finish();
    }
}
