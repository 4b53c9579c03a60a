/*
 * Binds a category row with its name and a checked background that reflects the item's selection
 * flag. Selection changes only through setSelected and shows once the item is rebound.
 */
package io.jalrivik.pos.fragment.register.domain;

import androidx.annotation.NonNull;

import com.xwray.groupie.databinding.BindableItem;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.domain.CategoryData;
import io.jalrivik.pos.databinding.CategoryHeaderItemBinding;

public class CategoryHeaderItem extends BindableItem<CategoryHeaderItemBinding> {

    private CategoryData categoryData;
    private Boolean selected = false;
    private boolean isExpandable = false;

    public CategoryHeaderItem(CategoryData categoryData, boolean isExpandable) {
        this.categoryData = categoryData;
        this.isExpandable = isExpandable;
    }

    @Override
    public void bind(@NonNull CategoryHeaderItemBinding viewBinding, int position) {
        viewBinding.categoryHeader.setText(categoryData.getName());

        // This unboxes selected, so setSelected must not be given null before the next bind.
        viewBinding.background.setChecked(selected);

    }

    @Override
    public int getLayout() {
        return R.layout.category_header_item;
    }

    public Boolean isSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
