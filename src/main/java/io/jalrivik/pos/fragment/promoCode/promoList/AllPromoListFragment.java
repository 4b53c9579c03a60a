/*
 * Shows every promo plan from the PromoPlansResponse held in the fragment arguments under
 * PROMO_PLAN_LIST, passed through PromoCodeHelper with the ALL filter. A non-empty result fills a
 * RecyclerView with PromoCodesAdapter. An empty one shows the empty-state content instead.
 */
package io.jalrivik.pos.fragment.promoCode.promoList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.promoCode.PromoCodeListActivity;
import io.jalrivik.pos.adapter.promoCode.PromoCodesAdapter;
import io.jalrivik.pos.data.model.PromoPlan;
import io.jalrivik.pos.data.response.PromoPlansResponse;
import io.jalrivik.pos.databinding.PromoListFragmentBinding;
import io.jalrivik.pos.util.helper.PromoCodeHelper;

import java.util.List;

public class AllPromoListFragment extends Fragment {
    private static final String TAG = "AllPromoListFragment";
    private PromoListFragmentBinding promoListFragmentBinding;
    private static final String PROMO_PLAN_LIST = "PROMO_PLAN_LIST";

    public AllPromoListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        promoListFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.promo_list_fragment,
                container, false);
        // The response must be set in the arguments before the view is created; with no arguments,
        // this line throws.
        PromoPlansResponse promoPlansResponse = (PromoPlansResponse) getArguments().getSerializable(PROMO_PLAN_LIST);

        List<PromoPlan> promoList = PromoCodeHelper.getFilteredPromoPlan(PromoCodeListActivity.PromoTypeForList.ALL,
                promoPlansResponse);
        // When at least one plan remains, the list is shown and the empty-state view hidden.
        if (promoList.size() > 0) {
            promoListFragmentBinding.noPromosContent.setVisibility(View.GONE);
            promoListFragmentBinding.promoListLayout.setVisibility(View.VISIBLE);
            promoListFragmentBinding.promoListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            promoListFragmentBinding.promoListRecyclerView.setAdapter(new PromoCodesAdapter(promoList, getActivity()));

        } else {
            // Unlike the active and expired lists, the empty state keeps the layout's own
            // subheading text.
            promoListFragmentBinding.noPromosContent.setVisibility(View.VISIBLE);
            promoListFragmentBinding.promoListLayout.setVisibility(View.GONE);
        }
        return promoListFragmentBinding.getRoot();
    }
}
