/*
 * Changes the purchase status of several orders one after another on a background thread. Each
 * order gets a single patch entry that replaces /purchaseStatus. Each task moves to PROCESSING and
 * then to SUCCESS or FAILURE, and every change is published so that the task's own listener hears
 * it on the UI thread together with its refunding flag. Cancelling stops the loop before the next
 * task starts. When the loop ends normally, the batch listener is told once.
 */
package io.jalrivik.pos.async;

import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.data.response.PurchaseOrderUpdateResponse;
import io.jalrivik.pos.util.model.network.NetworkTask;
import io.jalrivik.pos.util.model.network.OrderStatusChangeNetworkTask;

public class BatchChangeOrderStatusAsyncTask extends AsyncTask<OrderStatusChangeNetworkTask, OrderStatusChangeNetworkTask, Void> {

    public static final String TAG = "BatchChangeOrderStatusAsyncTask";
    private String jalrivikToken;
    private String businessId;
    private String apiBaseUrl;
    private OnBatchChangeOrderCompleteListener onBatchChangeOrderCompleteListener;

    public BatchChangeOrderStatusAsyncTask(String jalrivikToken, String businessId, String apiBaseUrl, OnBatchChangeOrderCompleteListener onBatchChangeOrderCompleteListener) {
        this.jalrivikToken = jalrivikToken;
        this.businessId = businessId;
        this.apiBaseUrl = apiBaseUrl;
        this.onBatchChangeOrderCompleteListener = onBatchChangeOrderCompleteListener;
    }

    @Override
    protected Void doInBackground(OrderStatusChangeNetworkTask... networkTasks) {
        for (OrderStatusChangeNetworkTask task :
                networkTasks) {
            // Cancellation is checked only between tasks, so a request already in flight runs to
            // completion.
            if (isCancelled()) {
                break;
            } else {
                doStatusChange(task);
            }
        }
        return null;

    }

    private void doStatusChange(OrderStatusChangeNetworkTask task) {
        task.setCurrentStatus(NetworkTask.Status.PROCESSING);
        publishProgress(task);
        Object response = null;
        // A one-entry patch array with op "replace", path "/purchaseStatus", and the task's target
        // status as the value. It is sent with putObjectWithAuthorization.
        PatchItemEntry entry = new PatchItemEntry();
        entry.setValue(task.getOrderStatusToChange());
        entry.setOp("replace");
        entry.setPath("/purchaseStatus");
        PatchItemEntry[] entrys = {entry};
        try {
            RestClient restClient = new RestClient(apiBaseUrl);
            String url = "/mgmt/merchants/businesses/%s/purchases/%s";
            // For business "b1" and transaction "t9", the URL is
            // /mgmt/merchants/businesses/b1/purchases/t9.
            url = String.format(url, businessId, task.getPurchaseOrderSingleResponse().getTransactionId());
            response = restClient.putObjectWithAuthorization(url, jalrivikToken, entrys, PurchaseOrderUpdateResponse.class);
        } catch (RestException restException) {
            Log.d(TAG, restException.getMessage(), restException.fillInStackTrace());
            task.setCurrentStatus(NetworkTask.Status.FAILURE);
            publishProgress(task);
        } catch (ConnectionRefusedException cre) {
            Log.d(TAG, cre.getMessage(), cre.fillInStackTrace());
            task.setCurrentStatus(NetworkTask.Status.FAILURE);
            publishProgress(task);
        } catch (Exception exception) {
            Log.d(TAG, exception.getMessage(), exception.fillInStackTrace());
            task.setCurrentStatus(NetworkTask.Status.FAILURE);
            publishProgress(task);
        }
        // Only a PurchaseOrderUpdateResponse counts as success. Null or any other object is
        // reported as FAILURE.
        if (response instanceof PurchaseOrderUpdateResponse) {
            task.setCurrentStatus(NetworkTask.Status.SUCCESS);
            publishProgress(task);
        } else {
            task.setCurrentStatus(NetworkTask.Status.FAILURE);
            publishProgress(task);
        }
    }

    @Override
    protected void onProgressUpdate(OrderStatusChangeNetworkTask... values) {
        super.onProgressUpdate(values);
        values[0]
                .getNetworkTaskCompleteListener()
                .onNetworkTaskCompleted(
                        values[0].getCurrentStatus(),
                        values[0].isRefunding()
                );
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        onBatchChangeOrderCompleteListener.onBatchChangeOrderCompleted();
    }

    public interface OnBatchChangeOrderCompleteListener {
        void onBatchChangeOrderCompleted();
    }


}
