/*
 * Lists business summaries from a BusinessSummariesResponse, one row each with name and id and no
 * plugin check, so every row is enabled. Tapping a row stores that summary in the
 * UserSessionHelper instance and opens its PIN login dialog. On a successful login the clerk
 * response and the tapped summary are handed to the OnBusinessLoginListener given to the
 * constructor.
 */
package io.jalrivik.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.BusinessSummary;
import io.jalrivik.pos.data.response.BusinessSummariesResponse;
import io.jalrivik.pos.data.response.ClerkLoginResponse;
import io.jalrivik.pos.util.helper.UserSessionHelper;
import io.jalrivik.pos.util.widget.CustomPinNumberPad;

public class BusinessSummaryListAdapter extends RecyclerView.Adapter<BusinessSummaryListAdapter.BusinessListViewHolder> {


    final String TAG = "BusinessListAdapter";
    Context ctx;
    LayoutInflater lInflater;
    private BusinessSummariesResponse businessSummariesResponse;
    OnBusinessLoginListener onBusinessLoginListener;


    /**
     * The response must be non-null, since getItemCount reads it directly; the listener must be
     * non-null for the success callback.
     */
    public BusinessSummaryListAdapter(BusinessSummariesResponse businessSummariesResponse, Context context, OnBusinessLoginListener onBusinessLoginListener) {
        this.businessSummariesResponse = businessSummariesResponse;
        ctx = context;
        lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.onBusinessLoginListener = onBusinessLoginListener;
    }

    @NonNull
    @Override
    public BusinessSummaryListAdapter.BusinessListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.business_list_item, null);
        // create ViewHolder

        BusinessSummaryListAdapter.BusinessListViewHolder viewHolder = new BusinessSummaryListAdapter.BusinessListViewHolder(v);
        return viewHolder;
    }

    public class BusinessListViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "LIST_VIEW_HOLDER";
        TextView businessName;
        TextView businessId;
        LinearLayout bussinessListButton;
        LinearLayout businessListButtonWrapper;


        public BusinessListViewHolder(@NonNull View v) {
            super(v);
            businessName = (TextView) v.findViewById(R.id.businessNameTxt);
            businessId = (TextView) v.findViewById(R.id.businessIdTxt);
            bussinessListButton = (LinearLayout) v.findViewById(R.id.bussinessListButton);
            businessListButtonWrapper = (LinearLayout) v.findViewById(R.id.bussinessListButtonWrapper);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final BusinessSummaryListAdapter.BusinessListViewHolder holder, int position) {
        // Each list element is cast to BusinessSummary, so a list holding any other type fails
        // here with ClassCastException.
        final BusinessSummary businessSummary = (BusinessSummary) businessSummariesResponse.getBusinessSummaries().get(position);
        holder.businessName.setText(businessSummary.getBusinessName());
        holder.businessId.setText(businessSummary.getBusinessId());
        // All three views are enabled unconditionally; the shared item layout has them, but this
        // list never dims a row.
        holder.bussinessListButton.setEnabled(true);
        holder.businessName.setEnabled(true);
        holder.businessId.setEnabled(true);

        holder.businessListButtonWrapper.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                UserSessionHelper userSessionHelper = UserSessionHelper.getInstance(ctx);
                // The summary is stored before the dialog opens, so the session holds the tapped
                // business while the PIN is entered.
                userSessionHelper.setBusinessSummary(businessSummary);
                userSessionHelper.showLoginDialog(ctx, false, true, new CustomPinNumberPad.OnLoginSuccessListener() {
                    @Override
                    public void onLoginSuccess(ClerkLoginResponse clerkLoginResponse) {
                        // The summary passed back is the one captured at bind time for this row,
                        // not re-read from the session.
                        onBusinessLoginListener.onBusinessLoggedIn(clerkLoginResponse, businessSummary);

                    }
                });


            }
        });

    }

    @Override
    public int getItemCount() {
        // A null summary list counts as zero rows; a null response still throws.
        return businessSummariesResponse.getBusinessSummaries() != null ? businessSummariesResponse.getBusinessSummaries().size() : 0;
    }


    /**
     * Implemented by the screen hosting the list; called only after a clerk login succeeds.
     */
    public interface OnBusinessLoginListener {
        void onBusinessLoggedIn(ClerkLoginResponse clerkLoginResponse, BusinessSummary businessSummary);
    }

}
