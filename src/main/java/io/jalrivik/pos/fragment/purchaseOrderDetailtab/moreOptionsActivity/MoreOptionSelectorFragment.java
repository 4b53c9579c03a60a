/*
 * Builds the grid of action buttons for a purchase order's more-options screen and reports each
 * tap to the hosting activity. onCreateView reads the order and business back from the arguments,
 * then loadAdapter picks the buttons from the order's purchase and payment status, payment
 * entries, refund, delivery and customer-number data, together with business configuration flags
 * and plugins. Each button's click lambda reads mListener and userSessionHelper only when tapped,
 * so both must be set by then. mListener comes from onAttach and is cleared in onDetach. Notify,
 * reject, void and refund first pass a clerk permission dialog and forward the token it returns
 * along with the action.
 */
package io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.jalrivik.pos.R;
import io.jalrivik.pos.adapter.util.PurchaseDetailViewMoreOptionButtonsAdapter;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.BusinessSummary;
import io.jalrivik.pos.data.model.DeliveryInfo;
import io.jalrivik.pos.data.model.product.Refund;
import io.jalrivik.pos.data.response.ClerkLoginResponse;
import io.jalrivik.pos.data.response.PaymentEntry;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.databinding.FragmentMoreOptionSelectorBinding;
import io.jalrivik.pos.util.BusinessConfiguration;
import io.jalrivik.pos.util.BusinessPlugins;
import io.talbevio.pos.merchant_login.data.domain.ClerkUserPermissions;
import io.jalrivik.pos.util.PaymentUtil;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.helper.PurchaseOrderHelper;
import io.jalrivik.pos.util.helper.UserSessionHelper;
import io.jalrivik.pos.util.model.ui.MoreOptionButtonItem;

import java.math.BigDecimal;
import java.util.ArrayList;

public class MoreOptionSelectorFragment extends Fragment {
    private static final String SELECTED_BUSINESS = "SELECTED_BUSINESS";
    /**
     * The PRIMARY_BUTTON_UNPAID_ORDERS_ACTION setting must equal this value exactly
     * (case-sensitive) for the Charge now button to be added.
     */
    private static final String CONFIG_STATE_CHANGE = "STATE_CHANGE";
    private static final String PURCHASE_ORDER_RESPONSE = "PURCHASE_ORDER_RESPONSE";
    private OnFragmentInteractionListener mListener;
    private UserSessionHelper userSessionHelper;
    /**
     * onCreateView replaces this from an integer resource before loadAdapter reads it, so the
     * initial 1 never decides anything here.
     */
    private int customerScreenVisibility = 1;

    public MoreOptionSelectorFragment() {
    }

    /**
     * Both objects go into the argument bundle so they survive fragment recreation; onCreateView
     * reads them back under the same keys, so the fragment must be created through this method.
     */
    public static MoreOptionSelectorFragment newInstance(PurchaseOrderSingleResponse orderSingleResponse, Business selectedBusiness) {
        MoreOptionSelectorFragment fragment = new MoreOptionSelectorFragment();
        Bundle args = new Bundle();
        args.putSerializable(PURCHASE_ORDER_RESPONSE, orderSingleResponse);
        args.putSerializable(SELECTED_BUSINESS, selectedBusiness);
        fragment.setArguments(args);
        return fragment;
    }

