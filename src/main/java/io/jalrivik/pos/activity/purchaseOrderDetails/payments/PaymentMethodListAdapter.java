/*
 * Shows each available charging method as a tappable tile with its icon and label. A tap goes to
 * the host purchase-order activity, together with whether this list belongs to the split-payment
 * page. The adapter keeps no selection state: every bind rebuilds the tile from the
 * ChargingMethod's resource ids and re-attaches the click listener, because a recycled holder may
 * still carry a listener for an earlier item.
 */
package io.jalrivik.pos.activity.purchaseOrderDetails.payments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;

import java.util.List;

public class PaymentMethodListAdapter extends RecyclerView.Adapter<PaymentMethodListAdapter.MyViewHolder> {
    private List<PaymentsViewModel.ChargingMethod> itemList;
    Activity activity;
    private Double chargeAmount;
    private boolean isSplitPaymentType;

    public PaymentMethodListAdapter(List<PaymentsViewModel.ChargingMethod> chargingMethods, Activity activity,
                                    boolean isSplitPayment,Double chargeAmount) {
        this.itemList = chargingMethods;
        this.activity = activity;
        this.isSplitPaymentType = isSplitPayment;
        this.chargeAmount=chargeAmount;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.template_selection_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PaymentsViewModel.ChargingMethod chargingMethod = itemList.get(position);
        holder.imageView.setImageDrawable(activity.getResources().getDrawable(chargingMethod.getImageResourceId()));
        holder.textView.setText(activity.getString(chargingMethod.getStringResourceId()));
        // The cast means this adapter only works inside PurchaseOrderSingleViewActivity. The
        // lambda captures this row's method, so a recycled view reports the item it was bound to
        // last.
        holder.rootView.setOnClickListener(view->((PurchaseOrderSingleViewActivity)activity).initiatePaymentMethod(chargingMethod,isSplitPaymentType));
        // The selection tick is always hidden because a tap starts the payment directly instead of
        // marking a choice.
        holder.selectedImageView.setVisibility(View.GONE);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView ;
        public ImageView selectedImageView;
        public ImageView imageView ;
        public RelativeLayout rootView;

        /**
         * Looks up the child views once per holder so that binding avoids repeated findViewById
         * calls; these ids must exist in template_selection_item.
         */
        public MyViewHolder(View view) {
            super(view);
            textView =  (TextView) view.findViewById(R.id.textView);
            imageView = (ImageView) view.findViewById(R.id.imageView);
            selectedImageView = (ImageView) view.findViewById(R.id.selectedView);
            rootView=(RelativeLayout)view.findViewById(R.id.rootView);
        }
    }
}
