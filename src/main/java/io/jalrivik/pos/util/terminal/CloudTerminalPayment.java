/*
 * Runs one card payment through a cloud payment terminal and reports the outcome to a listener the
 * caller supplies. After constructing the object, the caller starts one of two paths.
 * startCloudTerminalPayment waits for a single response, from a Retrofit call for split payments
 * or from an async task otherwise. startCloudTerminalPaymentAsync only posts the request and hands
 * the returned correlation id to a polling handler, which later calls onDataReceived or
 * onPaymentFailed. Both paths show a progress dialog first and end in a success toast or an error
 * dialog whose retry button restarts the request. The static sender transaction id and polling
 * handler let the nested broadcast receiver trigger an immediate poll for the matching
 * transaction.
 */
package io.jalrivik.pos.util.terminal;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import io.jalrivik.pos.R;
import io.jalrivik.pos.async.payments.TerminalPgwPaymentInitializeAsyncTask;
import io.jalrivik.pos.cloud.notification.BroadcastType;
import io.jalrivik.pos.cloud.notification.data.BroadCastDeviceData;
import io.jalrivik.pos.cloud.notification.handler.TerminalPaymentV2PollingHandler;
import io.jalrivik.pos.cloud.notification.handler.TerminalTransactionNotifier;
import io.jalrivik.pos.data.RetrofitJalrivikApiRestClient;
import io.jalrivik.pos.data.RetrofitJalrivikPGWRestClient;
import io.jalrivik.pos.data.RetrofitPGWRestClient;
import io.jalrivik.pos.data.RetrofitPGWService;
import io.jalrivik.pos.data.RetrofitPGWServiceV2;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.TerminalPaymentResponse;
import io.jalrivik.pos.data.response.TerminalPaymentV2Response;
import io.jalrivik.pos.data.retrofit2.ApiResponse;
import io.jalrivik.pos.databinding.TerminalPaymentErrorDialogBinding;
import io.jalrivik.pos.util.DeviceSerialUtil;
import io.jalrivik.pos.util.Property;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Arrays;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * Implements TerminalTransactionNotifier so the polling handler created in
 * executeTerminalPaymentRequest can deliver its result back to this instance through
 * onDataReceived and onPaymentFailed.
 */
public class CloudTerminalPayment implements TerminalTransactionNotifier {
    private static final String TAG = "CloudTerminalPayment";
    private final static String PAYMENT_PROCESS_MESSAGE = "Processing payment..\n Please follow instruction on customer screen";
    private final static String PAYMENT_SUCCESS_MESSAGE = "Payment was Successful";
    private final static String PAYMENT_ERROR_MESSAGE = "Sorry there was an error in processing your payment";
    private final Activity mainActivity;
    private String transactionId;
    private String businessId;
    private boolean payByGiftCard;
    private TerminalPaymentRequest terminalPaymentRequest;
    private OnCloudTerminalPaymentCompleteListener onCloudTerminalPaymentCompleteListener;
    private RetrofitPGWService retrofitPGWService;
    private RetrofitPGWServiceV2 retrofitPGWServiceV2;
    private Dialog progressDialog;
    /**
     * Static so the nested receiver, which holds no instance, can compare incoming broadcasts
     * against it; each construction overwrites it, so only the most recently created payment is
     * matched.
     */
    private static String senderTransactionId;
    /**
     * Assigned only when an async request returns a body; it is shared with the receiver and
     * replaced by each later successful async request.
     */
    private static TerminalPaymentV2PollingHandler terminalPaymentV2PollingHandler;
    /**
     * Guards onDataReceived so a result is handled once even if it is delivered again; nothing in
     * this class sets it back to false, though callers can through setFinishedProcessing.
     */
    private boolean isFinishedProcessing = false;

    public void setFinishedProcessing(boolean finishedProcessing) {
        isFinishedProcessing = finishedProcessing;
    }

