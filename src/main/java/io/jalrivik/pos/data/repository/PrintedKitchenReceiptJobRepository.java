/*
 * Records kitchen receipt print jobs in Realm so they can be checked by job id and purged by age.
 * All three operations run synchronously on the injected Realm's thread, and saves and checks are
 * logged through FirebaseCrashlyticsLogger.
 */
package io.jalrivik.pos.data.repository;

import android.util.Log;

import io.jalrivik.pos.data.domain.printer.PrintedKitchenReceiptJobData;
import io.jalrivik.pos.util.logger.FirebaseCrashlyticsLogger;
import io.realm.Realm;

import java.util.Date;

public class PrintedKitchenReceiptJobRepository {
    private static final String TAG = "PrintedKitchenReceiptJobRepository";
    private Realm realm;

    public PrintedKitchenReceiptJobRepository(Realm realm) {
        this.realm = realm;
    }

    /**
     * Inserts or replaces by the model's primary key in a synchronous transaction; an exception
     * from the copy is caught and logged inside the lambda, so the transaction still commits and
     * the method returns normally.
     */
    public void savePrintJob(final PrintedKitchenReceiptJobData printJobData) {
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "savePrintJob for kitchen receipt called");
        realm.executeTransaction(realm -> {
            try {
                realm.copyToRealmOrUpdate(printJobData);
            } catch (Exception e) {
                FirebaseCrashlyticsLogger.log(Log.ERROR, TAG, e.getMessage());
            }
            FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, String.format("realm insert of kitchen print job completed for job id [%s] and date [%s]", printJobData.getPrintJobId(), printJobData.getCreatedDate()));

        });
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, "realm execution success savePrintJob for kitchen receipt called");
    }

    /**
     * Deletes every job whose createdDate is on or before filterDate, so a job stamped exactly at
     * filterDate is removed too.
     */
    public void removePrintJobs(final Date filterDate) {
        realm.executeTransaction(realm -> {
            realm.where(PrintedKitchenReceiptJobData.class).lessThanOrEqualTo("createdDate", filterDate).findAll().deleteAllFromRealm();
            Log.d(TAG, String.format("realm delete of kitchen print job completed for jobs older than  date [%s]", filterDate.toString()));

        });
    }

    /**
     * Returns true only if a stored job has exactly this printJobId; the lookup reads the injected
     * Realm without a transaction.
     */
    public boolean containsPrintJob(String printJobId) {
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, String.format("Print check if present on already printed list [%s]", printJobId));
        PrintedKitchenReceiptJobData printedKitchenReceiptJobData = realm.where(PrintedKitchenReceiptJobData.class).equalTo("printJobId", printJobId).findFirst();
        boolean present = printedKitchenReceiptJobData != null;
        FirebaseCrashlyticsLogger.log(Log.DEBUG, TAG, String.format("Print check if present on already printed list [%s] is present [%s]", printJobId, present));
        return present;
    }
}
