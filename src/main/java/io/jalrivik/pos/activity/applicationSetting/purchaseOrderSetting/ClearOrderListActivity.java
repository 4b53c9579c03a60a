/*
 * Loads the merchant's purchase orders in a chosen set of statuses and moves them all to a new
 * status in one batch. onCreate reads the business id, token and service URL once. loadOrders
 * fetches the orders, and showOrders turns each into an OrderStatusChangeNetworkTask held in
 * tasks, which the inner adapter renders row by row. clearOrders resets the chosen tasks to
 * PENDING and runs them through BatchChangeOrderStatusAsyncTask, each task refreshing the list as
 * it finishes. onClearingComplete counts failures and offers a retry of just those.
 */
package io.jalrivik.pos.activity.applicationSetting.purchaseOrderSetting;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;

import io.jalrivik.pos.R;
import io.jalrivik.pos.async.AsyncTaskCallbackV2;
import io.jalrivik.pos.async.BatchChangeOrderStatusAsyncTask;
import io.jalrivik.pos.async.PurchaseOrderAsyncTaskV2;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.PurchaseOrderResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.databinding.ActivityClearOrderListBinding;
import io.jalrivik.pos.util.converters.OrderStatusChangeNetworkTaskConverter;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.model.network.NetworkTask;
import io.jalrivik.pos.util.model.network.OrderStatusChangeNetworkTask;

import java.util.ArrayList;
import java.util.List;

public class ClearOrderListActivity extends AppCompatActivity {

