/*
 * Shows one row per table with its number, an ongoing-order status and a set of action buttons.
 * The constructor stores both lists and then tallies, for each table, the purchase orders whose
 * table id matches, adding the tally to that table's own orderCount. onBindViewHolder reads that
 * count to pick the status text, icon tint and background. Each button click is passed to the
 * OnTableOrderItemActionListener with the bound table. The ordering mode decides whether the
 * passcodes button is visible.
 */
package io.jalrivik.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.model.TableOrderingTable;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.fragment.tableOrders.OnTableOrderItemActionListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class ManageTablesListAdapter extends RecyclerView.Adapter<ManageTablesListAdapter.ManageTablesListViewHolder> {
    private List<TableOrderingTable> tableOrderingTables;
    private Context ctx;
    private LayoutInflater lInflater;
    private List<PurchaseOrderSingleResponse> purchaseList;
    private String TAG = "ManageTablesListAdapter";
    private OnTableOrderItemActionListener onTableOrderItemActionListener;
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    private final DateFormat dateFormatWithoutSecond = new SimpleDateFormat("hh:mm a  MMM d");
    /**
     * Always holds a non-null mode, because the constructor replaces a null or empty argument with
     * "DEFAULT"; the visibility check in onBindViewHolder relies on this.
     */
    private String tableOrderingMode = "DEFAULT";

    public ManageTablesListAdapter(Context ctx, String tableOrderingMode, List<TableOrderingTable> tableOrderingTables, List<PurchaseOrderSingleResponse> purchaseList, OnTableOrderItemActionListener onTableOrderItemActionListener) {
        this.ctx = ctx;
        lInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.tableOrderingTables = tableOrderingTables;
        this.purchaseList = purchaseList;
        this.onTableOrderItemActionListener = onTableOrderItemActionListener;
        this.tableOrderingMode = Strings.isNullOrEmpty(tableOrderingMode) ? "DEFAULT" : tableOrderingMode;
        // Runs once, after both lists are assigned, so orders added to purchaseList later never
        // change the counts shown.
        assignOrderCount();
    }

    /**
     * Compares every table against every order, case-insensitively, and adds one per match to the
     * count the table already holds. For example, a table with id "t1" and a count of 0, checked
     * against orders with table ids "T1", "t1" and "t2", ends with a count of 2. Nothing happens
     * if either list is null. Every table id must be non-null, because equalsIgnoreCase is called
     * on it.
     */
    private void assignOrderCount(){
        if(tableOrderingTables != null && purchaseList != null){
            for(TableOrderingTable tableOrderingTable : tableOrderingTables){
                for(PurchaseOrderSingleResponse purchaseOrder : purchaseList){
                    if(tableOrderingTable.getTableId().equalsIgnoreCase(purchaseOrder.getTableId())){
                        tableOrderingTable.setOrderCount(tableOrderingTable.getOrderCount() + 1);
                    }
                }
            }
        }
    }

    @Override
    public ManageTablesListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = lInflater.inflate(R.layout.manage_tables_table_list_item, parent, false);
        return new ManageTablesListViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // tableOrderingTables must be non-null here, although assignOrderCount tolerates a null
        // list.
        return tableOrderingTables.size();
    }

    @Override
    public void onBindViewHolder(ManageTablesListViewHolder holder, int position) {
        TableOrderingTable tableOrderingTable = tableOrderingTables.get(position);
        if (tableOrderingTable != null) {
            holder.tableNumberTxt.setText(tableOrderingTable.getTableNumber());
            // A count of zero or less shows the "no ongoing orders" styling. Otherwise the count
            // is turned into a string and inserted into the format string, so a count of 3 passes
            // "3".
            if(tableOrderingTable.getOrderCount() < 1){
                holder.purchaseOrderStatus.setText(R.string.manage_tables_no_ongoing_orders_txt);
                holder.tableOrderStatusImage.setColorFilter(ctx.getResources().getColor(R.color.order_status_new));
                holder.orderStatusWrapper.setBackground(ctx.getResources().getDrawable(R.drawable.table_order_no_orders));
            } else {
                holder.purchaseOrderStatus.setText(String.format(ctx.getString(R.string.manage_tables_ongoing_orders_txt), Integer.toString(tableOrderingTable.getOrderCount())));
                holder.tableOrderStatusImage.setColorFilter(ctx.getResources().getColor(R.color.order_status_completed));
                holder.orderStatusWrapper.setBackground(ctx.getResources().getDrawable(R.drawable.table_order_has_orders));
            }

            // Listeners are set again on every bind, so a recycled holder always acts on the table
            // now shown in it. The second argument is false for this action and for new order, and
            // true for edit and delete; what it means is up to the listener.
            holder.viewPasscodesBtn.setOnClickListener(v ->
                onTableOrderItemActionListener.onViewPasscodesForTableActionClicked(tableOrderingTable, false)
            );
            holder.createTableOrderBtn.setOnClickListener(v ->
                onTableOrderItemActionListener.onNewTableOrderActionClicked(tableOrderingTable, false)
            );

            holder.editBtn.setOnClickListener(v ->
                onTableOrderItemActionListener.onEditTableActionClicked(tableOrderingTable, true)
            );

            holder.deleteBtn.setOnClickListener(v ->
                onTableOrderItemActionListener.onDeleteTableActionClicked(tableOrderingTable, true)
            );

            // Only the two known modes change visibility. Any other mode leaves whatever
            // visibility the recycled row already had.
            if(tableOrderingMode.equalsIgnoreCase("DEFAULT")) {
                holder.viewPasscodesBtn.setVisibility(View.VISIBLE);
            } else if (tableOrderingMode.equalsIgnoreCase("NO_PASSCODE")){
                holder.viewPasscodesBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Holds the views of one row, looked up once when the row is inflated.
     */
    public class ManageTablesListViewHolder extends  RecyclerView.ViewHolder{
        TextView tableNumberTxt;
        ImageView tableOrderStatusImage;
        TextView purchaseOrderStatus;
        LinearLayout orderStatusWrapper;
        LinearLayout createTableOrderBtn;
        LinearLayout viewPasscodesBtn;
        LinearLayout editBtn;
        LinearLayout deleteBtn;
        View rootView;
        LinearLayout tableActionsContentLayout;
        LinearLayout tableNumberContentLayout;
        LinearLayout tableOrderStatusContentLayout;

        public ManageTablesListViewHolder(View v){
            super(v);
            tableNumberTxt = v.findViewById(R.id.tableNumberTxt);
            purchaseOrderStatus = v.findViewById(R.id.purchaseOrderStatus);
            tableOrderStatusImage = v.findViewById(R.id.tableOrderStatusImage);
            orderStatusWrapper = v.findViewById(R.id.orderStatusWrapper);
            tableNumberContentLayout = v.findViewById(R.id.tableNumberContentLayout);
            tableOrderStatusContentLayout = v.findViewById(R.id.tableOrderStatusContentLayout);
            tableActionsContentLayout = v.findViewById(R.id.tableActionsContentLayout);
            createTableOrderBtn = v.findViewById(R.id.createTableOrderBtn);
            // The passcodes button is found under the layout id newOrderBtn.
            viewPasscodesBtn = v.findViewById(R.id.newOrderBtn);
            editBtn = v.findViewById(R.id.editBtn);
            deleteBtn = v.findViewById(R.id.deleteBtn);
            rootView = v;
        }
    }
}
