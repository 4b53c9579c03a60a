/*
 * Shows one status-filtered slice of the gift cards held in the activity-scoped
 * GiftCardsViewModel. The status string comes from the arguments bundle, while the click listener
 * is handed over in newInstance and kept only in a field. On each resume the fragment shows its
 * loader and observes the view model's loading flag and item list. Each list emission is filtered,
 * rendered as an empty message or a fresh adapter, and its count is reported to the host, which
 * must be a GiftCardsActivity implementing OnGiftCardLoadListener.
 */
package io.jalrivik.pos.fragment.giftCard;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.giftcard.GiftCardsActivity;
import io.jalrivik.pos.activity.giftcard.GiftCardsViewModel;
import io.jalrivik.pos.adapter.GiftCardListAdapter;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.response.GiftCardItem;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.GiftCardListHelper;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;

import java.util.List;

public class GiftCardListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = GiftCardListFragment.class.getSimpleName();
    private View rootView;
    private LinearLayout loadingLayout;
    private Business businessInfo;
    private RecyclerView giftCardRecyclerView;
    private ImageView messageImageView;
    private TextView messageTxt;
    private LinearLayout messageLayout;
    private Button retryConnectBtn;
    private SwipeRefreshLayout swipeLayout;
    private GiftCardsViewModel giftCardsViewModel;
    /**
     * Holds the status read from the arguments in onCreateView; it drives
     * GiftCardListHelper.filterGiftCards and is echoed back to the host with each count.
     */
    private String filteredGiftCardStatus = "";
    private static final String CARD_LIST_TYPE_ARGUMENT = "CARD_LIST_TYPE_ARGUMENT";
    public static final String PAYMENT_COMPLETE = "PAYMENT_SUCESS";
    public static final String PAYMENT_FAILURE = "PAYMENT_FAILURE";
    public static final String RELOAD_GIFT_CARDS_LIST = "RELOAD_GIFT_CARDS_LIST";

    public static final String TYPE_ISSUED = "ISSUED";
    public static final String TYPE_VOIDED = "VOIDED";
    public static final String TYPE_ALL = "TYPE_ALL";
    /**
     * Not stored in the arguments bundle, so it is passed to GiftCardListAdapter straight from
     * this field.
     */
    private OnGiftCardClickListener onGiftCardClickListener;
    /**
     * Assigned in onAttach from the host context and called after every list emission.
     */
    OnGiftCardLoadListener onGiftCardLoadListener;

    public static GiftCardListFragment newInstance(String giftCardListType, OnGiftCardClickListener onGiftCardClickListener) {
        GiftCardListFragment giftCardListFragment = new GiftCardListFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable String and read back with getString in onCreateView.
        args.putSerializable(CARD_LIST_TYPE_ARGUMENT, giftCardListType);
        giftCardListFragment.setOnGiftCardClickListener(onGiftCardClickListener);
        giftCardListFragment.setArguments(args);
        return giftCardListFragment;
    }

    public void setOnGiftCardClickListener(OnGiftCardClickListener onGiftCardClickListener) {
        this.onGiftCardClickListener = onGiftCardClickListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Casting here makes a host without the interface fail at attach time, with a message
            // naming it, rather than later when a list loads.
            onGiftCardLoadListener = (OnGiftCardLoadListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnGiftCardLoadListener");
        }

    }

    /**
     * Results of the reload come back through the observers registered in registerObservers, not
     * through this call.
     */
    private void onRetryButtonClicked(View view) {
        ((GiftCardsActivity) getActivity()).loadGiftCardsFromApi();
    }


    private void showLoadingView(boolean isLoading) {
        if (isLoading) {
            showLoadingView();
        } else {
            hideLoadingView();
        }
    }

    /**
     * While the pull-to-refresh spinner is active the full loading layout stays hidden, so only
     * one progress indicator shows.
     */
    private void showLoadingView() {
        if (!swipeLayout.isRefreshing()) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        messageLayout.setVisibility(View.GONE);
    }

    private void hideLoadingView() {
        loadingLayout.setVisibility(View.GONE);
        // Stops the swipe spinner too, since a finished load ends both kinds of loading.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    private void showEmptyGiftCardsListMessage() {
        // Swipe-to-refresh is turned off while the empty message shows.
        swipeLayout.setEnabled(false);
        messageImageView.setImageDrawable(getResources().getDrawable(R.drawable.order_not_found));
        messageTxt.setText(getString(R.string.gift_cards_screen_no_gift_cards));
        messageLayout.setVisibility(View.VISIBLE);
        // Clearing the adapter keeps cards from an earlier emission from remaining under the empty
        // message.
        giftCardRecyclerView.setAdapter(null);
    }

    private void hideEmptyGiftCardsListMessage() {
        messageLayout.setVisibility(View.GONE);
    }


    private void showErrorView() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoping the view model to the activity lets every list fragment share one list and one
        // API load; this runs before onResume, so registerObservers finds it set.
        giftCardsViewModel = ViewModelProviders.of((GiftCardsActivity) getActivity()).get(GiftCardsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gift_card_list, container, false);

        businessInfo = ContextHelper.getBusinessInfo(getContext());
        loadingLayout = rootView.findViewById(R.id.giftCardListLoadingLayout);

        giftCardRecyclerView = rootView.findViewById(R.id.giftCardRecyclerView);
        messageLayout = rootView.findViewById(R.id.giftCardsMessageLayout);
        messageImageView = rootView.findViewById(R.id.giftCardsMessageImage);
        messageTxt = rootView.findViewById(R.id.giftCardMessageViewText);
        retryConnectBtn = rootView.findViewById(R.id.retryBtn);
        retryConnectBtn.setOnClickListener(this::onRetryButtonClicked);

        swipeLayout = rootView.findViewById(R.id.giftCardsSwipeRefreshLayout);
        swipeLayout.setColorSchemeColors(getResources().getColor(R.color.cherry_red_without_opacity), getResources().getColor(R.color.success_label));
        swipeLayout.setOnRefreshListener(this);

        // extract data passed
        filteredGiftCardStatus = getArguments().getString(CARD_LIST_TYPE_ARGUMENT);
        Log.d(TAG, "Created gift card fragment for " + filteredGiftCardStatus);

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the loader shows until the loading flag next emits.
        updateUIData();
    }

    private void updateUIData() {
        showLoadingView(true);
        Log.d(TAG, "[GIFT_CARD_DEBUG] Registering for live data");

        registerObservers();

    }

    private void registerObservers () {
        // With the fragment as lifecycle owner, LiveData hands over its latest value when the
        // fragment becomes active, so an already loaded list renders at once.
        giftCardsViewModel.getIsLoadingState().observe(this, aBoolean -> {
            showLoadingView(aBoolean);
        });

        giftCardsViewModel.getGiftCardItemsList().observe(this, giftCardItems -> {
            loadGiftCardsToView(giftCardItems);
            Log.d(TAG, "[GIFT_CARD_DEBUG] Getting updates from live data");
        });
    }


    private void loadGiftCardsToView(List<GiftCardItem> giftCardItems) {
        // Logs the full unfiltered list before any filtering.
        FirebaseCrashlyticsLogger.log(Log.INFO, TAG, "Retrieved new purchase orders: " + giftCardItems);

        FragmentActivity fragmentActivity = getActivity();

        // Do follow up steps only if the fragmentActivity is not finished.
        if (fragmentActivity == null || fragmentActivity.isFinishing())
            return;


        // Filters against this fragment's stored status, so each tab shows only its own cards from
        // the shared list.
        List<GiftCardItem> filteredGiftCardList = GiftCardListHelper.filterGiftCards(giftCardItems, filteredGiftCardStatus);

        // If there are no gift cards for this status, display the empty message
        if (filteredGiftCardList.isEmpty()) {
            showEmptyGiftCardsListMessage();
        } else {
            hideEmptyGiftCardsListMessage();
            updateAdaptersAndLayoutManagers(filteredGiftCardList);
        }

        // Reported in both branches; for example, three matching cards call onGiftCardsLoaded(3,
        // status), and an empty result calls it with 0.
        onGiftCardLoadListener.onGiftCardsLoaded(filteredGiftCardList.size(), filteredGiftCardStatus);
    }

    private void updateAdaptersAndLayoutManagers(List<GiftCardItem> giftCardItems) {
        // Assumes any layout manager already set is a LinearLayoutManager; the first call finds
        // none and creates one.
        LinearLayoutManager purchaseOrderListLayoutManager = (LinearLayoutManager) giftCardRecyclerView.getLayoutManager();
        Parcelable listState = null;
        // If the layout manager is already set, keep its state so the scroll position survives the new adapter
        if(purchaseOrderListLayoutManager != null) {
            listState = purchaseOrderListLayoutManager.onSaveInstanceState();

        } else {
            // Set layout manager
            purchaseOrderListLayoutManager = new LinearLayoutManager(getContext());
            purchaseOrderListLayoutManager.setOrientation(RecyclerView.VERTICAL);
            giftCardRecyclerView.setLayoutManager(purchaseOrderListLayoutManager);
        }

        // A new adapter is built on each emission instead of updating the old one.
        GiftCardListAdapter giftCardAdapter = new GiftCardListAdapter(getContext(), giftCardItems, businessInfo, onGiftCardClickListener);
        giftCardRecyclerView.setAdapter(giftCardAdapter);

        // Restore the previous scroll position after the adapter has been replaced
        if(listState != null) {
            // Restoring after setAdapter puts the scroll position back onto the new items.
            purchaseOrderListLayoutManager.onRestoreInstanceState(listState);
        }

    }

    @Override
    public void onRefresh() {
    }
}
