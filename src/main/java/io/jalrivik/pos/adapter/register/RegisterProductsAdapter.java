/*
 * Shows register products as tappable tiles. Each tile shows the product name and its price in the
 * currency of its first variant type. It also shows either a thumbnail loaded with Glide or a
 * short code on a background colour chosen from the product name. updateList copies new query
 * results, diffs them against the current list with ProductDiffCallback, then refills the list in
 * place and dispatches the changes. A tap passes the tile's product to the listener given at
 * construction.
 */
package io.jalrivik.pos.adapter.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.domain.ProductData;
import io.jalrivik.pos.databinding.RegisterProductItemBinding;
import io.jalrivik.pos.util.BusinessConfiguration;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.OnItemClickListener;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.realm.RealmList;
import io.realm.RealmResults;

public class RegisterProductsAdapter
        extends RecyclerView.Adapter<RegisterProductsAdapter.ProductListViewHolder> {

    String TAG = "RegisterProductsAdapter";

    RealmList<ProductData> products;
    Context ctx;
    LayoutInflater lInflater;
    /**
     * Read once from resources and passed to Common.getProductBackgroundColor for tiles that have
     * no image.
     */
    private final int[] themeColorList;
    private OnItemClickListener<ProductData> onItemClickListener;
    /**
     * Read once at construction, so a later configuration change shows up only in a new adapter.
     */
    private boolean isProductImageViewEnabled;

    public RegisterProductsAdapter(Context ctx, OnItemClickListener<ProductData> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.products = new RealmList<>();
        this.ctx = ctx;
        lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        themeColorList = ctx.getResources().getIntArray(R.array.register_product_color_list);
        isProductImageViewEnabled = BusinessHelper.getInstance(ctx)
                .getConfigurationBoolean(BusinessConfiguration.REGISTER_PRODUCT_IMAGES_ENABLED);
    }

    @Override
    public ProductListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = lInflater.inflate(R.layout.register_product_item, parent, false);
        // The row comes from the generated binding, and the binding's root becomes the holder's
        // itemView.
        RegisterProductItemBinding registerProductItemBinding = RegisterProductItemBinding.
                inflate(lInflater, parent, false);
        return new ProductListViewHolder(registerProductItemBinding);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return products != null ? products.size() : 0;
    }

    public class ProductListViewHolder extends RecyclerView.ViewHolder {

        RegisterProductItemBinding registerProductItemBinding;

        public ProductListViewHolder(RegisterProductItemBinding registerProductItemBinding) {
            super(registerProductItemBinding.getRoot());
            this.registerProductItemBinding = registerProductItemBinding;
        }

        void bind(final ProductData product) {

            this.registerProductItemBinding.productName.setText(product.getName());
            // Both the currency and the amount come from the first variant type, which must exist.
            String currencyCode = product.getVariants().getTypes().get(0).getPrice().getCurrency().getCode();

            double price = product.getVariants().getTypes().get(0).getPrice().getAmount();

            this.registerProductItemBinding.productPrice.setText(Common.formatPriceWithCurrencyCode(price, currencyCode));

            // The image path needs the setting turned on and at least one thumbnail. Each branch
            // sets the visibility of both the image and the short code, so a recycled tile never
            // keeps the other mode's view.
            if (isProductImageViewEnabled && !product.getThumbImages().isEmpty()) {
                this.registerProductItemBinding.shortCodeLayoutBackground
                        .setBackgroundColor(ctx.getResources().getColor(R.color.white));
                this.registerProductItemBinding.thumpImage.setVisibility(View.VISIBLE);
                this.registerProductItemBinding.shortCodeTxt.setVisibility(View.GONE);

                // Only the first thumbnail URL is shown, center-cropped into the image view.
                String url = product.getThumbImages().first();
                Glide.with(ctx).load(url).apply(RequestOptions.centerCropTransform()).into(this.registerProductItemBinding.thumpImage);

            } else {
                this.registerProductItemBinding.shortCodeTxt.setVisibility(View.VISIBLE);
                String productShortCode = Common.getShortCodeFromProduct(product.getName());
                this.registerProductItemBinding.shortCodeTxt.setText(productShortCode);
                this.registerProductItemBinding.thumpImage.setVisibility(View.GONE);
                // The colour is derived from the name, so products with the same name get the same
                // tile colour.
                int productColorCode = Common.getProductBackgroundColor(product.getName(), themeColorList);
                this.registerProductItemBinding.shortCodeLayoutBackground.setBackgroundColor(productColorCode);
            }

            // Applies any pending binding changes now, so the tile is drawn with this product's
            // data.
            registerProductItemBinding.executePendingBindings();

            // The lambda captures this product, so a tap reports the product bound at that time.
            registerProductItemBinding.background.setOnClickListener(view -> onItemClickListener.onItemClicked(product));
        }
    }


    public void updateList(RealmResults<ProductData> productList) {

        // The results are copied into a standalone list before diffing. subList(0, size) covers
        // every result.
        RealmList<ProductData> newProductList = new RealmList<>();
        newProductList.addAll(productList.subList(0, productList.size()));

        // The diff must run before the clear below, because the callback holds this.products by
        // reference and would otherwise see an empty old list.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new ProductDiffCallback(this.products, newProductList));

        // The same RealmList object is kept and refilled rather than replaced.
        this.products.clear();
        this.products.addAll(newProductList);
        // Dispatched after the contents are swapped, so any rebinds it triggers read the new
        // products.
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(ProductListViewHolder holder, int position) {
        holder.bind(products.get(position));
    }
}
