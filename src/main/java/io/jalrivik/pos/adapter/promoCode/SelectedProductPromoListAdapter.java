/*
 * Lists the products chosen for a promo code, one row per product, and sends every discount edit
 * or removal to the shared PromoProductListResponseViewModel instead of changing data itself. A
 * product with a single variant type shows its percentage inline and is edited by tapping the row.
 * A product with several types gets a nested SelectedVariantPromoListAdapter instead, listing only
 * the types already discounted. That nested adapter's callbacks come back through
 * OnSelectedVariantInteractionListener and go to the same view model. The list comes from the
 * constructor and can later be replaced by updateList, which triggers a full rebind.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.data.domain.VariantData;
import io.jalrivik.pos.data.domain.VariantTypeData;
import io.jalrivik.pos.data.viewModel.promocode.PromoProductListResponseViewModel;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.realm.RealmList;
import io.realm.RealmResults;

public class SelectedProductPromoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    String TAG = "SelectedProductPromoListAdapter";

    RealmList<ProductData> products;
    Context ctx;
    LayoutInflater lInflater;
    /**
     * Receives all discount changes; the adapter never writes a percentage itself.
     */
    private PromoProductListResponseViewModel productPromoSelectedListViewModel;

    public SelectedProductPromoListAdapter(RealmList<ProductData> products, Context ctx, PromoProductListResponseViewModel productPromoSelectedListViewModel) {
        this.productPromoSelectedListViewModel = productPromoSelectedListViewModel;
        this.products = products;
        // Appends a blank ProductData to the caller's own list, so getItemCount reports one more
        // row than the products passed in, and that last row goes through onBindViewHolder like
        // any other.
        this.products.add(new ProductData());
        this.ctx = ctx;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = lInflater.inflate(R.layout.selected_product_promo_list_item, parent, false);
        return new ProductListViewHolder(view);
    }

    public class ProductListViewHolder extends RecyclerView.ViewHolder {

        private static final String TAG = "ProductListViewHolder";

        TextView productName;
        TextView productPromoPercentageTxt;
        LinearLayout backGroundView;
        LinearLayout removeSelectedListItemButton;
        RecyclerView selectedVariantTypeList;

        public ProductListViewHolder(View itemView) {
            super(itemView);
            productName = (TextView) itemView.findViewById(R.id.productListItemNameTxt);
            productPromoPercentageTxt = (TextView) itemView.findViewById(R.id.productPromoPercentageTxt);
            backGroundView = (LinearLayout) itemView.findViewById(R.id.backGroundView);
            removeSelectedListItemButton = (LinearLayout) itemView.findViewById(R.id.removeSelectedListItemButton);
            selectedVariantTypeList = (RecyclerView) itemView.findViewById(R.id.selectedVariantTypeList);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ProductListViewHolder itemHolder = (ProductListViewHolder) holder;
        // Position indexes products directly, so it must stay below getItemCount.
        final ProductData product = products.get(position);
        // Visibility is reset on every bind because holders are recycled and an earlier bind may
        // have hidden these views.
        itemHolder.backGroundView.setVisibility(View.VISIBLE);
        itemHolder.productName.setText(product.getName());
        VariantData variants = product.getVariants();
        itemHolder.productPromoPercentageTxt.setVisibility(View.VISIBLE);
        // More than one variant type switches the row to the nested list. A single type shows its
        // percentage inline, e.g. 12.5 is rendered as "12.50%". The else branch reads the first
        // type, so it expects at least one.
        if (variants.getTypes().size() > 1) {
            itemHolder.productPromoPercentageTxt.setVisibility(View.GONE);
            showVariantRecyclerView(itemHolder, getOnlySelectedVariants(variants));
        } else {
            itemHolder.selectedVariantTypeList.setVisibility(View.GONE);
            itemHolder.productPromoPercentageTxt.setText(String.format("%.2f%%", variants.getTypes().get(0).getPromoDiscountPercentage()));
        }

        itemHolder.backGroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only single-type products open the pin pad from the row; for multi-type products
                // this tap does nothing and percentages are edited per variant in the nested list.
                if (product.getVariants().getTypes().size() == 1) {
                    final VariantTypeData onlyAvailableVariant = product.getVariants().getTypes().get(0);
                    // The pin pad starts at the variant's current percentage; a cancelled dialog
                    // changes nothing, otherwise the chosen value goes to the view model.
                    UIHelper.showPinPadDialog(ctx, String.format(ctx.getString(R.string.select_discount_percentage_txt) + "%s", product.getName()),
                            UIHelper.PinPadMode.PERCENTAGE, onlyAvailableVariant.getPromoDiscountPercentage(), new UIHelper.PinPadSelectionCompleteListener() {
                                @Override
                                public void onPinPadSelectionCompleted(double value, boolean isCancelled) {
                                    if (!isCancelled) {
                                        productPromoSelectedListViewModel.addPromoDiscount(value, onlyAvailableVariant);
                                    }
                                }
                            });
                }
            }
        });

        itemHolder.removeSelectedListItemButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                UIHelper.showDialog(
                        String.format(ctx.getString(R.string.promo_list_remove_confirmation_txt) + "%s" + ctx.getString(R.string.promo_list_eligible_discount_products_txt), product.getName()),
                        (Activity) ctx,
                        ContextHelper.DIALOG_STATUS.FAILURE,
                        ctx.getString(R.string.yes_text),
                        ctx.getString(R.string.no_text),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirming passes the product's whole VariantData to the view
                                // model, not just the types shown in the nested list.
                                productPromoSelectedListViewModel.removePromoDiscountFromVariantTypes(product.getVariants());
                            }
                        }
                );
            }
        });
    }

    /**
     * Builds a new unmanaged RealmList of the types whose percentage is above zero, e.g. types at
     * 10, 0 and 5 percent yield two entries; zero or negative counts as not selected.
     */
    private RealmList<VariantTypeData> getOnlySelectedVariants(VariantData variant) {
        RealmList<VariantTypeData> selectedVariantTypes = new RealmList<>();
        for (VariantTypeData variantTypeData : variant.getTypes()) {
            if (variantTypeData.getPromoDiscountPercentage() > 0) {
                selectedVariantTypes.add(variantTypeData);
            }
        }
        return selectedVariantTypes;
    }

    private void showVariantRecyclerView(ProductListViewHolder itemHolder, RealmList<VariantTypeData> selectedVariantTypes) {
        itemHolder.selectedVariantTypeList.setVisibility(View.VISIBLE);
        // The cast assumes the RecyclerView's animator is a SimpleItemAnimator, as the default one
        // is. Change animations are turned off so rebinding a row with a new percentage does not
        // cross-fade.
        RecyclerView.ItemAnimator animator = itemHolder.selectedVariantTypeList.getItemAnimator();
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        itemHolder.selectedVariantTypeList.setLayoutManager(new LinearLayoutManager(itemHolder.selectedVariantTypeList.getContext()));
        itemHolder.selectedVariantTypeList.setHasFixedSize(true);
        // With nested scrolling off, scroll gestures are left to the outer list rather than
        // consumed by this inner one.
        itemHolder.selectedVariantTypeList.setNestedScrollingEnabled(false);
        // A fresh adapter is built on every bind, so the nested rows match the filtered list
        // computed for this bind; both callbacks are forwarded unchanged to the view model.
        SelectedVariantPromoListAdapter variantTypeAdapter = new SelectedVariantPromoListAdapter(selectedVariantTypes, itemHolder.selectedVariantTypeList.getContext(), new OnSelectedVariantInteractionListener() {
            @Override
            public void onSelectedVariantRemoveClicked(VariantTypeData variantType) {
                productPromoSelectedListViewModel.removePromoDiscountFromVariantType(variantType);
            }

            @Override
            public void onVariantPromoDiscountUpdated(double discountPercentage, VariantTypeData variantType) {
                productPromoSelectedListViewModel.addPromoDiscount(discountPercentage, variantType);
            }
        });
        itemHolder.selectedVariantTypeList.setAdapter(variantTypeAdapter);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return products != null ? products.size() : 0;
    }

    public void updateList(RealmResults<ProductData> products){
        this.products = new RealmList<>();
        // Copies the query results into a new RealmList, replacing the reference rather than
        // mutating the old list. Unlike the constructor, no blank entry is added here, and
        // notifyDataSetChanged rebinds every row.
        this.products.addAll(products.subList(0, products.size()));
        notifyDataSetChanged();
    }

    /**
     * Implemented per product row in showVariantRecyclerView and called by
     * SelectedVariantPromoListAdapter. It is package-private, so only classes in this package can
     * implement it.
     */
    interface OnSelectedVariantInteractionListener{

        void onSelectedVariantRemoveClicked(VariantTypeData variantType);

        void onVariantPromoDiscountUpdated(double discountPercentage, VariantTypeData variantType);

    }

}
