/*
 * Reports the outcome of a table deletion as a toast, then refreshes the manage-tables fragment
 * with the activity's current order list.
 */
package io.jalrivik.pos.activity;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.model.TableOrderingTable;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.util.helper.UIHelper;

class DeleteTableCallback implements AsyncCompleteCallback {
    final TableOrdersActivity activity;
    final String tableSuccessMessage;
    final String tableErrorMessage;

    DeleteTableCallback(TableOrdersActivity activity, String tableSuccessMessage, String tableErrorMessage) {
        this.activity = activity;
        this.tableSuccessMessage = tableSuccessMessage;
        this.tableErrorMessage = tableErrorMessage;
    }

    @Override
    public void onDataLoaded(Object result) {
        // A TableOrderingTable result means success, and its table number fills the success format
        // string. Any other result is cast to ErrorResponse, and its message fills the error
        // format.
        if (result instanceof TableOrderingTable) {
            TableOrderingTable table = (TableOrderingTable) result;
            UIHelper.showToast(String.format(tableSuccessMessage, table.getTableNumber()), this.activity.thisActivity, UIHelper.CustomToastType.SUCCESS, 0);

        } else {
            ErrorResponse errorResponse = (ErrorResponse) result;
            UIHelper.showToast(String.format(tableErrorMessage, errorResponse.getMessage()), this.activity.thisActivity, UIHelper.CustomToastType.WARNING, 0);
        }

        // This runs after either branch, so the fragment is given allOrders again even when the
        // deletion was rejected.
        this.activity.manageTablesFragment.setAllOrders(this.activity.allOrders);
    }

    @Override
    public void onError(Exception e) {
        // A thrown exception only shows the warning toast; the fragment is not refreshed on this
        // path.
        UIHelper.showToast(String.format(tableErrorMessage, e.getMessage()), this.activity.thisActivity, UIHelper.CustomToastType.WARNING, 0);
    }

    @Override
    public void onComplete(Object result) {
    }

}
