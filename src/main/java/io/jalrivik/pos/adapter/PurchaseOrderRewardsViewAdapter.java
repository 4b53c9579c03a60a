/*
 * Renders purchased reward entries as read-only list rows in an Android BaseAdapter. getView
 * reuses or inflates a purchase entry row, then fills the name, quantity, variant, note and
 * add-ons from the PurchaseEntries at that position. Both price fields are always set from
 * Common.formatPrice(0.0), and the more-arrow, discount and refund areas are always hidden, so
 * these rows never show a price or offer detail actions. getCount and getItem read the list passed
 * to the constructor directly, so changes to that list appear on the next redraw.
 */
package io.jalrivik.pos.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.AddOns;
import io.jalrivik.pos.data.model.PurchaseEntries;
import io.jalrivik.pos.util.Common;

import java.util.LinkedList;
import java.util.List;

//PurchaseOrderAdapter for Purchased Rewards only
public class PurchaseOrderRewardsViewAdapter extends BaseAdapter {

    private Context ctx;
    private LayoutInflater lInflater;
    private List<PurchaseEntries> rewardsPurchaseEntries;
    private View rootView;

    public PurchaseOrderRewardsViewAdapter(Context context, List<PurchaseEntries> rewardsPurchaseEntries, View rootView) {
        ctx = context;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rewardsPurchaseEntries = rewardsPurchaseEntries;
        this.rootView = rootView;
    }

    // кол-во элементов
    @Override
    public int getCount() {
        return rewardsPurchaseEntries.size();
    }

    // элемент по позиции
    @Override
    public Object getItem(int position) {
        return rewardsPurchaseEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    // пункт списка
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is; every visibility below is set on both
        // branches, so no state from a previously shown row carries over into this one.
        View view = convertView;
        if (view == null) {
            view = lInflater.inflate(R.layout.purchase_entry_list_item, parent, false);
        }

        PurchaseEntries e = (PurchaseEntries) getItem(position);

        double count = e.getCount();
        TextView prodImeTxt = ((TextView) view.findViewById(R.id.purchaseEntryItemProductNameTxt));
        TextView prodCntTxt = ((TextView) view.findViewById(R.id.purchaseEntryItemProductQuantityTxt));
        TextView prodUnitPriceTxt = ((TextView) view.findViewById(R.id.purchaseEntryItemProductUnitPriceTxt));
        TextView prodPriceTxt = ((TextView) view.findViewById(R.id.purchaseEntryItemProductTotalPricetxt));
        TextView prodVariantTxt = ((TextView) view.findViewById(R.id.purchaseEntryItemProductVariant));
        TextView prodAddonTxt = ((TextView) view.findViewById(R.id.purchaseEntryItemProductAddOn));
        TextView prodNoteTxt = ((TextView) view.findViewById(R.id.purchaseEntryItemNote));

        LinearLayout viewMoreArrow = ((LinearLayout) view.findViewById(R.id.moreArrowView));
        LinearLayout refundItemDetailArea = ((LinearLayout) view.findViewById(R.id.refundDetailsArea));
        LinearLayout discountItemDetailArea = ((LinearLayout) view.findViewById(R.id.discountDetailsArea));

        viewMoreArrow.setVisibility(View.GONE);

        prodImeTxt.setText(e.getProductName());
        // The variant line is hidden when the name equals "[base]" or "[base] - [base]", ignoring
        // case; getVariantName is dereferenced directly, so it must not be null.
        if ((e.getVariantName().equalsIgnoreCase("[base]")) || (e.getVariantName().equalsIgnoreCase("[base] - [base]")))
            prodVariantTxt.setVisibility(View.GONE);
        else {
            prodVariantTxt.setVisibility(View.VISIBLE);
            prodVariantTxt.setText(e.getVariantName());
        }
        if (!TextUtils.isEmpty(e.getNote())) {
            prodNoteTxt.setVisibility(View.VISIBLE);
            // A note appears as the localized label, then " - ", then the note text; an empty or
            // null note hides the line instead.
            prodNoteTxt.setText(ctx.getResources().getString(R.string.purchase_order_single_item_note_txt) + " - " + e.getNote());
        } else {
            prodNoteTxt.setVisibility(View.GONE);
        }

        // The quantity is a double truncated toward zero by the int cast, so 2.7 shows as "2".
        prodCntTxt.setText(String.valueOf((int) count));
        prodUnitPriceTxt.setText(String.valueOf(Common.formatPrice(0.0)));
        prodPriceTxt.setText(String.valueOf(Common.formatPrice(0.0)));

        // Each add-on whose type is not "None" (in any case) becomes one line "name - type", with
        // " (subtype)" appended unless the subtype is exactly "[x1]"; for example, name Cheese,
        // type Extra and subtype [x2] give "Cheese - Extra ([x2])". If every add-on has type None,
        // the view is still shown, with empty text.
        if (e.getAddOns() != null && e.getAddOns().size() > 0) {
            List<String> addOns = new LinkedList<String>();
            for (AddOns addOn : e.getAddOns()) {
                if (!addOn.getAddOnTypeName().equalsIgnoreCase("None")) {
                    if (addOn.getAddOnSubTypeName().equals("[x1]")) {
                        addOns.add(addOn.getAddOnName() + " - " + addOn.getAddOnTypeName());
                    } else {
                        addOns.add(addOn.getAddOnName() + " - " + addOn.getAddOnTypeName() + " (" + addOn.getAddOnSubTypeName() + ")");
                    }
                }
            }
            prodAddonTxt.setVisibility(View.VISIBLE);
            prodAddonTxt.setText(Stream.of(addOns).collect(Collectors.joining("\n")));
        } else {
            prodAddonTxt.setVisibility(View.GONE);
        }

        discountItemDetailArea.setVisibility(View.GONE);
        refundItemDetailArea.setVisibility(View.GONE);

        return view;
    }
}
