/*
 * Runs a PosLink transaction on a worker thread and hands its result object to an
 * AsyncTaskCallback on the main thread.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;

import com.pax.poslink.PosLink;

import java.io.IOException;

public class MakePaxPaymentAsyncTask extends AsyncTask<String, Context, Object> {

    private PosLink poslink;
    private AsyncTaskCallback asyncTaskCallback;

    public MakePaxPaymentAsyncTask(PosLink poslink, AsyncTaskCallback asyncTaskCallback) {
        this.poslink = poslink;
        this.asyncTaskCallback = asyncTaskCallback;
    }

    @Override
    protected Object doInBackground(String... strings) {
        // This class sets nothing on the PosLink, so the transaction is whatever the caller
        // configured before calling execute.
        return this.poslink.ProcessTrans();
    }

    @Override
    protected void onPostExecute(Object object) {
        super.onPostExecute(object);
        try {
            this.asyncTaskCallback.onTaskCompleted(object);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
