/*
 * Lists promo plans as rows showing code, title, type, and start and end dates, with alternating
 * row backgrounds. Each bind formats the dates from the plan's expiry rule and picks the type
 * label from whether the criteria have a total amount. Tapping a row opens PromoCodeDetailActivity
 * for that plan through the owning activity.
 */
package io.jalrivik.pos.adapter.promoCode;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.promoCode.PromoCodeDetailActivity;
import io.jalrivik.pos.data.model.PromoPlan;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.ContextHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PromoCodesAdapter extends RecyclerView.Adapter<PromoCodesAdapter.PromoCodeViewHolder> {

	private static final String TAG = "PromoCodesAdapter";
	private List<PromoPlan> promoPlanList;
	/**
	 * Held as an Activity rather than a plain Context because the detail screen is started for a
	 * result.
	 */
	private Activity ctx;

	class PromoCodeViewHolder extends RecyclerView.ViewHolder{

		TextView promoCodeText;
		TextView promoCampaignName;
		TextView promoCodeType;
		TextView promoStartDate;
		TextView promoEndDate;
		LinearLayout promoCodeListItemWrapper;

		PromoCodeViewHolder(View view){
			super(view);
			promoCodeText = view.findViewById(R.id.promoCodeListItem);
			promoCampaignName = view.findViewById(R.id.promoCampaignListItem);
			promoCodeType = view.findViewById(R.id.promoTypeListItem);
			promoStartDate = view.findViewById(R.id.promoStartDateListItem);
			promoEndDate = view.findViewById(R.id.promoEndDateListItem);
			promoCodeListItemWrapper = view.findViewById(R.id.promoCodeListItemWrapper);
		}
	}

	public PromoCodesAdapter(List<PromoPlan> promoPlans, Activity activity){
		this.promoPlanList = promoPlans;
		this.ctx = activity;
	}

	@NonNull
	@Override
	public PromoCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.promo_code_list_item, parent, false);
		return new PromoCodeViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull PromoCodeViewHolder holder, int position) {
		final PromoPlan promoPlan = promoPlanList.get(position);

		holder.promoCodeText.setText(promoPlan.getPromoCode());
		holder.promoCampaignName.setText(promoPlan.getTitle());

		// Without an expiry rule, both date labels show the not-applicable text.
		if(promoPlan.getPromoPeriod().getExpiryPromoRule() != null){
			try {
				// Parses the stored timestamps with a fixed English-locale pattern, then renders
				// them with the date-time format that Common gives for the device locale.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH);
				Date promoExpiryDate = sdf.parse(promoPlan.getPromoPeriod().getExpiryPromoRule().getExpiryDate());
				Date promoStartDate = sdf.parse(promoPlan.getPromoPeriod().getExpiryPromoRule().getStartDate());
				DateFormat dateFormat = Common.formatDateTimeWithYear(ctx.getResources().getConfiguration().locale);
				String promoEndDate = dateFormat.format(promoExpiryDate);
				String promoStartDateString = dateFormat.format(promoStartDate);
				holder.promoEndDate.setText(promoEndDate);
				holder.promoStartDate.setText(promoStartDateString);
			} catch (ParseException e) {
				holder.promoEndDate.setText(promoPlan.getPromoPeriod().getExpiryPromoRule().getExpiryDate());
				holder.promoStartDate.setText(promoPlan.getPromoPeriod().getExpiryPromoRule().getStartDate());
				e.printStackTrace();
			}
		}else{
			holder.promoEndDate.setText(ctx.getString(R.string.not_applicable_txt));
			holder.promoStartDate.setText(ctx.getString(R.string.not_applicable_txt));
		}

		// A non-null total amount marks a full order promo; otherwise the plan is labelled a
		// product promo.
		if(promoPlan.getPromoCriteria().getTotalAmount() != null){
			holder.promoCodeType.setText(ctx.getString(R.string.promo_code_full_order_promo));
		}else{
			holder.promoCodeType.setText(ctx.getString(R.string.promo_code_product_promo));
		}

		holder.promoCodeListItemWrapper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openPromoDetailView(promoPlan);
			}
		});

		// Even positions get a1 and odd positions get a2, so rows 0, 2, 4 share one background and
		// rows 1, 3, 5 share the other.
		if(position % 2 == 0){
			holder.promoCodeListItemWrapper.setBackground(ctx.getResources().getDrawable(R.drawable.list_button_wrapper_a1));
		}else{
			holder.promoCodeListItemWrapper.setBackground(ctx.getResources().getDrawable(R.drawable.list_button_wrapper_a2));
		}
	}

	/**
	 * Passes the plan as an intent extra and starts the detail screen with request code 10, so its
	 * result is delivered to the hosting activity's onActivityResult.
	 */
	private void openPromoDetailView(PromoPlan promoPlan) {
		Intent intent = new Intent(ctx, PromoCodeDetailActivity.class);
		intent.putExtra(ContextHelper.PROMO_DETAIL_INTENT, promoPlan);
		ctx.startActivityForResult(intent, 10);
	}

	@Override
	public int getItemCount() {
		return promoPlanList.size();
	}


}
