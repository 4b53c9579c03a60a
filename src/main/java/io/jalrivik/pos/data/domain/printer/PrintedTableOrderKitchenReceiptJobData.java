/*
 * Stores, through Realm, one record per transaction id, with the print job id, the creation time
 * and a list of line item ids linked to it. The constructor copies its four arguments into the
 * fields, and its receiptId argument becomes the transactionId key.
 */
package io.jalrivik.pos.data.domain.printer;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

@RealmClass
public class PrintedTableOrderKitchenReceiptJobData implements RealmModel {
    /**
     * The key is the transaction id, not the print job id. The store can therefore hold at most
     * one record per transaction. A later job for the same transaction must update that record, or
     * its plain insert fails.
     */
    @PrimaryKey
    /** Receipt Id or Transaction id **/
    private String transactionId;
    private String printJobId;
    private Date createdDate;
    /**
     * The constructor keeps the RealmList it is given as is, so the caller's list and this field
     * are the same object until Realm copies the record.
     */
    private RealmList<String> printedLineItemIds;

    public PrintedTableOrderKitchenReceiptJobData(String receiptId, String printJobId, RealmList<String> printedLineItemIds, Date createdDate) {
        this.transactionId = receiptId;
        this.printJobId = printJobId;
        this.createdDate = createdDate;
        this.printedLineItemIds = printedLineItemIds;
    }

    // Realm requires a public no-argument constructor.
    public PrintedTableOrderKitchenReceiptJobData() {
    }

    public String getPrintJobId() {
        return printJobId;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public RealmList<String> getPrintedLineItemIds() {
        return printedLineItemIds;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
