/*
 * Shows a list of Business entries as rows with name and id, and reports a tapped row through
 * OnBusinessSelectionListener. The list and listener are handed in at construction and read on
 * each bind. In TV mode the first row takes focus when it is bound.
 */
package io.talbevio.pos.merchant_login.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.talbevio.pos.merchant_login.R;
import io.talbevio.pos.merchant_login.data.api.Business;

import java.util.List;

public class BusinessListAdapter extends RecyclerView.Adapter<BusinessListAdapter.BusinessListViewHolder> {
    final String TAG = "BusinessListAdapter";
    /**
     * Held by reference, and getItemCount reads its size directly, so changes to the caller's list
     * show only after the adapter is told to refresh.
     */
    private List<Business> businessList;
    private boolean tvMode;
    private OnBusinessSelectionListener businessSelectionListener;
    LayoutInflater lInflater;

    public BusinessListAdapter(Context context, List<Business> businessList, boolean tvMode, OnBusinessSelectionListener businessSelectionListener) {
        lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.businessList = businessList;
        this.tvMode = tvMode;
        this.businessSelectionListener = businessSelectionListener;
    }

    @Override
    public BusinessListAdapter.BusinessListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ml_business_list_item, parent, false);
        return new BusinessListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(BusinessListAdapter.BusinessListViewHolder holder, final int position) {
        // Views are re-enabled on every bind because holders are recycled between positions and
        // would otherwise keep any state set for an earlier row.
        final Business businessSummary = businessList.get(position);
        holder.businessName.setText(businessSummary.getName());
        holder.businessId.setText(businessSummary.getBusinessId());
        holder.bussinessListButton.setEnabled(true);
        holder.businessName.setEnabled(true);
        holder.businessId.setEnabled(true);

        // The listener goes on the wrapper, not the inner button, and captures this row's
        // Business, so a tap reports the item bound here; a null listener throws on tap.
        holder.businessListButtonWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                businessSelectionListener.onBusinessSelected(businessSummary);
            }
        });

        // Runs whenever row 0 is bound, including when scrolling back to the top, so focus can
        // move back to the first row.
        if (tvMode && position == 0) {
            holder.businessListButtonWrapper.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return businessList.size();
    }

    public class BusinessListViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "LIST_VIEW_HOLDER";
        TextView businessId;
        TextView businessName;
        LinearLayout bussinessListButton;
        LinearLayout businessListButtonWrapper;

        /**
         * The item layout must define these four ids, otherwise findViewById returns null and
         * binding throws.
         */
        public BusinessListViewHolder(View itemView) {
            super(itemView);
            businessId = itemView.findViewById(R.id.businessIdTxt);
            businessName = itemView.findViewById(R.id.businessNameTxt);
            bussinessListButton = itemView.findViewById(R.id.bussinessListButton);
            businessListButtonWrapper = itemView.findViewById(R.id.bussinessListButtonWrapper);
        }
    }

    public interface OnBusinessSelectionListener{
        void onBusinessSelected(Business business);
    }
}
