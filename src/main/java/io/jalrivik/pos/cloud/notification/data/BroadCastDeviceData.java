/*
 * Wraps one transaction id as a Parcelable subtype of BroadcastData. writeToParcel writes it out,
 * and CREATOR rebuilds the object through the Parcel constructor.
 */
package io.jalrivik.pos.cloud.notification.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BroadCastDeviceData extends BroadcastData {
    private String transactionId;

    public BroadCastDeviceData(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id is written, and the superclass writes nothing, so a Parcel constructor that
        // reads exactly one string stays in step with this method.
        dest.writeString(this.transactionId);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; a null id round-trips as null.
     */
    protected BroadCastDeviceData(Parcel in) {
        this.transactionId = in.readString();
    }

    public static final Parcelable.Creator<BroadCastDeviceData> CREATOR = new Parcelable.Creator<BroadCastDeviceData>() {
        @Override
        public BroadCastDeviceData createFromParcel(Parcel source) {
            return new BroadCastDeviceData(source);
        }

        @Override
        public BroadCastDeviceData[] newArray(int size) {
            return new BroadCastDeviceData[size];
        }
    };

    @Override
    public String toString() {
        return "BroadCastDeviceData{" +
                "transactionId='" + transactionId + '\'' +
                '}';
    }
}
