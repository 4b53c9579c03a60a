/*
 * Lists the active table orders shown in the passcodes dialog, one row per order with its passcode
 * and order id. A row with no transaction id shows "N/A" and a remove button. That button swaps
 * the details for an inline confirmation, and confirming tells the listener to cancel the passcode
 * and drops the entry from the list. A row with a transaction id instead opens the purchase order
 * detail screen for that id and closes the dialog.
 */
package io.jalrivik.pos.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.data.model.TableOrder;
import io.jalrivik.pos.fragment.tableOrders.OnTableOrderItemActionListener;
import io.jalrivik.pos.util.helper.ContextHelper;

import java.util.ArrayList;
import java.util.List;

public class PasscodesListAdapter extends RecyclerView.Adapter<PasscodesListAdapter.PasscodesListViewHolder> {
    private List<TableOrder> activeTableOrders = new ArrayList<>();
    private Context ctx;
    private AlertDialog viewPasscodesDialog;
    private LayoutInflater lInflater;
    private OnTableOrderItemActionListener onTableOrderItemActionListener;

    public PasscodesListAdapter(List<TableOrder> activeTableOrders, Context ctx, AlertDialog viewPasscodesDialog, OnTableOrderItemActionListener onTableOrderItemActionListener) {
        // Stores the caller's list reference, replacing the field's initial empty list, so
        // removals made on confirm also change the caller's list.
        this.activeTableOrders = activeTableOrders;
        this.ctx = ctx;
        this.viewPasscodesDialog = viewPasscodesDialog;
        this.onTableOrderItemActionListener = onTableOrderItemActionListener;
        lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public PasscodesListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         View passcodesListItem = lInflater.inflate(R.layout.passcode_list_item, parent, false);
         return new PasscodesListViewHolder(passcodesListItem);
    }

    @Override
    public void onBindViewHolder(PasscodesListViewHolder holder, int position) {
        TableOrder tableOrder = activeTableOrders.get(position);
        if(tableOrder != null){
            holder.passcodeValue.setText(tableOrder.getPasscode());

            // A null or empty transaction id means the passcode has no order yet, so it can be
            // removed.
            if(Strings.isNullOrEmpty(tableOrder.getTransactionId())){
                holder.orderIdValue.setText("N/A");
                holder.removePasscodeBtn.setVisibility(View.VISIBLE);
                holder.viewOrderBtn.setVisibility(View.GONE);
                holder.removePasscodeBtn.setOnClickListener(v -> {
                    holder.detailsWrapper.setVisibility(View.GONE);
                    holder.removeConfirmWrapper.setVisibility(View.VISIBLE);

                });

                holder.cancelRemovePasscodeBtn.setOnClickListener(v -> {
                    holder.detailsWrapper.setVisibility(View.VISIBLE);
                    holder.removeConfirmWrapper.setVisibility(View.GONE);
                });

                // The listener is told first, and then the entry is removed. The position was
                // captured when the row was bound, so every row is rebound afterwards to refresh
                // the positions captured by the other rows' listeners.
                holder.confirmRemovePasscodeBtn.setOnClickListener(v -> {
                    onTableOrderItemActionListener.onCancelPasscodeActionClicked(tableOrder);
                    activeTableOrders.remove(position);
                    notifyDataSetChanged();
                });
            } else {
                holder.orderIdValue.setText(tableOrder.getTransactionId());
                holder.removePasscodeBtn.setVisibility(View.GONE);
                holder.viewOrderBtn.setVisibility(View.VISIBLE);
                holder.viewOrderBtn.setOnClickListener(v -> {
                    // Resets the shared static customer comments to empty before the detail screen
                    // opens.
                    ContextHelper.CUSTOMER_COMMENTS = "";
                    Intent orderViewIntent = new Intent(ctx, PurchaseOrderSingleViewActivity.class);
                    orderViewIntent.putExtra(ContextHelper.PURCHASE_ID_ORDER_INTENT, tableOrder.getTransactionId());
                    ((Activity) ctx).startActivityForResult(orderViewIntent, 1993);

                    // The dialog is optional, so it is dismissed only when one was given.
                    if(viewPasscodesDialog != null){
                        viewPasscodesDialog.dismiss();
                    }
                });
            }

            // Each bind resets the row to its details view, so a recycled row never keeps another
            // row's open confirmation.
            holder.detailsWrapper.setVisibility(View.VISIBLE);
            holder.removeConfirmWrapper.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return activeTableOrders.size();
    }

    public class PasscodesListViewHolder  extends RecyclerView.ViewHolder{
        TextView passcodeValue;
        TextView orderIdValue;
        LinearLayout removePasscodeBtn;
        LinearLayout viewOrderBtn;
        LinearLayout detailsWrapper;
        LinearLayout removeConfirmWrapper;
        LinearLayout cancelRemovePasscodeBtn;
        LinearLayout confirmRemovePasscodeBtn;

        public PasscodesListViewHolder(View view){
            super(view);

            passcodeValue = view.findViewById(R.id.passcodeValue);
            orderIdValue = view.findViewById(R.id.orderIdValue);
            removePasscodeBtn = view.findViewById(R.id.removePasscodeBtn);
            viewOrderBtn = view.findViewById(R.id.viewOrderBtn);
            detailsWrapper = view.findViewById(R.id.detailsWrapper);
            removeConfirmWrapper = view.findViewById(R.id.removeConfirmWrapper);
            cancelRemovePasscodeBtn = view.findViewById(R.id.cancelRemovePasscodeBtn);
            confirmRemovePasscodeBtn = view.findViewById(R.id.confirmRemovePasscodeBtn);
        }
    }
}
