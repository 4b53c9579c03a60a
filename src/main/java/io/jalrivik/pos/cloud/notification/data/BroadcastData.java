/*
 * Empty Parcelable base type that writes and reads no fields; its CREATOR rebuilds a bare instance
 * from any Parcel.
 */
package io.jalrivik.pos.cloud.notification.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BroadcastData implements Parcelable {
    public BroadcastData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Reads nothing, matching the empty writeToParcel; subclasses such as BroadCastDeviceData must
     * write and read their own fields.
     */
    protected BroadcastData(Parcel in) {

    }

    public static final Parcelable.Creator<BroadcastData> CREATOR = new Parcelable.Creator<BroadcastData>() {
        @Override
        public BroadcastData createFromParcel(Parcel source) {
            return new BroadcastData(source);
        }

        @Override
        public BroadcastData[] newArray(int size) {
            return new BroadcastData[size];
        }
    };
}
