/*
 * Shows the discounted variant types of one product as rows nested inside a product row of
 * SelectedProductPromoListAdapter. Each row shows the type's percentage when it is above zero,
 * opens a percentage pin pad on tap, and asks for confirmation before removal. Neither action
 * changes data here. Both are reported through the OnSelectedVariantInteractionListener given to
 * the constructor, which the outer adapter forwards to its view model.
 */
package io.jalrivik.pos.adapter.promoCode;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.domain.VariantTypeData;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.realm.RealmList;

public class SelectedVariantPromoListAdapter extends RecyclerView.Adapter<SelectedVariantPromoListAdapter.ProductListViewHolder> {

    String TAG = "ProductListAdapter";

    RealmList<VariantTypeData> variantTypes;
    Context ctx;
    LayoutInflater lInflater;
    /**
     * Both are written only when a removal is confirmed: the tapped row's position is stored and
     * the flag is set to false; they start at 0 and true.
     */
    int selectedItemPosition = 0;
    boolean batchUpdateEnabled = true;

    /**
     * Despite its name, this listener receives both removals and percentage updates.
     */
    private SelectedProductPromoListAdapter.OnSelectedVariantInteractionListener onSelectedVariantRemoveClickListener;

    public SelectedVariantPromoListAdapter(RealmList<VariantTypeData> variantTypes, Context ctx, SelectedProductPromoListAdapter.OnSelectedVariantInteractionListener onSelectedVariantRemoveClickListener) {
        this.variantTypes = variantTypes;
        this.ctx = ctx;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.onSelectedVariantRemoveClickListener = onSelectedVariantRemoveClickListener;
    }

    @NonNull
    @Override
    public ProductListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = lInflater.inflate(R.layout.selected_variant_promo_list_item, parent, false);
        return new ProductListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return variantTypes != null ? variantTypes.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final ProductListViewHolder holder, final int position) {

        // The type is captured as final here so both click handlers act on the type bound to this
        // row.
        final VariantTypeData variantType = variantTypes.get(position);

        holder.backGroundView.setVisibility(View.VISIBLE);

        // Zero or below hides the percentage, e.g. 7.5 shows "7.50%" and 0 shows nothing. GONE is
        // set explicitly because a recycled holder may still be VISIBLE from an earlier bind.
        if (isPromoDiscountAddedToVariantType(variantType)){
            holder.productPromoPercentageTxt.setVisibility(View.VISIBLE);
            holder.productPromoPercentageTxt.setText(String.format("%.2f%%", variantType.getPromoDiscountPercentage()));
        } else {
            holder.productPromoPercentageTxt.setVisibility(View.GONE);
        }

        holder.productName.setText(variantType.getName());

        holder.removeSelectedListItemButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                UIHelper.showDialog(
                        String.format(ctx.getString(R.string.are_you_sure_remove_txt) + "%s" + ctx.getString(R.string.eligible_discount_products), variantType.getName()),
                        (Activity) ctx,
                        ContextHelper.DIALOG_STATUS.FAILURE,
                        ctx.getResources().getString(R.string.yes_text),
                        ctx.getResources().getString(R.string.no_text),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The position is the one captured at bind time, and it and the
                                // flag are stored before the listener is notified.
                                selectedItemPosition = position;
                                batchUpdateEnabled = false;
                                onSelectedVariantRemoveClickListener.onSelectedVariantRemoveClicked(variantType);
                            }
                        }
                );
            }
        });

        holder.backGroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pin pad is preset with the type's current percentage. A cancelled dialog is
                // ignored; otherwise the new value is reported together with the type.
                UIHelper.showPinPadDialog(ctx, String.format(ctx.getString(R.string.promo_list_select_percentage_txt) + "%s", variantType.getName()),
                        UIHelper.PinPadMode.PERCENTAGE, variantType.getPromoDiscountPercentage(), new UIHelper.PinPadSelectionCompleteListener() {
                    @Override
                    public void onPinPadSelectionCompleted(double value, boolean isCancelled) {
                        if (!isCancelled) {
                            onSelectedVariantRemoveClickListener.onVariantPromoDiscountUpdated(value, variantType);
                        }
                    }
                });
            }
        });

    }

    private boolean isPromoDiscountAddedToVariantType(VariantTypeData variantType) {
        return variantType.getPromoDiscountPercentage() > 0;
    }

    public class ProductListViewHolder extends RecyclerView.ViewHolder {

        private static final String TAG = "ProductListViewHolder";

        TextView productName;
        TextView productPromoPercentageTxt;
        LinearLayout backGroundView;
        LinearLayout removeSelectedListItemButton;

        public ProductListViewHolder(View itemView) {
            super(itemView);
            productName = (TextView) itemView.findViewById(R.id.productListItemNameTxt);
            productPromoPercentageTxt = (TextView) itemView.findViewById(R.id.productPromoPercentageTxt);
            backGroundView = (LinearLayout) itemView.findViewById(R.id.backGroundView);
            removeSelectedListItemButton = (LinearLayout) itemView.findViewById(R.id.removeSelectedListItemButton);
        }
    }

}
