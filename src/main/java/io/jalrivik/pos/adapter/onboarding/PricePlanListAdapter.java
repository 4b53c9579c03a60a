/*
 * Lists price plans in a RecyclerView and reports the plan id of a tapped row to a listener
 * supplied by the caller. Each bind formats the plan's first amount as a price in major units,
 * appends a trial-period suffix to the trial day count, and fills a formatted scope/interval line
 * and the plan name. The list is read by reference and may be null, in which case no rows are
 * shown.
 */
package io.jalrivik.pos.adapter.onboarding;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.onboarding.PoyntAmount;
import io.jalrivik.pos.data.model.onboarding.PoyntPricePlan;
import io.jalrivik.pos.util.Common;

import java.util.ArrayList;

public class PricePlanListAdapter extends RecyclerView.Adapter<PricePlanListAdapter.PricePlanListHolder> {

    /**
     * Callback that receives the id of the plan whose row was tapped.
     */
    public interface PricePlanClickListener {
        void onPricePlanClicked(String pricePlanId);
    }

    private ArrayList<PoyntPricePlan> pricePlans;
    private LayoutInflater lInflater;
    private Context ctx;
    private PricePlanClickListener pricePlanClickListener;
    private int textColor = Color.WHITE;

    public PricePlanListAdapter(Context ctx, ArrayList<PoyntPricePlan> pricePlans, PricePlanClickListener pricePlanClickListener) {
        this.pricePlans = pricePlans;
        this.ctx = ctx;
        this.pricePlanClickListener = pricePlanClickListener;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public PricePlanListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = lInflater.inflate(R.layout.price_plan_list_item,
                parent, false);
        PricePlanListHolder holder = new PricePlanListHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PricePlanListHolder holder, int position) {
        // Held in a final local so the anonymous click listener can capture it; each bind replaces
        // the row's listener, so a recycled row reports the plan it currently shows.
        final PoyntPricePlan poyntPricePlan = pricePlans.get(position);

        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so one must be passed whenever rows
                // can be tapped.
                pricePlanClickListener.onPricePlanClicked(poyntPricePlan.getPlanId());
            }
        });

        // Amounts are in minor units: the first entry's value is divided by 100.0 before
        // formatting, so 1999 becomes 19.99. The plan needs at least one amount, and that entry
        // must be a PoyntAmount, or the get or the cast throws.
        holder.getPriceText().setText(Common.formatPrice(((PoyntAmount) poyntPricePlan.getAmounts().get(0)).getValue() / 100.0));
        // The day count is concatenated directly with the suffix string resource, for example 30
        // followed by the free-trial text; no space is inserted here.
        holder.getTrialPeriodText().setText(String.valueOf(poyntPricePlan.getTrialPeriodDays()) + ctx.getString(R.string.free_trial_txt));
        // Scope and interval are lowercased and passed, in that order, to the storeTestPlaceHolder
        // format string; both must be non-null.
        holder.getScopeText().setText(String.format(ctx.getString(R.string.storeTestPlaceHolder),
                String.valueOf(poyntPricePlan.getScope().toLowerCase()), poyntPricePlan.getInterval().toLowerCase()));
        holder.getPricePlanNameText().setText(poyntPricePlan.getName());
    }



    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return pricePlans != null ? pricePlans.size() : 0;
    }

    public class PricePlanListHolder extends RecyclerView.ViewHolder {

        private TextView trialPeriodText;
        private TextView pricePlanNameText;
        private TextView priceText;
        private TextView intervalTxt;
        private View rootView;
        private final static String TAG = "PricePlanFeatureHolder";


        public PricePlanListHolder(View rootView) {
            super(rootView);
            trialPeriodText = (TextView) rootView.findViewById(R.id.trialPeriodText);
            pricePlanNameText = (TextView) rootView.findViewById(R.id.pricePlanNameText);
            priceText = (TextView) rootView.findViewById(R.id.priceText);
            intervalTxt = (TextView) rootView.findViewById(R.id.intervalTxt);
            this.rootView = rootView;
        }

        public View getRootView() {
            return rootView;
        }

        public TextView getPricePlanNameText() {
            return pricePlanNameText;
        }

        public TextView getTrialPeriodText() {
            return trialPeriodText;
        }

        public TextView getPriceText() {
            return priceText;
        }

        /**
         * Returns the view looked up as intervalTxt, which holds the scope and interval line.
         */
        public TextView getScopeText() {
            return intervalTxt;
        }
    }
}
