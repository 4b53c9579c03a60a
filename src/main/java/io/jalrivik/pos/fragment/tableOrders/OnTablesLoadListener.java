package io.jalrivik.pos.fragment.tableOrders;

import io.jalrivik.pos.data.model.TableOrderingTable;

import java.util.List;

/**
 * This interface must be implemented by activities that contain this
 * fragment to allow an interaction in this fragment to be communicated
 * to the activity and potentially other fragments contained in that
 * activity.
 */
public interface OnTablesLoadListener {
    /**
     * numberOfTables equals tables.size() and may be zero.
     */
    void onTablesLoaded(int numberOfTables, List<TableOrderingTable> tables);
}
