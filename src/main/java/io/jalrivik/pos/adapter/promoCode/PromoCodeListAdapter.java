/*
 * Shows a list of promo plans as rows, with a single selected row. onBindViewHolder styles each
 * row from checkedPosition. A row click highlights that row at once and asks the adapter to rebind
 * the previously selected row. It then records the new position and passes the plan to the
 * registered onItemClickListner. getSelected reads the same checkedPosition, so it returns the
 * plan of the row clicked last. Colours and icon depend on whether the plan's criteria carry a
 * total amount.
 */
package io.jalrivik.pos.adapter.promoCode;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.PromoPlan;
import io.jalrivik.pos.fragment.register.productDetail.OnPromocodeClickListner;

import java.util.List;

public class PromoCodeListAdapter extends RecyclerView.Adapter<PromoCodeListAdapter.PromoCodeViewHolder> {


	private static final String TAG = "PromoCodeListAdapter";
	OnPromocodeClickListner listener;
	/**
	 * Receives the clicked plan; it must be set through setOnItemClickListner before any row is
	 * clicked, because the click handler calls it directly.
	 */
	onItemClickListner onItemClickListner;
	private List<PromoPlan> promoPlanList;
	private FragmentActivity ctx;
	/**
	 * Adapter index of the selected plan, or -1 before any row has been clicked; both the row
	 * styling in onBindViewHolder and getSelected depend on it.
	 */
	private int checkedPosition = -1;

	public PromoCodeListAdapter(List<PromoPlan> promoPlanList, FragmentActivity context) {
		this.promoPlanList = promoPlanList;
		this.ctx = context;
	}

	@NonNull
	@Override
	public PromoCodeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.promo_code_item
				,viewGroup, false);
		return new PromoCodeViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull PromoCodeViewHolder promoCodeViewHolder, int position) {
		final PromoPlan promoPlan = promoPlanList.get(position);
		promoCodeViewHolder.promoHeading.setText(promoPlan.getTitle());
		// With no selection yet, every row gets the plain look; showPrimaryView also resets the
		// background and text colour that a recycled holder may still carry from a highlighted
		// row.
		if (checkedPosition == -1) {
			promoCodeViewHolder.checkedPromo.setVisibility(View.GONE);
			showPrimaryView(promoCodeViewHolder, promoPlan);
		} else {
			// Compares against getAdapterPosition rather than the position argument, which matches
			// the value the click handler stores in checkedPosition.
			if(checkedPosition != promoCodeViewHolder.getAdapterPosition()) {
				promoCodeViewHolder.checkedPromo.setVisibility(View.GONE);
				showPrimaryView(promoCodeViewHolder, promoPlan);
			} else {
				// The selected row first gets the plain styling, which sets its icon, and then has
				// its background replaced by a solid colour and its heading turned white.
				showPrimaryView(promoCodeViewHolder, promoPlan);
				promoCodeViewHolder.checkedPromo.setVisibility(View.VISIBLE);
				if(promoPlan.getPromoCriteria().getTotalAmount() != null) {
					promoCodeViewHolder.promoCodeLayout.setBackgroundColor(ctx.getResources().
							getColor(R.color.order_promo_code_color));
				}
				else {
					promoCodeViewHolder.promoCodeLayout.setBackgroundColor(ctx.getResources()
							.getColor(R.color.product_promo_code_color));
				}
				promoCodeViewHolder.promoHeading.setTextColor(ctx.getResources().getColor(R.color.white));
			}
		}
		// The handler captures this bind's promoPlan and holder, so it reports the plan that was
		// shown when the row was last bound.
		promoCodeViewHolder.promoCodeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The clicked row is highlighted immediately instead of waiting for a rebind.
				promoCodeViewHolder.checkedPromo.setVisibility(View.VISIBLE);
				if(promoPlan.getPromoCriteria().getTotalAmount() != null) {
					promoCodeViewHolder.promoCodeLayout.setBackgroundColor(ctx.getResources().
							getColor(R.color.order_promo_code_color));
					promoCodeViewHolder.promoHeading.setTextColor(ctx.getResources().getColor(R.color.white));
				}
				else {
					promoCodeViewHolder.promoCodeLayout.setBackgroundColor(ctx.getResources()
							.getColor(R.color.product_promo_code_color));
					promoCodeViewHolder.promoHeading.setTextColor(ctx.getResources().getColor(R.color.white));
				}

				// Example: with row 2 selected, clicking row 5 marks row 2 as changed and then
				// sets checkedPosition to 5. Row 2 is rebound on a later layout pass, finds 5 != 2
				// and gets its plain look back. Clicking the row that is already selected changes
				// nothing here, but the listener is still called.
				if(checkedPosition != promoCodeViewHolder.getAdapterPosition()) {
					if (checkedPosition != -1) {
						notifyItemChanged(checkedPosition);
					}
					checkedPosition = promoCodeViewHolder.getAdapterPosition();
                }
				onItemClickListner.onClick(promoPlan);
			}
		});
	}

	/**
	 * Resets a row to its unselected look: both kinds get the same bordered background, and the
	 * heading colour and icon are chosen by whether the criteria have a total amount.
	 */
	private void showPrimaryView(PromoCodeViewHolder promoCodeViewHolder, PromoPlan promoPlan) {
		if (promoPlan.getPromoCriteria().getTotalAmount() != null)	{
			promoCodeViewHolder.promoCodeLayout.setBackground(ctx.getResources().
			getDrawable(R.drawable.solid_border_wrapper_background));
			promoCodeViewHolder.promoHeading.
					setTextColor(ctx.getResources().getColor(R.color.order_promo_code_color));
			promoCodeViewHolder.promoLogo.setImageResource(R.drawable.ic_talbevio_btn_promo_code);
		}
		else {
			promoCodeViewHolder.promoCodeLayout.setBackground(ctx.getResources().
					getDrawable(R.drawable.solid_border_wrapper_background));
			promoCodeViewHolder.promoHeading.
					setTextColor(ctx.getResources().getColor(R.color.product_promo_code_color));
			promoCodeViewHolder.promoLogo.setImageResource(R.drawable.ic_talbevio_btn_product_promo_code);
		}
	}

	/**
	 * Returns the plan at checkedPosition, or null when no row has been clicked yet.
	 */
	public PromoPlan getSelected() {
        if (checkedPosition != -1) {
            return promoPlanList.get(checkedPosition);
        }
        return null;
    }

// Count of the list items.
	@Override
	public int getItemCount() {
		return promoPlanList.size();
	}

	public void setOnItemClickListner(onItemClickListner onItemClickListner) {
		this.onItemClickListner = onItemClickListner;
	}

	class PromoCodeViewHolder extends RecyclerView.ViewHolder {

		ImageView promoLogo;
		TextView promoHeading;
		LinearLayout promoCodeLayout;
		LinearLayout selectedPromo;
		ImageView checkedPromo;

		PromoCodeViewHolder(View view) {
			super(view);
			promoLogo = (ImageView) view.findViewById(R.id.promoIcon);
			promoHeading = (TextView) view.findViewById(R.id.promoHeading);
			promoCodeLayout = (LinearLayout) view.findViewById(R.id.promoCode);
			selectedPromo = (LinearLayout) view.findViewById(R.id.selectedPromo);
			checkedPromo = (ImageView) view.findViewById(R.id.checkedItem);
		}
	}

	public interface onItemClickListner {
		void onClick (PromoPlan product);
	}
}
