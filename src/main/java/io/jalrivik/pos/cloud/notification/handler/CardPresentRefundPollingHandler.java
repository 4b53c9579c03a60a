/*
 * Polls the payment gateway for the result of one card-present refund and reports it to a
 * CardPresentRefundNotifier. The constructor stores the business, transaction and refund
 * correlation ids, builds the Retrofit service and, when startPolling is true, schedules a
 * self-reposting Runnable on an Android Handler. Each run enqueues one lookup, whose callback maps
 * the refund status to onDataReceived or onRefundFailed. Once five minutes have passed, the
 * Runnable stops itself and reports failure with an empty message. stopPollingThread is how the
 * owner ends polling early.
 */
package io.jalrivik.pos.cloud.notification.handler;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import io.jalrivik.pos.data.RetrofitPGWRestClient;
import io.jalrivik.pos.data.RetrofitPGWService;
import io.jalrivik.pos.data.response.CardPresentRefundResponse;
import io.jalrivik.pos.util.helper.ContextHelper;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardPresentRefundPollingHandler {
    private static final String TAG = "CardPresentRefundPollingHandler";
    private CardPresentRefundNotifier cardPresentRefundNotifier;
    private Handler queuePollingHandler;
    private Runnable pollScheduler;
    private Activity mainActivity;
    private String businessId;
    private String transactionId;
    private String refundCorrelationId;
    private RetrofitPGWService retrofitPGWService;
    private Call<CardPresentRefundResponse> callRequest;
    /**
     * The first run comes 20 s after start, then one every 10 s while under 5 min. That gives
     * about 28 requests, at roughly 20, 30, … 290 s, before the run near 300 s stops polling.
     */
    private static final int POLLING_REQUEST_DELAY_SECONDS = 10;
    private static final int POLLING_REQUEST_END_TIME_MINUTES = 5;
    private static final int POLLING_INITIAL_DELAY_SECONDS = 20;

    private CardPresentRefundPollingHandler() {

    }

    public CardPresentRefundPollingHandler(CardPresentRefundNotifier cardPresentRefundNotifier,
                                           Activity mainActivity,
                                           String businessId,
                                           String transactionId,
                                           String refundCorrelationId,
                                           boolean startPolling) {
        this.cardPresentRefundNotifier = cardPresentRefundNotifier;
        this.mainActivity = mainActivity;
        this.businessId = businessId;
        this.transactionId = transactionId;
        this.refundCorrelationId = refundCorrelationId;
        this.retrofitPGWService = RetrofitPGWRestClient.getRetrofitInstance().create(RetrofitPGWService.class);
        // With startPolling false nothing is scheduled; single lookups can still be sent through
        // sendTransactionPollingRequest.
        if (startPolling) {
            stopPollingThread();
            startPollingThread();
        }
    }

    public void sendTransactionPollingRequest() {
        Log.d(TAG, "Send Polling Request");
        String merchantToken = ContextHelper.getFormattedJalrivikMerchantToken(mainActivity);
        String serial = Build.SERIAL;
        callRequest = retrofitPGWService.getIndividualRefundDetails(businessId, serial, transactionId, refundCorrelationId, merchantToken);
        callRequest.enqueue(new Callback<CardPresentRefundResponse>() {
            @Override
            public void onResponse(Call<CardPresentRefundResponse> call, Response<CardPresentRefundResponse> response) {
                Log.d(TAG, "Status :" + response.code());
                CardPresentRefundResponse refundResponse = response.body();
                // A non-2xx code, an empty body or a missing refund status is only logged; the
                // next scheduled run retries.
                if (response.isSuccessful() && isValidResponse(refundResponse)) {
                    notifiyEvent(refundResponse);
                } else {
                    Log.d(TAG, "Refund Failed");
                }
            }

            private void notifiyEvent(CardPresentRefundResponse refundResponse) {
                String refundStatus = refundResponse.getRefundStatus().getStatus();
                Log.d(TAG, "Refund status : " + refundStatus);
                // ERROR and DECLINED both pass on the server's error message, and other statuses
                // are ignored. No status stops polling here; that is left to stopPollingThread.
                switch (refundStatus) {
                    case "SUCCESS":
                        cardPresentRefundNotifier.onDataReceived(refundResponse);
                        break;
                    case "ERROR":
                        cardPresentRefundNotifier.onRefundFailed(refundResponse.getRefundStatus().getErrorMessage());
                        break;
                    case "DECLINED":
                        cardPresentRefundNotifier.onRefundFailed(refundResponse.getRefundStatus().getErrorMessage());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(Call<CardPresentRefundResponse> call, Throwable t) {
                // Transport failures are only logged and wait for the next run.
                Log.d(TAG, "Invalid Terminal Refund" + t.getMessage());
            }
        });
    }


    private boolean isValidResponse(CardPresentRefundResponse refundResponse) {
        Log.d(TAG, "Payment Response :" + refundResponse);
        if (refundResponse != null && refundResponse.getRefundStatus() != null) {
            Log.d(TAG, "Valid Refund Response");
            return true;
        } else {
            Log.d(TAG, "Invalid Response");
            return false;
        }
    }

    private void startPollingThread() {
        Log.d(TAG, "Polling thread started");
        final long pollingRequestStartTime = System.currentTimeMillis();
        // new Handler() binds to the calling thread's Looper, so polling must start on a thread
        // that has one; every run executes there.
        queuePollingHandler = new Handler();
        pollScheduler = () -> {
            // Measured from this start call, so the 20 s initial delay counts toward the
            // five-minute window.
            long elapsedTime = System.currentTimeMillis() - pollingRequestStartTime;
            if (elapsedTime < TimeUnit.MINUTES.toMillis(POLLING_REQUEST_END_TIME_MINUTES)) {
                sendTransactionPollingRequest();
                // The run is reposted right after sending, not on response, so lookups go out
                // every 10 s even if the previous one is still unanswered.
                queuePollingHandler.postDelayed(pollScheduler, convertSecondsToMils(POLLING_REQUEST_DELAY_SECONDS));
            } else {
                Log.d(TAG, "Poll Request Stop After " + POLLING_REQUEST_END_TIME_MINUTES + " Minute");
                stopPollingThread();
                cardPresentRefundNotifier.onRefundFailed("");
            }
        };

        // Cancels a lookup still in flight from an earlier sendTransactionPollingRequest call
        // before the new schedule begins.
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
            // Passing null drops every pending run on this Handler. An already enqueued lookup is
            // not cancelled, so its callback can still reach the notifier.
            queuePollingHandler.removeCallbacksAndMessages(null);
            queuePollingHandler = null;
            pollScheduler = null;
        }
    }

}
