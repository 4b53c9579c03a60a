/*
 * Lists products for promo discount configuration and nests a list of variant types under each
 * product that has more than one. Selection flags and discount percentages live on the variant
 * type records. Taps on a product or a variant call the view model to mark types as selected.
 * Fresh results come back through updateList, which redraws either the whole list or only the row
 * last tapped, depending on the batch flag. A product counts as selected when any of its types is.
 * A multi-type product is expanded when it has a selected or discounted type.
 */
package io.jalrivik.pos.adapter.promoCode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.mikepenz.iconics.view.IconicsImageView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.domain.VariantData;
import io.jalrivik.pos.data.domain.VariantTypeData;
import io.jalrivik.pos.data.viewModel.promocode.PromoProductListResponseViewModel;
import io.jalrivik.pos.fragment.promoCode.VariantListForPromoFragment;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.List;

public class ProductPromoListAdapter extends RecyclerView.Adapter<ProductPromoListAdapter.ProductListViewHolder> {

    String TAG = "ProductListAdapter";

    Context ctx;

    /**
     * Position of the last tapped product or variant row, which updateList redraws unless batch
     * mode is on. It starts at 0, so an update before any tap redraws the first row.
     */
    int clickedPosition = 0;

    /**
     * Starts empty and is replaced by a new list in updateList rather than filled in place.
     */
    RealmList<ProductData> products = new RealmList<>();

    LayoutInflater lInflater;

    private PromoProductListResponseViewModel promoProductListResponseViewModel;

    /**
     * One-shot flag. setBatchUpdateEnabled sets it, and the next updateList consumes and clears
     * it.
     */
    private boolean batchUpdateEnabled;

    public ProductPromoListAdapter(Context context, PromoProductListResponseViewModel promoProductListResponseViewModel) {
        ctx = context;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.promoProductListResponseViewModel = promoProductListResponseViewModel;
    }

