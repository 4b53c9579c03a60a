/*
 * Binds the split payment options to a RecyclerView list and passes the tapped option to the
 * consumer given at construction. The list is held as passed, so changes made to it elsewhere show
 * up on the next bind.
 */
package io.jalrivik.pos.activity.purchaseOrderDetails.payments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;

import java.util.List;
import java.util.function.Consumer;

public class SplitPaymentOptionsListAdapter extends RecyclerView.Adapter<SplitPaymentOptionsListAdapter.MyViewHolder> {
    private List<PaymentsViewModel.SplitPaymentOption> itemList;
    private Consumer<PaymentsViewModel.SplitPaymentOption> onOptionClick;

    public SplitPaymentOptionsListAdapter(List<PaymentsViewModel.SplitPaymentOption> chargingMethods,
                                          Consumer<PaymentsViewModel.SplitPaymentOption> onOptionClick) {
        this.itemList = chargingMethods;
        this.onOptionClick = onOptionClick;
    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    @Override
    public SplitPaymentOptionsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_split_payment_option_item, parent, false);
        return new SplitPaymentOptionsListAdapter.MyViewHolder(itemView);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public TextView subTextView;
        public RelativeLayout wrapperLayout;

        public MyViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.splitPaymentOptionTextView);
            subTextView = (TextView) view.findViewById(R.id.splitPaymentOptionSubTextView);
            wrapperLayout = (RelativeLayout) view.findViewById(R.id.wrapperLayout);
        }
    }

    @Override
    public void onBindViewHolder(SplitPaymentOptionsListAdapter.MyViewHolder holder, int position) {
        PaymentsViewModel.SplitPaymentOption splitPaymentOption = itemList.get(position);
        holder.textView.setText(splitPaymentOption.getDisplayString());
        // Options without a subtitle hide the second line and let the main text take two lines;
        // otherwise each text gets one line. Both branches set visibility and line count because a
        // recycled holder keeps the previous row's state.
        if (splitPaymentOption.getDisplaySubString() == null) {
            holder.subTextView.setVisibility(View.GONE);
            holder.textView.setLines(2);
        } else {
            holder.subTextView.setVisibility(View.VISIBLE);
            holder.textView.setLines(1);
            holder.subTextView.setText(splitPaymentOption.getDisplaySubString());
        }
        // The listener is replaced on every bind, so a recycled row always reports the option it
        // now shows.
        holder.wrapperLayout.setOnClickListener(view -> {
            onOptionClick.accept(splitPaymentOption);
        });
    }
}
