/*
 * Shows a product's variant types as rows, each with its name and promo discount. It serves as the
 * nested list inside PromoDetailProductListAdapter rows. The list is fixed at construction, and no
 * method here replaces it.
 */
package io.jalrivik.pos.adapter.promoCode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.domain.VariantTypeData;
import io.realm.RealmList;

public class PromoDetailVariantListAdapter extends RecyclerView.Adapter<PromoDetailVariantListAdapter.ProductListViewHolder> {

	String TAG = "ProductListAdapter";
	RealmList<VariantTypeData> variantTypes;
	Context ctx;
	LayoutInflater lInflater;

	public class ProductListViewHolder extends RecyclerView.ViewHolder {

		private static final String TAG = "ProductListViewHolder";
		TextView productName, productPromoPercentageTxt;
		LinearLayout backGroundView;

		public ProductListViewHolder(View itemView) {
			super(itemView);
			productName = itemView.findViewById(R.id.productListItemNameTxt);
			productPromoPercentageTxt = itemView.findViewById(R.id.productPromoPercentageTxt);
			backGroundView = itemView.findViewById(R.id.backGroundView);
		}
	}

	public PromoDetailVariantListAdapter(RealmList<VariantTypeData> variantTypeDataList, Context ctx) {
		this.variantTypes = variantTypeDataList;
		this.ctx = ctx;
		lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public ProductListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = lInflater.inflate(R.layout.promo_detail_variant_list_item, parent, false);
		return new ProductListViewHolder(view);
	}

	@Override
	public int getItemCount() {
		// Returns 0 when constructed with a null list.
		return variantTypes != null ? variantTypes.size() : 0;
	}

	@Override
	public void onBindViewHolder(ProductListViewHolder holder, int position) {
		final VariantTypeData variantTypeData = variantTypes.get(position);
		holder.backGroundView.setVisibility(View.VISIBLE);
		// The percentage view is set to visible or gone on every bind, so a recycled holder never
		// keeps a value from another variant: 7.5 shows "7.50%" and 0.0 hides the label.
		if(isPromoDiscountAddedToVariantType(variantTypeData)) {
            holder.productPromoPercentageTxt.setVisibility(View.VISIBLE);
            holder.productPromoPercentageTxt.setText(String.format("%.2f%%",variantTypeData.getPromoDiscountPercentage()));
        }else{
            holder.productPromoPercentageTxt.setVisibility(View.GONE);
        }
		holder.productName.setText(variantTypeData.getName());
	}

	/**
	 * Only a strictly positive percentage counts, so zero or negative values leave the label
	 * hidden.
	 */
	private boolean isPromoDiscountAddedToVariantType(VariantTypeData variantTypes){
		return variantTypes.getPromoDiscountPercentage() > 0.0;

	}

}
