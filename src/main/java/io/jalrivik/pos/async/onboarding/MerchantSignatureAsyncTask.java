/*
 * Uploads a merchant's signature bitmap for one business as an authorized POST on a background
 * thread. It then reports the parsed UploadDigiSignReponse or the caught exception to an
 * AsyncCompleteCallback on the UI thread. The constructor stores the inputs, doInBackground sends
 * them and records any failure, and onPostExecute checks that record to pick onError or
 * onDataLoaded.
 */
package io.jalrivik.pos.async.onboarding;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.response.UploadDigiSignReponse;

/**
 * A back-end call to upload the merchant's signature for a business being onboarded.
 */
public class MerchantSignatureAsyncTask extends AsyncTask<String, Context, Object> {
    /**
     * This tag differs from the class name, so log lines from this task appear under this string.
     */
    private static final String TAG = "DigiSignAsyncTask";
    private String businessId;
    private String jalrivikToken;
    private String apiServiceURL;
    private Bitmap merchantSignature;
    /**
     * Written only by doInBackground on failure; null tells onPostExecute that the upload call
     * returned normally.
     */
    private Exception mException;
    private AsyncCompleteCallback mCallback;

    /**
     * @param merchantSignature the signature image to upload
     * @param businessId        ID of the business being onboarded
     * @param jalrivikToken     token used to authorize the request
     * @param mCallback to perform action afterExec
     */
    public MerchantSignatureAsyncTask(final Bitmap merchantSignature,
                                      final String businessId,
                                      final String apiServiceURL,
                                      final String jalrivikToken,
                                      final AsyncCompleteCallback mCallback) {
        this.merchantSignature = merchantSignature;
        this.businessId = businessId;
        this.apiServiceURL = apiServiceURL;
        this.mCallback = mCallback;
        this.jalrivikToken = jalrivikToken;


    }

    @Override
    protected Object doInBackground(String... voids) {
        Object remoteResponse = null;
        try {
            RestClient restClient = new RestClient(apiServiceURL);
            // The business id is substituted into the path. For example, "b42" gives
            // /mgmt/merchants/onboard/businesses/b42/digisign, and a null id becomes the text
            // "null" in the path.
            remoteResponse = restClient.postBitmapWithAuthorization(String.format("/mgmt/merchants/onboard/businesses/%s/digisign", businessId),
                    jalrivikToken,
                    merchantSignature,
                    UploadDigiSignReponse.class);
        } catch (Exception e) {
            mException = e;
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        }
        return remoteResponse;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object remoteResponse) {
        super.onPostExecute(remoteResponse);

        // When mException is set, remoteResponse is null, because the assignment is skipped once
        // the call throws.
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            mCallback.onDataLoaded(remoteResponse);
        }
    }


}
