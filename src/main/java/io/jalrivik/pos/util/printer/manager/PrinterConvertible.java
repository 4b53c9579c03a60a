package io.jalrivik.pos.util.printer.manager;

import android.content.Context;
import android.graphics.Bitmap;

import javax.annotation.Nullable;

/**
 * Interface which indicates all classes that want to get printed must implement.
 * All method implementations should be light and should not do work unless necessary.
 * This is because they are executed on the printer thread and should not take too long.
 */
public interface PrinterConvertible {

    /**
     * context is null when the manager's weak reference has been cleared. A failure result counts
     * against the job's retries.
     */
    PrinterConvertedData convert(@Nullable Context context);

    /**
     * Used to set the number of copies to print,
     * each copy is submitted to the print manager queue as a separate print job.
     * @return Number of copies to print.
     */
    public default int getNumberOfCopies() {
        // A value of zero or less makes submitJob queue nothing.
        return 1;
    }

    /**
     * Used as the duplicate key. submitJob appends "_index" for each copy, while forced and
     * initial jobs use it unchanged.
     */
    String getPrintJobId();

    enum ConvertResult {
        SUCCESS,
        FAILURE
    }

    class PrinterConvertedData {

        private final ConvertResult status;
        private final Bitmap data;

        PrinterConvertedData(ConvertResult status, Bitmap data) {
            this.status = status;
            this.data = data;
        }

        /**
         * A null bitmap yields failure.
         */
        public static PrinterConvertedData from(Bitmap bitmap) {
            if (bitmap != null) {
                return success(bitmap);
            }
            return failure();
        }

        /**
         * The bitmap is not checked for null.
         */
        public static PrinterConvertedData success(Bitmap bitmap) {
            return new PrinterConvertedData(ConvertResult.SUCCESS, bitmap);
        }

        public static PrinterConvertedData failure() {
            return new PrinterConvertedData(ConvertResult.FAILURE, null);
        }

        public boolean isSuccess() {
            return status == ConvertResult.SUCCESS;
        }

        public Bitmap getData() {
            return data;
        }

    }

}
