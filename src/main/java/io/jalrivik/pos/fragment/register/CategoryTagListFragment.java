/*
 * Builds the register's category sidebar: one expandable group per category, tag rows under
 * categories with more than one tag, and an all-products button. Categories come from the
 * activity-scoped RegisterProductListViewModel, and each change rebuilds the list into a new
 * adapter. Clicks on a header, a tag or the all-products button write a (categoryId, tagId) pair
 * into that view model's selection, with an empty string meaning no filter. ProductListFragment
 * observes the same pair. expandableGroups is shared between updateUI and the two helpers that
 * reset selection and expansion.
 */
package io.jalrivik.pos.fragment.register;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.annimon.stream.Stream;
import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Section;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.domain.CategoryData;
import io.jalrivik.pos.data.domain.ProductTagData;
import io.jalrivik.pos.data.viewModel.register.RegisterProductListViewModel;
import io.jalrivik.pos.data.viewModel.register.RegisterProductListViewModelFactory;
import io.jalrivik.pos.databinding.CategoryTagFragmentBinding;
import io.jalrivik.pos.fragment.register.domain.ExpandableCategoryHeaderItem;
import io.jalrivik.pos.fragment.register.domain.TagItem;
import io.jalrivik.pos.util.OnItemClickListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class CategoryTagListFragment extends Fragment {
    CategoryTagFragmentBinding categoryTagFragmentBinding;
    private RegisterProductListViewModel registerProductListViewModel;
    /**
     * Rebuilt on every category update; the helpers below walk it to reset header selection, tag
     * checks and expansion.
     */
    private List<ExpandableGroup> expandableGroups;

    public CategoryTagListFragment() {
    }

    public static CategoryTagListFragment newInstance() {
        CategoryTagListFragment fragment = new CategoryTagListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        categoryTagFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.category_tag_fragment, container, false);

        return categoryTagFragmentBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        RegisterProductListViewModelFactory registerProductListViewModelFactory = new RegisterProductListViewModelFactory(getActivity().getApplication());
        // Scoped to the activity, so this fragment and ProductListFragment get the same view model
        // instance and share its selection.
        registerProductListViewModel = ViewModelProviders.of(getActivity(), registerProductListViewModelFactory)
                .get(RegisterProductListViewModel.class);

        registerProductListViewModel.getCategoryCache().observe(getViewLifecycleOwner(), categories -> {
            updateUI(categories);
        });
    }

    /**
     * Header click: clears the all-products toggle, collapses and deselects every group, then
     * selects the whole category with an empty tag id.
     */
    OnItemClickListener<Pair<Integer, CategoryData>> onItemClickListener = new OnItemClickListener<Pair<Integer, CategoryData>>() {
        @Override
        public void onItemClicked(Pair<Integer, CategoryData> item) {
            categoryTagFragmentBinding.allProductsButton.setChecked(false);
            CategoryData categoryData = item.second;
            collapseAllOpenExpandableGroup();
            registerProductListViewModel.setSelectedCategoryAndTag(new Pair<>(categoryData.getCategoryId(), ""));
        }
    };

    /**
     * Tag click: item.first is the tag's owning category and item.second is the tag; both ids go
     * into the selection.
     */
    OnItemClickListener<Pair<CategoryData, ProductTagData>> onTagItemClickListener = item -> {
        categoryTagFragmentBinding.allProductsButton.setChecked(false);
        CategoryData categoryData = item.first;
        ProductTagData productTagData = item.second;

        // Unchecks tag rows in every group and marks the owning category's header selected.
        removeSelectedTags(categoryData);

        registerProductListViewModel.setSelectedCategoryAndTag(new Pair<>(categoryData.getCategoryId(),
                productTagData.getProductTagId()));
    };

    /**
     * Group 0 of each ExpandableGroup is its header item, so the cast reads the header that holds
     * the selection flag.
     */
    private void collapseAllOpenExpandableGroup() {
        if (expandableGroups.size() > 0) {
            Stream.of(expandableGroups).forEach(group -> {
                ExpandableCategoryHeaderItem headerItem = (ExpandableCategoryHeaderItem) group.getGroup(0);
                if (headerItem.isSelected()) {
                    headerItem.setSelected(false);
                    group.notifyChanged();
                }

                if (group.isExpanded()) {
                    // onToggleExpanded flips the state, so it is called only on expanded groups,
                    // which collapses them.
                    group.onToggleExpanded();
                }
            });
        }
    }

    private void removeSelectedTags(CategoryData selectedCategory) {
        if (expandableGroups.size() > 0) {
            Stream.of(expandableGroups).forEach(group -> {
                // A group with one item is a header without tags, so it is skipped and its header
                // selection stays as it is.
                if (group.getItemCount() > 1) {
                    ExpandableCategoryHeaderItem headerItem = (ExpandableCategoryHeaderItem) group.getGroup(0);
                    // Only the header whose category id matches, ignoring case, is selected; other
                    // headers keep their current flag.
                    if (headerItem.getCategoryData().getCategoryId().equalsIgnoreCase(selectedCategory.getCategoryId())) {
                        if (!headerItem.isSelected()) {
                            headerItem.setSelected(true);
                            group.notifyItemChanged(0);
                        }
                    }
                    // Index 0 is the header, so tag rows start at 1.
                    for (int i = 1; i < group.getItemCount(); i++) {
                        TagItem tagItem = (TagItem) group.getItem(i);
                        if (tagItem.isChecked()) {
                            tagItem.setChecked(false);
                            group.notifyItemChanged(i);
                        }
                    }
                }
            });
        }
    }

    private void updateUI(RealmResults<CategoryData> categories) {
        // The current selection is read so a rebuilt list keeps the selected category highlighted;
        // the selection LiveData must already hold a value.
        String selectedCategoryId = registerProductListViewModel.getSelectedCategoryAndTag().getValue().first;
        GroupAdapter groupAdapter = new GroupAdapter();
        Section section = new Section();
        expandableGroups = new ArrayList<>();
        // expandableGroups has already been replaced by an empty list, so with null or empty
        // categories the helpers find nothing and the shimmer stays visible.
        if (categories != null && categories.size() > 0) {
            Stream.of(categories).forEach(category -> {
                boolean isSelected = category.getCategoryId().equalsIgnoreCase(selectedCategoryId);
                //Category header
                if (category.getTags().size() <= 1) {
                    ExpandableCategoryHeaderItem categoryHeaderItem = new ExpandableCategoryHeaderItem(category, false, onItemClickListener);
                    categoryHeaderItem.setSelected(isSelected);
                    ExpandableGroup group = new ExpandableGroup(categoryHeaderItem);
                    expandableGroups.add(group);
                } else {
                    ExpandableCategoryHeaderItem categoryHeaderItem = new ExpandableCategoryHeaderItem(category, true, onItemClickListener);
                    categoryHeaderItem.setSelected(isSelected);
                    // The true argument makes a group with tags start expanded.
                    ExpandableGroup group = new ExpandableGroup(categoryHeaderItem, true);
                    Stream.of(category.getTags()).forEach(tag -> {
                        group.add(new TagItem(category, tag, onTagItemClickListener));
                    });
                    expandableGroups.add(group);
                }
            });
            section.addAll(expandableGroups);
            groupAdapter.add(section);
            categoryTagFragmentBinding.allProductsButton.setVisibility(View.VISIBLE);
            categoryTagFragmentBinding.shimmerViewContainer.setVisibility(View.GONE);
            categoryTagFragmentBinding.categoryTagRecyclerView.setAdapter(groupAdapter);

            // Choosing all products sets both ids to empty, which ProductListFragment treats as
            // all active products.
            categoryTagFragmentBinding.allProductsButton.setOnClickListener(view -> {
                categoryTagFragmentBinding.allProductsButton.setChecked(true);
                registerProductListViewModel.setSelectedCategoryAndTag(new Pair<>("",""));
                collapseAllOpenExpandableGroup();
            });
        }
    }
}
