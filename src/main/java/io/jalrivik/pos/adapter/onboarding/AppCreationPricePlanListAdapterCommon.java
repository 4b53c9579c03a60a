/*
 * Shows a list of app-creation packages in a RecyclerView, with one inflated plan item per
 * package. Each bind fills only the header text with the plan name and the message text with the
 * package message. The adapter reads the caller's list by reference, so the row count follows that
 * list's current size. It also exposes a class-wide static image view through a static getter.
 */
package io.jalrivik.pos.adapter.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.AppCreationPackages;
import io.jalrivik.pos.databinding.ActivityAppCreationChargeBinding;

import java.util.ArrayList;

public class AppCreationPricePlanListAdapterCommon extends RecyclerView.Adapter<AppCreationPricePlanListAdapterCommon.PricePlanFeatureHolder>{

    /**
     * List supplied by the caller and kept by reference; getItemCount and onBindViewHolder both
     * index into it, so it must not be null.
     */
    protected ArrayList<AppCreationPackages> appCreationPackages;
    protected LayoutInflater lInflater;
    protected Context ctx;
    protected ActivityAppCreationChargeBinding activityAppCreationChargeBinding;
    /**
     * Static, so one value is shared by every adapter instance; it starts as null and is only read
     * through getPreviousSelectedView in this class.
     */
    protected static ImageView previousSelectedView = null;
    public AppCreationPricePlanListAdapterCommon(Context ctx, ArrayList<AppCreationPackages> appCreationPackages, ActivityAppCreationChargeBinding activityAppCreationChargeBinding ) {
        this.appCreationPackages = appCreationPackages;
        this.ctx = ctx;
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.activityAppCreationChargeBinding = activityAppCreationChargeBinding;
    }

    @Override
    public PricePlanFeatureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = lInflater.inflate(R.layout.app_creation_plan_list_item,
                parent, false);
        PricePlanFeatureHolder holder = new PricePlanFeatureHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(PricePlanFeatureHolder holder, int position) {
       // Only the header and message are filled; position lies in 0..getItemCount()-1, so the get
       // calls stay in range as long as the list does not change between counting and binding.
       holder.pricePlanHeader.setText(appCreationPackages.get(position).getPlanName());
       holder.messageText.setText(appCreationPackages.get(position).getMessage());
    }

    @Override
    public int getItemCount() {
        return appCreationPackages.size();
    }

    public static ImageView getPreviousSelectedView() {
        return previousSelectedView;
    }



    /**
     * Caches the four views looked up by id once per inflated row, so binding does not search the
     * layout again.
     */
    public class PricePlanFeatureHolder extends RecyclerView.ViewHolder{

        public TextView pricePlanHeader;
        public TextView priceText;
        public TextView messageText;
        public LinearLayout rootView;


        public PricePlanFeatureHolder(View view) {
            super(view);
            pricePlanHeader = (TextView) view.findViewById(R.id.headerText);
            priceText = (TextView) view.findViewById(R.id.priceText);
            messageText = (TextView) view.findViewById(R.id.messageText);
            rootView = (LinearLayout) view.findViewById(R.id.rootView);
        }


    }
}
