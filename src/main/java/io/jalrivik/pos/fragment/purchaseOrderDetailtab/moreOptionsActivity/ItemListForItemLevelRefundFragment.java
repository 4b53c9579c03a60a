/*
 * Lets the user pick order items and quantities to refund, asks the server what that refund comes
 * to, and passes the confirmed total back to the host activity. The order arrives through the
 * arguments set by newInstance and is read in onCreateView, which wires up the item adapter and
 * the close, confirm and cancel controls. Each selection change from the adapter copies the item
 * map into selectedRefundItemMap, clears refundAmountTotal and starts an async check. That check's
 * result fills the three amount labels and sets refundAmountTotal again. Confirm needs a selection
 * whose quantities sum above zero and a finished check before it calls the listener and pops the
 * back stack.
 */
package io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.OnRefundConfirmListener;
import io.jalrivik.pos.adapter.ItemListAdapter;
import io.jalrivik.pos.async.ItemRefundCheckAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.data.model.ItemRefundDetail;
import io.jalrivik.pos.data.request.ItemRefundRequest;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.ItemRefundCheckResponse;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host context must implement OnRefundConfirmListener, or onAttach throws when the fragment is
 * attached.
 */
public class ItemListForItemLevelRefundFragment extends DialogFragment {

    public static final String TAG  = ItemListForItemLevelRefundFragment.class.getSimpleName();

    private RecyclerView itemListView;
    private LinearLayout close;
    private PurchaseOrderSingleResponse response;
    /**
     * Maps each selected item key to its refund quantity. It is cleared and refilled from the
     * adapter's map on every selection callback, so it always mirrors the adapter's latest map.
     */
    HashMap<String, Integer> selectedRefundItemMap = new HashMap<>();
    /**
     * Null means no successful check exists for the current selection. Only a check response sets
     * it, and confirm refuses to proceed while it is null.
     */
    private BigDecimal refundAmountTotal;
    private TextView refundAmountValue, refundTaxAmountValue, refundTotalAmountValue;
    private OnRefundConfirmListener onRefundItemsConfirmedListener;
    private Button confirm, cancel;
    private EditText notification;

    private static final String PURCHASE_ORDER_RESPONSE = "PURCHASE_ORDER_RESPONSE";

    public ItemListForItemLevelRefundFragment() { }


