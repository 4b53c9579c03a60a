/*
 * Posts a feedback email request for a business and reports back through its own Callback
 * interface rather than AsyncCompleteCallback. On success the client's parsed result goes to
 * onRequestResponded. On any exception the error is logged and passed to onError. No completion
 * call follows either branch.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.request.SendFeedBackRequest;
import io.jalrivik.pos.data.response.SendFeedbackResponse;

public class SendEmailAsyncTask extends AsyncTask<String, Context, Object> {

    private static final String TAG = SendEmailAsyncTask.class.getSimpleName();
    private Callback mCallback;
    private Exception mException;
    String jalrivikToken;
    String businessId;
    private String apiServiceURL;
    SendFeedBackRequest request;

    public SendEmailAsyncTask(
            String jalrivikToken,
            String businessId,
            String apiServiceURL,
            SendFeedBackRequest request,
            Callback callback
    ) {
        this.businessId = businessId;
        this.jalrivikToken = jalrivikToken;
        this.apiServiceURL = apiServiceURL;
        this.request = request;
        this.mCallback = callback;

    }

    @Override
    protected Object doInBackground(String... strings) {

        try {

            RestClient client = new RestClient(apiServiceURL);

            // Business "b1" gives the path /mgmt/merchants/businesses/b1/feedback/email, and the
            // reply is parsed as a SendFeedbackResponse.
            Object object = client.postObjectWithAuthorization(String.format("/mgmt/merchants/businesses/%s/feedback/email", businessId),
                    jalrivikToken,
                    request, SendFeedbackResponse.class);


            return object;

        } catch (Exception e) {
            mException = e;
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        }

        return null;

    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
        // The stored exception, not a null result, selects onError, so a null result with no
        // exception still goes to onRequestResponded.
        if(mException != null){
            mCallback.onError(mException);
        }else{
            mCallback.onRequestResponded(o);
        }
    }

    /**
     * Exactly one of these two methods is called per run, on the UI thread.
     */
    public interface  Callback{

        void onRequestResponded(Object object);
        void onError( Exception e );
    }

}
