/*
 * Sends a push notification to one user of a business. doInBackground posts the
 * PushNotificationRequest with the merchant token to that user's notifications path and returns
 * the parsed PushNotificationResponse. Any exception is logged and stored, and null is returned.
 * onPostExecute then reports onError or onDataLoaded on the UI thread, followed by onComplete.
 */
package io.jalrivik.pos.async;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.request.PushNotificationRequest;
import io.jalrivik.pos.data.response.PushNotificationResponse;

public class ConsumerNotificationAsyncTask extends AsyncTask<String, Context, Object> {

	private static final String TAG = "ConsumerNotificationAsyncTask";

	private String businessId;
	private PushNotificationRequest request;
	private String userId;
	private String apiServiceURL;
	private String jalrivikToken;
	private final AsyncCompleteCallback mCallback;
	/**
	 * This stays null unless the post throws; onPostExecute uses it, not the payload, to choose
	 * the error path.
	 */
	private Exception mException = null;

	public ConsumerNotificationAsyncTask(String businessId, PushNotificationRequest request,
			String userId, String apiServiceURL, String jalrivikToken, AsyncCompleteCallback callback) {

		this.businessId = businessId;
		this.request = request;
		this.userId = userId;
		this.apiServiceURL = apiServiceURL;
		this.jalrivikToken = jalrivikToken;
		this.mCallback = callback;
	}

	@Override
	protected Object doInBackground(String... params) {

		try {
			// For businessId "b1" and userId "u7", the path is
			// "/mgmt/merchants/businesses/b1/notifications/users/u7".
			return new RestClient(apiServiceURL)
					.postObjectWithAuthorization(String.format("/mgmt/merchants/businesses/%s/notifications/users/%s", businessId, userId),
							jalrivikToken, request, PushNotificationResponse.class);
		} catch (Exception e) {
			Log.d(TAG, e.getMessage(), e.fillInStackTrace());
			mException = e;
		}

		return null;
	}

	@Override
	protected void onPostExecute(Object payload) {
		super.onPostExecute(payload);
		if (mException != null) {
			mCallback.onError(mException);
		} else {
			mCallback.onDataLoaded(payload);
		}

		mCallback.onComplete(payload);
	}
}
