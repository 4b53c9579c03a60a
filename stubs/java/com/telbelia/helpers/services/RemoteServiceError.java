/*
 * Stand-in for the AEVI platform helpers (com.telbelia, not served by any registry; the first commit holds only part of them):
 * an error code and message sent back by a platform service, convertible to its exception.
 */
package com.telbelia.helpers.services;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class RemoteServiceError implements Parcelable {
    private final int code;
    private final String message;

    public RemoteServiceError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    protected RemoteServiceError(Parcel in) {
        this.code = in.readInt();
        this.message = in.readString();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public abstract AeviServiceException toException();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
    }
}
