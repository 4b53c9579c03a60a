/*
 * Runs the register screen. It loads the product catalog through RegisterProductListViewModel and
 * uses each update to set up the shared cart, either empty or filled from an order passed in the
 * launching intent. The same update drives a single status text that shows the sync state. While
 * resumed, the activity listens through LocalBroadcastManager for curbside-arrival and call-waiter
 * broadcasts and answers them with at most one dialog of each kind at a time. Each dialog's
 * positive button leads to the matching order screen. Receivers are registered in onResume and
 * removed in onPause, so notifications arrive only while the screen is in the foreground.
 */
package io.jalrivik.pos.activity.register;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.PurchaseOrderListActivity;
import io.jalrivik.pos.activity.TableOrdersActivity;
import io.jalrivik.pos.data.domain.CatalogData;
import io.jalrivik.pos.data.repository.Resource;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.viewModel.register.RegisterProductListViewModel;
import io.jalrivik.pos.data.viewModel.register.RegisterProductListViewModelFactory;
import io.jalrivik.pos.data.viewModel.register.productDetail.SharedCartViewModel;
import io.jalrivik.pos.databinding.ActivityRegisterBinding;
import io.jalrivik.pos.util.broadcastReceiver.CallWaiterNotificationReceiver;
import io.jalrivik.pos.util.broadcastReceiver.CurbsideArrivedReceiver;
import io.jalrivik.pos.util.criteria.purchase.PurchaseFilterCriteria;
import io.jalrivik.pos.util.exceptions.BusinessManagerException;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.realm.RealmResults;

import java.util.HashSet;
import java.util.Set;

public class RegisterActivity extends AppCompatActivity implements CurbsideArrivedReceiver.Callback, CallWaiterNotificationReceiver.NotificationCallback {
    private static final String TAG = RegisterActivity.class.getSimpleName();
    ActivityRegisterBinding activityRegisterBinding;
    /**
     * Application context, used later when building the table-orders intent.
     */
    private Context context;
    /**
     * Last curbside dialog shown; it is checked so that a new broadcast does not open a second
     * dialog while this one is still visible.
     */
    private Dialog curbsideArrivalDialog;
    /**
     * A fresh receiver is assigned on each onResume and unregistered in onPause, so this field
     * always holds the instance that is currently registered.
     */
    private BroadcastReceiver curbsideArrivalReceiver;
    private Dialog callWaiterDialog;
    private BroadcastReceiver callWaiterReceiver;
    private RegisterProductListViewModel registerProductListViewModel;
    /**
     * Activity-scoped view model holding the cart that the catalog updates initialize.
     */
    private SharedCartViewModel sharedCartViewModel;

    public static final String SHOULD_REFRESH_LIST_ON_DETAIL_PAGE_BACK = "SHOULD_REFRESH_LIST_ON_DETAIL_PAGE_BACK";
    /**
     * Extra key under which the error message is returned to the caller when an order cannot be
     * loaded into the cart.
     */
    public static final String REGISTER_ACTIVITY_RESULT = "REGISTER_ACTIVITY_RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        activityRegisterBinding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        ViewModelProvider.Factory viewModelFactory = new RegisterProductListViewModelFactory(getApplication());
        registerProductListViewModel = ViewModelProviders.of(this, viewModelFactory).get(RegisterProductListViewModel.class);
        sharedCartViewModel = ViewModelProviders.of(this).get(SharedCartViewModel.class);
        // The first load does not force a refresh; only the refresh button passes true.
        getProductsFromNetworkAndUpdateView(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerCurbsideArrivalListener();
        registerCallWaiterNotificationListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This mirrors the registration in onResume, which always runs before onPause, so both
        // receiver fields are set by the time they are unregistered here.
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(curbsideArrivalReceiver);
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(callWaiterReceiver);
    }

    private void registerCurbsideArrivalListener() {
        curbsideArrivalReceiver = new CurbsideArrivedReceiver(this);
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(curbsideArrivalReceiver, CurbsideArrivedReceiver.getFilter());
    }

    private void registerCallWaiterNotificationListener() {
        Log.d(TAG, "Scanning fot call waiter");
        callWaiterReceiver = new CallWaiterNotificationReceiver(this);
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(callWaiterReceiver, CallWaiterNotificationReceiver.getFilter());
    }

    /**
     * Called for every emission, including LOADING, so cart setup runs again with whatever data
     * the resource carries at that moment; the setup methods do nothing when that data is null,
     * empty, or its first entry has no categories.
     */
    private void onUIUpdateReceived(Resource<RealmResults<CatalogData>> listResource) {
        if (listResource != null) {
            Log.d(TAG, listResource.status.name());
            // Whether this extra is present decides the mode: an order to edit is loaded into the
            // cart, otherwise a fresh cart is built.
            PurchaseOrderSingleResponse orderSingleResponse = (PurchaseOrderSingleResponse) getIntent().getSerializableExtra(ContextHelper.SALES_ORDER_EXTRA_INTENT);
            if (orderSingleResponse != null) {
                initializeCartWithOrderToEdit(listResource.data, orderSingleResponse);
            } else {
                initializeEmptyCart(listResource.data);
            }
        }
        // LOADING shows the syncing text, SUCCESS shows the success text and then fades it out,
        // and ERROR shows the error text and leaves it visible.
        switch (listResource.status) {
            case LOADING: {
                showSyncing();
                break;
            }
            case SUCCESS: {
                hideSyncViewAfterSetSuccess();
                break;
            }
            case ERROR: {
                showErrorInSync();
            }
        }
    }