    @Override
    public ProductListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = lInflater.inflate(R.layout.product_promo_list_item, parent, false);
        return new ProductListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (products != null) {
            return products.size();
        } else {
            return 0;
        }
    }

    /**
     * products must be non-null. subList over the full range copies every result reference into a
     * new standalone RealmList.
     */
    public void updateList(RealmResults<ProductData> products) {
        this.products = new RealmList<>();
        this.products.addAll(products.subList(0, products.size()));

        // Example: after setBatchUpdateEnabled(true), the next updateList calls
        // notifyDataSetChanged and clears the flag, so the update after that redraws only
        // clickedPosition.
        if (batchUpdateEnabled) {
            notifyDataSetChanged();

            batchUpdateEnabled = false;
        } else {
            notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void onBindViewHolder(final ProductListViewHolder holder, final int position) {
        final ProductData product = products.get(position);

        holder.backGroundView.setVisibility(View.VISIBLE);

        holder.productName.setText(product.getName());

        // Assumes every product has variant data with at least one type, since the single-type
        // path below reads index 0.
        final VariantData productVariants = product.getVariants();

        // Only products with two or more variant types get a nested list, and a new nested adapter
        // is built on each bind.
        if (productVariants.getTypes().size() > 1) {
            holder.variantTypeList.setVisibility(View.VISIBLE);
            ((SimpleItemAnimator) holder.variantTypeList.getItemAnimator()).setSupportsChangeAnimations(false);
            holder.variantTypeList.setLayoutManager(new LinearLayoutManager(holder.variantTypeList.getContext()));
            holder.variantTypeList.setHasFixedSize(true);
            holder.variantTypeList.setNestedScrollingEnabled(false);
            final ProductVariantPromoListAdapter productVariantListAdapter = new ProductVariantPromoListAdapter(productVariants.getTypes(), ctx, new VariantListForPromoFragment.OnVariantSelectionListener() {
                @Override
                public void onVariantSelectionCompleted(VariantTypeData variantData) {
                    // Records the outer row, so the next single-row update redraws this product
                    // together with its nested list.
                    clickedPosition = position;

                    // Toggles the tapped type: the requested selected value is the inverse of its
                    // current flag.
                    promoProductListResponseViewModel.markVariantTypeAsSelectedToConfigurePromo(!variantData.isVariantSelectedToConfigureDiscount(), variantData);
                }
            });
            holder.variantTypeList.setAdapter(productVariantListAdapter);
        } else {
            // Single-type products have nothing to expand, so both chevrons are hidden.
            hideAllChevron(holder);

            holder.variantTypeList.setVisibility(View.GONE);
        }

        boolean isPromoDiscountAddedToProduct = isPromoDiscountAddedToProduct(product.getVariants());
        if (isPromoDiscountAddedToProduct) {
            holder.productPromoPercentageTxt.setVisibility(View.VISIBLE);
            // For a multi-type product the percentage appears per type in the nested rows, so the
            // product-level text is hidden again. For a single type it shows that type's value,
            // e.g. 12.5 becomes "12.50%".
            if (productVariants.getTypes().size() > 1) {
                holder.productPromoPercentageTxt.setVisibility(View.GONE);
            } else {
                holder.productPromoPercentageTxt.setText(String.format("%.2f%%", productVariants.getTypes().get(0).getPromoDiscountPercentage()));
            }
        } else {
            holder.productPromoPercentageTxt.setVisibility(View.GONE);
        }

        // The product check box mirrors whether any of its variant types is selected.
        boolean isAnyVariantSelected = checkIfAnyVariantIsSelected(productVariants.getTypes());
        holder.productSelectedRadioButton.setChecked(isAnyVariantSelected);

        // Example: a three-type product with no selection but one type discounted at 5% is
        // expanded with the up chevron. The same product with no discount and no selection is
        // collapsed with the down chevron. A single-type product is always collapsed with no
        // chevron.
        if ((isAnyVariantSelected && productVariants.getTypes().size() > 1) ||
                (isPromoDiscountAddedToProduct && productVariants.getTypes().size() > 1)) {
            expandView(holder);
        } else {
            contractView(holder, productVariants.getTypes().size() > 1);
        }

        // A product tap is all-or-nothing. With two of three types selected, a tap clears all
        // three. With none selected, a tap selects all three. The row position is recorded first
        // so the later update redraws this row.
        holder.backGroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickedPosition = position;
//                Turn off var type selection if any of the variant type is selected
                if (checkIfAnyVariantIsSelected(productVariants.getTypes())) {
                    for (VariantTypeData variantTypeData : product.getVariants().getTypes()) {
                        promoProductListResponseViewModel.markVariantTypeAsSelectedToConfigurePromo(false, variantTypeData);
                    }
                } else {
                    for (VariantTypeData variantTypeData : product.getVariants().getTypes()) {
                        promoProductListResponseViewModel.markVariantTypeAsSelectedToConfigurePromo(true, variantTypeData);
                    }
                }
            }
        });
    }

    private void showChevronUp(ProductListViewHolder holder) {
        holder.chevronUp.setVisibility(View.VISIBLE);
        holder.chevronDown.setVisibility(View.GONE);
    }

    private void showChevronDown(ProductListViewHolder holder) {
        holder.chevronUp.setVisibility(View.GONE);
        holder.chevronDown.setVisibility(View.VISIBLE);
    }

    private void hideAllChevron(ProductListViewHolder holder) {
        holder.chevronUp.setVisibility(View.GONE);
        holder.chevronDown.setVisibility(View.GONE);
    }

    private void expandView(ProductListViewHolder holder) {
        holder.variantTypeList.setVisibility(View.VISIBLE);
        showChevronUp(holder);
    }

    /**
     * Leaves the chevrons untouched when showChevron is false; the single-type path hides them
     * before this is called.
     */
    private void contractView(ProductListViewHolder holder, boolean showChevron) {
        holder.variantTypeList.setVisibility(View.GONE);

        if (showChevron) {
            showChevronDown(holder);
        }
    }

    /**
     * Holds one product row's views, looked up once when the holder is created.
     */
    public class ProductListViewHolder extends RecyclerView.ViewHolder {

        private static final String TAG = "ProductListViewHolder";

        TextView productName;

        TextView productPromoPercentageTxt;

        LinearLayout backGroundView;

        IconicsImageView chevronDown;

        IconicsImageView chevronUp;

        RecyclerView variantTypeList;

        CheckBox productSelectedRadioButton;

        public ProductListViewHolder(View itemView) {
            super(itemView);
            productName = itemView.findViewById(R.id.productListItemNameTxt);
            productPromoPercentageTxt = itemView.findViewById(R.id.productPromoPercentageTxt);
            backGroundView = itemView.findViewById(R.id.backGroundView);
            chevronDown = itemView.findViewById(R.id.variantAvailableChevronDown);
            chevronUp = itemView.findViewById(R.id.variantAvailableChevronUp);
            productSelectedRadioButton = itemView.findViewById(R.id.productSelectedRadioButton);
            variantTypeList = itemView.findViewById(R.id.variantTypeList);
        }
    }

    /**
     * Returns on the first selected type. An empty list gives false.
     */
    private boolean checkIfAnyVariantIsSelected(List<VariantTypeData> variantTypeDataList) {
        for (VariantTypeData variantTypeData : variantTypeDataList) {
            if(variantTypeData.isVariantSelectedToConfigureDiscount()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only a percentage above zero counts as a discount, so zero or negative values count as none.
     * An empty type list gives false.
     */
    private boolean isPromoDiscountAddedToProduct(VariantData variantData) {
        for (VariantTypeData variantTypeData : variantData.getTypes()) {
            if (variantTypeData.getPromoDiscountPercentage() > 0d) {
                return true;
            }
        }

        return false;
    }

    /**
     * Call before the update that should redraw the whole list. The flag lasts for that one update
     * only.
     */
    public void setBatchUpdateEnabled(boolean batchUpdateEnabled) {
        this.batchUpdateEnabled = batchUpdateEnabled;
    }
}
