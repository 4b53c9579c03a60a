/*
 * Shows one row per business with its name and id, and dims rows whose business fails the
 * JALRIVIK_MERCHANT_POS plugin check. Tapping an enabled row copies that business into a new
 * Business and saves it. It then moves the push topic subscription from the last stored topic to
 * "<id>-merchant" and opens either onboarding or the dashboard. Tapping a dimmed row shows a
 * notice if an access request was already recorded for that id, otherwise a confirm dialog whose
 * accept button starts an async task that emails the request. The dialog paths cast ctx to
 * Activity, so the adapter must be built with an Activity context or those taps throw
 * ClassCastException.
 */
package io.jalrivik.pos.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.jalrivik.pos.activity.onboarding.AppCreationOptionActivity;
import io.jalrivik.pos.async.ApiAccessEmailAsyncTask;
import io.jalrivik.pos.async.util.GcmTopicUnSubscribeAsyncTask;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.BusinessDetail;
import io.jalrivik.pos.util.BusinessPlugins;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.GcmHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BusinessListAdapter extends RecyclerView.Adapter<BusinessListAdapter.BusinessListViewHolder> {


    final String TAG = "BusinessListAdapter";
    Context ctx;
    LayoutInflater lInflater;
    ArrayList<BusinessDetail> businessDetails;


    /**
     * The list is kept by reference, not copied, so changes made to it by the caller appear once
     * the adapter is notified; a null list gives zero rows.
     */
    public BusinessListAdapter(ArrayList<BusinessDetail> businessDetails, Context context) {
        this.businessDetails = businessDetails;
        ctx = context;
        lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public BusinessListAdapter.BusinessListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.business_list_item, null);
        // create ViewHolder

        BusinessListAdapter.BusinessListViewHolder viewHolder = new BusinessListAdapter.BusinessListViewHolder(v);
        return viewHolder;
    }

    public class BusinessListViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "LIST_VIEW_HOLDER";
        TextView businessName;
        TextView businessId;
        LinearLayout bussinessListButton;
        LinearLayout businessListButtonWrapper;


        public BusinessListViewHolder(@NonNull View v) {
            super(v);
            businessName = (TextView) v.findViewById(R.id.businessNameTxt);
            businessId = (TextView) v.findViewById(R.id.businessIdTxt);
            bussinessListButton = (LinearLayout) v.findViewById(R.id.bussinessListButton);
            businessListButtonWrapper = (LinearLayout) v.findViewById(R.id.bussinessListButtonWrapper);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final BusinessListAdapter.BusinessListViewHolder holder, int position) {
        // position indexes businessDetails directly, so the list must not change between
        // getItemCount and binding without a notify call.
        final BusinessDetail businessDetail = businessDetails.get(position);
        holder.businessName.setText(businessDetail.getBusiness().getName());
        holder.businessId.setText(businessDetail.getBusiness().getId());
        // Both branches set all three views because holders are recycled: a holder dimmed for one
        // row would otherwise stay dimmed when bound to a valid business.
        if (!isValidMerchantBusiness(businessDetail.getBusiness())) {
            holder.bussinessListButton.setEnabled(false);
            holder.businessName.setEnabled(false);
            holder.businessId.setEnabled(false);
        } else {
            holder.bussinessListButton.setEnabled(true);
            holder.businessName.setEnabled(true);
            holder.businessId.setEnabled(true);

        }

        // The listener sits on the wrapper, not on the disabled button, so taps still arrive for
        // dimmed rows and the plugin check is repeated at click time to choose the branch.
        holder.businessListButtonWrapper.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                if (isValidMerchantBusiness(businessDetail.getBusiness())) {

                    // Only the fields copied below reach the saved Business; any other field keeps
                    // whatever a new Business holds by default.
                    Business business = new Business();
                    business.setId(businessDetail.getBusiness().getId());
                    business.setBusinessStatus(businessDetail.getBusiness().getBusinessStatus());
                    business.setCurrency(businessDetail.getBusiness().getCurrency());
                    business.setName(businessDetail.getBusiness().getName());
                    business.setEmail(businessDetail.getBusiness().getEmail());
                    business.setActivatedAddOns(businessDetail.getBusiness().getActivatedAddOns());
                    business.setPaymentProviders(businessDetail.getBusiness().getPaymentProviders());
                    business.setTerminalPaymentProviders(businessDetail.getBusiness().getTerminalPaymentProviders());
                    business.setAppConfig(businessDetail.getBusiness().getAppConfig());
                    business.setStatus(businessDetail.getBusiness().getStatus());
                    business.setStoreAddress(businessDetail.getBusiness().getStoreAddress());
                    business.setContactNumbers(businessDetail.getBusiness().getContactNumbers());
                    business.setAddress(businessDetail.getBusiness().getAddress());
                    business.setStoreFrontConfigurations(businessDetail.getBusiness().getStoreFrontConfigurations());
                    business.setTimezone(businessDetail.getBusiness().getTimezone());
                    business.setBusinessManagerConfigurations(businessDetail.getBusiness().getBusinessManagerConfigurations());
                    business.setServiceChargePercentage(businessDetail.getBusiness().getServiceChargePercentage());
                    business.setTaxPercentage(businessDetail.getBusiness().getTaxPercentage());
                    business.setCountry(businessDetail.getBusiness().getCountry());
                    business.setDeliveryProviders(businessDetail.getBusiness().getDeliveryProviders());
                    business.setWebStoreConfigurations(businessDetail.getBusiness().getWebStoreConfigurations());
                    business.setDurationBasePriceGroups(businessDetail.getBusiness().getDurationBasePriceGroups());


                    // The business is saved first, then the shared BusinessHelper instance is
                    // destroyed.
                    ContextHelper.saveBusinessInfo(ctx, business);
                    BusinessHelper.destroyInstance();

                    // The old topic must be read before the new topic is saved further down;
                    // saving first would make the unsubscribe task target the new topic. For
                    // business id "B12" the new topic is "B12-merchant".
                    String lastAccessedGCMTopic = ContextHelper.getLastAccessGcmTopic(ctx);
                    String newGCMTopic = businessDetail.getBusiness().getId() + "-merchant";

                    String userToken = ContextHelper.getUserToken(ctx);
                    ContextHelper.getJalrivikMerchantToken(ctx);


                    // Unsubscribe runs as an async task while the subscribe below runs on this
                    // thread. A failed subscribe is only logged, and the new topic is still saved
                    // as the last accessed one.
                    GcmTopicUnSubscribeAsyncTask gcmTopicUnSubscribeAsyncTask =
                            new GcmTopicUnSubscribeAsyncTask(ctx, userToken, lastAccessedGCMTopic);
                    gcmTopicUnSubscribeAsyncTask.execute("");


                    try {
                        GcmHelper.subscribeTopic(ctx, userToken, newGCMTopic);
                    } catch (IOException ioe) {
                        Log.d("TAG", "Failed to subscribe topic");
                    }


                    ContextHelper.saveAccessGcmTopic(ctx, newGCMTopic);

                    // getStatus() must be non-null here or equals throws; only the exact,
                    // case-sensitive value "DRAFT" leads to AppCreationOptionActivity.
                    Intent intent = new Intent(ctx, business.getStatus().equals("DRAFT") ? AppCreationOptionActivity.class : ManageBusinessDashboardActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context;
                    // CLEAR_TOP finishes activities above an existing instance of the target in
                    // its task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    ctx.startActivity(intent);

                } else {

                    //Merchant API is Not Activated
                    //Check if request already sent
                    boolean accessAlreadyRequested = hasBusinessAlreadyRequestedForAccess(businessDetail.getBusiness().getId());
                    // Already-requested ids get a failure-style notice instead of a second request
                    // dialog.
                    if (accessAlreadyRequested) {
                        UIHelper.showDialog(ctx.getString(R.string.business_list_already_requested_txt), (Activity) ctx, ContextHelper.DIALOG_STATUS.FAILURE);
                    } else {
                        showMerchantAPISendAccessRequestDialog(businessDetail);
                    }

                }

            }
        });

    }

    /**
     * Linear, case-insensitive scan of the stored request ids; an empty list returns false. Each
     * compared pair is written to the debug log.
     */
    private boolean hasBusinessAlreadyRequestedForAccess(String businessID) {

        List<String> businessManagerRequestIDList = ContextHelper.getBusinessManagerRequestIDList(ctx);
        for (String requestID : businessManagerRequestIDList) {
            Log.d("BusinessListAdapter", requestID);
            Log.d("BusinessListAdapter", businessID);
            if (businessID.equalsIgnoreCase(requestID)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int getItemCount() {
        return businessDetails != null ? businessDetails.size() : 0;
    }

    /**
     * Builds the shared BusinessHelper for this business, checks for the JALRIVIK_MERCHANT_POS
     * plugin, and destroys the helper before returning; onBindViewHolder and each tap call it, so
     * every row check creates and tears down that instance.
     */
    public boolean isValidMerchantBusiness(Business business) {
        boolean isValid = BusinessHelper.getInstance(business).businessPluginCheck(BusinessPlugins.JALRIVIK_MERCHANT_POS);
        BusinessHelper.destroyInstance();
        return isValid;
    }

    /**
     * Builds a confirm dialog from template_confirm_dialog and replaces its title, message and
     * button texts. Close and reject only dismiss it. Accept does not dismiss it itself; it reads
     * the service URL and merchant token at click time and passes the dialog and its view to
     * ApiAccessEmailAsyncTask.
     */
    public void showMerchantAPISendAccessRequestDialog(final BusinessDetail businessDetail) {
        final LayoutInflater inflater = LayoutInflater.from(ctx);
        final AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        final View dialogview = inflater.inflate(R.layout.template_confirm_dialog, null);
        builder.setView(dialogview);
        final AlertDialog merchantAPIRequestAccessDialog = builder.create();

        final LinearLayout closeLayout = (LinearLayout) dialogview.findViewById(R.id.confirmTemplateDialogClose);
        final Button acceptButton = (Button) dialogview.findViewById(R.id.confirmTemplateAcceptBtn);
        final Button rejectButton = (Button) dialogview.findViewById(R.id.confirmTemplateRejectBtn);
        final TextView messageView = (TextView) dialogview.findViewById(R.id.confirmTemplateMessage);
        final TextView titleView = (TextView) dialogview.findViewById(R.id.confirmTemplateDialogTitle);


        messageView.setText(ctx.getResources().getString(R.string.business_list_page_merchant_api_not_activated_text));
        titleView.setText(ctx.getResources().getString(R.string.business_list_page_merchant_api_not_activated_header_text));
        acceptButton.setText(ctx.getResources().getString(R.string.business_list_page_merchant_api_not_activated_accept_text));
        rejectButton.setText(ctx.getResources().getString(R.string.cancel_button_text));

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                merchantAPIRequestAccessDialog.dismiss();

            }
        });

        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Send the Email for API request

                String serviceURL = ServiceURLHelper.getInstance(ctx).getServiceURL();
                String merchantToken = ContextHelper.getJalrivikMerchantToken(ctx);

                new ApiAccessEmailAsyncTask((Activity) ctx, dialogview, businessDetail, serviceURL, merchantToken, merchantAPIRequestAccessDialog).execute("");


            }
        });

        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                merchantAPIRequestAccessDialog.dismiss();

            }
        });


        // Nothing is shown until this call; all listeners are attached before it.
        merchantAPIRequestAccessDialog.show();

    }
}