    private void initializeCartWithOrderToEdit(RealmResults<CatalogData> results, PurchaseOrderSingleResponse orderSingleResponse) {
        // Only the first catalog entry is checked, and it must have at least one category before
        // the cart is touched.
        if (results != null && results.size() > 0 && results.get(0).getCategories().size() > 0) {
            try {
                sharedCartViewModel.initializeCartAndPopulateOrder(results, orderSingleResponse);
            } catch (BusinessManagerException e) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra(REGISTER_ACTIVITY_RESULT, e.getBusinessManagerErrors().getErrorMessage());
                setResult(Activity.RESULT_FIRST_USER, returnIntent);
                finish();
            }
        }
    }

    private void initializeEmptyCart(RealmResults<CatalogData> results) {
        if (results != null && results.size() > 0 && results.get(0).getCategories().size() > 0) {
            // The empty cart takes its currency from the first catalog entry.
            sharedCartViewModel.initializeCart(results.get(0).getCurrencyData());
        }
    }

    private void showErrorInSync() {
        activityRegisterBinding.syncStatusText.setVisibility(View.VISIBLE);
        activityRegisterBinding.syncStatusText.setText(R.string.register_activity_unable_to_sync);
        activityRegisterBinding.syncStatusText.setTextColor(getResources().getColor(R.color.error_label));
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_fast);
        activityRegisterBinding.syncStatusText.startAnimation(fadeInAnimation);
    }

    private void hideSyncViewAfterSetSuccess() {
        activityRegisterBinding.syncStatusText.setVisibility(View.VISIBLE);
        activityRegisterBinding.syncStatusText.setText(R.string.register_activity_sync_success);
        activityRegisterBinding.syncStatusText.setTextColor(getResources().getColor(R.color.success_label));
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out_medium);
        // The view is hidden only when the fade-out ends, so the success text stays readable while
        // the animation runs.
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                activityRegisterBinding.syncStatusText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        activityRegisterBinding.syncStatusText.startAnimation(fadeOutAnimation);
    }

    private void showSyncing() {
        activityRegisterBinding.syncStatusText.setVisibility(View.VISIBLE);
        activityRegisterBinding.syncStatusText.setText(R.string.register_activity_syncing);
        activityRegisterBinding.syncStatusText.setTextColor(getResources().getColor(R.color.warning_label));
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in_fast);
        activityRegisterBinding.syncStatusText.startAnimation(fadeInAnimation);
    }

    public void onRegisterRefreshClk(View view) {
        getProductsFromNetworkAndUpdateView(true);
    }

    /**
     * Observes the LiveData returned for this request with this activity as lifecycle owner, so
     * delivery stops when the activity is destroyed.
     */
    private void getProductsFromNetworkAndUpdateView(boolean forceRefresh) {
        registerProductListViewModel.getProductListResponse(forceRefresh).observe(this, listResource -> onUIUpdateReceived(listResource));
    }

    public void onOrdersButtonClick(View view) {
        startActivity(PurchaseOrderListActivity.getInstance(this));
    }

    @Override
    public void onCurbsideUpdate(int count, String tabName) {
        // The count both selects the plural form and fills the message placeholder; for example, 3
        // picks the form for three and inserts "3".
        String notificationMessage = getResources()
                .getQuantityString(R.plurals.customer_curbside_arrivals_notification_message, count, count);
        Set<PurchaseFilterCriteria> filterCriteria = new HashSet<>();
        filterCriteria.add(PurchaseFilterCriteria.CURBSIDE_CUSTOMER_ARRIVED);
        // While a dialog is showing, later broadcasts are dropped rather than updating its text,
        // so repeated arrivals do not stack dialogs.
        if ((curbsideArrivalDialog == null || !curbsideArrivalDialog.isShowing())) {
            curbsideArrivalDialog = UIHelper.showDialog(
                    notificationMessage,
                    this,
                    ContextHelper.DIALOG_STATUS.NONE,
                    getString(R.string.view_now_btn),
                    getString(R.string.view_later_btn),
                    dialog1 -> goToFilteredPurchaseOrderListActivity(tabName, filterCriteria));
        }
    }

    @Override
    public void onCallWaiterRequestReceived() {
        // Same single-dialog guard as for curbside arrivals.
        if ((callWaiterDialog == null || !callWaiterDialog.isShowing())) {
            callWaiterDialog = UIHelper.showDialog("A Dine-In Customer has requested for assistance",
                    this,
                    ContextHelper.DIALOG_STATUS.NONE,
                    getString(R.string.view_now_btn),
                    getString(R.string.view_later_btn),
                    dialog1 -> goToTableOrdersSwipeLayout());
        }
    }

    /**
     * Adds FLAG_ACTIVITY_CLEAR_TOP, so if table orders is already in the task, the activities
     * above it are closed instead of a new copy being stacked.
     */
    public void goToTableOrdersSwipeLayout() {
        Intent intent = TableOrdersActivity.getInstance(context, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToFilteredPurchaseOrderListActivity(String selectedTabName, Set<PurchaseFilterCriteria> criteria) {
        // When the tab name from the broadcast matches a known Tab, the list opens on that tab;
        // otherwise it opens on its default tab. Both cases apply the same filter criteria.
        Intent intent = PurchaseOrderListActivity.Tab.getTabFrom(selectedTabName).map(tab -> PurchaseOrderListActivity.getInstance(this, tab, criteria)).orElse(PurchaseOrderListActivity.getInstance(this, criteria));
        startActivity(intent);
        // Finishing removes the register from the back stack, so pressing back in the order list
        // does not return here.
        finish();
    }
}
