/*
 * Tells DiffUtil how two snapshots of assistance requests differ, so the adapter rebinds only the
 * rows that changed. Two items are the same item when their request ids match. Their contents are
 * the same when the id, the request count and the last-updated string (compared ignoring case) all
 * match, and the transaction id is either present in both or null in both.
 */
package io.jalrivik.pos.activity;

import androidx.recyclerview.widget.DiffUtil;

import io.jalrivik.pos.data.TableOrderAssistance;

import java.util.List;

public class AssistanceListCallback extends DiffUtil.Callback{

    private List<TableOrderAssistance> oldList;
    private List<TableOrderAssistance> newList;

    public AssistanceListCallback(List<TableOrderAssistance> oldList,
                                  List<TableOrderAssistance> newList){
        this.oldList = oldList;
        this.newList = newList;
    }


    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getAssistanceRequestId() ==
                newList.get(newItemPosition).getAssistanceRequestId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
         TableOrderAssistance oldRequest = oldList.get(oldItemPosition);
         TableOrderAssistance newRequest = newList.get(newItemPosition);
         boolean isRequestIdSame = oldRequest.getAssistanceRequestId() == newRequest.getAssistanceRequestId();
         boolean isRequestCountSame = oldRequest.getRequestCount() == newRequest.getRequestCount();
         // The old item's last-updated value must not be null, or equalsIgnoreCase throws.
         boolean isRequestLastUpdatedSame = oldRequest.getLastUpdatedUpdated().equalsIgnoreCase(newRequest.getLastUpdatedUpdated());
         // Only whether the transaction id is null is compared, not its value. A change from null
         // to "T1" forces a rebind, while a change from "T1" to "T2" does not. The row's
         // view-order button depends on that id being present.
         boolean isTransactionIdNullSame = (oldRequest.getTransactionId() != null && newRequest.getTransactionId() != null) ||
                 (oldRequest.getTransactionId() == null && newRequest.getTransactionId() == null);
         return isRequestIdSame && isRequestCountSame &&
                 isRequestLastUpdatedSame && isTransactionIdNullSame;
    }
}
