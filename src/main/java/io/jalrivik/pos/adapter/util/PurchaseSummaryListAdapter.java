package io.jalrivik.pos.adapter.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.util.model.PurchaseSummaryItem;

import java.util.List;

public class PurchaseSummaryListAdapter extends RecyclerView.Adapter<PurchaseSummaryListAdapter.PurchaseOrderListViewHolder> {

    Context context;
    List<PurchaseSummaryItem> summaryList;

    public PurchaseSummaryListAdapter(List<PurchaseSummaryItem> summaryList) {
        this.summaryList = summaryList;
    }

    @NonNull
    @Override
    public PurchaseOrderListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.purchase_order_summary_list_item, parent, false);
        return new PurchaseOrderListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PurchaseOrderListViewHolder holder, int position) {
        if (position == summaryList.size() - 1) {
            holder.name.setText(summaryList.get(position).getPayment());
            holder.amount.setText(summaryList.get(position).getAmount());
            holder.name.setTypeface(null, Typeface.BOLD);
            holder.name.setTextColor(context.getResources().getColor(R.color.cherry_red_without_opacity));
            holder.amount.setTextColor(context.getResources().getColor(R.color.cherry_red_without_opacity));
            holder.amount.setTypeface(null, Typeface.BOLD);
            holder.name.setTextSize(27f);
            holder.amount.setTextSize(27f);

        } else {
            holder.name.setText(summaryList.get(position).getPayment());
            holder.amount.setText(summaryList.get(position).getAmount());
        }
        if (position % 2 == 0) {
            holder.rootView.setBackgroundResource(R.color.list_btn_a1);
        }

    }

    @Override
    public int getItemCount() {
        return summaryList.size();
    }

    public class PurchaseOrderListViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rootView;
        private TextView name, amount;

        public PurchaseOrderListViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.summaryName);
            amount = itemView.findViewById(R.id.summaryAmount);
            rootView = itemView.findViewById(R.id.rootView);
        }
    }

}
