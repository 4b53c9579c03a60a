/*
 * Builds a Groupie grid from the addon groups held by the activity-scoped SharedCartViewModel,
 * with one section per AddonHybrid: its header item, then a nested section of its addon items.
 * Every emission of that list rebuilds the adapter while keeping the grid's scroll state. Tapping
 * an item sends its AddonHybridType back to the view model. A second observed value asks the grid
 * to jump to one group's section and to flag that group's header for a background animation.
 */
package io.jalrivik.pos.fragment.register.productDetail;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.android.material.color.MaterialColors;
import com.xwray.groupie.Group;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.register.AddonHybrid;
import io.jalrivik.pos.data.model.register.AddonHybridType;
import io.jalrivik.pos.data.viewModel.register.productDetail.SharedCartViewModel;
import io.jalrivik.pos.databinding.VariantAddonDetailListFragmentBinding;
import io.jalrivik.pos.fragment.register.domain.AddonHybridItem;
import io.jalrivik.pos.fragment.register.domain.AddonHybridTypeHeaderItem;
import io.jalrivik.pos.util.OnItemClickListener;
import io.jalrivik.pos.util.helper.InsetItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class VariantAddonDetailListFragment extends Fragment {

    public static final String INSET_TYPE_KEY = "inset_type";
    public static final String INSET = "inset";
    private static final String TAG = "VariantAddonDetailListFragment";
    GridLayoutManager layoutManager;
    VariantAddonDetailListFragmentBinding variantAddonDetailListFragmentBinding;
    private SharedCartViewModel sharedCartViewModel;
    private List<Section> addonHybridSections;
    private GroupAdapter groupAdapter;
    /**
     * One listener is shared by every item built in updateUI. Clicks go to the view model rather
     * than changing the view directly.
     */
    private OnItemClickListener<AddonHybridType> itemClickListener = new OnItemClickListener<AddonHybridType>() {
        @SuppressLint("CheckResult")
        @Override
        public void onItemClicked(AddonHybridType addonHybridType) {
            sharedCartViewModel.updateAddonHybridTypes(addonHybridType);
        }
    };

    public VariantAddonDetailListFragment() {
    }

    public static VariantAddonDetailListFragment newInstance() {
        return new VariantAddonDetailListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        variantAddonDetailListFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.variant_addon_detail_list_fragment, container, false);
        return variantAddonDetailListFragmentBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoping to the activity means this fragment and the summary list get the same
        // SharedCartViewModel instance. Observing with the view lifecycle owner stops updates once
        // the view is destroyed.
        sharedCartViewModel = ViewModelProviders.of(getActivity()).get(SharedCartViewModel.class);

        sharedCartViewModel.getAddonHybridTypes().observe(getViewLifecycleOwner(), this::updateUI);

        sharedCartViewModel.getDetailViewScrollPosition().observe(getViewLifecycleOwner(), this::scrollToPosition);


    }

    /**
     * first is an index into addonHybridSections and second is the animate flag for that group's
     * header. An index past the end, such as 5 when only 3 groups exist, is logged and ignored.
     */
    private void scrollToPosition(Pair<Integer, Boolean> integerBooleanPair) {
        try {
            Section section = addonHybridSections.get(integerBooleanPair.first);

            // In a Groupie Section that has a header, group 0 is the header. The type check skips
            // the flag for sections without one.
            Group group = section.getGroup(0);
            if (group instanceof AddonHybridTypeHeaderItem) {
                AddonHybridTypeHeaderItem headerItem = ((AddonHybridTypeHeaderItem) group);
                headerItem.getAddonHybrid().setAnimateBackground(integerBooleanPair.second);
                // A full refresh makes the header rebind with its new flag.
                groupAdapter.notifyDataSetChanged();
            }

            // Places the section's first row 100 pixels from the top of the list.
            layoutManager.scrollToPositionWithOffset(groupAdapter.getAdapterPosition(section), 100);
        } catch (IndexOutOfBoundsException exception) {
            Log.d(TAG, String.valueOf(exception.getMessage()));
        }
    }

    private void updateUI(List<AddonHybrid> list) {
        groupAdapter = new GroupAdapter();
        // Twelve spans let items take fractional widths through their span sizes. The layout
        // manager reads the same count from the adapter.
        groupAdapter.setSpanCount(12);

        addonHybridSections = new ArrayList<>();

        Stream.of(list).forEach(addonHybrid -> {
            Section addonHybridTypeSection = new Section();
            //header
            addonHybridTypeSection.setHeader(new AddonHybridTypeHeaderItem(getContext(), addonHybrid));

            // List items
            Section addonHybridTypeItemSection = new Section();
            List<AddonHybridItem> addonHybridItemList = Stream.of(addonHybrid.getAddonHybridLists())
                    .map(addonHybridType -> new AddonHybridItem(addonHybridType, itemClickListener))
                    .collect(Collectors.toList());
            addonHybridTypeItemSection.update(addonHybridItemList);

            addonHybridTypeSection.add(addonHybridTypeItemSection);

            addonHybridSections.add(addonHybridTypeSection);
        });

        groupAdapter.addAll(addonHybridSections);

        // When a layout manager already exists, its state is saved here and restored after the new
        // adapter is attached. This keeps each rebuild from jumping back to the top.
        Parcelable recyclerViewScrollState = null;
        if (layoutManager != null) {
            recyclerViewScrollState = layoutManager.onSaveInstanceState();
        } else {
            layoutManager = new GridLayoutManager(getActivity(), groupAdapter.getSpanCount());
        }
        layoutManager.setSpanSizeLookup(groupAdapter.getSpanSizeLookup());

        RecyclerView recyclerView = variantAddonDetailListFragmentBinding.addonHybridDetailRecyclerView;
        recyclerView.setLayoutManager(layoutManager);

        // The count check stops the inset decoration from being added again on every rebuild,
        // which would stack the padding.
        if (recyclerView.getItemDecorationCount() < 1) {
            recyclerView.addItemDecoration(new InsetItemDecoration(MaterialColors.getColor(getActivity(), R.attr.colorPrimarySurface, Color.WHITE),
                    getResources().getDimensionPixelSize(R.dimen.padding_small), INSET_TYPE_KEY, INSET));
        }
        recyclerView.setAdapter(groupAdapter);

        if (recyclerViewScrollState != null) {
            layoutManager.onRestoreInstanceState(recyclerViewScrollState);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the next view creates a new layout manager instead of reusing one tied to the
        // destroyed RecyclerView.
        layoutManager = null;
    }

}