    /**
     * Builds both Retrofit services up front, the second against
     * Property.TERMINAL_PAYMENT_API_URL; transactionId is also written to the static field, so
     * constructing another instance redirects broadcast matching to that one.
     */
    public CloudTerminalPayment(Activity mainActivity, String transactionId, String businessId, boolean payByGiftCard,
                                TerminalPaymentRequest terminalPaymentRequest, OnCloudTerminalPaymentCompleteListener onCloudTerminalPaymentCompleteListener) {
        this.mainActivity = mainActivity;
        this.transactionId = transactionId;
        this.senderTransactionId = transactionId;
        this.businessId = businessId;
        this.payByGiftCard = payByGiftCard;
        this.terminalPaymentRequest = terminalPaymentRequest;
        this.onCloudTerminalPaymentCompleteListener = onCloudTerminalPaymentCompleteListener;
        retrofitPGWService = RetrofitPGWRestClient.getRetrofitInstance().create(RetrofitPGWService.class);
        retrofitPGWServiceV2 = RetrofitJalrivikPGWRestClient.getRetrofitInstance(Property.TERMINAL_PAYMENT_API_URL).create(RetrofitPGWServiceV2.class);
    }

    /**
     * The progress dialog is created before any request so every outcome branch can dismiss it.
     * Split payments send the full request body with device serial and merchant token; whole-order
     * payments go through the async task, which receives none of those three.
     */
    public void startCloudTerminalPayment() {
        progressDialog = getProgressMessageDialog();

        String deviceSerial = DeviceSerialUtil.getDeviceSerial(mainActivity);
        String jalrivikMerchantToken = ContextHelper.getFormattedJalrivikMerchantToken(mainActivity);

        if (terminalPaymentRequest.isSplitPayment()) {
            invokeTerminalForCustomOrderPayment(deviceSerial, jalrivikMerchantToken);
        } else {
            invokeTerminalForFullOrderPayment();
        }
    }

    /**
     * Maps each Retrofit outcome onto onTerminalPaymentResponse: the body when ApiResponse reports
     * success, its parsed error response otherwise, and null on transport failure, which ends in
     * the generic error dialog.
     */
    private void invokeTerminalForCustomOrderPayment(String deviceSerial, String jalrivikMerchantToken) {
        retrofitPGWService.terminalPaymentRequest(businessId, deviceSerial,
                transactionId, payByGiftCard, jalrivikMerchantToken,
                terminalPaymentRequest)
                .enqueue(new Callback<TerminalPaymentResponse>() {
                    @Override
                    public void onResponse(Call<TerminalPaymentResponse> call, Response<TerminalPaymentResponse> response) {
                        ApiResponse<TerminalPaymentResponse> responseApiResponse = new ApiResponse<>(response);
                        if (responseApiResponse.isSuccessful()) {
                            onTerminalPaymentResponse(responseApiResponse.body, progressDialog);
                        } else {
                            onTerminalPaymentResponse(responseApiResponse.errorResponse, progressDialog);
                        }
                    }

                    @Override
                    public void onFailure(Call<TerminalPaymentResponse> call, Throwable throwable) {
                        onTerminalPaymentResponse(null, progressDialog);
                    }
                });
    }

    /**
     * The task gets an empty string as its only argument; its result is routed through
     * onTerminalPaymentResponse, which sorts it by runtime type.
     */
    private void invokeTerminalForFullOrderPayment() {
        new TerminalPgwPaymentInitializeAsyncTask(mainActivity, transactionId, businessId, payByGiftCard,
                result -> onTerminalPaymentResponse(result, progressDialog)).execute("");
    }

