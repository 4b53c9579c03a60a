/*
 * Shows one add-on row in the cart list with the add-on's name and a price formatted from its
 * first subtype's amount and currency.
 */
package io.jalrivik.pos.fragment.register.domain.Cart;

import androidx.annotation.NonNull;

import com.xwray.groupie.databinding.BindableItem;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.domain.AddOnTypeData;
import io.jalrivik.pos.databinding.LineItemAddonContentBinding;
import io.jalrivik.pos.util.Common;

public class LineItemAddonContent extends BindableItem<LineItemAddonContentBinding> {

    private AddOnTypeData addOnTypeData;

    public LineItemAddonContent(AddOnTypeData addOnTypeData){
        this.addOnTypeData = addOnTypeData;
    }

    @Override
    public void bind(@NonNull LineItemAddonContentBinding binding, int position) {
        binding.addOnName.setText(addOnTypeData.getName());
         // The add-on must have at least one subtype, since only the first subtype's price and
         // currency are read.
         binding.price.setText(Common.formatPriceWithCurrencyCode(addOnTypeData.getSubTypes().get(0).getPrice().getAmount(), addOnTypeData.getSubTypes().get(0).getPrice().getCurrency()));
    }

    @Override
    public int getLayout() {
        return R.layout.line_item_addon_content;
    }
}
