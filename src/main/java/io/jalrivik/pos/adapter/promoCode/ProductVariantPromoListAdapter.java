/*
 * Shows one product's variant types as rows for promo discount configuration, nested inside the
 * product promo list. Each row shows the type's name, its discount percentage when above zero, and
 * a check box mirroring the type's selected flag. A tap does not change the row itself. Instead
 * the row's type is passed to the listener, which decides what to change. The rows are refreshed
 * by a full redraw through updateList or when the parent row rebinds and builds a new adapter.
 */
package io.jalrivik.pos.adapter.promoCode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.domain.VariantData;
import io.jalrivik.pos.data.domain.VariantTypeData;
import io.jalrivik.pos.fragment.promoCode.VariantListForPromoFragment;
import io.realm.RealmList;

public class ProductVariantPromoListAdapter extends RecyclerView.Adapter<ProductVariantPromoListAdapter.ProductListViewHolder> {

    String TAG = "ProductListAdapter";

    Context ctx;

    /**
     * Held by reference from the product's variant data, and updateList swaps in another list. A
     * null list is reported as zero items.
     */
    RealmList<VariantTypeData> variantTypes;

    LayoutInflater lInflater;

    private VariantListForPromoFragment.OnVariantSelectionListener onVariantSelectionListener;

    public ProductVariantPromoListAdapter(RealmList<VariantTypeData> variantTypes, Context context, VariantListForPromoFragment.OnVariantSelectionListener onVariantSelectionListener) {
        this.variantTypes = variantTypes;
        ctx = context;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.onVariantSelectionListener = onVariantSelectionListener;
    }

    @Override
    public ProductListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = lInflater.inflate(R.layout.variant_promo_list_item, parent, false);
        return new ProductListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (variantTypes != null) {
            return variantTypes.size();
        } else {
            return 0;
        }
    }

    /**
     * variantData must be non-null. Every row is redrawn because the new list may differ in length
     * as well as content.
     */
    public void updateList(VariantData variantData) {
        this.variantTypes = variantData.getTypes();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ProductListViewHolder holder, int position) {
        final VariantTypeData variantType = variantTypes.get(position);

        holder.backGroundView.setVisibility(View.VISIBLE);

        // Example: a type with 7.5 shows "7.50%", while a type with 0 hides the text.
        if (isPromoDiscountAddedToVariantType(variantType)) {
            holder.productPromoPercentageTxt.setVisibility(View.VISIBLE);
            holder.productPromoPercentageTxt.setText(String.format("%.2f%%", variantType.getPromoDiscountPercentage()));
        } else {
            holder.productPromoPercentageTxt.setVisibility(View.GONE);
        }

        holder.productName.setText(variantType.getName());

        // The listener receives the bound type and decides its new selection. The row does not
        // flip its own check box.
        holder.backGroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onVariantSelectionListener.onVariantSelectionCompleted(variantType);
            }
        });

        // The check state is set from the record on every bind, so a reused row never keeps the
        // previous type's state.
        holder.productSelectedRadioButton.setChecked(variantType.isVariantSelectedToConfigureDiscount());
    }

    public class ProductListViewHolder extends RecyclerView.ViewHolder {

        private static final String TAG = "ProductListViewHolder";

        TextView productName;

        IconicsImageView iconicsImageView;

        TextView productPromoPercentageTxt;

        LinearLayout backGroundView;

        CheckBox productSelectedRadioButton;

        public ProductListViewHolder(View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.productListItemNameTxt);
            productPromoPercentageTxt = itemView.findViewById(R.id.productPromoPercentageTxt);
            backGroundView = itemView.findViewById(R.id.backGroundView);
            productSelectedRadioButton = itemView.findViewById(R.id.productSelectedRadioButton);
        }
    }

    /**
     * Same rule as the product list: only a percentage strictly above zero counts as a discount.
     */
    private boolean isPromoDiscountAddedToVariantType(VariantTypeData variantTypeData) {
        if (variantTypeData.getPromoDiscountPercentage() > 0d) {
            return true;
        }

        return false;
    }
}