    /**
     * Posts the request and returns at once; the payment result arrives later through the notifier
     * callbacks. The two branches differ only in whether the TerminalPaymentRequest body is passed
     * to terminalPaymentV2Request.
     */
    public void startCloudTerminalPaymentAsync() {
        Log.d(TAG, "Request to invoke TranCloud Async Call Request");
        progressDialog = getProgressMessageDialog();

        String deviceSerial = DeviceSerialUtil.getDeviceSerial(mainActivity);
        String jalrivikMerchantToken = ContextHelper.getFormattedJalrivikMerchantToken(mainActivity);

        if (terminalPaymentRequest.isSplitPayment()) {
            Call<TerminalPaymentV2Response> terminalPaymentV2ResponseCall = retrofitPGWService.terminalPaymentV2Request(businessId, deviceSerial,
                    transactionId, payByGiftCard, jalrivikMerchantToken, terminalPaymentRequest);
            executeTerminalPaymentRequest(terminalPaymentV2ResponseCall);
        } else {
            Call<TerminalPaymentV2Response> terminalPaymentV2ResponseCall = retrofitPGWService.terminalPaymentV2Request(businessId, deviceSerial,
                    transactionId, payByGiftCard, jalrivikMerchantToken);
            executeTerminalPaymentRequest(terminalPaymentV2ResponseCall);
        }
    }

    /**
     * On a non-2xx reply the error body is parsed with the converter of the main API client so its
     * message can be appended to the error text; an IOException while parsing falls back to the
     * plain text. Either way the raw Response is what the cancel button later hands to
     * onCloudTerminalPaymentFailed.
     */
    private void executeTerminalPaymentRequest(Call<TerminalPaymentV2Response> terminalPaymentV2ResponseCall) {
        terminalPaymentV2ResponseCall.enqueue(new Callback<TerminalPaymentV2Response>() {
            @Override
            public void onResponse(Call<TerminalPaymentV2Response> call, Response<TerminalPaymentV2Response> response) {
                if (!response.isSuccessful()) {
                    Converter<ResponseBody, ErrorResponse> errorConverter =
                            RetrofitJalrivikApiRestClient.getRetrofitInstance(ServiceURLHelper.getInstance(mainActivity).getServiceURL()).responseBodyConverter(ErrorResponse.class, new Annotation[0]);
                    try {
                        ErrorResponse errorResponse = errorConverter.convert(response.errorBody());
                        String errorMessage = errorResponse != null ? errorResponse.getMessage() : null;
                        Log.d(TAG, "Invoke Terminal Payment Error " + errorMessage);
                        showTerminalErrorDialog(progressDialog, mainActivity.getString(R.string.cloud_terminal_error_processing_txt) + (errorMessage != null ? "\n" + errorMessage : ""), response);
                    } catch (IOException ex) {
                        Log.d(TAG, "Error Occurred while Convert Response " + ex.getMessage());
                        showTerminalErrorDialog(progressDialog, mainActivity.getString(R.string.cloud_terminal_error_processing_txt), response);
                    }
                } else {
                    // A body creates the polling handler with this instance as notifier and the
                    // server's correlation id; a null body is only logged and no dialog is changed
                    // here.
                    TerminalPaymentV2Response successResponse = response.body();
                    if (successResponse != null) {
                        Log.d(TAG, "Invoke Terminal Payment Success & Start Polling Thread");
                        terminalPaymentV2PollingHandler = new TerminalPaymentV2PollingHandler(CloudTerminalPayment.this, mainActivity, businessId, transactionId, true, successResponse.getCorrelationId());
                    } else {
                        Log.d(TAG, "Invoke Terminal Payment Failed");
                    }
                }
            }

            @Override
            public void onFailure(Call<TerminalPaymentV2Response> call, Throwable t) {
                Log.d(TAG, "Invoke Terminal Payment Failed, Error " + t.getMessage());
                // The throwable's localized message, a String, becomes the error object given to
                // the failure listener on cancel.
                showTerminalErrorDialog(progressDialog, mainActivity.getString(R.string.cloud_terminal_error_processing_txt), t.getLocalizedMessage());

            }
        });
    }

    private Dialog getProgressMessageDialog() {
        return UIHelper.showProgressDialog(mainActivity.getString(R.string.cloud_terminal_processing_payment_txt), mainActivity);
    }

