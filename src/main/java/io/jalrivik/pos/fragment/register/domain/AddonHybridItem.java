/*
 * Binds one selectable add-on option as a grid cell that shows its name and formatted price, and
 * checks all three views when the option is selected. A click passes the option to the supplied
 * listener. The item changes no selection state itself, so the highlight only updates when the
 * item is rebound after the listener has changed the option.
 */
package io.jalrivik.pos.fragment.register.domain;

import androidx.annotation.NonNull;

import com.xwray.groupie.databinding.BindableItem;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.register.AddonHybridType;
import io.jalrivik.pos.databinding.AddonHybridItemBinding;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.OnItemClickListener;

public class AddonHybridItem extends BindableItem<AddonHybridItemBinding> {

    private AddonHybridType addonHybridType;
    private OnItemClickListener<AddonHybridType> onItemClickListener;

    public AddonHybridItem(AddonHybridType addonHybridType, OnItemClickListener<AddonHybridType> onItemClickListener) {
        this.addonHybridType = addonHybridType;
        this.onItemClickListener = onItemClickListener;
        // Tags the item in its extras map for code that reads item extras.
        getExtras().put("inset_type", "inset");
    }

    @Override
    public void bind(@NonNull AddonHybridItemBinding viewBinding, int position) {
        viewBinding.addonName.setText(addonHybridType.getName());
        viewBinding.price.setText(Common.formatPriceWithCurrencyCode(addonHybridType.getPrice().getAmount(), addonHybridType.getPrice().getCurrency()));
        viewBinding.background.setChecked(addonHybridType.isSelected());
        viewBinding.addonName.setChecked(addonHybridType.isSelected());
        viewBinding.price.setChecked(addonHybridType.isSelected());
        viewBinding.background.setOnClickListener(view -> onItemClickListener.onItemClicked(addonHybridType));
    }

    @Override
    public int getLayout() {
        return R.layout.addon_hybrid_item;
    }

    @Override
    public int getSpanSize(int spanCount, int position) {
        // Integer division: with 12 spans each option takes 4, so three fit per row; with 4 spans
        // each takes 1.
        return spanCount / 3;
    }

    public AddonHybridType getAddonHybridType() {
        return addonHybridType;
    }

}
