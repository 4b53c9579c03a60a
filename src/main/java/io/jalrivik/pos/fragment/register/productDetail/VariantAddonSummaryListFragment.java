/*
 * Shows a compact summary of the addon groups from the activity-scoped SharedCartViewModel and
 * rebuilds its adapter on each emission of the list. Tapping a row reports its position to the
 * view model through updateAddonDetailScrollLocation as a scroll target for the addon detail list.
 */
package io.jalrivik.pos.fragment.register.productDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.register.VariantAddonSummaryAdapter;
import io.jalrivik.pos.data.model.register.AddonHybrid;
import io.jalrivik.pos.data.viewModel.register.productDetail.SharedCartViewModel;
import io.jalrivik.pos.databinding.VariantAddonSummaryListFragmentBinding;

import java.util.List;

public class VariantAddonSummaryListFragment extends Fragment {
    VariantAddonSummaryListFragmentBinding variantAddonSummaryListFragmentBinding;
    private SharedCartViewModel sharedCartViewModel;

    public VariantAddonSummaryListFragment() {
    }

    public static VariantAddonSummaryListFragment newInstance() {
        return new VariantAddonSummaryListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        variantAddonSummaryListFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.variant_addon_summary_list_fragment, container, false);
        return variantAddonSummaryListFragmentBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Activity scope gives this fragment the same SharedCartViewModel instance as the detail
        // list.
        sharedCartViewModel = ViewModelProviders.of(getActivity()).get(SharedCartViewModel.class);

        sharedCartViewModel.getAddonHybridTypes().observe(getViewLifecycleOwner(), this::updateUI);
    }

    private void updateUI(List<AddonHybrid> list) {
        // An empty list leaves any previous adapter in place, so the summary is not cleared when
        // the groups become empty.
        if (list.size() > 0) {
            // The position callback is this fragment's only write back to the view model.
            VariantAddonSummaryAdapter variantAddonSummaryAdapter = new VariantAddonSummaryAdapter(getContext(), position -> sharedCartViewModel.updateAddonDetailScrollLocation(position));
            variantAddonSummaryAdapter.updateList(list);
            variantAddonSummaryListFragmentBinding.variantAddonSummaryRecyclerView.setAdapter(variantAddonSummaryAdapter);
        }
    }
}
