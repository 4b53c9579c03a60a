/*
 * Polls the payment gateway for the outcome of one terminal payment and reports it to a
 * TerminalTransactionNotifier. The constructor keeps the business id, transaction id and optional
 * correlation id, and creates the Retrofit service. If startPolling is set, it posts a Runnable on
 * an Android Handler that sends a lookup and reposts itself. The lookup callback turns the payment
 * status into onDataReceived or onPaymentFailed. Once five minutes have passed, the Runnable
 * clears itself and reports failure with an empty message; callers end polling early with
 * stopPollingThread.
 */
package io.jalrivik.pos.cloud.notification.handler;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import io.jalrivik.pos.data.RetrofitPGWRestClient;
import io.jalrivik.pos.data.RetrofitPGWService;
import io.jalrivik.pos.data.response.TerminalPaymentResponse;
import io.jalrivik.pos.util.DeviceSerialUtil;
import io.jalrivik.pos.util.helper.ContextHelper;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TerminalPaymentV2PollingHandler {
    private static final String TAG = TerminalPaymentV2PollingHandler.class.getName();
    private TerminalTransactionNotifier terminalTransactionNotifier;
    private Handler queuePollingHandler;
    private Runnable pollScheduler;
    private Activity mainActivity;
    private String businessId;
    private String transactionId;
    private RetrofitPGWService retrofitPGWService;
    private Call<TerminalPaymentResponse> callRequest;
    /**
     * Schedule: a 20 s wait, then a lookup every 10 s until 5 min after start, so roughly 28
     * lookups at about 20, 30, … 290 s.
     */
    private static final int POLLING_REQUEST_DELAY_SECONDS = 10;
    private static final int POLLING_REQUEST_END_TIME_MINUTES = 5;
    private static final int POLLING_INITIAL_DELAY_SECONDS = 20;
    /**
     * Optional; when null, lookups use the overload without a correlation id.
     */
    private String correlationId;

    private TerminalPaymentV2PollingHandler() {

    }

    public TerminalPaymentV2PollingHandler(TerminalTransactionNotifier terminalTransactionNotifier, Activity mainActivity, String businessId, String transactionId, boolean startPolling, String correlationId) {
        this.mainActivity = mainActivity;
        this.terminalTransactionNotifier = terminalTransactionNotifier;
        this.businessId = businessId;
        this.transactionId = transactionId;
        this.correlationId = correlationId;
        this.retrofitPGWService = RetrofitPGWRestClient.getRetrofitInstance().create(RetrofitPGWService.class);
        if (startPolling) {
            stopPollingThread();
            startPollingThread();
        }
    }

    public void sendTransactionPollingRequest() {
        Log.d(TAG, "Send Polling Request");
        String merchantToken = ContextHelper.getFormattedJalrivikMerchantToken(mainActivity);
        // Unlike the refund poller, the serial comes from DeviceSerialUtil, with the activity as
        // context.
        String serial = DeviceSerialUtil.getDeviceSerial(mainActivity);
        callRequest = getRequest(merchantToken, serial);
        callRequest.enqueue(new Callback<TerminalPaymentResponse>() {
            @Override
            public void onResponse(Call<TerminalPaymentResponse> call, Response<TerminalPaymentResponse> response) {
                Log.d(TAG, "Status :" + response.code());
                TerminalPaymentResponse paymentResponse = response.body();
                // Only a 2xx reply whose body carries a payment status reaches notifiyEvent;
                // anything else is logged and left to the next run.
                if (response.isSuccessful() && isValidResponse(paymentResponse)) {
                    notifiyEvent(paymentResponse);
                } else {
                    Log.d(TAG, "Payment Failed");
                }
            }

            private void notifiyEvent(TerminalPaymentResponse paymentResponse) {
                String paymentStatus = paymentResponse.getPaymentStatus().getStatus();
                Log.d(TAG, "Payment status : " + paymentStatus);
                // SUCCESS hands over the whole response, while ERROR and DECLINED pass on the
                // server's error message. Unknown statuses do nothing, and polling keeps going
                // whatever the status.
                switch (paymentStatus) {
                    case "SUCCESS":
                        terminalTransactionNotifier.onDataReceived(paymentResponse);
                        break;
                    case "ERROR":
                        terminalTransactionNotifier.onPaymentFailed(paymentResponse.getPaymentStatus().getErrorMessage());
                        break;
                    case "DECLINED":
                        terminalTransactionNotifier.onPaymentFailed(paymentResponse.getPaymentStatus().getErrorMessage());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Call<TerminalPaymentResponse> call, Throwable t) {
                // Transport errors are only logged; no failure is reported to the notifier for
                // them.
                Log.d(TAG, "Invalid Terminal Payment" + t.getMessage());
            }
        });
    }

    /**
     * Chooses the five-argument call when a correlation id is present, otherwise the four-argument
     * one; for example, a null correlationId gives getTransactionDetails(businessId, serial,
     * transactionId, merchantToken).
     */
    private Call<TerminalPaymentResponse> getRequest(String merchantToken, String serial) {
        if (correlationId != null)
            return retrofitPGWService.getTransactionDetails(businessId, serial, transactionId, correlationId, merchantToken);
        return retrofitPGWService.getTransactionDetails(businessId, serial, transactionId, merchantToken);
    }

    private boolean isValidResponse(TerminalPaymentResponse paymentResponse) {
        Log.d(TAG, "Payment Response :" + paymentResponse);
        if (paymentResponse != null && paymentResponse.getPaymentStatus() != null) {
            Log.d(TAG, "Valid Payment Response");
            return true;
        } else {
            Log.d(TAG, "Invalid Response");
            return false;
        }
    }

    private void startPollingThread() {
        Log.d(TAG, "Polling thread started");
        final long pollingRequestStartTime = System.currentTimeMillis();
        // The Handler uses the Looper of the thread running the constructor, which must have one;
        // all runs happen on that thread.
        queuePollingHandler = new Handler();
        pollScheduler = () -> {
            // Elapsed time counts from startPollingThread, including the initial 20 s delay.
            long elapsedTime = System.currentTimeMillis() - pollingRequestStartTime;
            if (elapsedTime < TimeUnit.MINUTES.toMillis(POLLING_REQUEST_END_TIME_MINUTES)) {
                sendTransactionPollingRequest();
                // The next run is posted without waiting for the response, so slow replies can
                // overlap.
                queuePollingHandler.postDelayed(pollScheduler, convertSecondsToMils(POLLING_REQUEST_DELAY_SECONDS));
            } else {
                Log.d(TAG, "Poll Request Stop After " + POLLING_REQUEST_END_TIME_MINUTES + " Minute");
                stopPollingThread();
                terminalTransactionNotifier.onPaymentFailed("");
            }
        };
        // Cancels any lookup left in flight by an earlier direct sendTransactionPollingRequest
        // call.
        if (callRequest != null) {
            callRequest.cancel();
        }
        queuePollingHandler.postDelayed(pollScheduler, convertSecondsToMils(POLLING_INITIAL_DELAY_SECONDS));
    }

    private long convertSecondsToMils(int sec) {
        return TimeUnit.SECONDS.toMillis(sec);
    }

    synchronized public void stopPollingThread() {
        Log.d(TAG, "Polling thread stopped");
        if (queuePollingHandler != null) {
            // Removes every pending run but not an enqueued lookup, whose callback may still
            // notify after stopping.
            queuePollingHandler.removeCallbacksAndMessages(null);
            queuePollingHandler = null;
            pollScheduler = null;
        }
    }
}
