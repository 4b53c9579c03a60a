/*
 * Renders the footer row of a cart line item: the quantity count, an edit button, a delete button
 * and increment/decrement controls. Which buttons are visible depends on the item's status and its
 * edit flag. Every click is forwarded, with the bound line item, to the LineItemInteractListener
 * passed in, so the cart logic lives in whoever implements it.
 */
package io.jalrivik.pos.fragment.register.domain.Cart;

import android.view.View;

import androidx.annotation.NonNull;

import com.xwray.groupie.databinding.BindableItem;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.register.Cart.LineItemData;
import io.jalrivik.pos.databinding.LineItemFooterBinding;

public class LineItemFooter extends BindableItem<LineItemFooterBinding> {
    private LineItemData lineItemData;
    private LineItemInteractListener lineItemInteractListener;

    public LineItemFooter(LineItemData lineItemData, LineItemInteractListener lineItemInteractListener) {
        this.lineItemData = lineItemData;
        this.lineItemInteractListener = lineItemInteractListener;
    }

    @Override
    public void bind(@NonNull LineItemFooterBinding binding, int position) {
        binding.count.setText(String.valueOf(lineItemData.getCount()));
        // True for DRAFT items, and the delete button is then hidden, whatever the variable name
        // suggests.
        boolean showDeleteBtnOnly = lineItemData.getLineItemStatus().equals(LineItemData.LineItemStatusForCart.DRAFT);
        binding.editBtn.setVisibility(lineItemData.isShowEditView() ? View.VISIBLE : View.GONE);
        // The caption is looked up by id and copies the edit button's visibility, so the two
        // always appear and disappear together.
        binding.getRoot().findViewById(R.id.editBtnCaption).setVisibility(binding.editBtn.getVisibility());
        binding.deleteBtn.setVisibility(showDeleteBtnOnly ? View.GONE : View.VISIBLE);

        // Each listener captures the line item bound at construction, so the callback gets the
        // exact item this row shows.
        binding.deleteBtn.setOnClickListener(view -> lineItemInteractListener.onItemDeleteClick(lineItemData));

        binding.quantityDecrease.setOnClickListener(view -> lineItemInteractListener.onItemDecrementClick(lineItemData));

        binding.quantityIncrease.setOnClickListener(view -> lineItemInteractListener.onItemIncrementClick(lineItemData));

        binding.editBtn.setOnClickListener(view -> lineItemInteractListener.onItemEditClick(lineItemData));
    }


    @Override
    public int getLayout() {
        return R.layout.line_item_footer;
    }
}