    private FragmentMoreOptionSelectorBinding viewBinding;
    private PurchaseDetailViewMoreOptionButtonsAdapter purchaseDetailViewMoreOptionButtonsAdapter;
    private ArrayList<MoreOptionButtonItem> moreOptionButtonItems;
    private BusinessHelper businessHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_more_option_selector, container, false);

        // getArguments() is dereferenced without a check, so a fragment built with the bare
        // constructor fails here.
        PurchaseOrderSingleResponse purchaseOrderResponse = (PurchaseOrderSingleResponse) getArguments().getSerializable(PURCHASE_ORDER_RESPONSE);
        Business selectedBusiness = (Business) getArguments().getSerializable(SELECTED_BUSINESS);
        // Assigned before loadAdapter because every configuration and plugin check in loadAdapter
        // goes through this helper.
        businessHelper = BusinessHelper.getInstance(getContext());
        customerScreenVisibility = getResources().getInteger(R.integer.auxiliary_screen_configuration_visibility);

        loadAdapter(purchaseOrderResponse, selectedBusiness);

        // Assigned after loadAdapter, which only captures lambdas that read the field at tap time,
        // so it is set before any of them can run.
        userSessionHelper = UserSessionHelper.getInstance(getActivity());
        return viewBinding.getRoot();
    }


    /**
     * Buttons appear in the order they are added below, three per row. Each optional button
     * depends on order data and usually also on a configuration flag that can switch it off.
     */
    private void loadAdapter(PurchaseOrderSingleResponse orderSingleResponse, Business selectedBusiness) {
        //default order status list
        ArrayList<PurchaseOrderStatus.OrderStatus> purchaseOrderStateChangeVisibilityList = generatePurchaseOrderStateChangeVisibilityList(orderSingleResponse);

        moreOptionButtonItems = new ArrayList<>();
        // An order counts as unpaid here when it has no payment or the payment channel is an empty
        // string. Charge now is then added only if the configured unpaid-order action matches
        // CONFIG_STATE_CHANGE.
        if (orderSingleResponse.getPayment()==null||orderSingleResponse.getPayment().getPaymentChannel().equalsIgnoreCase("")){
            Optional<String> primaryButtonAction = businessHelper.getConfigurationString(BusinessConfiguration.PRIMARY_BUTTON_UNPAID_ORDERS_ACTION);
            if (primaryButtonAction.isPresent()&&primaryButtonAction.get().equals(CONFIG_STATE_CHANGE)){
                moreOptionButtonItems.add(new MoreOptionButtonItem(getString(R.string.more_option_charge_now_txt), R.drawable.ic_charge_now, true, v -> mListener.onOptionTapped(MoreOptionButtonAction.CHARGE_NOW)));
            }
        }
        // Print receipt has no condition and is always present.
        moreOptionButtonItems.add(new MoreOptionButtonItem(
                getString(R.string.more_option_print_receipt_txt),
                R.drawable.ic_print_receipt_icon,
                true,
                v -> mListener.onOptionTapped(MoreOptionButtonAction.PRINT_RECEIPT)
        ));

        // Notify customer is shown unless the business configuration disables it.
        if(!businessHelper.getConfigurationBoolean(BusinessConfiguration.MORE_DETAILS_NOTIFY_CUSTOMER_DISABLED)) {
            moreOptionButtonItems.add(new MoreOptionButtonItem(
                    getString(R.string.more_option_notify_customer_txt),
                    R.drawable.ic_notify_customer_icon,
                    true,
                    view -> {
                        //set the current call back data on hold
                        userSessionHelper.setBusinessSummary(new BusinessSummary(selectedBusiness.getName(), selectedBusiness.getId()));
                        // The permission checked is REJECT_ORDER. The action reaches the listener
                        // only from inside this callback, carrying the token the dialog produced.
                        userSessionHelper.checkPermissionWithDialog(ClerkUserPermissions.REJECT_ORDER, getActivity(),
                                mTempToken -> mListener.onOptionTapped(MoreOptionButtonAction.NOTIFY_CUSTOMER, mTempToken)
                        );
                    }
            ));
        }

        // The label depends on the existing merchant remarks: Add note when they are empty, Edit
        // note otherwise. Both labels send ADD_NOTE.
        moreOptionButtonItems.add(new MoreOptionButtonItem(getString(ContextHelper.isEmptyString(orderSingleResponse.getMerchantRemarks()) ? R.string.more_option_add_note_txt : R.string.more_option_edit_note_txt), R.drawable.ic_add_note_icon, true, v -> {
            mListener.onOptionTapped(MoreOptionButtonAction.ADD_NOTE);
        }));

        // ACCEPTED is in the visibility list only for a PENDING order, so Accept appears just for
        // pending orders that are not blocked by configuration.
        if(purchaseOrderStateChangeVisibilityList.contains(PurchaseOrderStatus.OrderStatus.ACCEPTED)
                && !businessHelper.getConfigurationBoolean(BusinessConfiguration.MORE_DETAILS_ACCEPTED_ORDER_CHANGE_DISABLED)) {
            moreOptionButtonItems.add(new MoreOptionButtonItem(
                    getString(R.string.more_option_accept_order_txt),
                    R.drawable.ic_order_accepted_icon,
                    true,
                    v -> mListener.onOptionTapped(MoreOptionButtonAction.ACCEPT_ORDER)));
        }

        // READY is listed only for an ACCEPTED order.
        if(purchaseOrderStateChangeVisibilityList.contains(PurchaseOrderStatus.OrderStatus.READY)
                && !businessHelper.getConfigurationBoolean(BusinessConfiguration.MORE_DETAILS_READY_ORDER_CHANGE_DISABLED)) {
            moreOptionButtonItems.add(new MoreOptionButtonItem(
                    getString(R.string.more_option_order_ready_txt),
                    R.drawable.ic_order_ready_new_icon,
                    true,
                    v -> mListener.onOptionTapped(MoreOptionButtonAction.ORDER_READY)));
        }

        // Reject needs a PENDING order with at most one refundable payment entry. With two or
        // more, the refund path below covers the order instead.
        if (showRejectOrder(orderSingleResponse)){
            if(purchaseOrderStateChangeVisibilityList.contains(PurchaseOrderStatus.OrderStatus.REJECTED)
                    && !businessHelper.getConfigurationBoolean(BusinessConfiguration.MORE_DETAILS_REJECT_ORDER_CHANGE_DISABLED)) {
                moreOptionButtonItems.add(new MoreOptionButtonItem(
                        getString(R.string.more_option_reject_order_txt),
                        R.drawable.ic_order_reject_icon,
                        true,
                        view -> {
                            //set the current call back data on hold
                            userSessionHelper.setBusinessSummary(new BusinessSummary(selectedBusiness.getName(), selectedBusiness.getId()));
                            userSessionHelper.checkPermissionWithDialog(ClerkUserPermissions.REJECT_ORDER, getActivity(),
                                    mTempToken -> mListener.onOptionTapped(MoreOptionButtonAction.REJECT_ORDER, mTempToken)
                            );
                        }));
            }
        }

        // VOID is listed for ACCEPTED and READY orders, and the same
        // at-most-one-refundable-payment rule applies as for reject.
        if (showVoidOrder(orderSingleResponse)){
            if(purchaseOrderStateChangeVisibilityList.contains(PurchaseOrderStatus.OrderStatus.VOID)
                    &&
                    !businessHelper.getConfigurationBoolean(BusinessConfiguration.MORE_DETAILS_VOID_ORDER_CHANGE_DISABLED)) {
                moreOptionButtonItems.add(new MoreOptionButtonItem(
                        getString(R.string.more_option_void_order_txt),
                        R.drawable.ic_order_reject_icon,
                        true,
                        view -> {
                            userSessionHelper.setBusinessSummary(new BusinessSummary(selectedBusiness.getName(), selectedBusiness.getId()));
                            userSessionHelper.checkPermissionWithDialog(ClerkUserPermissions.REJECT_ORDER, getActivity(),
                                    mTempToken -> mListener.onOptionTapped(MoreOptionButtonAction.VOID_ORDER, mTempToken)
                            );
                        }));
            }
        }

        // the customer screen option is offered only when the configured visibility is 0
        if(customerScreenVisibility == 0) {
            moreOptionButtonItems.add(new MoreOptionButtonItem(
                    getString(R.string.more_option_show_on_customer_screen_txt),
                    R.drawable.ic_aux_screen_menu_item,
                    true,
                    v -> mListener.onOptionTapped(MoreOptionButtonAction.SHOW_ON_SECOND_SCREEN)
            ));
        }

        // Add discount needs an order that is still open (ACCEPTED, PENDING or READY) with payment
        // status PAYMENT_PENDING.
        if(unPaidOrder(orderSingleResponse)) {
            moreOptionButtonItems.add(new MoreOptionButtonItem(
                    getString(R.string.more_option_add_discount_txt),
                    R.drawable.ic_discount,
                    true,
                    v -> mListener.onOptionTapped(MoreOptionButtonAction.ADD_DISCOUNT)
            ));
        }

        // For an order that is still open, refund and void/reject hinge on opposite results of the
        // refundable-payment count. For example, an ACCEPTED order with two refundable entries can
        // show Refund but not Void, and with one entry it shows Void but not Refund.
        if(showRefundOrder(orderSingleResponse)) {
            moreOptionButtonItems.add(new MoreOptionButtonItem(
                    getString(R.string.more_option_refund_order_txt),
                    R.drawable.ic_order_refund_icon,
                    true,
                    view -> {
                        userSessionHelper.setBusinessSummary(new BusinessSummary(selectedBusiness.getName(), selectedBusiness.getId()));
                        userSessionHelper.checkPermissionWithDialog(ClerkUserPermissions.REJECT_ORDER, getActivity(),
                                mTempToken -> mListener.onOptionTapped(MoreOptionButtonAction.REFUND_ORDER, mTempToken)
                        );
                    }));
        }

        // Edit order needs the same unpaid condition as Add discount, plus the register plugin,
        // and is hidden once a promo is attached.
        if (unPaidOrder(orderSingleResponse) && businessHelper.businessPluginCheck(BusinessPlugins.TALBEVIO_POS_REGISTER) && !hasPromoApplied(orderSingleResponse)) {
            moreOptionButtonItems.add(new MoreOptionButtonItem(getString(R.string.more_option_edit_order_txt), R.drawable.ic_edit_ico_pure, true,
                    v -> mListener.onOptionTapped(MoreOptionButtonAction.EDIT_ORDER)
            ));
        }

        if (deliveryTracked(orderSingleResponse)){
            moreOptionButtonItems.add(new MoreOptionButtonItem("Track delivery", R.drawable.ic_ico_delivery_tracking, true,
                    v -> mListener.onOptionTapped(MoreOptionButtonAction.TRACK_DELIVERY)
            ));
        }

        // Both cases send ADD_CUSTOMER_MOBILE_NUMBER and differ only in label. A value with no
        // case here, such as a number already on record, adds no button.
        switch (PurchaseOrderHelper.getCustomerMobileNumberAvailable(orderSingleResponse)){
            case AVAILABLE_ADDITIONAL_INFO:{
                moreOptionButtonItems.add(new MoreOptionButtonItem(getString(R.string.more_option_update_mobile_number_txt), R.drawable.ic_mobile_number, true,
                        v -> mListener.onOptionTapped(MoreOptionButtonAction.ADD_CUSTOMER_MOBILE_NUMBER)
                ));
                break;
            }
            case UNAVAILABLE:{
                moreOptionButtonItems.add(new MoreOptionButtonItem(getString(R.string.more_option_add_mobile_number_txt), R.drawable.ic_mobile_number, true,
                        v -> mListener.onOptionTapped(MoreOptionButtonAction.ADD_CUSTOMER_MOBILE_NUMBER)
                ));
            }
        }

        purchaseDetailViewMoreOptionButtonsAdapter = new PurchaseDetailViewMoreOptionButtonsAdapter(moreOptionButtonItems, getActivity());

        // The grid is fixed at three columns.
        viewBinding.moreOptionButtonRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        purchaseDetailViewMoreOptionButtonsAdapter.updateView(moreOptionButtonItems);
        viewBinding.moreOptionButtonRecyclerView.setAdapter(purchaseDetailViewMoreOptionButtonsAdapter);
    }


    private boolean showVoidOrder(PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        return containsOnlyOneOrLessRefundablePayment(purchaseOrderSingleResponse);
    }

    /**
     * Counts payment entries whose isRefundable is true. Zero entries also pass, so an order with
     * no payments still allows void and reject.
     */
    private boolean containsOnlyOneOrLessRefundablePayment(PurchaseOrderSingleResponse orderSingleResponse) {
        return Stream.of(orderSingleResponse.getPaymentEntries())
                .filter(PaymentEntry::isRefundable)
                .collect(Collectors.toList())
                .size() <= 1; //less than 2
    }

    private boolean showRejectOrder(PurchaseOrderSingleResponse purchaseOrderSingleResponse) {
        return containsOnlyOneOrLessRefundablePayment(purchaseOrderSingleResponse);
    }

    /**
     * Tracking needs delivery info, its gateway info and a tracking URL all to be non-null; a null
     * at any level yields false.
     */
    private boolean deliveryTracked(PurchaseOrderSingleResponse purchaseOrderSingleResponse){
        if (purchaseOrderSingleResponse.getDeliveryInfo()!=null){
            DeliveryInfo deliveryInfo = purchaseOrderSingleResponse.getDeliveryInfo();
            if (deliveryInfo.getDeliveryGatewayInfo()!=null){
                if (deliveryInfo.getDeliveryGatewayInfo().getTrackingUrl()!=null){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Three conditions must all hold: PaymentUtil reports the order refundable, the earlier refund
     * total is below the order total, and the order either has two or more refundable payments or
     * is already closed.
     */
    private boolean showRefundOrder(PurchaseOrderSingleResponse orderSingleResponse) {
        String orderStatus = orderSingleResponse.getPurchaseStatus();

        // The comparison is exact and case-sensitive, so only these three status spellings count
        // as closed. The status must be non-null.
        boolean isOrderClosed = orderStatus.equals("VOID") ||
                orderStatus.equals("REJECTED") ||
                orderStatus.equals("COMPLETED");

        boolean isPaymentStatusValidForRefund = PaymentUtil.isOrderRefundable(orderSingleResponse);

        return isPaymentStatusValidForRefund
                &&
                isRefundAmountLessThanPurchaseAmount(orderSingleResponse)
                &&
                (!containsOnlyOneOrLessRefundablePayment(orderSingleResponse) || isOrderClosed);
    }

    private boolean isValidPaymentStatusForRefund(PurchaseOrderSingleResponse orderSingleResponse) {

        return (orderSingleResponse.getPaymentStatus().equals("PAID_FULLY") ||
                orderSingleResponse.getPaymentStatus().equals("PAID_PARTIALLY") ||
                orderSingleResponse.getPaymentStatus().equals("PARTIALLY_REFUNDED"))
                &&
                BusinessHelper.getInstance(getContext()).businessPluginCheck(BusinessPlugins.TALBEVIO_SPLIT_PAYMENTS);
    }

    private boolean isRefundAmountLessThanPurchaseAmount(PurchaseOrderSingleResponse orderSingleResponse) {
        Refund refund = orderSingleResponse.getRefund();

        // With no refund yet this is true. Otherwise the refund is rounded half-up to two decimals
        // before comparing, so a 9.995 refund becomes 10.00; against a total of 10.0 the compare
        // gives 0, and refund is hidden.
        return refund==null || Double.compare(refund.getAmount().setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue(), orderSingleResponse.getTotalAmount()) < 0;
    }

    /**
     * Switching on a String throws on null, so the purchase status must be set. Statuses other
     * than the three open ones return false without looking at payment status, which is compared
     * case-insensitively.
     */
    private boolean unPaidOrder(PurchaseOrderSingleResponse orderSingleResponse) {
        switch (orderSingleResponse.getPurchaseStatus()) {
            case "ACCEPTED":
            case "PENDING":
            case "READY":
                return orderSingleResponse.getPaymentStatus().equalsIgnoreCase(PurchaseOrderSingleResponse.PaymentStatus.PAYMENT_PENDING.name());
        }
        return false;
    }

    private boolean hasPromoApplied(PurchaseOrderSingleResponse orderSingleResponse){ return orderSingleResponse.getPromo() != null;}

    /**
     * Maps the current status to the transitions it may offer: PENDING to ACCEPTED or REJECTED,
     * ACCEPTED to READY or VOID, READY to VOID. Any other status, including closed ones, gets an
     * empty list, so no state-change buttons appear.
     */
    private ArrayList<PurchaseOrderStatus.OrderStatus> generatePurchaseOrderStateChangeVisibilityList(PurchaseOrderSingleResponse purchaseOrderResponse) {
        ArrayList<PurchaseOrderStatus.OrderStatus> purchaseOrderStateChangeVisibilityList = new ArrayList<>();
        switch (purchaseOrderResponse.getPurchaseStatus()) {
            case "PENDING": {
                purchaseOrderStateChangeVisibilityList.add(PurchaseOrderStatus.OrderStatus.ACCEPTED);
                purchaseOrderStateChangeVisibilityList.add(PurchaseOrderStatus.OrderStatus.REJECTED);
                break;
            }
            case "ACCEPTED": {
                purchaseOrderStateChangeVisibilityList.add(PurchaseOrderStatus.OrderStatus.READY);
                purchaseOrderStateChangeVisibilityList.add(PurchaseOrderStatus.OrderStatus.VOID);
                break;
            }
            case "READY": {
                purchaseOrderStateChangeVisibilityList.add(PurchaseOrderStatus.OrderStatus.VOID);
                break;
            }
        }

        return purchaseOrderStateChangeVisibilityList;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement the listener; otherwise attaching fails at once with a
        // RuntimeException rather than on the first tap.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public enum CustomerNumberAvailability{
        AVAILABLE_MSISDN, AVAILABLE_ADDITIONAL_INFO, UNAVAILABLE;
    }

    /**
     * The single-argument call is used by buttons that need no permission. The two-argument call
     * carries the token from the permission dialog for notify, reject, void and refund.
     */
    public interface OnFragmentInteractionListener {
        void onOptionTapped(MoreOptionButtonAction action);

        void onOptionTapped(MoreOptionButtonAction action, ClerkLoginResponse tempToken);
    }


    public enum MoreOptionButtonAction{
        PRINT_RECEIPT, ACCEPT_ORDER, REJECT_ORDER, VOID_ORDER, ORDER_READY, SHOW_ON_SECOND_SCREEN, NOTIFY_CUSTOMER,
        ADD_NOTE, ADD_DISCOUNT, REFUND_ORDER, REFUND_PAYMENT, EDIT_ORDER, ADD_CUSTOMER_MOBILE_NUMBER, TRACK_DELIVERY, CHARGE_NOW,CLOSE_SELF, UPDATE_ORDER_DETAILS
    }

}
