/*
 * Extends the category row with expand and collapse behaviour inside a Groupie ExpandableGroup,
 * whose children after the header are expected to be TagItems. The group injects itself through
 * setExpandableGroup when it is built with this item as its header. Bind reads the group on the
 * expandable path, so the item must be placed in a group before it is bound. A click reports the
 * row position and category to the listener, toggles the group, plays the chevron animation, marks
 * this row selected and clears any checked tags.
 */
package io.jalrivik.pos.fragment.register.domain;

import android.graphics.drawable.Animatable;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;

import com.xwray.groupie.ExpandableGroup;
import com.xwray.groupie.ExpandableItem;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.domain.CategoryData;
import io.jalrivik.pos.databinding.CategoryHeaderItemBinding;
import io.jalrivik.pos.util.OnItemClickListener;

public class ExpandableCategoryHeaderItem extends CategoryHeaderItem implements ExpandableItem {
	private ExpandableGroup expandableGroup;
	private final boolean expandable;
	private CategoryData categoryData;
	private static final String TAG = ExpandableCategoryHeaderItem.class.getSimpleName();
	private final OnItemClickListener<Pair<Integer, CategoryData>> onItemClickListener;

	public ExpandableCategoryHeaderItem(CategoryData categoryData, boolean expandable, OnItemClickListener<Pair<Integer, CategoryData>> onItemClickListener) {
		super(categoryData, expandable);
		this.categoryData = categoryData;
		this.expandable = expandable;
		this.onItemClickListener = onItemClickListener;

	}

	@Override
	public void bind(@NonNull CategoryHeaderItemBinding viewBinding, int position) {
		super.bind(viewBinding, position);
		if (expandable) {
			viewBinding.chevronImage.setVisibility(View.VISIBLE);
			viewBinding.chevronImage.setImageResource(expandableGroup.isExpanded() ? R.drawable.ic_chevron_up : R.drawable.ic_chevron_down);
			viewBinding.background.setOnClickListener(view -> {
				// The position here is the adapter position captured when the row was bound.
				onItemClickListener.onItemClicked(new Pair<>(position, categoryData));
				expandableGroup.onToggleExpanded();
				bindIcon(viewBinding);
				setSelected(true);
				// This runs after the toggle. A collapsed group counts only its header, so tags
				// are cleared only when the click has just expanded the group.
				deselectAnyTags();
				notifyChanged();
			});
		} else {
			viewBinding.chevronImage.setVisibility(View.GONE);
			viewBinding.background.setOnClickListener(view -> {
				onItemClickListener.onItemClicked(new Pair<>(position, categoryData));
				setSelected(true);
				notifyChanged();
			});
		}
	}

	private void deselectAnyTags() {
		if (expandableGroup.getItemCount() > 1) {
			Log.d(TAG, String.valueOf(expandableGroup.getItemCount()));
			// Index 0 is this header, so children start at 1, and each child is cast to TagItem.
			for (int i = 1; i < expandableGroup.getItemCount(); i++) {
				TagItem tagItem = (TagItem) expandableGroup.getItem(i);
				Log.d(TAG, "is checked " + tagItem.isChecked());
				if (tagItem.isChecked()) {
					tagItem.setChecked(false);
					notifyChanged();
				}
			}
		}
	}

	private void bindIcon(@NonNull CategoryHeaderItemBinding viewBinding) {
		viewBinding.chevronImage.setVisibility(View.VISIBLE);
		// Picks the animated drawable from the state after toggling and starts it. The cast
		// requires both drawables to be animatable.
		viewBinding.chevronImage.setImageResource(expandableGroup.isExpanded() ? R.drawable.collapse_animated : R.drawable.expand_animated);
		Animatable animatable = (Animatable) viewBinding.chevronImage.getDrawable();
		animatable.start();
	}

	@Override
	public void setExpandableGroup(ExpandableGroup onToggleListener) {
		this.expandableGroup = onToggleListener;
	}

	public CategoryData getCategoryData() {
		return categoryData;
	}
}
