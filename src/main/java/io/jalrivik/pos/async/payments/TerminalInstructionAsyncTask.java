/*
 * Loads terminal payment instructions from a fixed external endpoint on a background thread and
 * hands the result, or a substitute ErrorResponse, to an AsyncTaskCallback on the UI thread. The
 * request is made only when ContextHelper finds a user token for the activity, though the token is
 * not sent with it; without a token the result stays null. onPostExecute turns a null result into
 * an ErrorResponse, so the callback always gets a non-null object.
 */
package io.jalrivik.pos.async.payments;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.async.AsyncTaskCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.TerminalPaymentInstructionResponse;
import io.jalrivik.pos.util.helper.ContextHelper;

public class TerminalInstructionAsyncTask extends AsyncTask<String, Activity, Object> {
    private static String LOG_ACTIVITY = "TerminalInstructionAsyncTask";
    private Activity taskActivity;
    private final String transactionId;
    private AsyncTaskCallback asyncTaskCallBack;

    public TerminalInstructionAsyncTask(Activity activity, String transactionId, AsyncTaskCallback terminalPgwPaymentCallbackInterface) {
        this.taskActivity = activity;
        this.transactionId = transactionId;
        this.asyncTaskCallBack = terminalPgwPaymentCallbackInterface;
    }

    protected Object doInBackground(String... params) {
        Object result = null;
        try {
            String jalrivikMerchantToken = ContextHelper.getUserToken(taskActivity);
            if (jalrivikMerchantToken != null) {
                // The base URL is null; the call below passes a full absolute URL instead of a
                // path.
                RestClient restClient = new RestClient(null);
                result = restClient.getFromOutsideUrl("https://terminal-mock.example/paymentTerminalInstructions", TerminalPaymentInstructionResponse.class);
            }
        } catch (Exception e) {
            // Failures are logged and leave result null, which onPostExecute reports as a network
            // error.
            Log.e(LOG_ACTIVITY, "Failed to do transaction : " + e.getMessage());
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object data) {
        super.onPostExecute(data);
        ErrorResponse errorResponse;
        // A missing token, a failed request and a null response are all reported the same way, as
        // code E001 with the message Network Exception.
        if (data == null) {
            errorResponse = new ErrorResponse("E001", "Network Exception");
            data = errorResponse;
        }
        // Anything the callback throws is caught and discarded, so it never propagates on the UI
        // thread.
        try {
            asyncTaskCallBack.onTaskCompleted(data);
        } catch (Exception e) {
        }
    }
}
