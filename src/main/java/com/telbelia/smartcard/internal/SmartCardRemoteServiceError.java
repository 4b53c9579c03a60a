/*
 * Carries a smart card service error code and message across process boundaries as a Parcelable
 * and turns it back into a typed exception on the receiving side. The CREATOR rebuilds received
 * instances through the Parcel constructor, which leaves reading to RemoteServiceError.
 * toException then maps getCode() onto one exception class per group of codes.
 */
package com.telbelia.smartcard.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.telbelia.helpers.services.AeviServiceException;
import com.telbelia.helpers.services.RemoteServiceError;

public class SmartCardRemoteServiceError extends RemoteServiceError {

    /**
     * Codes stored by the superclass and read back through getCode(); toException gives
     * UNEXPECTED_ERROR no case of its own, so it ends in the default branch.
     */
    public static final int UNEXPECTED_ERROR = 0;
    public static final int CCID_INITIALIZATION_ERROR = 1;
    public static final int CCID_PROCESSING_ERROR = 2;
    public static final int CARD_NOT_PRESENT = 3;
    public static final int CARD_READER_NOT_FOUND = 4;
    public static final int CARD_LOCKED = 5;
    public static final int CARD_FORBIDDEN = 6;

    /**
     * Used by Parcel when unmarshalling, so the type received is this subclass and its toException
     * mapping applies.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public SmartCardRemoteServiceError createFromParcel(Parcel source) {
            return new SmartCardRemoteServiceError(source);
        }

        @Override
        public SmartCardRemoteServiceError[] newArray(int size) {
            return new SmartCardRemoteServiceError[size];
        }
    };

    public SmartCardRemoteServiceError(int status, String errorMessage) {
        super(status, errorMessage);
    }

    protected SmartCardRemoteServiceError(Parcel in) {
        super(in);
    }

    @Override
    public AeviServiceException toException() {
        switch (getCode()) {
            case CCID_INITIALIZATION_ERROR:
                return new SmartCardInitializationException(getMessage());
            case CARD_NOT_PRESENT:
                return new SmartCardNotPresentException(getMessage());
            case CARD_READER_NOT_FOUND:
                return new SmartCardReaderNotFoundException(getMessage());
            // Three codes share one exception class, so for example code 5 (CARD_LOCKED) yields a
            // SmartCardProcessingException and the caller can no longer tell it from a processing
            // error except by message.
            case CCID_PROCESSING_ERROR:
            case CARD_LOCKED:
            case CARD_FORBIDDEN:
                return new SmartCardProcessingException(getMessage());
            // Any code outside 1 to 6, including 0, falls here and keeps the numeric code in the
            // message text.
            default:
                return new AeviServiceException(String.format("Unexpected Errorcode %d with message %s", getCode(), getMessage()));
        }
    }
}
