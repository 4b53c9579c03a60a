/*
 * Runs as a WorkManager background job that clears every printer queue through
 * ContextHelper.PrinterQueue.clearAllQueues, passing ON_SCHEDULED_ACTION as the reason for the
 * clear, then logs when it ran.
 */
package io.jalrivik.pos.worker;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import io.jalrivik.pos.util.helper.ContextHelper;

import java.util.Date;

public class PrintingQueueWorker extends Worker {

    private final String TAG = PrintingQueueWorker.class.getSimpleName();
    /**
     * Kept from the constructor because doWork needs a Context to reach the queue helper.
     */
    private Context context;

    public PrintingQueueWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @NonNull
    @Override
    public Result doWork() {
        ContextHelper.PrinterQueue.clearAllQueues(context, ContextHelper.PrinterQueue.PrinterQueueClearAction.ON_SCHEDULED_ACTION);
        Log.i(TAG, "Running PrintingQueueWorker to clear all Printer Queues at [" + new Date() + "]");
        // Success is reported whatever the clear did, as long as clearAllQueues returns normally.
        return Result.success();
    }
}
