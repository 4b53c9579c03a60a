/*
 * Stores, through Realm, a kitchen receipt print job as its id plus the time it was created.
 */
package io.jalrivik.pos.data.domain.printer;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.Date;

@RealmClass
public class PrintedKitchenReceiptJobData implements RealmModel {
    /**
     * Realm keeps this key unique, so a plain insert of a second record with the same id fails,
     * while an insert-or-update overwrites the stored one.
     */
    @PrimaryKey
    private String printJobId;
    private Date createdDate;

    public PrintedKitchenReceiptJobData(String printJobId, Date createdDate) {
        this.printJobId = printJobId;
        this.createdDate = createdDate;
    }

    // Realm requires a public no-argument constructor.
    public PrintedKitchenReceiptJobData() {
    }

    public String getPrintJobId() {
        return printJobId;
    }

    public Date getCreatedDate() {
        return createdDate;
    }
}
