/*
 * Fetches the merchant's businesses off the UI thread and fills two tabs: one for businesses the
 * merchant owns and one for businesses it manages. doInBackground sends a GET to
 * /merchants/businesses with the merchant token read from the activity and returns the parsed
 * response, or null after logging any failure. onPostExecute runs on the UI thread and finds both
 * tab fragments by the tags the activity supplies. It hides their loading views, shows either the
 * empty message or the list on each tab, and attaches a vertical RecyclerView adapter to each. A
 * null result shows a toast instead.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.BusinessListActivity;
import io.jalrivik.pos.adapter.BusinessListAdapter;
import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.response.BusinessListResponse;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.fragment.business.ManagedByMerchantFragment;
import io.jalrivik.pos.fragment.business.OwnedByMerchantFragment;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;

public class BusinessListAsyncTask extends AsyncTask<String, Context, Object> {

    private static final String TAG = "BusinessListAsyncTask";

    private BusinessListActivity activity;
    private String apiServiceURL;

    /**
     * The OM fields hold views from the owned-by-merchant fragment and the MM fields hold views
     * from the managed-by-merchant fragment; they are assigned only when the response arrives.
     */
    private LinearLayout loadingLayoutOMTab;
    private LinearLayout messageLayoutOMTab;
    private LinearLayout contentLayoutOMTab;
    private LinearLayout loadingLayoutMMTab;
    private LinearLayout messageLayoutMMTab;
    private LinearLayout contentLayoutMMTab;

    public BusinessListAsyncTask(BusinessListActivity activity, String apiServiceURL) {
        this.activity = activity;
        this.apiServiceURL = apiServiceURL;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(String... params) {
        // Each exception type is logged the same way and then falls through to return null, so
        // onPostExecute cannot tell a refused connection from a REST error.
        try {
            return new RestClient(apiServiceURL)
                    .getObjectWithAuthorization("/merchants/businesses",
                            ContextHelper.getJalrivikMerchantToken(activity), BusinessListResponse.class);
        } catch (RestException re) {
            Log.d(TAG, re.getMessage(), re.fillInStackTrace());
        } catch (ConnectionRefusedException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);

        // Two managers are created because a LinearLayoutManager can be attached to only one
        // RecyclerView at a time, and each tab has its own list.
        LinearLayoutManager linearLayoutManagerMMTab = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager linearLayoutManagerOMTab = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

        if (result instanceof BusinessListResponse) {
            BusinessListResponse businessListResponse = (BusinessListResponse) result;

            assert businessListResponse != null;

            // Both fragments must already be added under these tags with their views created,
            // because getView() is dereferenced below without a check.
            String ownedMerchantFragmentTag = activity.getOwnedMerchantFragmentTag();
            String mangedMerchantFragmentTag = activity.getMangedMerchantFragmentTag();

            OwnedByMerchantFragment businessesOwnedByMerchantTabFragment =
                    (OwnedByMerchantFragment) activity.getSupportFragmentManager()
                            .findFragmentByTag(ownedMerchantFragmentTag);
            ManagedByMerchantFragment businessesMangedByMerchantTabFragment =
                    (ManagedByMerchantFragment) activity.getSupportFragmentManager()
                            .findFragmentByTag(mangedMerchantFragmentTag);

            loadingLayoutOMTab = businessesOwnedByMerchantTabFragment.getView()
                    .findViewById(R.id.loadingView);
            contentLayoutOMTab = businessesOwnedByMerchantTabFragment.getView()
                    .findViewById(R.id.contentView);
            messageLayoutOMTab = businessesOwnedByMerchantTabFragment.getView()
                    .findViewById(R.id.messageView);
            loadingLayoutMMTab = businessesMangedByMerchantTabFragment.getView()
                    .findViewById(R.id.loadingView);
            messageLayoutMMTab = businessesMangedByMerchantTabFragment.getView()
                    .findViewById(R.id.messageView);
            contentLayoutMMTab = businessesMangedByMerchantTabFragment.getView()
                    .findViewById(R.id.contentView);

            // Only the managed tab's message text is set here; the owned tab keeps whatever
            // message its layout defines.
            TextView messageTextView1 = businessesMangedByMerchantTabFragment.getView().
                    findViewById(R.id.messageViewText1);
            TextView messageTextView2 = businessesMangedByMerchantTabFragment.getView().
                    findViewById(R.id.messageViewText2);

            messageTextView1.setText(activity.getString(R.string.business_list_page_empty_business_message_managed_by_merchant_text_1));
            messageTextView2.setText(activity.getString(R.string.business_list_page_empty_business_message_managed_by_merchant_text_2));

            // The loading views on both tabs are hidden before either the content or the message
            // is made visible.
            loadingLayoutMMTab.setVisibility(View.GONE);
            loadingLayoutOMTab.setVisibility(View.GONE);

            // Owned tab: zero businesses makes the message view visible, and any other count makes
            // the content visible. getBusinesses() is used without a null check, so the response
            // must carry a list.
            if (businessListResponse.getBusinesses().size() == 0) {
                messageLayoutOMTab.setVisibility(View.VISIBLE);
            } else {
                contentLayoutOMTab.setVisibility(View.VISIBLE);
            }

            // Managed tab: the message shows only when the list is non-null and has size 0. Every
            // other case, including a null list, makes the content view visible.
            if (businessListResponse.getManagedBusinesses() != null &&
                    businessListResponse.getManagedBusinesses().size() == 0) {
                messageLayoutMMTab.setVisibility(View.VISIBLE);
            } else {
                contentLayoutMMTab.setVisibility(View.VISIBLE);
            }

            RecyclerView businessListViewOMTab = businessesOwnedByMerchantTabFragment.getView().
                    findViewById(R.id.businessListView);
            RecyclerView businessListViewMMTab = businessesMangedByMerchantTabFragment.getView().
                    findViewById(R.id.businessListView);

            // Each tab gets its own adapter over its own list, with the activity passed as the
            // second argument.
            BusinessListAdapter businessListAdapterOMTab = new BusinessListAdapter(
                    businessListResponse.getBusinesses(), activity);
            BusinessListAdapter businessListAdapterMMTab = new BusinessListAdapter(
                    businessListResponse.getManagedBusinesses(), activity);
            businessListViewOMTab.setLayoutManager(linearLayoutManagerOMTab);
            businessListViewOMTab.setAdapter(businessListAdapterOMTab);

            businessListViewMMTab.setLayoutManager(linearLayoutManagerMMTab);
            businessListViewMMTab.setAdapter(businessListAdapterMMTab);
        } else if (result == null || result instanceof ErrorResponse) {
            ErrorResponse errorResponse = (ErrorResponse) result;
            UIHelper.showToast(activity.getString(R.string.business_list_unable_to_get_details), activity);
        }
    }
}