    private ActivityClearOrderListBinding binding;
    /**
     * Shared by the adapter rows, clearOrders and onClearingComplete; rows follow the order in
     * which the orders were returned.
     */
    private final List<OrderStatusChangeNetworkTask> tasks = new ArrayList<>();
    private final ClearOrderAdapter adapter = new ClearOrderAdapter();
    /**
     * Kept so onDestroy can cancel it; replaced on each clearOrders run.
     */
    private BatchChangeOrderStatusAsyncTask batchTask;
    private String businessId;
    private String token;
    private String serviceUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_clear_order_list);
        binding.activityHeader.setText(R.string.clear_order_list_header);

        businessId = ContextHelper.getBusinessInfo(this).getId();
        token = ContextHelper.getJalrivikMerchantToken(this);
        serviceUrl = ServiceURLHelper.getInstance(this).getServiceURL();

        binding.purchaseOrderList.setLayoutManager(new LinearLayoutManager(this));
        binding.purchaseOrderList.setAdapter(adapter);

        binding.purchaseOrderSingleBackBtn.setOnClickListener(v -> finish());
        binding.retryBtn.setOnClickListener(v -> loadOrders());
        // Confirm runs every task; the retry button runs only the tasks that ended in FAILURE.
        binding.confirmPurchaseOrderStatusChangeBtn.setOnClickListener(v -> clearOrders(false));
        binding.clearPurchaseListRetryRefundBtn.setOnClickListener(v -> clearOrders(true));

        loadOrders();
    }

    @Override
    protected void onDestroy() {
        // cancel(true) may interrupt the running batch, so remaining status changes stop when the
        // screen closes; the field is null if no batch was started.
        if (batchTask != null) {
            batchTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * The extra is read as a list of statuses; when it is missing or empty, PENDING, ACCEPTED and
     * READY are used, giving the request value "PENDING,ACCEPTED,READY".
     */
    @SuppressWarnings("unchecked")
    private String getStatusesToClear() {
        List<PurchaseOrderStatus.OrderStatus> statuses = (List<PurchaseOrderStatus.OrderStatus>)
                getIntent().getSerializableExtra(ContextHelper.CLEAR_SALES_ORDER_TYPE_INTENT);
        if (statuses == null || statuses.isEmpty()) {
            statuses = new ArrayList<>();
            statuses.add(PurchaseOrderStatus.OrderStatus.PENDING);
            statuses.add(PurchaseOrderStatus.OrderStatus.ACCEPTED);
            statuses.add(PurchaseOrderStatus.OrderStatus.READY);
        }
        List<String> names = new ArrayList<>();
        for (PurchaseOrderStatus.OrderStatus status : statuses) {
            names.add(status.name());
        }
        return TextUtils.join(",", names);
    }

    /**
     * Called from onCreate and the retry button; the loading view stays until a callback arrives,
     * and each callback checks isFinishing so a closing screen's views are not updated.
     */
    private void loadOrders() {
        showLoading(getString(R.string.clear_order_list_loading));
        new PurchaseOrderAsyncTaskV2(getApplicationContext(), businessId, serviceUrl, getStatusesToClear(), token,
                new AsyncTaskCallbackV2<PurchaseOrderResponse>() {
                    @Override
                    public void onTaskCompleted(PurchaseOrderResponse result) {
                        if (!isFinishing()) {
                            showOrders(result.getPurchases());
                        }
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        if (!isFinishing()) {
                            showMessage(getString(R.string.clear_order_list_load_error), true);
                        }
                    }
                }).execute();
    }

    private void showOrders(List<PurchaseOrderSingleResponse> orders) {
        // Cleared first so a reload replaces the rows instead of appending to them; a null order
        // list is treated as empty.
        tasks.clear();
        if (orders != null) {
            OrderStatusChangeNetworkTaskConverter converter = new OrderStatusChangeNetworkTaskConverter();
            for (PurchaseOrderSingleResponse order : orders) {
                OrderStatusChangeNetworkTask task = converter.convert(order);
                // Each task's completion redraws all rows, so the status column follows the batch
                // as it progresses.
                task.setNetworkTaskCompleteListener((status, refunding) -> adapter.notifyDataSetChanged());
                tasks.add(task);
            }
        }
        adapter.notifyDataSetChanged();
        // An empty result shows a message without the retry button, since there is nothing to
        // clear.
        if (tasks.isEmpty()) {
            showMessage(getString(R.string.clear_order_list_empty), false);
            return;
        }
        binding.purchaseOrderListLoadingLayout.setVisibility(View.GONE);
        binding.purchaseOrderMessageLayout.setVisibility(View.GONE);
        binding.purchaseOrderSingleUpdatePurchaseLoadingLayout.setVisibility(View.GONE);
        binding.purchaseOrderListLayout.setVisibility(View.VISIBLE);
        binding.purchaseOrderListSummary.setVisibility(View.VISIBLE);
        binding.purchaseItemOrderStatusTxt.setText(getString(R.string.clear_order_list_summary, tasks.size()));
        binding.confirmPurchaseOrderStatusChangeBtn.setVisibility(View.VISIBLE);
        binding.clearPurchaseListRetryRefundBtn.setVisibility(View.GONE);
    }

    /**
     * With 5 tasks of which 2 are FAILURE, onlyFailed true picks those 2 and false picks all 5.
     * Picked tasks are reset to PENDING before the redraw so their rows show pending; if none are
     * picked the screen stays as it is.
     */
    private void clearOrders(boolean onlyFailed) {
        List<OrderStatusChangeNetworkTask> toRun = new ArrayList<>();
        for (OrderStatusChangeNetworkTask task : tasks) {
            if (!onlyFailed || task.getCurrentStatus() == NetworkTask.Status.FAILURE) {
                task.setCurrentStatus(NetworkTask.Status.PENDING);
                toRun.add(task);
            }
        }
        if (toRun.isEmpty()) {
            return;
        }
        adapter.notifyDataSetChanged();
        // Both action buttons stay hidden while the batch runs, so neither can start a second
        // batch before onClearingComplete.
        binding.confirmPurchaseOrderStatusChangeBtn.setVisibility(View.GONE);
        binding.clearPurchaseListRetryRefundBtn.setVisibility(View.GONE);
        binding.purchaseOrderSingleUpdatePurchaseLoadingLayout.setVisibility(View.VISIBLE);
        binding.purchaseOrderSingleLoadingViewTxt.setText(R.string.clear_order_list_clearing);

        batchTask = new BatchChangeOrderStatusAsyncTask(token, businessId, serviceUrl, this::onClearingComplete);
        // SERIAL_EXECUTOR runs AsyncTasks one at a time across the app; the picked tasks are
        // passed as the varargs array.
        batchTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,
                toRun.toArray(new OrderStatusChangeNetworkTask[0]));
    }

    /**
     * Failures are counted over all tasks, not just the last run: if a retry of 2 leaves 1
     * failing, the failed text shows 1 and the retry button appears again; with none failing, the
     * done text and back button appear.
     */
    private void onClearingComplete() {
        if (isFinishing()) {
            return;
        }
        binding.purchaseOrderSingleUpdatePurchaseLoadingLayout.setVisibility(View.GONE);
        long failed = Stream.of(tasks).filter(task -> task.getCurrentStatus() == NetworkTask.Status.FAILURE).count();
        if (failed > 0) {
            binding.purchaseItemOrderStatusTxt.setText(getString(R.string.clear_order_list_failed, (int) failed));
            binding.clearPurchaseListRetryRefundBtn.setVisibility(View.VISIBLE);
        } else {
            binding.purchaseItemOrderStatusTxt.setText(R.string.clear_order_list_done);
            binding.purchaseOrderSingleBackBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the list and message layouts while loading; other layouts keep their visibility.
     */
    private void showLoading(String text) {
        binding.purchaseOrderListLoadingLayout.setVisibility(View.VISIBLE);
        binding.loadingViewText.setText(text);
        binding.purchaseOrderListLayout.setVisibility(View.GONE);
        binding.purchaseOrderMessageLayout.setVisibility(View.GONE);
    }

    /**
     * The back button is always shown here; retry appears only when canRetry is true, i.e. after a
     * load error.
     */
    private void showMessage(String message, boolean canRetry) {
        binding.purchaseOrderListLoadingLayout.setVisibility(View.GONE);
        binding.purchaseOrderListLayout.setVisibility(View.GONE);
        binding.purchaseOrderMessageLayout.setVisibility(View.VISIBLE);
        binding.purchaseOrderMessageViewText.setText(message);
        binding.retryBtn.setVisibility(canRetry ? View.VISIBLE : View.GONE);
        binding.purchaseOrderSingleBackBtn.setVisibility(View.VISIBLE);
    }

    /**
     * Null gives empty text; PENDING and any status not listed fall to the default pending text.
     */
    private String taskStatusText(NetworkTask.Status status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case PROCESSING:
                return getString(R.string.clear_order_list_task_processing);
            case SUCCESS:
                return getString(R.string.clear_order_list_task_success);
            case FAILURE:
                return getString(R.string.clear_order_list_task_failure);
            default:
                return getString(R.string.clear_order_list_task_pending);
        }
    }

    /**
     * Reads tasks directly, so every change to that list must be followed by a
     * notifyDataSetChanged call.
     */
    private class ClearOrderAdapter extends RecyclerView.Adapter<ClearOrderViewHolder> {

        @NonNull
        @Override
        public ClearOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clear_order_list_item, parent, false);
            return new ClearOrderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ClearOrderViewHolder holder, int position) {
            OrderStatusChangeNetworkTask task = tasks.get(position);
            PurchaseOrderSingleResponse order = task.getPurchaseOrderSingleResponse();
            Context context = holder.itemView.getContext();
            holder.token.setText(order.getOrderNumber());
            // The transaction ID is trimmed to the length given by the integer resource and
            // prefixed with '#'.
            holder.orderId.setText(String.format("#%s", ContextHelper.trimTransactionID(order.getTransactionId(),
                    context.getResources().getInteger(R.integer.purchase_order_id_trimming_value))));
            holder.paymentStatus.setText(order.getPaymentStatus());
            // Shows the order's current status, an arrow (U+2192), then the name of the status the
            // task will set.
            holder.orderStatus.setText(String.format("%s \u2192 %s", order.getPurchaseStatus(),
                    task.getOrderStatusToChange().name()));
            holder.taskStatus.setText(taskStatusText(task.getCurrentStatus()));
        }

        @Override
        public int getItemCount() {
            return tasks.size();
        }
    }

    /**
     * Looks up the five text views once per holder instead of on every bind.
     */
    private static class ClearOrderViewHolder extends RecyclerView.ViewHolder {
        final TextView token;
        final TextView orderId;
        final TextView paymentStatus;
        final TextView orderStatus;
        final TextView taskStatus;

        ClearOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            token = itemView.findViewById(R.id.clearOrderTokenTxt);
            orderId = itemView.findViewById(R.id.clearOrderIdTxt);
            paymentStatus = itemView.findViewById(R.id.clearOrderPaymentStatusTxt);
            orderStatus = itemView.findViewById(R.id.clearOrderStatusTxt);
            taskStatus = itemView.findViewById(R.id.clearOrderTaskStatusTxt);
        }
    }
}
