/*
 * Lists the products attached to a promo, each with its name. A product with exactly one variant
 * type shows that type's promo discount percentage inline. A product with several types shows them
 * instead in a nested list built by PromoDetailVariantListAdapter. The product list starts empty
 * and is replaced as a whole through updateList, which triggers a full rebind.
 */
package io.jalrivik.pos.adapter.promoCode;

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
import io.realm.RealmList;

public class PromoDetailProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	String TAG = "PromoDetailProductListAdapter";
	/**
	 * Starts as an empty list, so getItemCount returns 0 before updateList is first called.
	 */
	RealmList<ProductData> products = new RealmList<>();
	Context ctx;
	LayoutInflater lInflater;

	public class ProductListViewHolder extends RecyclerView.ViewHolder {

		private static final String TAG = "ProductListViewHolder";
		TextView productName, productPromoPercentageTxt;
		LinearLayout backGroundView;
		RecyclerView selectedVariantTypeList;
		View borderLayout;

		public ProductListViewHolder(View itemView) {
			super(itemView);
			productName = itemView.findViewById(R.id.productListItemNameTxt);
			productPromoPercentageTxt = itemView.findViewById(R.id.productPromoPercentageTxt);
			backGroundView = itemView.findViewById(R.id.backGroundView);
			selectedVariantTypeList = itemView.findViewById(R.id.selectedVariantTypeList);
			borderLayout = itemView.findViewById(R.id.borderLayout);
		}

	}

	public PromoDetailProductListAdapter(Context ctx) {
		this.ctx = ctx;
		lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = lInflater.inflate(R.layout.promo_detail_product_list_item, parent, false);
		return new ProductListViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		final ProductListViewHolder productListViewHolder = (ProductListViewHolder) holder;
		final ProductData product = products.get(position);
		final VariantData variantData;
		productListViewHolder.backGroundView.setVisibility(View.VISIBLE);
		productListViewHolder.productName.setText(product.getName());
		// Expects every product to have variants with at least one type, because the single-type
		// branch reads index 0.
		variantData = product.getVariants();
		productListViewHolder.productPromoPercentageTxt.setVisibility(View.VISIBLE);
		// With two or more types, the per-type percentages go into the nested list and the
		// row-level percentage is hidden. With one type, its percentage is shown inline: 12.5
		// becomes "12.50%", with the decimal separator taken from the default locale.
		if(variantData.getTypes().size() > 1){
			productListViewHolder.productPromoPercentageTxt.setVisibility(View.GONE);
			showVariantRecyclerView(productListViewHolder, variantData.getTypes());
		}
		else {
			// The nested list is hidden here because a recycled holder may still show one from a
			// multi-type product.
			productListViewHolder.selectedVariantTypeList.setVisibility(View.GONE);
			productListViewHolder.productPromoPercentageTxt.setText(String.format("%.2f%%",variantData.getTypes().get(0).getPromoDiscountPercentage()));
		}

		// The last row hides its bottom border, so the list ends without a trailing divider.
		if(position == products.size() - 1){
			productListViewHolder.borderLayout.setVisibility(View.GONE);
		} else {
			productListViewHolder.borderLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sets up the nested list on every bind and gives it a fresh adapter over this product's
	 * variant types.
	 */
	private void showVariantRecyclerView(ProductListViewHolder productListViewHolder, RealmList<VariantTypeData> variantData) {
		productListViewHolder.selectedVariantTypeList.setVisibility(View.VISIBLE);
		((SimpleItemAnimator) productListViewHolder.selectedVariantTypeList.getItemAnimator()).setSupportsChangeAnimations(false);
		// Change animations are turned off just above. Nested scrolling is disabled so that only
		// the outer list scrolls.
		productListViewHolder.selectedVariantTypeList.setLayoutManager(new LinearLayoutManager(productListViewHolder.selectedVariantTypeList.getContext()));
		productListViewHolder.selectedVariantTypeList.setHasFixedSize(true);
		productListViewHolder.selectedVariantTypeList.setNestedScrollingEnabled(false);
		PromoDetailVariantListAdapter productVariantTypeListAdapter = new PromoDetailVariantListAdapter(variantData, productListViewHolder.selectedVariantTypeList.getContext());
		productListViewHolder.selectedVariantTypeList.setAdapter(productVariantTypeListAdapter);
	}

	@Override
	public int getItemCount() {
		// Returns 0 if updateList was given null.
		return products != null ? products.size() : 0;
	}

	public void updateList(RealmList<ProductData> products) {
		this.products = products;
		notifyDataSetChanged();
	}


}
