/*
 * Stores table-order kitchen receipt print jobs in Realm and lets callers list them, find one by
 * transaction id and purge them by creation date. Saving is asynchronous on Realm's background
 * thread, while reads and deletion run on the injected Realm's thread, so a read straight after a
 * save may not see the new job yet.
 */
package io.jalrivik.pos.data.repository;

import android.util.Log;

import io.jalrivik.pos.data.domain.printer.PrintedTableOrderKitchenReceiptJobData;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;

public class PrintedTableOrderKitchenReceiptJobRepository {
    private static final String TAG = "PrintedTableOrderKitchenReceiptJobRepository";
    private Realm realm;

    public PrintedTableOrderKitchenReceiptJobRepository(Realm realm) {
        this.realm = realm;
    }

    /**
     * Returns live, auto-updating results tied to the injected Realm and its thread.
     */
    public RealmResults<PrintedTableOrderKitchenReceiptJobData> getPrintJobs() {
        return realm.where(PrintedTableOrderKitchenReceiptJobData.class).findAll();
    }

    /**
     * Returns before the write commits; the transaction runs on a background Realm, so
     * printJobData is read on that thread and the log line runs there after the insert.
     */
    public void savePrintJob(final PrintedTableOrderKitchenReceiptJobData printJobData) {
        realm.executeTransactionAsync(realm -> {
            realm.insertOrUpdate(printJobData);

            Log.d(TAG, String.format("realm insert of table order  kitchen print job completed for job id [%s] and date [%s]", printJobData.getPrintJobId(), printJobData.getCreatedDate()));

        });
    }

    /**
     * Synchronous, unlike savePrintJob, and inclusive: jobs created exactly at filterDate are
     * deleted.
     */
    public void removePrintJobs(final Date filterDate) {
        realm.executeTransaction(realm -> {
            realm.where(PrintedTableOrderKitchenReceiptJobData.class).lessThanOrEqualTo("createdDate", filterDate).findAll().deleteAllFromRealm();
            Log.d(TAG, String.format("realm delete of table order kitchen print job completed for jobs older than  date [%s]", filterDate.toString()));

        });
    }


    /**
     * Returns the first job recorded for this transaction id, or null when there is none; the log
     * records the object itself rather than a boolean.
     */
    public PrintedTableOrderKitchenReceiptJobData getPrintJobsForTransactionId(String transactionId) {
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, String.format("Print check if present on already printed list for order id [%s]", transactionId));
        PrintedTableOrderKitchenReceiptJobData printedTableOrder = realm.where(PrintedTableOrderKitchenReceiptJobData.class).equalTo("transactionId", transactionId).findFirst();
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, String.format("Print check if present on already printed list [%s] is present [%s]", transactionId, printedTableOrder));
        return printedTableOrder;
    }
}