    /**
     * Does nothing once the activity is finishing, so no dialog is touched on a closing screen.
     * Otherwise it dismisses the progress dialog and dispatches by type: a TerminalPaymentResponse
     * is success, an ErrorResponse adds its message under the generic error text, and anything
     * else, including null, shows only the generic text. Example: an ErrorResponse with message
     * "Declined" yields the generic text, a newline, then "Declined".
     */
    private void onTerminalPaymentResponse(Object response, Dialog progressDialog) {
        if (!mainActivity.isFinishing()) {
            progressDialog.dismiss();
            if (response != null) {
                if (response instanceof TerminalPaymentResponse) {
                    TerminalPaymentResponse terminalPaymentResponse = (TerminalPaymentResponse) response;
                    terminalPaymentResponse.getPurchaseEntry();
                    startCheckoutSuccessActivity(terminalPaymentResponse, progressDialog);
                } else if (response instanceof ErrorResponse) {
                    ErrorResponse error = (ErrorResponse) response;
                    showTerminalErrorDialog(progressDialog, mainActivity.getString(R.string.cloud_terminal_error_processing_txt) +
                            "\n" + error.getMessage(), response);
                } else {
                    showTerminalErrorDialog(progressDialog, mainActivity.getString(R.string.cloud_terminal_error_processing_txt), response);
                }
            } else {
                showTerminalErrorDialog(progressDialog, mainActivity.getString(R.string.cloud_terminal_error_processing_txt), response);
            }
        }
    }

