/*
 * Runs a card sale on a PAX terminal through the POSLink library and reports the outcome to a
 * listener. The constructor obtains a PosLink instance. setCommSetting then configures its
 * connection. makePaxPayment builds the sale request, starts a 500 ms status poll, runs the
 * transaction in an async task, and turns the result into handler messages with codes 100 to 103.
 * The poll and the result share one handler. Its callback dispatches each code to a listener
 * method, and the poll is removed once the task completes.
 */
package io.jalrivik.pos.payment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pax.poslink.CommSetting;
import com.pax.poslink.PaymentRequest;
import com.pax.poslink.PaymentResponse;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;

import io.jalrivik.pos.async.AsyncTaskCallback;
import io.jalrivik.pos.async.MakePaxPaymentAsyncTask;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.pax.domain.POSLinkCreatorWrapper;
import io.jalrivik.pos.util.pax.domain.SettingINI;
import io.jalrivik.terminal.client.dto.pax.PaxTerminalConfiguration;

import java.lang.ref.WeakReference;

public class PaxPaymentHelper {
    /**
     * Static, so it is shared by every instance of the helper; it holds the most recent result
     * written by the completion callback in makePaxPayment.
     */
    private static ProcessTransResult processTransResult;
    private String TAG = PaxPaymentHelper.class.getSimpleName();
    /**
     * Held weakly so the helper does not keep the Context alive; initPOSLink reads it only once,
     * at construction.
     */
    private WeakReference<Context> contextWeakReference;
    private String appDataFolder;
    private IPaxPaymentListener paxPaymentListener;
    /**
     * Stays null when the context was already collected or the wrapper never calls
     * onPOSLinkObtain; cancelTransaction and setCommSetting log an error and do nothing in that
     * case.
     */
    private PosLink poslink;

    public PaxPaymentHelper(Context context, String userSettingIniAppDataFolder, IPaxPaymentListener iPaxPaymentListener) {
        contextWeakReference = new WeakReference<>(context);
        this.appDataFolder = userSettingIniAppDataFolder;
        this.paxPaymentListener = iPaxPaymentListener;
        initPOSLink();
    }

    private void initPOSLink(){
        if(contextWeakReference.get()==null){
            poslink = null;
        }else{
            // poslink is assigned only from inside the OnCreate callback, so its value depends on
            // the wrapper invoking onPOSLinkObtain.
            POSLinkCreatorWrapper.createSync(contextWeakReference.get(), new POSLinkCreatorWrapper.OnCreate() {
                @Override
                public void onPOSLinkObtain(PosLink link) {
                    poslink = link;
                }
            });
        }
    }

    /**
     * Asks POSLink to abort the transaction in progress; without an obtained link it only logs an
     * error.
     */
    public void cancelTransaction() {
        if (poslink != null) {
            poslink.CancelTrans();
        } else {
            Log.e(TAG,"POSLink not initialized. Cancel cannot be performed.");
        }
    }

    /**
     * Copies each connection field from the terminal configuration into a new CommSetting and
     * applies it to poslink. The timeout is always the string 120000, whatever the configuration
     * holds. The returned setting is meant for makePaxPayment, and a null return makes that method
     * read setting.ini instead.
     */
    public CommSetting setCommSetting(PaxTerminalConfiguration paxTerminalConfiguration) {
        if (poslink != null) {
            CommSetting commSetting = new CommSetting();
            commSetting.setDestPort(paxTerminalConfiguration.getPort());
            commSetting.setDestIP(paxTerminalConfiguration.getIpAddress());
            commSetting.setType(paxTerminalConfiguration.getIntegrationMode());
            commSetting.setSerialPort(paxTerminalConfiguration.getSerialPort());
            commSetting.setBaudRate(paxTerminalConfiguration.getBaudRate());
            commSetting.setMacAddr(paxTerminalConfiguration.getMacAddress());
            commSetting.setTimeOut("120000");
            poslink.SetCommSetting(commSetting);
            return commSetting;
        } else {
            Log.e(TAG,"POSLink not initialized. setCommSetting cannot be performed.");
            return null;
        }
    }



    private void setVoidPaymentRequest(PaymentRequest paymentRequest, PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        // *** Make sure Amount is integer and has no decimal point***
        String amount = String.valueOf(Math.round(purchaseOrderSingleResponse.getTotalAmount() * 100));
        paymentRequest.Amount = amount;

        paymentRequest.ECRRefNum = "1";
        // Tender and transaction type codes passed to POSLink
        paymentRequest.TenderType = 1;
        paymentRequest.TransType = 3;
    }

