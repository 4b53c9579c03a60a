/*
 * Shows a tab listing the merchant's owned businesses from a BusinessSummariesResponse passed in
 * through fragment arguments. newInstance stores the response, onCreate reads it back, and
 * onCreateView builds the list only when it is present. Tapping a row shows the loading panel and
 * fetches that business's details with the response's access token. On success the details are
 * saved, the push topic subscription is moved to the chosen business, and the dashboard activity
 * replaces the current one. When the fetch reports completion, setBusinessSummaryList runs again
 * to restore the panels and the adapter.
 */
package io.jalrivik.pos.fragment.business;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.BusinessListActivity;
import io.jalrivik.pos.activity.ManageBusinessDashboardActivity;
import io.jalrivik.pos.adapter.BusinessSummaryListAdapter;
import io.jalrivik.pos.async.BusinessInfoAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.async.util.GcmTopicUnSubscribeAsyncTask;
import io.jalrivik.pos.data.model.BusinessDetail;
import io.jalrivik.pos.data.response.BusinessSummariesResponse;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.GcmHelper;
import io.jalrivik.pos.util.helper.UIHelper;

import java.io.IOException;

public class OwnedByMerchantFragment extends Fragment {

    private View rootView;
    private BusinessSummariesResponse businessSummariesResponse;

    /**
     * Argument key under which newInstance stores the response and onCreate reads it back.
     */
    protected static final String BUSINESS_SUMMARIES_RESPONSE = "BUSINESS_SUMMARIES_RESPONSE";

    /**
     * These are the loading, list and empty-message panels of the shared layout, looked up again
     * on every call to setBusinessSummaryList.
     */
    LinearLayout loadingLayoutOMTab, contentLayoutOMTab, messageLayoutOMTab;

    /**
     * The response travels as a Serializable argument, so a fragment the framework recreates still
     * receives it.
     */
    public static OwnedByMerchantFragment newInstance(BusinessSummariesResponse businessSummariesResponse) {
        OwnedByMerchantFragment ownerFragment = new OwnedByMerchantFragment();
        Bundle args = new Bundle();
        args.putSerializable(BUSINESS_SUMMARIES_RESPONSE, businessSummariesResponse);
        ownerFragment.setArguments(args);
        return ownerFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the response stays null, and onCreateView then skips building the list
        // entirely.
        if (getArguments() != null) {
            businessSummariesResponse = (BusinessSummariesResponse) getArguments().getSerializable(BUSINESS_SUMMARIES_RESPONSE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_business_list, container, false);
        // Retained across configuration changes, so the field read in onCreate survives without
        // another lookup.
        setRetainInstance(true);
        ((BusinessListActivity) getActivity()).setOwnedMerchantFragmentTag(getTag());
        if (businessSummariesResponse != null) {
            setBusinessSummaryList();
        }
        return rootView;
    }

    /**
     * Builds the panels and a new adapter each time it is called. It runs on first view and again
     * after every detail fetch completes, so the list comes back after a tap whether the fetch
     * succeeded or failed.
     */
    final void setBusinessSummaryList() {

        loadingLayoutOMTab = rootView.findViewById(R.id.loadingView);
        contentLayoutOMTab = rootView.findViewById(R.id.contentView);
        messageLayoutOMTab = rootView.findViewById(R.id.messageView);

        showContentView();

        RecyclerView recyclerView = rootView.findViewById(R.id.businessListView);
        // The adapter hands back the response it holds and the tapped summary. The access token
        // from that response authorizes the detail request for the summary's business id.
        BusinessSummaryListAdapter businessListAdapter = new BusinessSummaryListAdapter(businessSummariesResponse, getContext(), (businessSummariesResponse1, businessSummary) -> {
            // Hiding the list while fetching shows progress and keeps further rows from being
            // tapped until onComplete rebuilds the list.
            loadingLayoutOMTab.setVisibility(View.VISIBLE);
            messageLayoutOMTab.setVisibility(View.GONE);
            contentLayoutOMTab.setVisibility(View.GONE);
            new BusinessInfoAsyncTask("", businessSummary.getBusinessId(), businessSummariesResponse1.getAccessToken(), new AsyncCompleteCallback() {
                @Override
                public void onDataLoaded(Object responseObject) {
                    // Any other result type is ignored. An ErrorResponse shows its server message
                    // appended directly after a localized prefix.
                    if (responseObject instanceof BusinessDetail) {
                        BusinessDetail businessDetail = (BusinessDetail) responseObject;
                        ContextHelper.saveBusinessInfo(getContext(), businessDetail.getBusiness());
                        navigateToDashboard(businessDetail);
                    } else if (responseObject instanceof ErrorResponse) {
                        UIHelper.showToast(getString(R.string.merchant_error_getting_business_txt) + ((ErrorResponse) responseObject).getMessage(), getContext());
                    }
                }

                @Override
                public void onError(Exception ex) {
                    UIHelper.showToast(getString(R.string.merchant_error_getting_network_txt), getContext());
                }

                @Override
                public void onComplete(Object data) {
                    // Restores the visible panels by rebuilding the list from the same response
                    // held in the field.
                    setBusinessSummaryList();
                }
            }).execute("");
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(businessListAdapter);
    }

    /**
     * Order matters here. The helper instance is destroyed first. The previously saved topic is
     * then unsubscribed, and the topic "<businessId>-merchant" is subscribed, so id 42 gives
     * "42-merchant". That topic is saved last, so the next switch knows which topic to
     * unsubscribe.
     */
    final void navigateToDashboard(BusinessDetail businessDetail) {
        BusinessHelper.destroyInstance();

        String gcmToken = ContextHelper.getLastAccessGcmTopic(getContext());
        String gcmTokenTopic = businessDetail.getBusiness().getId() + "-merchant";
        String accessToken = ContextHelper.getUserToken(getContext());

        // The unsubscribe runs as a background task and is not awaited before the new subscription
        // starts.
        new GcmTopicUnSubscribeAsyncTask(getContext(), accessToken, gcmToken).execute("");

        try {
            GcmHelper.subscribeTopic(getContext(), accessToken, gcmTokenTopic);
        } catch (IOException e) {
            Log.d("TAG", "Failed to subscribe topic");
        }

        ContextHelper.saveAccessGcmTopic(getContext(), gcmTokenTopic);

        Intent intent =
                new Intent(getContext(), ManageBusinessDashboardActivity.class);
        // CLEAR_TOP with NEW_TASK, followed by finish(), leaves the dashboard in place of the
        // business list.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        (getActivity()).startActivity(intent);
        (getActivity()).finish();
    }

    private void showContentView() {
        loadingLayoutOMTab.setVisibility(View.GONE);

        // An empty summary list shows the message panel instead of the list; the summaries list
        // itself must not be null here.
        if (businessSummariesResponse.getBusinessSummaries().size() == 0) {
            messageLayoutOMTab.setVisibility(View.VISIBLE);
        } else {
            contentLayoutOMTab.setVisibility(View.VISIBLE);
        }
    }
}
