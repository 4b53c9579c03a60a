/*
 * Binds one product tag row shown under a category and reports clicks to the supplied listener as
 * a category and tag pair. A click marks the tag checked only in this item, and the checked
 * background appears when the item is next bound. ExpandableCategoryHeaderItem clears the flag
 * through setChecked when its category header is clicked.
 */
package io.jalrivik.pos.fragment.register.domain;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.xwray.groupie.databinding.BindableItem;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.domain.CategoryData;
import io.jalrivik.pos.data.domain.ProductTagData;
import io.jalrivik.pos.databinding.TagItemBinding;
import io.jalrivik.pos.util.OnItemClickListener;

public class TagItem extends BindableItem<TagItemBinding> {

	private CategoryData categoryData;
	private ProductTagData productTagData;
	private boolean checked = false;

	private final OnItemClickListener<Pair<CategoryData, ProductTagData>> onTagItemClickListener;

	public TagItem(CategoryData categoryData, ProductTagData productTagData, OnItemClickListener<Pair<CategoryData, ProductTagData>> onTagItemClickListener) {
		this.categoryData = categoryData;
		this.productTagData = productTagData;
		this.onTagItemClickListener = onTagItemClickListener;

	}

	@Override
	public void bind(@NonNull TagItemBinding viewBinding, int position) {
		viewBinding.tagName.setText(productTagData.getName());

		viewBinding.background.setOnClickListener(view -> {
			onTagItemClickListener.onItemClicked(new Pair<>(categoryData, productTagData));
			// The flag is set after the listener runs and without rebinding, so the listener sees
			// the tag's previous state.
			checked = true;
		});

		viewBinding.background.setChecked(checked);


	}

	@Override
	public int getLayout() {
		return R.layout.tag_item;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public ProductTagData getProductTagData() {
		return productTagData;
	}
}
