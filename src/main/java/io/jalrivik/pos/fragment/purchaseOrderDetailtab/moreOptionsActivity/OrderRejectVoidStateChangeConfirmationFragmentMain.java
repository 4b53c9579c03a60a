package io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.MoreOptionsDialogActivity;
import io.jalrivik.pos.activity.purchaseOrderDetails.OnRefundConfirmListener;
import io.jalrivik.pos.async.ItemRefundCommitAsyncTask;
import io.jalrivik.pos.async.RefundPaymentAsyncTask;
import io.jalrivik.pos.async.util.AsyncCompleteCallback;
import io.jalrivik.pos.cloud.notification.BroadcastType;
import io.jalrivik.pos.cloud.notification.data.BroadCastDeviceData;
import io.jalrivik.pos.cloud.notification.handler.CardPresentRefundNotifier;
import io.jalrivik.pos.cloud.notification.handler.CardPresentRefundPollingHandler;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.PurchaseOrderStatus.OrderStatus;
import io.jalrivik.pos.data.RetrofitJalrivikApiRestClient;
import io.jalrivik.pos.data.RetrofitJalrivikApiService;
import io.jalrivik.pos.data.RetrofitPGWRestClient;
import io.jalrivik.pos.data.RetrofitPGWService;
import io.jalrivik.pos.data.StatusCode;
import io.jalrivik.pos.data.model.ItemRefundDetail;
import io.jalrivik.pos.data.model.product.Refund;
import io.jalrivik.pos.data.model.purchase.RefundMethod;
import io.jalrivik.pos.data.request.CardPresentRefundRequest;
import io.jalrivik.pos.data.request.ItemRefundRequest;
import io.jalrivik.pos.data.request.RefundPaymentRequest;
import io.jalrivik.pos.data.response.CardPresentRefundResponse;
import io.jalrivik.pos.data.response.ClerkLoginResponse;
import io.jalrivik.pos.data.response.ErrorResponse;
import io.jalrivik.pos.data.response.OnlinePaymentDetails;
import io.jalrivik.pos.data.response.PaymentEntry;
import io.jalrivik.pos.data.response.PaymentRefundEntry;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.data.response.TerminalPaymentDetails;
import io.jalrivik.pos.data.response.TerminalPaymentV2Response;
import io.jalrivik.pos.databinding.FragmentMoreOptionRejectVoidStatusChangeConfirmBinding;
import io.jalrivik.pos.util.Common;
import io.jalrivik.pos.util.DateTimeUtil;
import io.jalrivik.pos.util.DeviceSerialUtil;
import io.jalrivik.pos.util.PaymentHelperUtil;
import io.jalrivik.pos.util.PaymentUtil;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.PurchaseOrderHelper;
import io.jalrivik.pos.util.helper.ServiceURLHelper;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.helper.UserSessionHelper;
import io.jalrivik.pos.util.widget.CustomNumberPad;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class OrderRejectVoidStateChangeConfirmationFragmentMain extends Fragment implements CardPresentRefundNotifier {

    /**
     * Argument key for a boolean that hides item-level refund controls; newInstance never writes
     * it, so a caller must add it to the arguments itself, otherwise onCreateView reads the
     * default false.
     */
    public static final String IS_PURCHASE_ORDER_FULL_REFUND_ONLY = "IS_PURCHASE_ORDER_FULL_REFUND_ONLY";
    public static final String ORDER_STATUS = "ORDER_STATUS";
    public static final String TEMP_TOKEN = "TEMP_TOKEN";
    public static final String PURCHASE_ORDER_RESPONSE = "PURCHASE_ORDER_RESPONSE";
    public static final String REFUND_REASON = "REFUND_REASON";
    /**
     * Lead line of every refund error dialog; when the server or poller gives a message, it is
     * appended after a newline.
     */
    private static final String PAYMENT_ERROR_MESSAGE = "Sorry there was an error in refunding the payment";
    private static final String TAG = "OrderRejectVoidStateChangeConfirmationFragmentMain";
    /**
     * Chooses how the done handler derives the percentage string: true reads it from the
     * percentage label, false computes it from the amount. Set by onRefundModeChanged when a mode
     * radio button is checked.
     */
    boolean refundPercentageMode = true;
    private OnFragmentInteractionListener mListener;
    private OnRefundConfirmListener onRefundConfirmListener;
    /**
     * Non-null when another clerk's token authorises this action; its access token then takes
     * precedence for card-not-present refunds, and every confirmation path shows a "switched back"
     * toast naming the session user.
     */
    private ClerkLoginResponse tempToken;
    private PurchaseOrderSingleResponse purchaseOrderSingleResponse;
    private final int DEFAULT_PERCENTAGE = 5;
    private FragmentMoreOptionRejectVoidStatusChangeConfirmBinding viewBinding;
    private boolean isFullRefundOnly = false;
    /**
     * Item refund details collected from the item list dialog through updateRefundItemList; the
     * done handler turns it into the item list of an ItemRefundRequest when isRefundItemMode is
     * true.
     */
    private Set<ItemRefundDetail> refundItemSet = new HashSet<>();
    private final String ITEM_LIST_FOR_REFUND_FRAGMENT = "ITEM_LIST_FOR_REFUND_FRAGMENT";
    /**
     * Empty means the refund targets the whole order; a specific payment is adopted by
     * updateRefundSummaryView and, after a refund, replaced by the matching entry from the server
     * response so the success dialog sees the newest refund entries.
     */
    private Optional<PaymentEntry> paymentToRefund = Optional.empty();
    private final RetrofitPGWService retrofitPGWService;
    private final RetrofitJalrivikApiService retrofitJalrivikApiService;
    /**
     * Created only after the gateway accepts a card-present refund, so it stays null before that;
     * the broadcast receiver checks for null before using it.
     */
    private CardPresentRefundPollingHandler cardPresentRefundPollingHandler;
    /**
     * Progress dialog for the card-present flow; it is dismissed on success, or by the button of
     * the refund error dialog.
     */
    private Dialog cardPresentRefundProgressDialog;
    private BroadcastReceiver cardPresentRefundFirebaseReceiver;
    /**
     * Status recorded by handlePartialAndItemRefund so that the card-present success callback,
     * which has no status argument, can still report the intended status.
     */
    private PurchaseOrderStatus.OrderStatus orderStatusToChange;
    /**
     * Reason text built by the done handler and kept here because the refund completes
     * asynchronously, after the click handler has returned.
     */
    private String finalReason;
    /**
     * True only after the item refund button is pressed; every other refund button resets it, and
     * the done handler uses it to choose between refundItems and refundPayment.
     */
    boolean isRefundItemMode = false;

    /**
     * Both Retrofit service proxies are built once per fragment instance: the payment gateway
     * service for card-present refunds and the API service for multi-payment item refunds.
     */
    public OrderRejectVoidStateChangeConfirmationFragmentMain() {
        retrofitPGWService = RetrofitPGWRestClient.getRetrofitInstance().create(RetrofitPGWService.class);
        retrofitJalrivikApiService = RetrofitJalrivikApiRestClient.getRetrofitInstance().create(RetrofitJalrivikApiService.class);

    }

    /**
     * The status travels as its enum name and is restored with valueOf in onCreateView; the token
     * and the order travel as Serializable extras.
     */
    public static OrderRejectVoidStateChangeConfirmationFragmentMain newInstance(PurchaseOrderStatus.OrderStatus status, ClerkLoginResponse tempToken, PurchaseOrderSingleResponse purchaseOrderResponse) {
        OrderRejectVoidStateChangeConfirmationFragmentMain fragment = new OrderRejectVoidStateChangeConfirmationFragmentMain();
        Bundle args = new Bundle();
        args.putString(ORDER_STATUS, status.name());
        args.putSerializable(TEMP_TOKEN, tempToken);
        args.putSerializable(PURCHASE_ORDER_RESPONSE, purchaseOrderResponse);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        OrderStatus orderStatusToChange = OrderStatus.valueOf(getArguments().getString(ORDER_STATUS));
        // Arguments are read on every view creation, and getArguments() is expected to be
        // non-null; if ORDER_STATUS were missing, the valueOf call above would throw a
        // NullPointerException.
        tempToken = (ClerkLoginResponse) getArguments().getSerializable(TEMP_TOKEN);
        purchaseOrderSingleResponse = (PurchaseOrderSingleResponse) getArguments().getSerializable(PURCHASE_ORDER_RESPONSE);
        // A missing key gives false, so item refund stays available unless a caller opts in.
        isFullRefundOnly = getArguments().getBoolean(IS_PURCHASE_ORDER_FULL_REFUND_ONLY, false);
        String reason = getArguments().getString(REFUND_REASON);

        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root view itself.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_more_option_reject_void_status_change_confirm, container, false);
        // Default confirm action: reports confirmation with the notify checkbox state and the
        // typed reason. For a refundable REJECTED order, renderRefundButton later replaces this
        // listener with a full-refund trigger, because the status switch below runs after this
        // line.
        viewBinding.moreOptionsScreenRejectOrderLayoutConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tempToken != null) {
                    UIHelper.showToast(String.format(getResources().getString(R.string.user_switched_back_to_txt) + "%s", UserSessionHelper.getInstance(getActivity()).getUserSession().getUsername()), getActivity());
                }
                mListener.onOrderStatusConfirmation(true, orderStatusToChange, viewBinding.moreOptionsRejectOrderNotifyCB.isChecked(), String.valueOf(viewBinding.moreOptionsScreenRejectOrderReasonEditTxt.getText()), tempToken);
            }
        });

        // Cancel always reports isConfirmed false and never requests a customer notification,
        // whatever the checkbox shows.
        viewBinding.moreOptionsScreenRejectLayoutCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tempToken != null) {
                    UIHelper.showToast(String.format(getResources().getString(R.string.user_switched_back_to_txt) + "%s", UserSessionHelper.getInstance(getActivity()).getUserSession().getUsername()), getActivity());
                }
                mListener.onOrderStatusConfirmation(false, orderStatusToChange, false, String.valueOf(viewBinding.moreOptionsScreenRejectOrderReasonEditTxt.getText()), tempToken);

            }
        });

        // The customer notification option is offered only for WEB_STORE and ORDER_AHEAD orders,
        // compared case-insensitively; for any other channel it is hidden and unchecked, so the
        // confirmation never asks for a notification.
        String requestChannel = purchaseOrderSingleResponse.getRequestChannel();
        if (requestChannel.equalsIgnoreCase(PurchaseOrderSingleResponse.RequestChannel.WEB_STORE.name()) || requestChannel.equalsIgnoreCase(PurchaseOrderSingleResponse.RequestChannel.ORDER_AHEAD.name())) {
            viewBinding.checkCustomerNotificationLayout.setVisibility(View.VISIBLE);
        } else {
            viewBinding.checkCustomerNotificationLayout.setVisibility(View.GONE);
            viewBinding.moreOptionsRejectOrderNotifyCB.setChecked(false);
        }

        // The reason field can be edited only while the notify box is checked; unchecking it
        // disables the field but keeps the text, which is still sent on confirmation.
        viewBinding.moreOptionsRejectOrderNotifyCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    viewBinding.moreOptionsScreenRejectOrderReasonEditTxt.setEnabled(true);
                } else {
                    viewBinding.moreOptionsScreenRejectOrderReasonEditTxt.setEnabled(false);
                }
            }
        });


        // Sets the hint and the notify text for the status; statuses not listed here keep the
        // layout defaults and get no refund controls at all.
        switch (orderStatusToChange) {
            // REJECTED starts with the basic confirm and cancel buttons; renderRefundButton may
            // then swap the confirm action for a refund.
            case REJECTED:
                String heading = getString(R.string.order_reject_txt);
                viewBinding.moreOptionsScreenRejectOrderReasonEditTxt.setHint(getString(R.string.more_options_dialog_main_reject_void_order_reason_hint_edit_text, heading));
                viewBinding.moreOptionsRejectOrderNotifyText.setText(getResources().getString(R.string.more_options_dialog_main_reject_order_reason_text));
                viewBinding.basicVoidButtons.setVisibility(View.VISIBLE);
                viewBinding.refundTypeButtons.setVisibility(View.GONE);
                renderRefundButton(orderStatusToChange, purchaseOrderSingleResponse);
                break;
            case VOID:
                heading = getString(R.string.reject_order_mark_void_txt);
                viewBinding.moreOptionsScreenRejectOrderReasonEditTxt.setHint(getString(R.string.more_options_dialog_main_reject_void_order_reason_hint_edit_text, heading));
                viewBinding.moreOptionsRejectOrderNotifyText.setText(getResources().getString(R.string.more_options_dialog_main_void_order_reason_text));
                renderRefundButton(orderStatusToChange, purchaseOrderSingleResponse);
                break;
            // COMPLETED and NONE share one branch: both are treated as refunds of an order that is
            // already settled.
            case COMPLETED:
            case NONE:
                heading = getString(R.string.reject_order_refund_txt);
                viewBinding.moreOptionsScreenRejectOrderReasonEditTxt.setHint(getString(R.string.more_options_dialog_main_reject_void_order_reason_hint_edit_text, heading));
                viewBinding.moreOptionsRejectOrderNotifyText.setText(getResources().getString(R.string.more_options_dialog_main_refunding_order_reason_text));
                viewBinding.refundTypeButtons.setVisibility(View.GONE);
                renderRefundButton(orderStatusToChange, purchaseOrderSingleResponse);
                break;
        }

        // The refund amount starts at a formatted zero and the percentage at "0%". The done
        // handler parses this text back, so pressing done before updateRefundAmount has run hits
        // the "cannot be zero" toast.
        String totalAmount = Common.formatPriceWithCurrencyCode(purchaseOrderSingleResponse.getTotalAmount(), purchaseOrderSingleResponse.getCurrency());
        viewBinding.totalAmount.setText(totalAmount);
        viewBinding.refundAmountTxt.setText(Common.formatPriceWithCurrencyCode("0.00", purchaseOrderSingleResponse.getCurrency()));
        viewBinding.percentageValueView.setText("0%");

        // A receiver is registered on each view creation and unregistered in onDestroyView, which
        // keeps the two calls paired per view lifecycle.
        setUpReceiver();

        // A reason passed in the arguments prefills the reason field, so it also appears in the
        // confirm and refund remarks.
        if (!StringUtils.isEmpty(reason)) {
            viewBinding.moreOptionsScreenRejectOrderReasonEditTxt.setText(reason);
        }

        // Full-refund-only orders lose the item refund button and the first row of refund type
        // buttons.
        if (isFullRefundOnly) {
            viewBinding.itemRefundBtn.setVisibility(View.GONE);
            viewBinding.refundTypeButtonsRow1.setVisibility(View.GONE);
        }

        // With no payment entries or exactly one, the button reads as a full refund; with two or
        // more, it reads as a refund of a single payment.
        if (CollectionUtils.isEmpty(purchaseOrderSingleResponse.getPaymentEntries()) || purchaseOrderSingleResponse
                .getPaymentEntries().size() <= 1) {
            viewBinding.fullRefundBtn.setText(R.string.purchase_order_single_full_refund_button_txt);
        } else {
            viewBinding.fullRefundBtn.setText(R.string.purchase_order_single_payment_refund_button_txt);
        }
        return viewBinding.getRoot();
    }

    /**
     * For an order that PaymentUtil does not consider refundable, only the basic buttons are
     * shown. Otherwise each status gets its own set of refund buttons, and all of them end by
     * calling handlePartialAndItemRefund to wire done and cancel.
     */
    private void renderRefundButton(OrderStatus orderStatusToChange, PurchaseOrderSingleResponse purchaseOrderSingleResponse) {

        if (PaymentUtil.isOrderRefundable(purchaseOrderSingleResponse)) {

            switch (orderStatusToChange) {
                // Settled orders get the partial, item and full refund choices; the no-refund
                // button is hidden, so a refund or a cancel is the only way forward.
                case COMPLETED:
                case NONE:
                    viewBinding.paymentDetails.setVisibility(View.VISIBLE);
                    viewBinding.basicVoidButtons.setVisibility(View.GONE);
                    viewBinding.refundTypeButtons.setVisibility(View.VISIBLE);

                    viewBinding.paymentDetails.setText(Html
                            .fromHtml(getString(R.string.more_options_dialog_main_refund_order_payment_text)));
                    viewBinding.moreOptionsRejectOrderNotifyText.setVisibility(View.GONE);
                    // Partial refund opens the amount panel with the amount and percentage radio
                    // group and hides the refund type choices; the number pad opens only when a
                    // radio button is clicked.
                    viewBinding.partialRefundBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isRefundItemMode = false;
                            viewBinding.partialRefundView.setVisibility(View.VISIBLE);
                            viewBinding.refundBasicButtons.setVisibility(View.VISIBLE);
                            viewBinding.refundModeRadioGroup.setVisibility(View.VISIBLE);
                            viewBinding.refundButtons.setVisibility(View.GONE);
                            viewBinding.refundTypeButtons.setVisibility(View.GONE);
                        }
                    });

                    // Item refund opens the item picker dialog; the picked items come back through
                    // updateRefundItemList.
                    viewBinding.itemRefundBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isRefundItemMode = true;
                            showItemListToSelect(purchaseOrderSingleResponse);
                        }
                    });

                    // Full refund is handed to the host activity; this listener is null when the
                    // host does not implement OnRefundConfirmListener.
                    viewBinding.fullRefundBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isRefundItemMode = false;
                            onRefundConfirmListener.onPaymentRefundConfirmed();

                        }
                    });

                    // Both mode radio buttons go through onRefundModeChanged, which records the
                    // mode and opens the number pad capped at getRefundPossibleAmount.
                    viewBinding.amountRefundMode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isRefundItemMode = false;
                            onRefundModeChanged(view);
                        }
                    });

                    viewBinding.percentageRefundMode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isRefundItemMode = false;
                            onRefundModeChanged(view);
                        }
                    });
                    viewBinding.noRefundBtn.setVisibility(View.GONE);

                    handlePartialAndItemRefund(viewBinding.refundProceedButton, viewBinding.refundCancelButton, viewBinding.refundDoneButton, viewBinding.partialRefundView, viewBinding.refundBasicButtons, viewBinding.refundButtons, viewBinding.refundTypeButtons, orderStatusToChange);
                    break;
                // For REJECTED orders the amount shown is that of the first refundable payment
                // entry, or the order total when there are no entries. For example, entries [cash
                // 10.00 not refundable, card 25.00 refundable] show 25.00. The entries must
                // contain a refundable one, because get() throws NoSuchElementException on an
                // empty result.
                case REJECTED:
                    viewBinding.basicVoidButtons.setVisibility(View.VISIBLE);
                    viewBinding.refundTypeButtons.setVisibility(View.GONE);
                    viewBinding.paymentDetails.setVisibility(View.VISIBLE);
                    double totalAmount = purchaseOrderSingleResponse.getTotalAmount();
                    List<PaymentEntry> paymentEntries = purchaseOrderSingleResponse.getPaymentEntries();

                    double refundAmount = !CollectionUtils.isEmpty(paymentEntries) ?
                            Stream.of(paymentEntries).filter(PaymentEntry::isRefundable).findFirst().get().getAmount() :
                            totalAmount;

                    // Formatted with the currency code rather than its symbol, then inserted into
                    // an HTML string resource.
                    String totalAmountText = Common.formatPriceWithCurrencyCodeNoSymbol(refundAmount, purchaseOrderSingleResponse.getCurrency().getCode());
                    viewBinding.paymentDetails.setText(
                            Html.fromHtml(String.format(getString(R.string.more_options_dialog_main_reject_order_payment_text), totalAmountText)));

                    // For a refundable rejected order, confirm no longer reports the status
                    // directly; it asks the host to run the full refund first.
                    viewBinding.moreOptionsScreenRejectOrderLayoutConfirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onRefundConfirmListener.onPaymentRefundConfirmed();
                        }
                    });
                    handlePartialAndItemRefund(viewBinding.refundProceedButton, viewBinding.refundCancelButton, viewBinding.refundDoneButton, viewBinding.partialRefundView, viewBinding.refundBasicButtons, viewBinding.refundButtons, viewBinding.refundTypeButtons, orderStatusToChange);
                    break;
                // VOID offers the same refund choices as a settled order, plus a no-refund button
                // that changes the status without any payment call.
                case VOID:
                    viewBinding.paymentDetails.setVisibility(View.VISIBLE);
                    viewBinding.basicVoidButtons.setVisibility(View.GONE);
                    viewBinding.refundTypeButtons.setVisibility(View.VISIBLE);

                    viewBinding.paymentDetails.setText(Html
                            .fromHtml(getString(R.string.more_options_dialog_main_refund_order_payment_text)));
                    viewBinding.moreOptionsRejectOrderNotifyText.setVisibility(View.GONE);
                    viewBinding.partialRefundBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isRefundItemMode = false;
                            viewBinding.partialRefundView.setVisibility(View.VISIBLE);
                            viewBinding.refundBasicButtons.setVisibility(View.VISIBLE);
                            viewBinding.refundModeRadioGroup.setVisibility(View.VISIBLE);
                            viewBinding.refundButtons.setVisibility(View.GONE);
                            viewBinding.refundTypeButtons.setVisibility(View.GONE);
                        }
                    });

                    viewBinding.itemRefundBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isRefundItemMode = true;
                            showItemListToSelect(purchaseOrderSingleResponse);
                        }
                    });

                    viewBinding.fullRefundBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isRefundItemMode = false;
                            onRefundConfirmListener.onPaymentRefundConfirmed();

                        }
                    });


                    viewBinding.amountRefundMode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isRefundItemMode = false;
                            onRefundModeChanged(view);
                        }
                    });

                    viewBinding.percentageRefundMode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isRefundItemMode = false;
                            onRefundModeChanged(view);
                        }
                    });

                    // The no-refund reason is the not-refunded heading, followed by the reason
                    // label and the typed text when that text is non-empty. For example, typing
                    // "damaged" gives heading + label + "damaged", while an empty field gives the
                    // heading alone.
                    viewBinding.noRefundBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isRefundItemMode = false;
                            String reason = String.valueOf(viewBinding.moreOptionsScreenRejectOrderReasonEditTxt.getText());
                            String heading = getString(R.string.reject_order_not_refunded_txt);
                            String formatReason = !reason.equals("") ? getString(R.string.reason_text) + reason : reason;
                            String finalReason = heading + formatReason;
                            changePurchaseStateToIntended(finalReason, orderStatusToChange);

                        }
                    });
                    handlePartialAndItemRefund(viewBinding.refundProceedButton, viewBinding.refundCancelButton, viewBinding.refundDoneButton,
                            viewBinding.partialRefundView, viewBinding.refundBasicButtons,
                            viewBinding.refundButtons, viewBinding.refundTypeButtons, orderStatusToChange);
                    break;
                default:
                    break;
            }
        } else {
            // A non-refundable order of any status gets only the basic confirm and cancel buttons.
            viewBinding.basicVoidButtons.setVisibility(View.VISIBLE);
            viewBinding.refundTypeButtons.setVisibility(View.GONE);
        }

    }

    /**
     * True when the order already carries a refund whose amount is greater than zero.
     */
    private boolean isHideItemAndFullRefund(PurchaseOrderSingleResponse response) {
        return response.getRefund() != null &&
                ((response.getRefund().getAmount()).compareTo(BigDecimal.ZERO) > 0);
    }

    /**
     * OnRefundConfirmListener is optional and stays null if the host does not implement it.
     * OnFragmentInteractionListener is required, and a host without it fails at attach time with a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnRefundConfirmListener) {
            onRefundConfirmListener = (OnRefundConfirmListener) context;
        }
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Only mListener is cleared here, so any confirmation that arrives after detach would meet a
     * null listener.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Asks PurchaseOrderHelper which refund method applies to the order or to the selected
     * payment. It stamps the request with the lowercased device serial and, if a payment is
     * selected, its id. CARD_PRESENT goes to the terminal flow and any other method to the
     * card-not-present flow. If no method comes back, nothing happens and no message is shown. The
     * listener is used only on the card-not-present path; card-present completion arrives later
     * through onDataReceived.
     */
    public void refundPayment(RefundPaymentRequest request, PurchaseOrderSingleResponse purchaseOrderSingleResponse, Refund.RefundType refundType, OnPaymentRefundListener listener) {

        String merchantId = ContextHelper.getBusinessInfo(getContext()).getId();

        Optional<String> refundableMethod = PurchaseOrderHelper.getRefundSupportedMethod(purchaseOrderSingleResponse, paymentToRefund);
        request.setDeviceId(DeviceSerialUtil.getDeviceSerial(getContext()).toLowerCase());
        paymentToRefund.ifPresent(payment -> request.setPaymentId(payment.getPaymentId()));
        // The card-present wrapper is built before the branch, so it carries the same device and
        // payment id fields that were just set.
        CardPresentRefundRequest cardPresentRefundRequest = new CardPresentRefundRequest(request, refundType);

        if (refundableMethod.isPresent()) {
            if (refundableMethod.get().equals(RefundMethod.CARD_PRESENT.name())) {
                doCardPresentRefund(cardPresentRefundRequest, purchaseOrderSingleResponse, merchantId);
            } else {
                doCardNotPresentRefund(request, purchaseOrderSingleResponse, listener);
            }
        }

    }

    /**
     * Shows a progress dialog and chooses the gateway endpoint. If a payment is selected, the
     * payment-level refund is used with that payment's gateway correlation id; otherwise the
     * order-level refund is used. An accepted call starts CardPresentRefundPollingHandler with the
     * correlation id the gateway returns, and the result later arrives through onDataReceived or
     * onRefundFailed.
     */
    private void doCardPresentRefund(CardPresentRefundRequest request, PurchaseOrderSingleResponse purchaseOrderSingleResponse, String merchantId) {
        Log.d(TAG, "Request to invoke TranCloud Card Present Refund Call Request");

        cardPresentRefundProgressDialog = UIHelper.showProgressDialog("Follow Instruction On Card reader...", getContext(), R.drawable.ic_momo_device);
        // The URL uses Build.SERIAL, while the request body carries the serial from
        // DeviceSerialUtil.
        String deviceSerialNumber = Build.SERIAL;
        String jalrivikToken = ContextHelper.getJalrivikMerchantToken(getContext());
        String finalToken = ContextHelper.getFormattedJalrivikMerchantToken(getActivity());

        String purchaseOrderId = purchaseOrderSingleResponse.getTransactionId();
        Call<TerminalPaymentV2Response> terminalPaymentCall = null;
        if (paymentToRefund.isPresent()) {
            PaymentEntry payment = paymentToRefund.get();
            // A selected payment must have terminal payment details, because its gateway
            // correlation id is read without a null check.
            String gatewayTransactionId = payment.getTerminalPaymentDetails().getPaymentGatewayCorrelationId();

            terminalPaymentCall = retrofitPGWService.terminalCardPresentPaymentRefund(merchantId, deviceSerialNumber, purchaseOrderId, gatewayTransactionId,
                    finalToken, request);
        } else {
            terminalPaymentCall = retrofitPGWService.terminalCardPresentRefund(merchantId, deviceSerialNumber, purchaseOrderId, finalToken, request);
        }
        terminalPaymentCall.enqueue(new Callback<TerminalPaymentV2Response>() {
            @Override
            public void onResponse(Call<TerminalPaymentV2Response> call, Response<TerminalPaymentV2Response> response) {

                // A non-2xx reply is decoded with the API client's converter into an
                // ErrorResponse, whose message goes into the error dialog. If decoding throws
                // IOException, the error is only logged and no dialog appears.
                if (!response.isSuccessful()) {
                    Converter<ResponseBody, ErrorResponse> errorConverter = RetrofitJalrivikApiRestClient.getRetrofitInstance(ServiceURLHelper.getInstance(getContext()).getServiceURL()).responseBodyConverter(ErrorResponse.class, new Annotation[0]);
                    try {
                        ErrorResponse errorResponse = errorConverter.convert(response.errorBody());
                        Log.d(TAG, String.valueOf(errorResponse.getMessage()));
                        showRefundErrorDialog(cardPresentRefundProgressDialog, PAYMENT_ERROR_MESSAGE + "\n" + errorResponse.getMessage(), response);
                    } catch (IOException e) {
                        Log.d(TAG, "Error Occurred while Convert Response " + e.getMessage());
                    }
                } else {
                    TerminalPaymentV2Response terminalPaymentV2Response = response.body();
                    // A successful reply with a null body is only logged; no polling starts.
                    if (terminalPaymentV2Response != null) {
                        Log.d(TAG, "Invoke Terminal Payment Success & Start Polling Thread");
                        // The fragment passes itself as the notifier, so the handler's success and
                        // failure callbacks land in onDataReceived and onRefundFailed below.
                        cardPresentRefundPollingHandler = new CardPresentRefundPollingHandler(OrderRejectVoidStateChangeConfirmationFragmentMain.this, getActivity(), merchantId, purchaseOrderId, terminalPaymentV2Response.getCorrelationId(), true);
                    } else {
                        Log.d(TAG, "Invoke Terminal Payment Failed");
                    }
                }
            }

            // A network failure shows the generic error dialog; pressing its button dismisses the
            // card-present progress dialog.
            @Override
            public void onFailure(Call<TerminalPaymentV2Response> call, Throwable t) {
                Log.d(TAG, "Invoke Terminal Payment Failed, Error " + t.getMessage());
                showRefundErrorDialog(cardPresentRefundProgressDialog, PAYMENT_ERROR_MESSAGE, t.getLocalizedMessage());
            }
        });

    }

    /**
     * The access token comes from tempToken when it holds a non-empty access token, and from the
     * stored merchant token otherwise; it is passed without a "Bearer " prefix.
     */
    private void doCardNotPresentRefund(RefundPaymentRequest request, PurchaseOrderSingleResponse purchaseOrderSingleResponse, OnPaymentRefundListener listener) {
        Dialog dialog = UIHelper.showProgressDialog(getString(R.string.reject_order_refund_payment_txt), getActivity());
        String merchantId = ContextHelper.getBusinessInfo(getContext()).getId();
        String accessToken = ((tempToken != null) && !TextUtils.isEmpty(tempToken.getAccessToken())) ? tempToken.getAccessToken() : ContextHelper.getJalrivikMerchantToken(getContext());
        String purchaseOrderId = purchaseOrderSingleResponse.getTransactionId();

        executePaymentRefundRequest(request, listener, dialog, merchantId, accessToken, purchaseOrderId);
    }

    /**
     * The async task's data is either the updated order (success) or an ErrorResponse. On success,
     * a selected payment is refreshed from the new entries so the success dialog reads its latest
     * refund entry; receipts are then reprinted and the success dialog is shown. A null result
     * only shows a toast. onComplete always dismisses the progress dialog.
     */
    private void executePaymentRefundRequest(RefundPaymentRequest request, OnPaymentRefundListener onPaymentRefundListener, Dialog progressDialog, String merchantID, String accessToken, String purchaseOrderId) {
        new RefundPaymentAsyncTask(
                request,
                merchantID,
                ServiceURLHelper.getInstance(getActivity()).getServiceURL(),
                purchaseOrderId,
                accessToken,
                new AsyncCompleteCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        if (data != null) {
                            Log.d(TAG, "Response not null");
                            if (data instanceof PurchaseOrderSingleResponse) {
                                PurchaseOrderSingleResponse purchaseOrderSingleResponse = (PurchaseOrderSingleResponse) data;
                                Log.d(TAG, purchaseOrderSingleResponse.getTransactionId());
                                if (paymentToRefund.isPresent()) {
                                    updatePaymentToRefund(purchaseOrderSingleResponse.getPaymentEntries());
                                }
                                reprintReceipts(purchaseOrderSingleResponse, paymentToRefund);
                                showSuccessDialog(purchaseOrderSingleResponse, onPaymentRefundListener, paymentToRefund);
                            } else {
                                Log.d(TAG, "Error Response");
                                handleRefundErrors((ErrorResponse) data);
                            }
                        } else {
                            UIHelper.showToast(getString(R.string.reject_order_test_txt), getActivity());
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        UIHelper.showDialog(getString(R.string.reject_order_unable_to_refund_network_txt), getActivity(), ContextHelper.DIALOG_STATUS.FAILURE);
                    }

                    @Override
                    public void onComplete(Object data) {
                        progressDialog.dismiss();
                    }
                }).execute();
    }

    /**
     * Same routing as refundPayment, but the device id and payment id are written into both the
     * payment request and the item request. The card-present wrapper combines both, while the
     * card-not-present path sends only the item request.
     */
    public void refundItems(RefundPaymentRequest paymentRequest, ItemRefundRequest request, PurchaseOrderSingleResponse purchaseOrderSingleResponse, OnPaymentRefundListener listener) {

        String merchantId = ContextHelper.getBusinessInfo(getContext()).getId();
        Optional<String> refundableMethod = PurchaseOrderHelper.getRefundSupportedMethod(purchaseOrderSingleResponse, paymentToRefund);
        paymentRequest.setDeviceId(DeviceSerialUtil.getDeviceSerial(getContext()).toLowerCase());
        request.setDeviceId(DeviceSerialUtil.getDeviceSerial(getContext()).toLowerCase());
        paymentToRefund.ifPresent(payment -> {
            paymentRequest.setPaymentId(payment.getPaymentId());
            request.setPaymentId(payment.getPaymentId());
        });
        CardPresentRefundRequest cardPresentRefundRequest = new CardPresentRefundRequest(request, paymentRequest);
        if (refundableMethod.isPresent()) {
            if (refundableMethod.get().equals(RefundMethod.CARD_PRESENT.name())) {
                doCardPresentRefund(cardPresentRefundRequest, purchaseOrderSingleResponse, merchantId);
            } else {
                doCardNotPresentItemRefund(request, merchantId, purchaseOrderSingleResponse, listener);
            }

        }


    }

    /**
     * The failure dialog's button closes the given progress dialog if it is still showing; the
     * error argument is not shown.
     */
    private void showRefundErrorDialog(Dialog dialog, String message, Object error) {
        UIHelper.showDialog("Refund Failed", message, getActivity(), ContextHelper.DIALOG_STATUS.FAILURE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * A selected payment goes to the API service's line-item refund with a "Bearer "-prefixed
     * token. Without one, the single-payment async task is used with the raw token.
     */
    private void doCardNotPresentItemRefund(ItemRefundRequest request, String merchantId, PurchaseOrderSingleResponse purchaseOrderSingleResponse, OnPaymentRefundListener listener) {
        Dialog dialog = UIHelper.showProgressDialog(getString(R.string.reject_order_refund_payment_txt), getActivity());
        String accessToken = ((tempToken != null) && !TextUtils.isEmpty(tempToken.getAccessToken())) ? tempToken.getAccessToken() : ContextHelper.getJalrivikMerchantToken(getContext());
        String purchaseOrderId = purchaseOrderSingleResponse.getTransactionId();

        if (paymentToRefund.isPresent()) {
            PaymentEntry payment = paymentToRefund.get();
            accessToken = "Bearer ".concat(accessToken);
            executeItemRefundForMultiplePaymentOrder(request, merchantId, listener, payment, dialog, accessToken, purchaseOrderId);
        } else {
            executeItemRefundForSinglePaymentOrder(request, merchantId, listener, dialog, accessToken, purchaseOrderId);
        }
    }

    /**
     * The LiveData result is observed with this fragment as lifecycle owner, so it is delivered
     * only while the fragment is active. The progress dialog is dismissed first. On success, the
     * refunded payment is looked up by id in the returned order and passed on, while the
     * paymentToRefund field itself is not updated.
     */
    private void executeItemRefundForMultiplePaymentOrder(ItemRefundRequest request, String merchantId, OnPaymentRefundListener listener, PaymentEntry payment, Dialog dialog, String accessToken, String purchaseOrderId) {
        retrofitJalrivikApiService.lineItemRefund(
                accessToken, merchantId, purchaseOrderId, request
        ).observe(this, result -> {
            dialog.dismiss();
            if (result.isSuccessful()) {
                PurchaseOrderSingleResponse purchaseOrderResponse = (PurchaseOrderSingleResponse) result.body;
                Optional<PaymentEntry> refundedPayment = Stream.of(purchaseOrderResponse.getPaymentEntries()).filter(paymentEntry -> paymentEntry.getPaymentId().equals(payment.getPaymentId())).findFirst();
                reprintReceipts(purchaseOrderResponse, refundedPayment);
                showSuccessDialog(purchaseOrderResponse, listener, refundedPayment);
            } else {
                handleRefundErrors(result.errorResponse);
            }
        });
    }

    /**
     * Reached only when paymentToRefund is empty, so receipts and the success dialog get an empty
     * Optional and the dialog reads the order-level refund amount. The callback's data handling
     * matches executePaymentRefundRequest.
     */
    private void executeItemRefundForSinglePaymentOrder(ItemRefundRequest request, String merchantId, OnPaymentRefundListener onPaymentRefundListener, Dialog progressDialog, String accessToken, String purchaseOrderId) {
        new ItemRefundCommitAsyncTask(
                request,
                merchantId,
                ServiceURLHelper.getInstance(getContext()).getServiceURL(),
                purchaseOrderId,
                accessToken,
                new AsyncCompleteCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        if (data != null) {
                            Log.d(TAG, "Response not null");
                            if (data instanceof PurchaseOrderSingleResponse) {
                                PurchaseOrderSingleResponse purchaseOrderSingleResponse = (PurchaseOrderSingleResponse) data;
                                Log.d(TAG, purchaseOrderSingleResponse.getTransactionId());
                                reprintReceipts(purchaseOrderSingleResponse, paymentToRefund);
                                showSuccessDialog(purchaseOrderSingleResponse, onPaymentRefundListener, paymentToRefund);
                            } else {
                                Log.d(TAG, "Error Response");
                                handleRefundErrors((ErrorResponse) data);
                            }
                        } else {
                            UIHelper.showToast(getString(R.string.reject_order_test_txt), getActivity());
                        }

                    }

                    @Override
                    public void onError(Exception error) {
                        UIHelper.showDialog(getString(R.string.reject_order_unable_to_refund_network_txt), getActivity(), ContextHelper.DIALOG_STATUS.FAILURE);
                    }

                    @Override
                    public void onComplete(Object data) {
                        progressDialog.dismiss();
                    }
                }
        ).execute();
    }


    /**
     * Maps known refund error codes to specific messages and otherwise uses the generic "unable to
     * refund" text. The message is shown both as a toast and as a failure dialog. The error code
     * must be non-null, because equals is called on it.
     */
    private void handleRefundErrors(ErrorResponse errorObj) {
        String message = getString(R.string.reject_order_unable_to_refund_txt);
        if (errorObj.getCode().equals(StatusCode.REFUND_ERROR_PAYMENT_NOT_DONE)) {
            message = getString(R.string.reject_order_record_not_found_txt);

        } else if (errorObj.getCode().equals(StatusCode.REFUND_ERROR_MARK_AS_NO_REFUND)) {
            message = getString(R.string.reject_order_transaction_refund_not_supported_txt);

        } else if (errorObj.getCode().equals(StatusCode.REFUND_NOT_SUPPORTED_BY_GATEWAY)) {
            message = getString(R.string.reject_order_refund_not_supported_txt);

        } else if (errorObj.getCode().equals(StatusCode.REFUND_FAILURE_AT_SERVER)) {
            message = getString(R.string.reject_order_internal_server_error_txt);
        }

        UIHelper.showToast(message, getActivity());
        Log.d(TAG, message);
        UIHelper.showDialog(message, getActivity(), ContextHelper.DIALOG_STATUS.FAILURE);
    }

    /**
     * Hides the proceed button and wires done and cancel for the partial and item refund panel; it
     * also stores the status in the field used by the card-present callback.
     */
    private void handlePartialAndItemRefund(Button proceed, Button cancel, Button done, LinearLayout partialRefundView, LinearLayout refundBasickButton, LinearLayout refundButtons, LinearLayout refundTypeButton, OrderStatus orderStatusToChange) {
        this.orderStatusToChange = orderStatusToChange;
        proceed.setVisibility(View.GONE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.i(TAG, "Partial refund mode has been selected");
                String reason = String.valueOf(viewBinding.moreOptionsScreenRejectOrderReasonEditTxt.getText());
                // The amount is parsed back from the displayed refund text, so whatever
                // updateRefundSummaryView last wrote there is the amount that gets refunded.
                double amount = Common.parsePrice(viewBinding.refundAmountTxt.getText(), purchaseOrderSingleResponse.getCurrency().getCode());
                String percentage;
                // In percentage mode the trailing "%" is stripped from the label, so "12.50%"
                // becomes "12.50". In amount mode the percentage is amount * 100 / refundable
                // amount; for example 15.00 of a possible 60.00 gives 25.
                if (refundPercentageMode) {
                    percentage = viewBinding.percentageValueView.getText().toString();
                    percentage = percentage.substring(0, percentage.length() - 1);
                } else {
                    percentage = Common.formatPrice(Double.valueOf(amount * 100 / getRefundPossibleAmount()));
                }
                // The refund runs only when the order is refundable and 0 < amount <= refundable
                // amount. Larger amounts and zero each get a toast. Anything else, such as a
                // non-refundable order with an in-range amount or a negative amount, changes the
                // status with the plain reason and no refund call.
                if (PaymentUtil.isOrderRefundable(purchaseOrderSingleResponse) && amount <= getRefundPossibleAmount() && amount > 0) {
                    Log.d(TAG, String.valueOf(percentage));
                    // The reason label is prefixed only to a non-empty reason; the result is kept
                    // in the field because the refund callbacks run later.
                    String heading = reason.equals("") ? "" : getString(R.string.reason_text);
                    String finalReason = heading + reason;
                    OrderRejectVoidStateChangeConfirmationFragmentMain.this.finalReason = finalReason;
                    RefundPaymentRequest refundPaymentRequest = new RefundPaymentRequest();
                    refundPaymentRequest.setRemarks(finalReason);
                    refundPaymentRequest.setAmount(amount);
                    refundPaymentRequest.setPercentage(String.valueOf(percentage));

                    if (isRefundItemMode) {
                        Log.i(TAG, "Item refund mode has been selected");
                        // The item list is a snapshot of refundItemSet at click time; the
                        // completion callback reports the status with the stored finalReason.
                        ItemRefundRequest refundRequest = new ItemRefundRequest(Stream.of(refundItemSet).toList(), finalReason);
                        refundRequest.setDeviceId(DeviceSerialUtil.getDeviceSerial(getContext()).toLowerCase());
                        paymentToRefund.ifPresent(payment -> refundRequest.setPaymentId(payment.getPaymentId()));
                        refundItems(refundPaymentRequest, refundRequest, purchaseOrderSingleResponse, new OnPaymentRefundListener() {
                            @Override
                            public void onPaymentRefundComplete() {
                                changePurchaseStateToIntended(OrderRejectVoidStateChangeConfirmationFragmentMain.this.finalReason, orderStatusToChange);
                            }
                        });
                    } else {
                        Log.i(TAG, "Partial refund mode has been selected");
                        String currencySymbol = purchaseOrderSingleResponse.getCurrency().getSymbol();
                        String refundAmount = Common.formatPrice(Double.valueOf(amount));
                        // The partial refund is sent with type PARTIAL_REFUND; its completion
                        // callback reports the status change on the card-not-present path.
                        refundPayment(refundPaymentRequest, purchaseOrderSingleResponse, Refund.RefundType.PARTIAL_REFUND, () -> changePurchaseStateToIntended(OrderRejectVoidStateChangeConfirmationFragmentMain.this.finalReason, orderStatusToChange));
                    }
                } else if (amount > getRefundPossibleAmount()) {
                    UIHelper.showToast(getString(R.string.reject_order_refund_amount_txt), getContext());
                } else if (amount == 0) {
                    UIHelper.showToast(getString(R.string.reject_order_cannot_be_zero_txt), getContext());
                } else {
                    changePurchaseStateToIntended(reason, orderStatusToChange);
                }
            }
        });

        // Cancel returns to the refund type choices and restores the payment details text; the
        // refund amount, mode and selected payment are left as they were.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                partialRefundView.setVisibility(View.GONE);
                refundBasickButton.setVisibility(View.GONE);
                refundTypeButton.setVisibility(View.VISIBLE);
                viewBinding.paymentDetails.setText(Html.fromHtml(getString(R.string.more_options_dialog_main_refund_order_payment_text)));
            }
        });

    }

    /**
     * With a selected payment, the limit is that payment's balance from PaymentUtil, read back
     * through its string form. Otherwise it is the order total minus the amount already refunded,
     * rounded up to two decimals; for example 50.00 - 12.345 = 37.655 becomes 37.66. With no
     * refund recorded, it is the order total.
     */
    private double getRefundPossibleAmount() {
        if (paymentToRefund.isPresent()) {
            return (Double.parseDouble(String.valueOf(PaymentUtil.getPaymentBalance(paymentToRefund.get()))));
        } else {
            Refund refund = purchaseOrderSingleResponse.getRefund();
            if (refund != null) {
                return BigDecimal.valueOf(purchaseOrderSingleResponse.getTotalAmount()).subtract(refund.getAmount()).setScale(2, BigDecimal.ROUND_UP).doubleValue();
            }
            return purchaseOrderSingleResponse.getTotalAmount();
        }
    }

    /**
     * The view must be a RadioButton. Only a checked amount or percentage button changes the mode
     * and opens the number pad, capped at the currently refundable amount.
     */
    public void onRefundModeChanged(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        int viewId = view.getId();
        if (viewId == R.id.amountRefundMode) {
            if (checked) {
                refundPercentageMode = false;
                double totalAmount = purchaseOrderSingleResponse.getTotalAmount();
                showCustomeNumberPad(refundPercentageMode, getRefundPossibleAmount());
            }
        } else if (viewId == R.id.percentageRefundMode) {
            if (checked) {
                refundPercentageMode = true;
                showCustomeNumberPad(refundPercentageMode, getRefundPossibleAmount());
            }
        }
    }

    /**
     * Builds a number pad dialog configured with the mode, the cap and the currency symbol. On
     * proceed, percentage mode converts the entry to an amount of the cap, while amount mode uses
     * the entry as is. A zero or missing value shows an invalid-input toast and keeps the dialog
     * open. A valid value is handed to the host, and the fragment's own display changes only
     * through updateRefundAmount.
     */
    private void showCustomeNumberPad(boolean refundPercentageMode, double refundPossibleAmount) {


        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View customNumberPad = layoutInflater.inflate(R.layout.custom_number_pad_dialog, null, false);
        builder.setView(customNumberPad);
        AlertDialog customeNumberPadDialog = builder.create();
        customeNumberPadDialog.setCanceledOnTouchOutside(false);

        ImageView dialogClose = (ImageView) customNumberPad.findViewById(R.id.dialogClose);
        TextView dialogHeader = (TextView) customNumberPad.findViewById(R.id.dialogTitle);
        Button cancelNumberPadButton = (Button) customNumberPad.findViewById(R.id.cancelNumberPadButton);
        Button proceedNumberPadButton = (Button) customNumberPad.findViewById(R.id.proceedNumberPadButton);
        CustomNumberPad cutomNumberPad = (CustomNumberPad) customNumberPad.findViewById(R.id.cutomNumberPad);
        cutomNumberPad.setPercentageMode(refundPercentageMode);
        cutomNumberPad.updateMode(refundPossibleAmount, purchaseOrderSingleResponse.getCurrency().getSymbol());
        TextView refundModeHeader = (TextView) customNumberPad.findViewById(R.id.refundModeHeader);


        if (refundPercentageMode) {
            refundModeHeader.setText(R.string.more_options_percentage);
            dialogHeader.setText(getString(R.string.partial_refund_dialog_numberpad_percentage_header) + "(%)");
        } else {
            dialogHeader.setText(getString(R.string.partial_refund_dialog_numberpad_amount_header) + "(" + purchaseOrderSingleResponse.getCurrency().getSymbol() + ")");
            refundModeHeader.setText(getString(R.string.amount_text) + "(" + purchaseOrderSingleResponse.getCurrency().getSymbol() + ")");
        }

        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customeNumberPadDialog.dismiss();
            }
        });

        // The cap is captured when the dialog opens, so a later change in refundable amount does
        // not affect this dialog.
        double totalAmount = refundPossibleAmount;
        proceedNumberPadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refundPercentageMode) {
                    if (cutomNumberPad.getPercentageValue() != null) {
                        // For example, 20% of a possible 80.00 gives 16.0; the raw percentage
                        // string is passed to the host alongside the amount.
                        double calculatedPercentage = percentageCalculator(Double.valueOf(cutomNumberPad.getPercentageValue()), viewBinding.refundAmountTxt, totalAmount);

                        if (calculatedPercentage == 0) {
                            UIHelper.showToast(getString(R.string.input_invalid), getActivity(), UIHelper.CustomToastType.FAILED, 0);
                        } else {
                            onRefundConfirmListener.onPaymentPartialRefundConfirmed(calculatedPercentage, cutomNumberPad.getPercentageValue(), refundPercentageMode);
                            customeNumberPadDialog.dismiss();
                        }
                    } else {
                        UIHelper.showToast(getString(R.string.input_invalid), getActivity(), UIHelper.CustomToastType.FAILED, 0);
                    }
                } else {
                    if (cutomNumberPad.getRefundValue() != null) {

                        double amount = Double.valueOf(cutomNumberPad.getRefundValue());
                        if (amount == 0) {
                            UIHelper.showToast(getString(R.string.input_invalid), getActivity(), UIHelper.CustomToastType.FAILED, 0);
                        } else {
                            onRefundConfirmListener.onPaymentPartialRefundConfirmed(amount, null, refundPercentageMode);
                            customeNumberPadDialog.dismiss();
                        }
                    } else {
                        UIHelper.showToast(getString(R.string.input_invalid), getActivity(), UIHelper.CustomToastType.FAILED, 0);
                    }
                }
            }
        });

        cancelNumberPadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customeNumberPadDialog.dismiss();
            }
        });

        // Touches outside the dialog are ignored; close and cancel both dismiss it without
        // notifying the host.
        customeNumberPadDialog.show();

    }

    /**
     * The final step of every refund path and of the no-refund path: it reports a confirmed change
     * with the current notify checkbox state and the given reason text.
     */
    private void changePurchaseStateToIntended(String notRefundedText, OrderStatus orderStatus) {
        if (tempToken != null) {
            UIHelper.showToast(String.format(getResources().getString(R.string.user_switched_back_to_txt) + "%s", UserSessionHelper.getInstance(getActivity()).getUserSession().getUsername()), getActivity());
        }
        mListener.onOrderStatusConfirmation(true, orderStatus, viewBinding.moreOptionsRejectOrderNotifyCB.isChecked(), notRefundedText, tempToken);
    }

    /**
     * Dismisses any existing fragment found under TAG, which must be a DialogFragment for the cast
     * to succeed. It then shows the item list dialog on the back stack under its own tag, so back
     * navigation closes it.
     */
    private void showItemListToSelect(PurchaseOrderSingleResponse purchaseOrderSingleResponse) {

        Log.i(TAG, "order" + purchaseOrderSingleResponse);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag(TAG);
        if (prev != null) {
            DialogFragment fragment = (DialogFragment) prev;
            fragment.dismiss();
        }
        fragmentTransaction.addToBackStack(null);
        DialogFragment dialog = ItemListForItemLevelRefundFragment.newInstance(purchaseOrderSingleResponse);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BusinessManagerSettingsDialogTheme);
        dialog.show(fragmentTransaction, ITEM_LIST_FOR_REFUND_FRAGMENT);
    }

    /**
     * Percentage results show the percentage row with the value formatted and followed by "%";
     * amount results hide that row. Both then go to the shared summary view.
     */
    public void updateRefundAmount(double refundAmount, String percentage, boolean percentageMode, Optional<PaymentEntry> paymentToRefund) {
        if (percentageMode) {
            viewBinding.percentageView.setVisibility(View.VISIBLE);
            viewBinding.percentageValueView.setText(Common.formatPrice(percentage) + "%");
        } else {
            viewBinding.percentageView.setVisibility(View.GONE);
        }
        updateRefundSummaryView(BigDecimal.valueOf(refundAmount), paymentToRefund);
    }

    public void updateRefundAmount(BigDecimal refundAmount, Optional<PaymentEntry> paymentToRefund) {
        viewBinding.percentageView.setVisibility(View.GONE);
        updateRefundSummaryView(refundAmount, paymentToRefund);

    }

    /**
     * Writes the formatted amount that the done handler later parses. A present payment replaces
     * paymentToRefund, while an empty one leaves any earlier selection in place. The layout then
     * switches to the summary state with the done controls visible.
     */
    private void updateRefundSummaryView(BigDecimal refundAmount, Optional<PaymentEntry> paymentToRefund) {
        viewBinding.refundAmountTxt.setText(Common.formatPriceWithCurrencyCode(refundAmount.doubleValue(), purchaseOrderSingleResponse.getCurrency()));
        if (paymentToRefund.isPresent()) {
            this.paymentToRefund = paymentToRefund;
            showPaymentRefundedView(refundAmount, paymentToRefund);
        }
        viewBinding.basicVoidButtons.setVisibility(View.GONE);
        viewBinding.refundModeRadioGroup.setVisibility(View.GONE);
        viewBinding.refundTypeButtons.setVisibility(View.GONE);
        viewBinding.paymentDetails.setVisibility(View.GONE);
        viewBinding.partialRefundView.setVisibility(View.VISIBLE);
        viewBinding.refundBasicButtons.setVisibility(View.VISIBLE);
        viewBinding.refundBasicButtons.setVisibility(View.GONE);
        viewBinding.refundDoneLayout.setVisibility(View.VISIBLE);
        viewBinding.paymentDetails.setVisibility(View.VISIBLE);
        viewBinding.paymentDetails.setText(R.string.order_refund_summary_txt);

    }

    /**
     * Shows the selected payment's amount and the refund as a negative figure, then labels the
     * payment type. Cash gets the cash label. A terminal payment shows its masked card when one
     * exists and the gift card label when its processor is PREPAID. An online payment, checked
     * last, sets the online label and the masked card visibility. Terminal and online payments
     * need their details objects present.
     */
    private void showPaymentRefundedView(BigDecimal refundAmount, Optional<PaymentEntry> paymentToRefund) {
        PaymentEntry payment = paymentToRefund.get();

        viewBinding.refundPaymentWrapper.setVisibility(View.VISIBLE);
        viewBinding.paymentAmountTextView.setText(Common.formatPriceWithCurrencyCode(payment.getAmount(), purchaseOrderSingleResponse.getCurrency()));
        viewBinding.refundAmountTextView.setText("-".concat(Common.formatPriceWithCurrencyCode(refundAmount.doubleValue(), purchaseOrderSingleResponse.getCurrency())));
        if (PaymentHelperUtil.isCashPayment(payment.getPaymentChannel())) {
            viewBinding.paymentTypeTextView.setText(getString(R.string.order_details_payment_cash));
            viewBinding.paymentTypeIconImageView.setImageResource(R.drawable.ic_payment_method_cash);
            viewBinding.maskedCardNumberTextView.setVisibility(View.GONE);
        }
        if (PaymentHelperUtil.isTerminalPayment(payment.getPaymentChannel())) {
            TerminalPaymentDetails terminalPaymentDetails = payment.getTerminalPaymentDetails();
            if (StringUtils.isEmpty(terminalPaymentDetails.getMaskedCardNumber())) {
                viewBinding.maskedCardNumberTextView.setVisibility(View.GONE);
            } else {
                viewBinding.maskedCardNumberTextView.setVisibility(View.VISIBLE);
                viewBinding.maskedCardNumberTextView.setText(terminalPaymentDetails.getMaskedCardNumber());
            }
            if (!StringUtils.isEmpty(terminalPaymentDetails.getProcessor()) && terminalPaymentDetails.getProcessor().equals("PREPAID")) {
                viewBinding.paymentTypeTextView.setText(getString(R.string.order_details_payment_gift_card_txt));
                viewBinding.paymentTypeIconImageView.setImageResource(R.drawable.ic_payment_method_gift_card);
            } else {
                viewBinding.paymentTypeTextView.setText(getString(R.string.order_details_payment_card_txt));
                viewBinding.paymentTypeIconImageView.setImageResource(R.drawable.ic_payment_method_card);
            }
        } else {
            viewBinding.maskedCardNumberTextView.setVisibility(View.GONE);
        }
        if (PaymentHelperUtil.isOnlinePayment(payment.getPaymentChannel())) {
            viewBinding.paymentTypeTextView.setText(getString(R.string.order_details_payment_card_online_txt));
            OnlinePaymentDetails onlinePaymentDetails = payment.getOnlinePaymentDetails();
            if (StringUtils.isEmpty(onlinePaymentDetails.getMaskedCardNumber())) {
                viewBinding.maskedCardNumberTextView.setVisibility(View.GONE);
            } else {
                viewBinding.maskedCardNumberTextView.setVisibility(View.VISIBLE);
                viewBinding.maskedCardNumberTextView.setText(onlinePaymentDetails.getMaskedCardNumber());
            }
        }

    }

    /**
     * Each map entry becomes an ItemRefundDetail. When the set already holds an equal detail, that
     * detail is removed and the new one added, so the latest quantity is kept. Items missing from
     * the map stay in the set, and an empty map changes nothing.
     */
    public void updateRefundItemList(Map<String, Integer> itemSelectedForRefundWithQuantity) {
        if (!itemSelectedForRefundWithQuantity.isEmpty()) {
            for (Map.Entry<String, Integer> entrySet :
                    itemSelectedForRefundWithQuantity.entrySet()) {
                Log.i(TAG, "entry key and value " + entrySet.getKey() + " " + entrySet.getValue());
                ItemRefundDetail itemRefundDetail = new ItemRefundDetail(entrySet.getKey(), entrySet.getValue());
                if (!refundItemSet.add(itemRefundDetail)) {
                    refundItemSet.remove(itemRefundDetail);
                    refundItemSet.add(itemRefundDetail);
                }
            }
            Log.i(TAG, refundItemSet.toString());
        }
    }

    /**
     * Does nothing once the fragment has no activity; otherwise the activity must be a
     * MoreOptionsDialogActivity, and the receipt print is requested with the refund flag set to
     * true.
     */
    public void reprintReceipts(PurchaseOrderSingleResponse purchaseOrderSingleResponse, Optional<PaymentEntry> paymentToRefund) {
        if (getActivity() != null) {
            MoreOptionsDialogActivity moreOptionsDialogActivity = (MoreOptionsDialogActivity) getActivity();
            moreOptionsDialogActivity.printPaymentReceipt(purchaseOrderSingleResponse, paymentToRefund, true);
        }
    }

    /**
     * For a selected payment, its refund entries are sorted newest first by parsed date, and the
     * first one is taken as the refund just made, so the list must not be empty. Its channel is
     * compared to lowercase "cash" exactly. Without a payment, the order-level refund amount is
     * used and the order payment's channel is compared ignoring case.
     */
    public void showSuccessDialog(PurchaseOrderSingleResponse purchaseOrderSingleResponse, OnPaymentRefundListener onPaymentRefundListener, Optional<PaymentEntry> paymentToRefund) {
        Activity activity = getActivity();

        if (paymentToRefund.isPresent()) {
            PaymentEntry payment = paymentToRefund.get();
            String paymentChannel = payment.getPaymentChannel();
            List<PaymentRefundEntry> refundEntries = payment.getPaymentRefundEntries();
            if (refundEntries.size() > 1) {
                // newest refund entry first
                Collections.sort(refundEntries, (refundEntry1, refundEntry2) -> {
                    Date date1 = DateTimeUtil.parseDate(refundEntry1.getDatetime());
                    Date date2 = DateTimeUtil.parseDate(refundEntry2.getDatetime());
                    if (date1.after(date2))
                        return -1;
                    if (date1.before(date2))
                        return 1;
                    return 0;
                });
            }

            PaymentRefundEntry paymentRefund = Stream.of(refundEntries).findFirst().get();
            if (paymentChannel.equals("cash")) {
                showCashRefundSuccessDialog(purchaseOrderSingleResponse, onPaymentRefundListener, activity, paymentRefund.getRefundAmount());
            } else {
                showCardRefundSuccessDialog(purchaseOrderSingleResponse, onPaymentRefundListener, paymentRefund.getRefundAmount());
            }
        } else {
            float refundAmount = purchaseOrderSingleResponse.getRefund().getAmount().floatValue();
            if (purchaseOrderSingleResponse.getPayment() != null && purchaseOrderSingleResponse.getPayment().getPaymentChannel() != null && purchaseOrderSingleResponse.getPayment().getPaymentChannel().equalsIgnoreCase("cash")) {
                showCashRefundSuccessDialog(purchaseOrderSingleResponse, onPaymentRefundListener, activity, refundAmount);
            } else {
                showCardRefundSuccessDialog(purchaseOrderSingleResponse, onPaymentRefundListener, refundAmount);
            }
        }

    }

    /**
     * The dialog's button first runs the completion listener, which reports the status, and then
     * pops the back stack.
     */
    private void showCardRefundSuccessDialog(PurchaseOrderSingleResponse purchaseOrderSingleResponse, OnPaymentRefundListener onPaymentRefundListener, float refundAmount) {
        UIHelper.showDialog(getString(R.string.reject_order_refund_completed_txt), String.format(getString(R.string.reject_order_refund_of_txt) + " %s " + getString(R.string.reject_order_refund_completed_successful_txt), Common.formatPriceWithCurrencyCode(refundAmount, purchaseOrderSingleResponse.getCurrency())), getActivity(), ContextHelper.DIALOG_STATUS.SUCCESS, view -> {

            onPaymentRefundListener.onPaymentRefundComplete();
            confirmSuccessDialog();
        });
    }

    /**
     * The cash drawer is opened before the dialog appears, and the dialog's second button can open
     * it again. Done runs the completion listener and then pops the back stack.
     */
    private void showCashRefundSuccessDialog(PurchaseOrderSingleResponse purchaseOrderSingleResponse, OnPaymentRefundListener onPaymentRefundListener, Activity activity, float refundAmount) {
        if (activity != null) {
            MoreOptionsDialogActivity moreOptionsDialogActivity = (MoreOptionsDialogActivity) activity;
            moreOptionsDialogActivity.initializeCashDrawer();
        }
        UIHelper.showDialog(
                getString(R.string.reject_order_refund_completed_txt),
                String.format(
                        getString(R.string.reject_order_refund_of_txt) +
                                " %s " +
                                getString(R.string.reject_order_refund_completed_successful_txt),
                        Common.formatPriceWithCurrencyCode(refundAmount, purchaseOrderSingleResponse.getCurrency())),
                getActivity(),
                ContextHelper.DIALOG_STATUS.SUCCESS,
                getString(R.string.done_btn),
                getString(R.string.order_cash_tender_open_cash_drawer_btn),
                view -> {
                    onPaymentRefundListener.onPaymentRefundComplete();
                    confirmSuccessDialog();
                },
                view -> {
                    if (activity != null) {
                        MoreOptionsDialogActivity moreOptionsDialogActivity = (MoreOptionsDialogActivity) activity;
                        moreOptionsDialogActivity.initializeCashDrawer();
                    }
                });
    }

    /**
     * Pops immediately so this screen is gone before any further fragment work;
     * getFragmentManager() must be non-null, so the fragment must still be attached.
     */
    public void confirmSuccessDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        fragmentManager.popBackStackImmediate();
    }

    /**
     * Called by the polling handler with the finished refund; the success handling runs first and
     * the poller is stopped afterwards.
     */
    @Override
    public void onDataReceived(CardPresentRefundResponse cardPresentRefundResponse) {
        Log.d(TAG, "onDataReceived: stopping poller");
        onCardPresentRefundSuccess(cardPresentRefundResponse, cardPresentRefundProgressDialog);
        cardPresentRefundPollingHandler.stopPollingThread();

    }

    /**
     * A selected payment is refreshed from the returned order before the dialog reads its refund
     * entries. Nothing is shown if the activity is finishing. The success dialog's completion
     * reports the stored finalReason and the status recorded by handlePartialAndItemRefund.
     */
    private void onCardPresentRefundSuccess(CardPresentRefundResponse cardPresentRefundResponse, Dialog progressDialog) {
        if (paymentToRefund.isPresent()) {
            updatePaymentToRefund(cardPresentRefundResponse.getPurchaseEntry().getPaymentEntries());
        }
        if (!getActivity().isFinishing()) {
            progressDialog.dismiss();
            if (cardPresentRefundResponse != null) {
                PurchaseOrderSingleResponse purchaseOrderSingleResponse = cardPresentRefundResponse.getPurchaseEntry();
                reprintReceipts(purchaseOrderSingleResponse, paymentToRefund);
                showSuccessDialog(purchaseOrderSingleResponse, () -> changePurchaseStateToIntended(finalReason, orderStatusToChange), paymentToRefund);
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Replaces the selected payment with the entry that has the same payment id; if none matches,
     * the old entry stays. It needs paymentToRefund to be present, because get() is called on it.
     */
    private void updatePaymentToRefund(List<PaymentEntry> paymentEntries) {
        Stream.of(paymentEntries)
                .filter(paymentEntry -> paymentEntry.getPaymentId().equals(paymentToRefund.get().getPaymentId()))
                .findFirst()
                .ifPresent(paymentEntry -> paymentToRefund = Optional.of(paymentEntry));

    }

    /**
     * Stops polling and shows the failure dialog with the poller's message; its button closes the
     * card-present progress dialog.
     */
    @Override
    public void onRefundFailed(String errorMessage) {
        Log.d(TAG, "on refund failed : stopping poller");
        cardPresentRefundPollingHandler.stopPollingThread();
        String message = PAYMENT_ERROR_MESSAGE + "\n" + errorMessage;
        showRefundErrorDialog(cardPresentRefundProgressDialog, message, errorMessage);
    }

    /**
     * Unregisters the receiver added in setUpReceiver so that broadcasts stop reaching a destroyed
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cardPresentRefundFirebaseReceiver != null) {
            LocalBroadcastManager
                    .getInstance(getContext())
                    .unregisterReceiver(cardPresentRefundFirebaseReceiver);
        }
    }

    /**
     * Listens for local transaction-update broadcasts, whose data is stored under the action
     * string as extra key. When polling is active and the transaction id matches this order, the
     * current polling is stopped and a polling request is sent at once, so a pushed update does
     * not wait for the next poll.
     */
    private void setUpReceiver() {
        Log.i(TAG, "setup Receiver");
        cardPresentRefundFirebaseReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.i(TAG, "FireBase Sync Transaction Success");
                BroadCastDeviceData model = intent.getParcelableExtra(BroadcastType.TRAN_CLOUD_TRANSACTION_UPDATE.getAction());
                Log.i(TAG, "Received Firebase Sync transaction : " + model.getTransactionId());
                if (cardPresentRefundPollingHandler != null && model.getTransactionId().equals(purchaseOrderSingleResponse.getTransactionId())) {
                    Log.i(TAG, "Request to get Transaction Details");
                    cardPresentRefundPollingHandler.stopPollingThread();
                    cardPresentRefundPollingHandler.sendTransactionPollingRequest();
                }
            }
        };
        IntentFilter filter =
                new IntentFilter(BroadcastType.TRAN_CLOUD_TRANSACTION_UPDATE.getAction());
        LocalBroadcastManager
                .getInstance(getContext())
                .registerReceiver(cardPresentRefundFirebaseReceiver, filter);
    }

    /**
     * Gives the amount for a percentage of the given total: total / 100 * percentage, so 12.5% of
     * 80.00 is 10.0.
     */
    private double percentageCalculator(double percentage, TextView refundAmountTxt, double totalPurchaseOrderAmount) {

        double orderPercentageAmount = totalPurchaseOrderAmount / 100 * percentage;
        return orderPercentageAmount;

    }

    /**
     * Run by the success dialog's button; every caller in this fragment passes code that reports
     * the status change through changePurchaseStateToIntended.
     */
    interface OnPaymentRefundListener {
        void onPaymentRefundComplete();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {

        /**
         * isConfirmed is false only from the cancel button. The reason is the raw field text, or
         * the prefixed refund or no-refund text, and the token is the temporary clerk token or
         * null.
         */
        void onOrderStatusConfirmation(boolean isConfirmed, OrderStatus status, boolean sendNotification, String reason, ClerkLoginResponse token);
    }

}
