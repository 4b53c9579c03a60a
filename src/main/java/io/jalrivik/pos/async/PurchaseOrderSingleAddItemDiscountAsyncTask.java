/*
 * Applies an item discount to one purchase order on the server and refreshes every view of that
 * order on success. onPreExecute puts the dialog into a loading state, and doInBackground sends
 * the discount as a one-element array in a PUT to the order. On an updated order, onPostExecute
 * mirrors the line items to an auxiliary screen over Bluetooth, closes whichever dialog was
 * supplied, reloads the purchase view and hands the order back to the activity. The two
 * constructors differ only in the dialog they accept, so one of the two dialog fields always stays
 * null.
 */
package io.jalrivik.pos.async;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.PurchaseOrderSingleViewActivity;
import io.jalrivik.pos.data.ConnectionRefusedException;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.RestClient;
import io.jalrivik.pos.data.RestException;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.request.AddItemDiscountRequest;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.PurchaseOrderUpdateResponse;
import io.jalrivik.pos.fragment.purchaseOrder.list.NewOrderFragment;
import io.jalrivik.pos.service.BluetoothService;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.PurchaseOrderHelper;
import io.jalrivik.pos.util.model.BusinessManagerPayload;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderSingleAddItemDiscountAsyncTask extends AsyncTask<String, Context, Object> {
    private static final String TAG = "BusinessInfoAsyncTaskDepricated";
    /**
     * Set only by the constructor taking a plain Dialog; the AlertDialog constructor leaves it
     * null, and a null field is skipped at dismissal.
     */
    protected Dialog manualAndDiscountDialog;
    protected String businessId;
    protected String accessToken;
    protected AddItemDiscountRequest request;
    protected String transactionId;
    private String apiServiceURL;
    protected View dialogView;
    protected LinearLayout loadingView, contentView;
    protected ProgressBar progressBar;
    protected TextView errorMessageTxt;
    protected PurchaseOrderSingleViewActivity activity;
    protected Button addDiscountAccept, addDiscountCancel;
    private Gson gson = new Gson();
    protected BluetoothService bluetoothService;
    /**
     * Copied once at construction, so a later bind or unbind of the service is not seen by this
     * task.
     */
    protected boolean isBluetoothServiceBound;
    protected AlertDialog discountSelectionDialog;
    private BusinessHelper businessHelper;

    /**
     * Both constructors accept an AlertDialog, and Java picks this one as the more specific match.
     */
    public PurchaseOrderSingleAddItemDiscountAsyncTask(PurchaseOrderSingleViewActivity activity, Business business, String apiServiceURL, AddItemDiscountRequest request, String accessToken, String transactionId, View dialogView, AlertDialog discountSelectionDialog, BluetoothService bluetoothService, boolean isBluetoothServiceBound) {

        this.apiServiceURL = apiServiceURL;
        this.discountSelectionDialog = discountSelectionDialog;
        this.activity = activity;
        this.businessId = business.getId();
        this.accessToken = accessToken;
        this.request = request;
        this.transactionId = transactionId;
        this.dialogView = dialogView;
        this.bluetoothService = bluetoothService;
        this.isBluetoothServiceBound = isBluetoothServiceBound;
        // Supplies the age-verification flag passed to the purchase view refresh after a
        // successful update.
        businessHelper = BusinessHelper.getInstance(activity);
    }

    public PurchaseOrderSingleAddItemDiscountAsyncTask(PurchaseOrderSingleViewActivity activity, Business business, String apiServiceURL, AddItemDiscountRequest request, String accessToken, String transactionId, View dialogView, Dialog manualAndDiscountDialog, BluetoothService bluetoothService, boolean isBluetoothServiceBound) {

        this.apiServiceURL = apiServiceURL;
        this.manualAndDiscountDialog = manualAndDiscountDialog;
        this.activity = activity;
        this.businessId = business.getId();
        this.accessToken = accessToken;
        this.request = request;
        this.transactionId = transactionId;
        this.dialogView = dialogView;
        this.bluetoothService = bluetoothService;
        this.isBluetoothServiceBound = isBluetoothServiceBound;
        businessHelper = BusinessHelper.getInstance(activity);
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
//Initializing alert dialog and its default ui view items
        if (dialogView != null) {
            loadingView = (LinearLayout) dialogView.findViewById(R.id.loadingContent);
            contentView = (LinearLayout) dialogView.findViewById(R.id.moreContent);
            errorMessageTxt = (TextView) dialogView.findViewById(R.id.loadingViewText);
            progressBar = (ProgressBar) dialogView.findViewById(R.id.progressCircle);
            addDiscountAccept = (Button) dialogView.findViewById(R.id.addDiscountAccept);
            addDiscountCancel = (Button) dialogView.findViewById(R.id.addDiscountCancel);

            // Both buttons are disabled while the request is in flight, and only cancel is
            // re-enabled afterwards.
            addDiscountCancel.setEnabled(false);
            addDiscountAccept.setEnabled(false);

            contentView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected Object doInBackground(String... strings) {
        // The endpoint takes an array, so the single request is wrapped in a one-element array.
        AddItemDiscountRequest[] addItemDiscountRequest = {request};

        try {
            return new RestClient(apiServiceURL).putObjectWithAuthorization(String.format("/mgmt/merchants/businesses/%s/purchases/%s", businessId, transactionId), accessToken, addItemDiscountRequest, PurchaseOrderUpdateResponse.class);
        } catch (RestException e) {
            // Every exception type is logged the same way and turned into a null result.
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        } catch (ConnectionRefusedException e) {
            Log.d(TAG, e.getMessage(), e.fillInStackTrace());
        } catch (Exception ex) {
            Log.d(TAG, ex.getMessage(), ex.fillInStackTrace());
        }

        return null;
    }

    @Override
    protected void onPostExecute(Object errorResponse) {
        super.onPostExecute(errorResponse);
        // Cancel is re-enabled whatever the outcome; after a null result nothing else changes, so
        // the loading view stays visible.
        if (addDiscountCancel != null) {
            addDiscountCancel.setEnabled(true);
        }
        if (null != errorResponse) {

            if (errorResponse instanceof PurchaseOrderUpdateResponse) {
                NewOrderFragment.setAllowRefresh(true);
                PurchaseOrderUpdateResponse purchaseOrderUpdateResponse = (PurchaseOrderUpdateResponse) errorResponse;
                Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                Log.d(TAG, String.valueOf(purchaseOrderUpdateResponse.getPurchase()));
                Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");


                // The payload carries the whole updated order as JSON under the SALES_ORDER_OBJECT
                // id, inside a LINE_ITEMS_DISPLAY payload that is itself serialized to JSON again.
                List<BusinessManagerPayload.AdditionalInfo> additionalInfos = new ArrayList<>();
                BusinessManagerPayload.AdditionalInfo additionalInfo = new BusinessManagerPayload.AdditionalInfo();
                additionalInfo.setId("SALES_ORDER_OBJECT");
                additionalInfo.setValue(gson.toJson(purchaseOrderUpdateResponse.getPurchase()));
                additionalInfos.add(additionalInfo);

                BusinessManagerPayload businessManagerPayload = new BusinessManagerPayload(BusinessManagerPayload.PayloadType.LINE_ITEMS_DISPLAY, additionalInfos);
                String value = gson.toJson(businessManagerPayload);

                // The auxiliary screen is written only when the service is bound, present and
                // reports a connection; otherwise this step is skipped silently.
                if (isBluetoothServiceBound && bluetoothService != null && bluetoothService.getConnectivityStatus()) {
                    bluetoothService.writeToAuxiliaryScreen(value);
                }
                if (discountSelectionDialog != null) {
                    discountSelectionDialog.dismiss();
                }
                if (null != manualAndDiscountDialog) {
                    manualAndDiscountDialog.dismiss();
                }
                // The status list holds only the order's current status; valueOf needs that string
                // to match an OrderStatus constant name exactly, or it throws
                // IllegalArgumentException.
                PurchaseOrderHelper.updatePurchaseView(activity, businessId, apiServiceURL, accessToken, new ArrayList<PurchaseOrderStatus.OrderStatus>() {{
                    add(PurchaseOrderStatus.OrderStatus.valueOf(purchaseOrderUpdateResponse.getPurchase().getPurchaseStatus()));
                }}, businessHelper.isAgeVerificationEnabled(), purchaseOrderUpdateResponse.getPurchase());
                // The activity receives the updated order last, after the dialogs are closed and
                // the purchase view is refreshed.
                activity.onPurchaseOrderLoaded(purchaseOrderUpdateResponse.getPurchase(), false);
            } else if (errorResponse instanceof ErrorResponse) {
                ErrorResponse errorMsgResponse = (ErrorResponse) errorResponse;
                // Uses views found in onPreExecute, so this branch relies on dialogView having
                // been non-null; it hides the spinner and shows a fixed error text.
                progressBar.setVisibility(View.GONE);
                errorMessageTxt.setText(R.string.purchase_order_error_txt);
            }
        }
    }
}