    /**
     * Builds a modal error dialog from the data-bound layout. Both buttons first dismiss the
     * progress dialog if it is still showing, then the error dialog; retry restarts the request
     * before notifying the listener, while cancel passes errorResponse to
     * onCloudTerminalPaymentFailed. The dialog is not shown when the activity is finishing, and it
     * is made non-cancelable so only these buttons close it.
     */
    private void showTerminalErrorDialog(Dialog progressDialog, String message, Object errorResponse) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mainActivity);

        TerminalPaymentErrorDialogBinding view = DataBindingUtil.inflate(LayoutInflater.from(mainActivity),
                R.layout.terminal_payment_error_dialog, null, false);
        dialogBuilder.setView(view.getRoot());

        AlertDialog terminalPaymentErrorDialog = dialogBuilder.create();

        view.errorMessage.setText(message);
        view.retryBtn.setOnClickListener(v -> {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            terminalPaymentErrorDialog.dismiss();
            invokeRetryRequest();

            onCloudTerminalPaymentCompleteListener.onCloudTerminalPaymentRetry();

        });

        view.cancelBtn.setOnClickListener(v -> {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            terminalPaymentErrorDialog.dismiss();

                onCloudTerminalPaymentCompleteListener.onCloudTerminalPaymentFailed(errorResponse);

        });

        if (!mainActivity.isFinishing()) {
            terminalPaymentErrorDialog.show();
        }
        terminalPaymentErrorDialog.setCanceledOnTouchOutside(false);
        terminalPaymentErrorDialog.setCancelable(false);
    }

    /**
     * Chooses the path from the current business info on each retry rather than from the path that
     * failed, so a change in the V2 setting between attempts switches paths; each restart creates
     * a new progress dialog.
     */
    private void invokeRetryRequest() {
        if (BusinessHelper.isTranCloudV2Enabled(ContextHelper.getBusinessInfo(mainActivity))) {
            Log.d(TAG, "TranCloud Payment V2 Retry Request");
            startCloudTerminalPaymentAsync();
        } else {
            Log.d(TAG, "TranCloud Payment V1 Retry Request");
            startCloudTerminalPayment();
        }
    }

    /**
     * Shows the success toast before handing the terminal response to the listener's completion
     * callback.
     */
    private void startCheckoutSuccessActivity(TerminalPaymentResponse terminalPaymentResponse, Dialog progressDialog) {
        UIHelper.showToast(mainActivity.getString(R.string.cloud_terminal_payment_successful_txt), mainActivity, UIHelper.CustomToastType.SUCCESS,
                Toast.LENGTH_LONG);
        progressDialog.dismiss();
        onCloudTerminalPaymentCompleteListener.onCloudTerminalPaymentCompleted(terminalPaymentResponse);
    }

    /**
     * Returns a new array of first's runtime type holding first's elements followed by second's;
     * for example [a, b] and [c] give [a, b, c]. A null argument throws NullPointerException.
     */
    public static <T> T[] concat(T[] first, T[] second) {
        T[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * onCloudTerminalPaymentRetry fires after the retried request has already been issued;
     * onCloudTerminalPaymentFailed receives whatever object the error path held, which may be an
     * ErrorResponse, a Retrofit Response, a String or null.
     */
    public interface OnCloudTerminalPaymentCompleteListener {
        void onCloudTerminalPaymentCompleted(TerminalPaymentResponse terminalPaymentResponse);

        void onCloudTerminalPaymentFailed(Object errorResponse);

        void onCloudTerminalPaymentRetry();
    }

    /**
     * Only the first delivery is handled: it goes through the normal response path, polling is
     * stopped on the static handler, then the flag is set.
     */
    @Override
    public void onDataReceived(TerminalPaymentResponse terminalPaymentResponse) {
        if (!isFinishedProcessing) {
            onTerminalPaymentResponse(terminalPaymentResponse, progressDialog);
            terminalPaymentV2PollingHandler.stopPollingThread();
            setFinishedProcessing(true);
        }

    }

    /**
     * Stops polling and shows the error dialog with the message appended to the generic text; the
     * same String is the object given to onCloudTerminalPaymentFailed on cancel.
     */
    @Override
    public void onPaymentFailed(String errorMessage) {
        terminalPaymentV2PollingHandler.stopPollingThread();
        showTerminalErrorDialog(progressDialog, mainActivity.getString(R.string.cloud_terminal_error_processing_txt) + "\n" + errorMessage, errorMessage);

    }

    /**
     * Request body sent for split payments; isSplitPayment also picks the request variant in both
     * start methods. Amounts are float values set by the caller.
     */
    public static class TerminalPaymentRequest {
        private float totalAmount;
        private float tipAmount;
        private String currencyCode;
        private float taxAmount;
        private String employeeId;
        private boolean isSplitPayment;

        public float getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(float totalAmount) {
            this.totalAmount = totalAmount;
        }

        public float getTipAmount() {
            return tipAmount;
        }

        public void setTipAmount(float tipAmount) {
            this.tipAmount = tipAmount;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public float getTaxAmount() {
            return taxAmount;
        }

        public void setTaxAmount(float taxAmount) {
            this.taxAmount = taxAmount;
        }

        public String getEmployeeId() {
            return employeeId;
        }

        public void setEmployeeId(String employeeId) {
            this.employeeId = employeeId;
        }

        public boolean isSplitPayment() {
            return isSplitPayment;
        }

        public void setSplitPayment(boolean splitPayment) {
            isSplitPayment = splitPayment;
        }
    }

    /**
     * Listens for transaction-update broadcasts whose parcelable is stored under the
     * TRAN_CLOUD_TRANSACTION_UPDATE action string. When a polling handler exists and the
     * broadcast's transaction id matches the static sender id, it stops the polling thread and
     * sends one polling request right away; other ids are only logged.
     */
    public static class TerminalPaymentNotificationBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "FireBase Sync Transaction Success");
            BroadCastDeviceData broadCastDeviceData = intent.getParcelableExtra(BroadcastType.TRAN_CLOUD_TRANSACTION_UPDATE.getAction());
            Log.i(TAG, "Received Firebase Sync transaction : " + broadCastDeviceData.getTransactionId());

            // equals is called on the broadcast's id, so a null senderTransactionId simply fails
            // the match and falls to the else branch.
            if (terminalPaymentV2PollingHandler != null && broadCastDeviceData.getTransactionId().equals(senderTransactionId)) {
                Log.i(TAG, "Request to get Transaction Details");
                terminalPaymentV2PollingHandler.stopPollingThread();
                terminalPaymentV2PollingHandler.sendTransactionPollingRequest();
            } else {
                Log.i(TAG, "Invalid Transaction Found");
            }
        }
    }
}
