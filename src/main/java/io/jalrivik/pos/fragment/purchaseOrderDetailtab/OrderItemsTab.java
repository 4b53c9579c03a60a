/*
 * Shows the line items and rewards of one purchase order. onCreateView reads the order and the
 * selected business from the fragment arguments and binds the list views. It then calls
 * setPurchaseEntries, which attaches an adapter to each list that has data and hides the items
 * section when it has none. The host activity must be a PurchaseOrderSingleViewActivity, because
 * the items adapter takes its Bluetooth service and bound state from it.
 */
package io.jalrivik.pos.fragment.purchaseOrderDetailtab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.adapter.PurchaseOrderRewardsViewAdapter;
import io.jalrivik.pos.adapter.PurchaseOrderSingleViewAdapter;
import io.jalrivik.pos.data.RewardsEntry;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.PurchaseEntries;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;

import java.util.ArrayList;
import java.util.List;

public class OrderItemsTab extends Fragment {

    private static final String PURCHASE_ORDER_SINGLE_RESPONSE = "PURCHASE_ORDER_SINGLE_RESPONSE";
    private static final String SELECTED_BUSINESS = "SELECTED_BUSINESS";
    private LinearLayout purchaseEntryView;
    private LinearLayout rewardsEntryView;
    private ListView purchaseEntryList;
    private ListView rewardsEntryList;
    private View rootView;
    private PurchaseOrderSingleResponse purchaseOrderSingleResponse;
    private Business business;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.order_details_fragment, container, false);
        purchaseEntryView = rootView.findViewById(R.id.purchaseEntryListViewLayout);
        purchaseEntryList = rootView.findViewById(R.id.purchaseEntryList);
        Bundle bundle = getArguments();
        // The arguments bundle must exist, and the order must be non-null, because
        // setPurchaseEntries dereferences it.
        purchaseOrderSingleResponse = (PurchaseOrderSingleResponse) bundle.getSerializable(PURCHASE_ORDER_SINGLE_RESPONSE);
        business = (Business) bundle.getSerializable(SELECTED_BUSINESS);
        // The inflated view has no parent yet, so getRootView() returns that view itself, and
        // these lookups search this fragment's own layout.
        rewardsEntryList = rootView.getRootView().findViewById(R.id.rewardsEntries);
        rewardsEntryView = rootView.getRootView().findViewById(R.id.rewardsEntryListViewLayout);
        setPurchaseEntries();
        return rootView;
    }

    public void setPurchaseEntries() {
        if (purchaseOrderSingleResponse.getPurchaseEntries() != null && purchaseOrderSingleResponse.getPurchaseEntries().size() > 0) {
            purchaseEntryView.setVisibility(View.VISIBLE);
            PurchaseOrderSingleViewAdapter orderSingleViewAdapter = new PurchaseOrderSingleViewAdapter(getActivity(),
                    this.purchaseOrderSingleResponse, ((PurchaseOrderSingleViewActivity) getActivity()).getBluetoothService(), ((PurchaseOrderSingleViewActivity) getActivity()).isBluetoothServiceBound(),
                    business);
            purchaseEntryList.setAdapter(orderSingleViewAdapter);
        } else {
            purchaseEntryView.setVisibility(View.GONE);
        }

        // With no rewards, the rewards section keeps its layout visibility; unlike the items
        // section, it is not hidden here.
        if (purchaseOrderSingleResponse.getRewards() != null && purchaseOrderSingleResponse.getRewards().size() > 0) {
            rewardsEntryView.setVisibility(View.VISIBLE);
            List<PurchaseEntries> rewardsEntries = getRewardsEntries(purchaseOrderSingleResponse.getRewards());
            PurchaseOrderRewardsViewAdapter orderRewardsViewAdapter = new PurchaseOrderRewardsViewAdapter(getActivity(),
                   rewardsEntries,rootView);
            rewardsEntryList.setAdapter(orderRewardsViewAdapter);

        }

    }

    /**
     * Flattens the purchase entries of every reward into one list, keeping the rewards in order
     * and each reward's entries in order. Each reward's list must be non-null, or addAll throws.
     */
    private static List<PurchaseEntries> getRewardsEntries(List<RewardsEntry> rewardsEntries) {
        List<PurchaseEntries> purchaseEntries = new ArrayList<>();
        for (RewardsEntry rewardsEntry : rewardsEntries) {
            purchaseEntries.addAll(rewardsEntry.getPurchaseEntries());
        }
        return purchaseEntries;
    }
}
