/*
 * Lets the user pick individual units of a purchase order for refund. The order's entries are
 * expanded so each unrefunded unit becomes its own row; tapping a row or its checkbox toggles that
 * unit in a selected list, adds or subtracts its item price from a running refund total, and
 * adjusts a per-line-item count of selected units. After each toggle the listener receives the new
 * total and the count map, so the caller sees the refund build up one unit at a time. Rows also
 * show variant, add-ons and any per-unit discount.
 */
package io.jalrivik.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.DisplayPurchaseEntries;
import io.jalrivik.pos.data.model.PurchaseEntries;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity.OnRefundItemSelectedListener;
import io.jalrivik.pos.util.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ItemListViewHolder> {

    final String TAG = "ItemListAdapter";
    /**
     * Running sum of the item prices of selected units; starts at 0.0 and changes only in
     * refundCheck and refundUncheck.
     */
    private double refundAmount;
    private Context ctx;
    private LayoutInflater lInflater;
    private Map<String, PurchaseEntries> itemMap;
    /**
     * Maps a line item id to how many of its units are currently selected; two ticked rows from
     * one line give an entry of 2.
     */
    private Map<String, Integer> lineItemCounts;
    private PurchaseOrderSingleResponse purchaseOrder;
    /**
     * Selection state lives here rather than in the views, because rows are recycled; binding
     * reads it to restore each checkbox.
     */
    private List<DisplayPurchaseEntries> selectedLineItems;
    private OnRefundItemSelectedListener listener;
    private List<DisplayPurchaseEntries> orderItems;

    public ItemListAdapter(PurchaseOrderSingleResponse purchaseOrder, Context ctx, OnRefundItemSelectedListener listener) {
        this.itemMap = new HashMap<>();
        this.selectedLineItems = new ArrayList<>();
        this.lineItemCounts = new HashMap<>();
        this.refundAmount = 0.0;
        this.ctx = ctx;
        this.listener = listener;
        this.lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.purchaseOrder = purchaseOrder;
        this.orderItems = getExpandedItemList(purchaseOrder.getPurchaseEntries());
    }

    @Override
    public ItemListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflate the layout, initialize the View Holder
        final View view = lInflater.inflate(R.layout.order_item_list_item, viewGroup, false);
        return new ItemListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemListViewHolder holder, int i) {
        final DisplayPurchaseEntries displayItem = orderItems.get(i);
        final PurchaseEntries purchaseEntry = displayItem.getPurchaseEntries();

        holder.itemName.setText(purchaseEntry.getProductName());
        holder.itemPrice.setText(Common.formatPriceWithCurrencyCode(purchaseEntry.getItemPrice(), purchaseOrder.getCurrency()));

        // Variant names equal to either base marker hide the variant row; any other name is shown.
        if (purchaseEntry.getVariantName().equals("[base] - [base]") || purchaseEntry.getVariantName().equals("[base]")) {
            holder.variantName.setVisibility(View.GONE);
            holder.variantLayout.setVisibility(View.GONE);
        } else {
            holder.variantName.setText(purchaseEntry.getVariantName());
            holder.variantName.setVisibility(View.VISIBLE);
            holder.variantLayout.setVisibility(View.VISIBLE);
        }

        if (!purchaseEntry.getAddOns().isEmpty()) {
            holder.addonLayout.setVisibility(View.VISIBLE);
            holder.addonList.setVisibility(View.VISIBLE);
            // A new layout manager and nested add-on adapter are created on every bind, so a
            // recycled row always shows this entry's add-ons.
            LinearLayoutManager layoutManager = new LinearLayoutManager(ctx, RecyclerView.VERTICAL, false);
            holder.addonList.setLayoutManager(layoutManager);

            ProductAddOnListAdapter addOnAdaptor = new ProductAddOnListAdapter(purchaseEntry.getAddOns(), ctx);
            holder.addonList.setAdapter(addOnAdaptor);
        } else {
            holder.addonLayout.setVisibility(View.GONE);
            holder.addonList.setVisibility(View.GONE);
        }

        if(purchaseEntry.getDiscount() != null) {
            // The percentage fills %s and %% prints a literal percent sign, so a 10 percent
            // discount reads "10 % " followed by the off text.
            holder.itemDiscountText.setText(String.format("%s %% " + ctx.getString(R.string.off_text), purchaseEntry.getDiscount().getPercentage()));
            // The discount amount is spread evenly over the line's count because each row is one
            // unit; a 6.00 discount on a count of 3 passes 2.00 per row to the negative formatter.
            holder.itemDiscountedPriceText.setText(Common.formatPriceWithCurrencyCodeNegative(purchaseEntry.getDiscount().getAmount()/purchaseEntry.getCount() , purchaseOrder.getCurrency()));
            holder.discountLayout.setVisibility(View.VISIBLE);
        } else {
            holder.discountLayout.setVisibility(View.GONE);
        }

        // The checkbox is reset from the selection list on each bind, since a recycled holder may
        // still carry another row's tick.
        holder.selectionStatus.setChecked(isAlreadySelectedItem(displayItem));
        // The row and the checkbox share one toggle, so either tap updates the total, the counts
        // and the list in the same way.
        holder.orderItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBoxOnClick(displayItem, purchaseEntry, holder);
            }
        });

        holder.selectionStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBoxOnClick(displayItem, purchaseEntry, holder);
            }
        });
    }

    /**
     * Within each branch the refund total and counts change and the listener is notified first,
     * then the selection list and the checkbox are updated.
     */
    private void checkBoxOnClick(DisplayPurchaseEntries displayItem, PurchaseEntries purchaseEntry, ItemListViewHolder viewHolder) {
        if (isAlreadySelectedItem(displayItem)) {
            refundUncheck(purchaseEntry);
            removeDisplayItem(displayItem);
            viewHolder.selectionStatus.setChecked(false);
        } else {
            refundCheck(purchaseEntry);
            addDisplayItem(displayItem);
            viewHolder.selectionStatus.setChecked(true);
        }
    }

    private void addDisplayItem(DisplayPurchaseEntries selectedItem) {
        this.selectedLineItems.add(selectedItem);
    }

    private void removeDisplayItem(DisplayPurchaseEntries uncheckedItem) {
        this.selectedLineItems.remove(uncheckedItem);
    }

    private void refundUncheck(PurchaseEntries pos) {
        itemMap.remove(pos.getLineItemId());
        // Subtracts one unit's price, undoing what refundCheck added; two selected units at 4.50
        // give 9.0, and unticking one leaves 4.5.
        refundAmount = refundAmount - pos.getItemPrice();
        decrementItemCount(pos.getLineItemId());
        listener.onRefundItemRemoved(refundAmount, lineItemCounts);
    }

    private void refundCheck(PurchaseEntries pos) {
        refundAmount = refundAmount + pos.getItemPrice();
        itemMap.put(pos.getLineItemId(), pos);
        incrementItemCount(pos.getLineItemId());
        // The listener receives the adapter's own map instance, so later toggles change the map it
        // was given.
        listener.onRefundItemSelected(refundAmount, lineItemCounts);
    }

    @Override
    public int getItemCount() {
        return orderItems != null ? orderItems.size() : 0;
    }

    private List<DisplayPurchaseEntries> getExpandedItemList(ArrayList<PurchaseEntries> items) {
        List<DisplayPurchaseEntries> expandedItems = new ArrayList<>();
        for (PurchaseEntries item : items) {
            // Units still refundable: the count is truncated to int and already-refunded units are
            // subtracted, so a count of 3 with 1 refunded yields 2 rows; a result of zero or less
            // adds no rows.
            int itemCount = (int) item.getCount() - item.getRefundCount();
            for (int i = 0; i < itemCount; i++) {
                String itemId = item.getLineItemId() + "_" + itemCount;
                // Each row wraps the same entry object, so sibling rows of one line item share its
                // data.
                expandedItems.add(new DisplayPurchaseEntries(itemId, item));
            }
        }
        return expandedItems;
    }

    /**
     * The first selection of a line stores 1; each later one replaces the value with the old value
     * plus one.
     */
    private void incrementItemCount(String pos) {
        if (lineItemCounts.containsKey(pos)) {
            int refundCount = lineItemCounts.get(pos);
            lineItemCounts.remove(pos);
            lineItemCounts.put(pos, refundCount + 1);
        } else {
            lineItemCounts.put(pos, 1);
        }
    }

    /**
     * Ids not in the map are ignored; a count that reaches 0 stays in the map as 0 rather than
     * being removed.
     */
    private void decrementItemCount(String pos) {
        if (lineItemCounts.containsKey(pos)) {
            int refundCount = lineItemCounts.get(pos);
            lineItemCounts.remove(pos);
            lineItemCounts.put(pos, refundCount - 1);
        }
    }

    private boolean isAlreadySelectedItem(DisplayPurchaseEntries selectedItem) {
        // Membership uses the list's contains, so it follows the equals method of
        // DisplayPurchaseEntries.
        return selectedLineItems.contains(selectedItem);
    }

    public class ItemListViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "LIST_VIEW_HOLDER";
        TextView itemName;
        TextView itemPrice;
        TextView variantName;
        LinearLayout variantLayout;
        LinearLayout addonLayout;
        RecyclerView addonList;
        CheckBox selectionStatus;
        LinearLayout orderItem;
        TextView itemDiscountText;
        TextView itemDiscountedPriceText;
        LinearLayout discountLayout;

        public ItemListViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.orderItemNameTxt);
            itemPrice = itemView.findViewById(R.id.orderItemPriceTxt);
            selectionStatus = itemView.findViewById(R.id.orderItemCheckBox);
            orderItem = itemView.findViewById(R.id.orderItem);
            variantName = itemView.findViewById(R.id.variantNameTxt);
            addonLayout = itemView.findViewById(R.id.addonsLayout);
            variantLayout = itemView.findViewById(R.id.variantLayout);
            addonList = itemView.findViewById(R.id.addonList);
            discountLayout = itemView.findViewById(R.id.itemDiscountDetails);
            itemDiscountText = itemView.findViewById(R.id.itemDiscountText);
            itemDiscountedPriceText = itemView.findViewById(R.id.itemDiscountedPriceText);
        }
    }
}
