/*
 * Shows a table's assistance requests in a RecyclerView, one row per TableOrderAssistance, and
 * passes row taps to two listeners that the caller supplies. Each row layout is inflated in
 * onCreateViewHolder and filled in by ViewHolder.update, which resets the row's progress state and
 * picks which buttons and labels to show for that request. updateList diffs the current list
 * against a new one with AssistanceListCallback, sends the row changes to the adapter, and only
 * then stores the new list. The adapter keeps the list reference it receives and does not copy it.
 */
package io.jalrivik.pos.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.TableOrderAssistance;
import io.jalrivik.pos.util.DateTimeUtil;

import java.util.Date;
import java.util.List;

public class AssistanceListAdapter extends  RecyclerView.Adapter<AssistanceListAdapter.ViewHolder>{

    /**
     * Stores the caller's list by reference. updateList replaces it with a new list. Changing this
     * list elsewhere would change getItemCount without telling the RecyclerView.
     */
    private List<TableOrderAssistance> assistanceList;
    private Context context;
    private MarkOrderAssistedListener markOrderAssistedListener;
    private ViewOrderListener viewOrderListener;
    /**
     * Passed to DateTimeUtil.getDateFromString with each request's createdAt string before the
     * time is formatted for display.
     */
    private String timezone;

    public AssistanceListAdapter(List<TableOrderAssistance> assistanceList,
                                 String timezone,
                                 Context context,
                                 MarkOrderAssistedListener markOrderAssistedListener,
                                 ViewOrderListener viewOrderListener){
        this.assistanceList = assistanceList;
        this.timezone = timezone;
        this.context = context;
        this.markOrderAssistedListener = markOrderAssistedListener;
        this.viewOrderListener = viewOrderListener;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is passed
        // only so the layout parameters resolve.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.assistance_request_list_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.update(assistanceList.get(position));
    }

    @Override
    public int getItemCount() {
        return assistanceList.size();
    }

    public void updateList(List<TableOrderAssistance> assistanceList){
        // The diff has to run while this.assistanceList still holds the old items. The new list is
        // stored only after the updates are dispatched. calculateDiff runs on the thread that
        // calls it.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new AssistanceListCallback(this.assistanceList, assistanceList));
        diffResult.dispatchUpdatesTo(this);
        this.assistanceList = assistanceList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
       private TextView tableNumberTextView;
       private TextView requestTimeTextView;
       private TextView requestCountTextView;
       private TextView requestTypeTextView;
       private LinearLayout markAssistedButton;
       private LinearLayout markAssistedButtonContentWrapper;
       private ProgressBar markAssistedProgressLayout;
       private LinearLayout viewOrderButton;
       private View buttonGap;
       private LinearLayout requestCountLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tableNumberTextView = itemView.findViewById(R.id.tableNumberTextView);
            requestTimeTextView = itemView.findViewById(R.id.requestTimeTextView);
            requestCountTextView = itemView.findViewById(R.id.requestCountTextView);
            requestTypeTextView = itemView.findViewById(R.id.requestTypeTextView);
            markAssistedButton = itemView.findViewById(R.id.markAssistedButton);
            markAssistedButtonContentWrapper = itemView.findViewById(R.id.markAssistedButtonContentWrapper);
            markAssistedProgressLayout = itemView.findViewById(R.id.markAssistedProgressLayout);
            viewOrderButton = itemView.findViewById(R.id.viewOrderButton);
            buttonGap = itemView.findViewById(R.id.buttonGap);
            requestCountLayout = itemView.findViewById(R.id.requestCountLayout);
        }

        /**
         * Holders are recycled and keep whatever state their last binding left. So every view
         * whose visibility can change is set explicitly in both directions. The first two lines
         * undo an earlier mark-assisted click by hiding the spinner and showing the button content
         * again.
         */
        public void update(final TableOrderAssistance assistance){
            markAssistedProgressLayout.setVisibility(View.GONE);
            markAssistedButtonContentWrapper.setVisibility(View.VISIBLE);
            // The view-order button and the gap beside it appear only when the transaction id is
            // non-null and non-empty. For example, an id of "" hides both, just as null does.
            if(assistance.getTransactionId() != null && !assistance.getTransactionId().isEmpty()) {
                viewOrderButton.setVisibility(View.VISIBLE);
                buttonGap.setVisibility(View.VISIBLE);
            }else{
                buttonGap.setVisibility(View.GONE);
                viewOrderButton.setVisibility(View.GONE);
            }
            tableNumberTextView.setText(String.format("Table %s", assistance.getTableNumber()));
            requestCountTextView.setText(String.valueOf(assistance.getRequestCount()));
            Date assistanceDate = DateTimeUtil.getDateFromString(assistance.getCreatedAt(), timezone);
            requestTimeTextView.setText(String.format("Request at %s", DateTimeUtil.getHumanReadableDateTime(assistanceDate)));
            // The comparison ignores case, so "payment_assistance" also matches. Any other type
            // falls into the general-assistance branch, which shows the request count.
            // getRequestType must not be null here.
            if(assistance.getRequestType().equalsIgnoreCase("PAYMENT_ASSISTANCE")) {
                requestCountLayout.setVisibility(View.GONE);
                requestTypeTextView.setText("Customer Ready to Pay");
                requestTypeTextView.setTextColor(Color.parseColor("#F67628"));
            }else{
                requestCountLayout.setVisibility(View.VISIBLE);
                requestTypeTextView.setText("Assistance Needed");
                requestTypeTextView.setTextColor(Color.parseColor("#F34637"));
            }

            // A tap replaces the button content with the spinner and reports the request id. The
            // row has no path back from the spinner except being bound again, for example after
            // updateList changes its contents.
            markAssistedButton.setOnClickListener((View view)->{
                markAssistedButtonContentWrapper.setVisibility(View.GONE);
                markAssistedProgressLayout.setVisibility(View.VISIBLE);
                markOrderAssistedListener.onMarkOrderAsAssisted(assistance.getAssistanceRequestId());
            });

            // Passes the raw transaction id to the listener. The button is only visible when that
            // id is non-empty.
            viewOrderButton.setOnClickListener((View view)-> viewOrderListener.onViewOrderClicked(assistance.getTransactionId()));
        }
    }

    /**
     * Called with the request id of the row whose mark-assisted button was tapped.
     */
    public interface MarkOrderAssistedListener{
        void onMarkOrderAsAssisted(int orderAssistanceId);
    }

    public interface ViewOrderListener{
        void onViewOrderClicked(String transactionId);
    }


}