    private void setPaymentRequest(PaymentRequest paymentRequest, PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        // *** Make sure Amount is integer and has no decimal point***
        String amount = String.valueOf(Math.round(purchaseOrderSingleResponse.getPendingAmount() * 100));
        paymentRequest.Amount = amount;

        // The ECR reference number is the constant "1" for every sale.
        paymentRequest.ECRRefNum = "1";
        // Tender and transaction type codes passed to POSLink
        paymentRequest.TenderType = 1;
        paymentRequest.TransType = 2;
    }

    /**
     * Must be called after construction has obtained poslink. The whole transaction result arrives
     * later through the listener, never as a return value.
     */
    public void makePaxPayment(PurchaseOrderSingleResponse purchaseOrderSingleResponse, CommSetting commSetting) {
        PaymentRequest paymentRequest = new PaymentRequest();
        setPaymentRequest(paymentRequest, purchaseOrderSingleResponse);
        Log.i(TAG,"payrequest.TenderType" + paymentRequest.TenderType + "payrequest.TransType" + paymentRequest.TransType);
        poslink.appDataFolder = appDataFolder;
        poslink.PaymentRequest = paymentRequest;
        // A non-null commSetting is not applied again here, because setCommSetting already set it
        // on poslink. Only a null one triggers loading from the setting.ini file in appDataFolder.
        if (commSetting == null) {
            poslink.SetCommSetting(SettingINI.getCommSettingFromFile(poslink.appDataFolder + "/" + "setting.ini"));
        }

        // Starts polling the terminal's reported status 500 ms from now, on the handler's thread,
        // while the transaction runs in the background.
        paxPaymentResponseHandler.postDelayed(paxPaymentStatusRunnable, 500);
        try {
            // Blocks the calling thread for half a second before starting the task. If the sleep
            // is interrupted, the task is never started and only the stack trace is printed.
            Thread.sleep(500);
            new MakePaxPaymentAsyncTask(poslink, new AsyncTaskCallback() {
                @Override
                public void onTaskCompleted(Object result) {
                    // The poll is removed first, so no status update can reach the listener after
                    // the final result.
                    paxPaymentResponseHandler.removeCallbacks(paxPaymentStatusRunnable);
                    processTransResult = (ProcessTransResult) result;
                    // OK only means the exchange with the terminal completed. Whether the card was
                    // approved is read from the PaymentResponse that POSLink stored on poslink.
                    if (processTransResult.Code == ProcessTransResult.ProcessTransResultCode.OK) {
                        PaymentResponse paymentResponse = poslink.PaymentResponse;
                        Log.i(TAG, "PAX Payment Response: " + paymentResponse);
                        // A TIMEOUT result text is reported as a timeout (102) even though the
                        // process code was OK.
                        if (paymentResponse.ResultTxt.equalsIgnoreCase("TIMEOUT")) {
                            Message message = new Message();
                            message.what = 102;
                            Bundle bundle = new Bundle();
                            bundle.putString("Title", String.valueOf(processTransResult.Code));
                            bundle.putString("Message", processTransResult.Msg);
                            message.setData(bundle);
                            paxPaymentResponseHandler.sendMessage(message);
                            Log.e(TAG, "Transaction TimeOut! " + processTransResult.Code);
                            Log.e(TAG, "Transaction TimeOut! " + processTransResult.Msg);
                        } else if (paymentResponse.ResultCode.equals("000000") || paymentResponse.ResultCode.equals("000100") || paymentResponse.ResultCode.equals("100011")) {
                            Message message = new Message();
                            message.what = 100;
                            message.obj = paymentResponse;
                            paxPaymentResponseHandler.sendMessage(message);
                            Log.i(TAG, "Transaction succeed!");
                        } else {
                            // The Title and Message bundle is attached, but the handler only calls
                            // onPaxPaymentFailure and ignores the bundle.
                            Message message = new Message();
                            message.what = 101;
                            Bundle bundle = new Bundle();
                            bundle.putString("Title", String.valueOf(processTransResult.Code));
                            bundle.putString("Message", processTransResult.Msg);
                            message.setData(bundle);
                            paxPaymentResponseHandler.sendMessage(message);
                            Log.e(TAG, "Transaction Error! " + processTransResult.Code);
                            Log.e(TAG, "Transaction Error! " + processTransResult.Msg);
                        }
                    } else {
                        // When the exchange itself failed, a TimeOut code becomes message 102 and
                        // every other code becomes failure 101.
                        if (processTransResult.Code == ProcessTransResult.ProcessTransResultCode.TimeOut) {
                            Message message = new Message();
                            message.what = 102;
                            Bundle bundle = new Bundle();
                            bundle.putString("Title", String.valueOf(processTransResult.Code));
                            bundle.putString("Message", processTransResult.Msg);
                            message.setData(bundle);
                            paxPaymentResponseHandler.sendMessage(message);
                            Log.e(TAG, "Transaction TimeOut! " + processTransResult.Code);
                            Log.e(TAG, "Transaction TimeOut! " + processTransResult.Msg);
                        } else {
                            Message message = new Message();
                            message.what = 101;
                            Bundle bundle = new Bundle();
                            bundle.putString("Title", String.valueOf(processTransResult.Code));
                            bundle.putString("Message", processTransResult.Msg);
                            message.setData(bundle);
                            paxPaymentResponseHandler.sendMessage(message);
                            Log.e(TAG, "Transaction Error! " + processTransResult.Code);
                            Log.e(TAG, "Transaction Error! " + processTransResult.Msg);
                        }
                    }
                }
            }).execute();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void makePaxVoidPayment(PurchaseOrderSingleResponse purchaseOrderSingleResponse) {

    }

    public void makePaxRefundPayment(PurchaseOrderSingleResponse purchaseOrderSingleResponse, int ref_no) {

    }

    /**
     * Starts at -1 so the first poll always reports, since the terminal statuses handled are 0 to
     * 4. It is not reset between payments, so a status equal to the last one seen is not sent
     * again.
     */
    private int lastReportedStatus = -1;

    /**
     * Reschedules itself every 500 ms on the handler until makePaxPayment's completion callback
     * removes it.
     */
    private final Runnable paxPaymentStatusRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                Thread.sleep(0);
                // Only a change in status sends a message. Values outside 0 to 4 still update
                // lastReportedStatus but produce no text.
                int reportedStatus = poslink.GetReportedStatus();
                if (reportedStatus != lastReportedStatus) {
                    switch (reportedStatus) {
                        case 0:
                            Message message = new Message();
                            message.what = 103;
                            message.obj = "Ready for CARD INPUT";
                            paxPaymentResponseHandler.sendMessage(message);
                            break;
                        case 1:
                            message = new Message();
                            message.what = 103;
                            message.obj = "Ready for PIN ENTRY";
                            paxPaymentResponseHandler.sendMessage(message);
                            break;
                        case 2:
                            message = new Message();
                            message.what = 103;
                            message.obj = "Ready for SIGNATURE";
                            paxPaymentResponseHandler.sendMessage(message);
                            break;
                        case 3:
                            message = new Message();
                            message.what = 103;
                            message.obj = "Ready for ONLINE PROCESSING";
                            paxPaymentResponseHandler.sendMessage(message);
                            break;
                        case 4:
                            message = new Message();
                            message.what = 103;
                            message.obj = "Ready for NEW CARD INPUT";
                            paxPaymentResponseHandler.sendMessage(message);
                            break;
                    }
                    lastReportedStatus = reportedStatus;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Re-posting happens even after the InterruptedException branch, so the poll keeps
            // running until it is removed.
            paxPaymentResponseHandler.postDelayed(this, 500);
        }
    };

    /**
     * Built with no Looper argument, so it binds to the Looper of the thread that constructs the
     * helper, and every listener call runs on that thread. Returning true marks each message as
     * handled.
     */
    private Handler paxPaymentResponseHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    PaymentResponse paymentResponse = (PaymentResponse)msg.obj;
                    paxPaymentListener.onPaxPaymentSuccess(paymentResponse);
                    break;
                case 101:
                    paxPaymentListener.onPaxPaymentFailure();
                    break;
                case 103:
                    // Status messages carry their text in obj, as set by the poll runnable.
                    String s = msg.obj.toString();
                    paxPaymentListener.onPaxPaymentStatus(s);
                    break;
                case 102:
                    // Code 102 covers both timeout paths in makePaxPayment: the TIMEOUT result
                    // text and the TimeOut process code.
                    paxPaymentListener.onPaxPaymentTimeout();
                    break;
            }
            return true;
        }
    });
}
