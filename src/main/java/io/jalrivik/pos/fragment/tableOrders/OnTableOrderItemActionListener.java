package io.jalrivik.pos.fragment.tableOrders;

import io.jalrivik.pos.data.model.TableOrder;
import io.jalrivik.pos.data.model.TableOrderingTable;

/**
 * This interface must be implemented by activities that contain this
 * fragment to allow an interaction in this fragment to be communicated
 * to the activity and potentially other fragments contained in that
 * activity.
 */
public interface OnTableOrderItemActionListener {
    /**
     * ManageTablesFragment hands the host's implementation to each list adapter, which raises
     * these per-table actions.
     */
    void onEditTableActionClicked(TableOrderingTable tableOrderingTable, boolean showViewOfItem);
    void onNewTableOrderActionClicked(TableOrderingTable tableOrderingTable, boolean showViewOfItem);
    void onDeleteTableActionClicked(TableOrderingTable tableOrderingTable, boolean showViewOfItem);
    void onViewPasscodesForTableActionClicked(TableOrderingTable tableOrderingTable, boolean showViewOfItem);
    /**
     * This action takes a single table order rather than a table.
     */
    void onCancelPasscodeActionClicked(TableOrder tableOrder);
}