    /**
     * The order is stored as a Serializable in the fragment arguments, which the framework keeps
     * when it recreates the fragment, rather than in a field.
     */
    public static ItemListForItemLevelRefundFragment newInstance(PurchaseOrderSingleResponse response) {
        ItemListForItemLevelRefundFragment fragment = new ItemListForItemLevelRefundFragment();
        Bundle args = new Bundle();
        args.putSerializable(PURCHASE_ORDER_RESPONSE, response);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the cast fails, the exception is rethrown with a message that names the context
            // that lacks the interface.
            onRefundItemsConfirmedListener = (OnRefundConfirmListener)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnRefundItemsConfirmed");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView  =  inflater.inflate(R.layout.item_list_for_item_level_refund_fragment, container, false);
        itemListView = (RecyclerView)rootView.findViewById(R.id.itemListRecyclerView);
        refundAmountValue = (TextView)rootView.findViewById(R.id.refundAmountValue);
        refundTaxAmountValue = (TextView)rootView.findViewById(R.id.refundTaxAmountValue);
        refundTotalAmountValue = (TextView)rootView.findViewById(R.id.refundTotalAmountValue);
        close = (LinearLayout)rootView.findViewById(R.id.closeButton);
        confirm = (Button)rootView.findViewById(R.id.confirmBtn);
        cancel = (Button)rootView.findViewById(R.id.cancelBtn);
        notification = (EditText)rootView.findViewById(R.id.moreOptionsScreenRejectOrderReasonEditTxt);
        // This relies on the fragment having been built through newInstance, since the arguments
        // must hold the order under this key.
        response = (PurchaseOrderSingleResponse)getArguments().getSerializable(PURCHASE_ORDER_RESPONSE);
        // Before any check has run, the tax and total labels show zero in the order's own
        // currency.
        refundTaxAmountValue.setText(Common.formatPriceWithCurrencyCode("0.00", response.getCurrency()));
        refundTotalAmountValue.setText(Common.formatPriceWithCurrencyCode("0.00", response.getCurrency()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        itemListView.setLayoutManager(layoutManager);
        // Both adapter callbacks do the same thing. The double refundAmount they receive is
        // ignored, and the amounts shown come only from the server check.
        itemListView.setAdapter(new ItemListAdapter(response, getContext(), new OnRefundItemSelectedListener() {
            @Override
            public void onRefundItemSelected(double refundAmount, Map<String, Integer> refundItemMap) {
                setSelectedRefundItemMap(refundItemMap);
                checkRefundAmount(refundItemMap,  refundAmountValue, refundTaxAmountValue, refundTotalAmountValue);
            }

            @Override
            public void onRefundItemRemoved(double refundAmount, Map<String, Integer> refundItemMap) {
                setSelectedRefundItemMap(refundItemMap);
                checkRefundAmount(refundItemMap,  refundAmountValue, refundTaxAmountValue, refundTotalAmountValue);
            }
        }));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is rejected when the map is empty or its quantities sum to zero,
                // as with {A=0, B=0}.
                if (selectedRefundItemMap.isEmpty() || !selectedRefundItemQuantityGreaterThanZero()) {
                    UIHelper.showToast(getString(R.string.item_list_select_items_txt), getActivity());
                    return;
                }
                // The total is still null while a check is in flight, after a failed check, or
                // right after a selection change.
                if (refundAmountTotal == null) {
                    UIHelper.showToast(getString(R.string.item_list_check_for_refund_txt), getActivity());
                    return;
                }
                onRefundItemsConfirmedListener.onItemsToRefundConfirmed(refundAmountTotal, selectedRefundItemMap);
                // Confirm and cancel leave by popping the fragment manager's back stack, whereas
                // the close control calls dismiss.
                getFragmentManager().popBackStackImmediate();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStackImmediate();
            }
        });
       return rootView;
    }

    /**
     * Adds up every quantity in the map. For example, {A=2, B=0} sums to 2 and returns true, and
     * an empty map sums to 0 and returns false.
     */
    private boolean selectedRefundItemQuantityGreaterThanZero() {
        Integer totalQuantity = 0;
        for (Map.Entry<String, Integer> entry : selectedRefundItemMap.entrySet()) {
            totalQuantity = totalQuantity + entry.getValue();

        }
        if (totalQuantity > 0) {
            return true;
        }
        return false;
    }

    /**
     * These parameters shadow the fields with the same names; the caller passes those same label
     * views. A progress dialog stays up from before the task starts until the task's onComplete
     * runs.
     */
    private void checkRefundAmount(Map<String, Integer> selectedRefundItemMap,
                                   final TextView refundAmountValue,
                                   final TextView refundTaxAmountValue,
                                   final TextView refundTotalAmountValue) {
        ItemRefundRequest refundRequest = buildItemRefundCheckRequest(selectedRefundItemMap);
        final Dialog progressDialog = UIHelper.showProgressDialog(getString(R.string.item_list_checking_refund_amount_txt), getActivity());
        // The task gets the request, the business id, the service URL, the order's transaction id
        // and the merchant token, all read from the context or from the order.
        ItemRefundCheckAsyncTask asyncTask = new ItemRefundCheckAsyncTask(refundRequest, ContextHelper.getBusinessInfo(getContext()).getId(),
                ServiceURLHelper.getInstance(getContext()).getServiceURL(), response.getTransactionId(), ContextHelper.getJalrivikMerchantToken(getContext()), new AsyncCompleteCallback() {
            @Override
            public void onDataLoaded(Object response) {
                // This parameter shadows the order field, which is why the currency below is read
                // through ItemListForItemLevelRefundFragment.this.response.
                if (response != null) {
                    Log.d(TAG, "Response not null");
                    if (response instanceof ItemRefundCheckResponse) {
                        ItemRefundCheckResponse checkResponse = (ItemRefundCheckResponse)response;
                        Log.d(TAG, checkResponse.toString());
                        Log.d(TAG, "refund amount from api: " +  Common.formatPriceWithCurrencyCode(checkResponse.getRefundTotalAmount().doubleValue(), ItemListForItemLevelRefundFragment.this.response.getCurrency()));
                        // The server's total becomes the amount handed to the listener on confirm.
                        // The subtotal, tax and total labels are all formatted in the order's
                        // currency.
                        refundAmountTotal = checkResponse.getRefundTotalAmount();
                        refundAmountValue.setText(Common.formatPriceWithCurrencyCode(checkResponse.getRefundSubtotalAmount().doubleValue(), ItemListForItemLevelRefundFragment.this.response.getCurrency()));
                        refundTaxAmountValue.setText(Common.formatPriceWithCurrencyCode(checkResponse.getRefundTaxAmount().doubleValue(), ItemListForItemLevelRefundFragment.this.response.getCurrency()));
                        refundTotalAmountValue.setText(Common.formatPriceWithCurrencyCode(checkResponse.getRefundTotalAmount().doubleValue(), ItemListForItemLevelRefundFragment.this.response.getCurrency()));
                    } else {
                        Log.d(TAG, "Error Response");
                        // Any other non-null result is handled as an error. The user sees the same
                        // fixed message as both a toast and a failure dialog, and nothing from the
                        // error response itself is shown.
                        ErrorResponse errorResponse = (ErrorResponse)response;
                        String errorMessage =  getString(R.string.item_list_unable_to_check_refund_amount_txt);
                        UIHelper.showToast(errorMessage, getActivity());
                        Log.d(TAG, errorMessage);
                        UIHelper.showDialog(errorMessage, getActivity(), ContextHelper.DIALOG_STATUS.FAILURE);
                    }
                } else {
                    UIHelper.showToast(getString(R.string.item_list_empty_error_txt), getActivity());
                }

            }

            @Override
            public void onError(Exception e) {
                // refundAmountTotal is left null here, so confirm stays blocked until a later
                // check succeeds.
                UIHelper.showDialog(getString(R.string.item_list_check_for_refund_txt), getActivity(), ContextHelper.DIALOG_STATUS.FAILURE);
            }

            @Override
            public void onComplete(Object object) {
                // This is the only place that closes the progress dialog shown before the task
                // started.
                progressDialog.dismiss();
            }
        });
        asyncTask.execute();
    }

    /**
     * Turns each map entry into an ItemRefundDetail of key and quantity, in the map's iteration
     * order. Entries with a zero quantity are kept, and an empty map produces a request with an
     * empty list.
     */
    private ItemRefundRequest buildItemRefundCheckRequest(Map<String, Integer> selectedRefundItemMap) {
        List<ItemRefundDetail> refundDetails = new ArrayList<>();
        if (!selectedRefundItemMap.isEmpty()) {
            for (Map.Entry<String, Integer> entry : selectedRefundItemMap.entrySet()) {
                Log.i(TAG, "entry key and value " + entry.getKey() + " " + entry.getValue());
                ItemRefundDetail refundDetail = new ItemRefundDetail(entry.getKey(), entry.getValue());
                refundDetails.add(refundDetail);
            }
            Log.i(TAG, refundDetails.toString());
        }
        ItemRefundRequest refundRequest =  new ItemRefundRequest(refundDetails);
        return refundRequest;
    }

    /**
     * Clearing before copying makes sure items the adapter dropped also leave this map. Resetting
     * refundAmountTotal forces a fresh server check before confirm will accept the new selection.
     */
    private void setSelectedRefundItemMap(Map<String, Integer> selectedRefundItemMap) {
        refundAmountTotal = null;
        this.selectedRefundItemMap.clear();
        for (Map.Entry<String, Integer> entry : selectedRefundItemMap.entrySet()) {
            this.selectedRefundItemMap.put(entry.getKey(), entry.getValue());
        }
    }
}
