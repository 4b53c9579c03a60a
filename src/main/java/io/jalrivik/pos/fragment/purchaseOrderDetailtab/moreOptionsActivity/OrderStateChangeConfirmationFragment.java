/*
 * Shows a confirm-or-cancel screen for moving a purchase order to a new status and reports the
 * user's choice to the hosting activity. The factory stores the target status by enum name, and
 * the request channel, as strings in the fragment arguments. onCreateView reads them back, picks
 * the message text for that status, and shows the customer-notification checkbox only for web
 * store and order-ahead channels. Both buttons call the activity's listener, which onAttach
 * requires and onDetach clears.
 */
package io.jalrivik.pos.fragment.purchaseOrderDetailtab.moreOptionsActivity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import io.jalrivik.pos.R;
import io.jalrivik.pos.data.PurchaseOrderStatus;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.databinding.FragmentMoreOptionStatusChangeConfirmBinding;

public class OrderStateChangeConfirmationFragment extends Fragment {

    private static final String ORDER_STATUS = "ORDER_STATUS";
    private static final String REQUEST_CHANNEL = "REQUEST_CHANNEL";

    private OnFragmentInteractionListener mListener;
    private FragmentMoreOptionStatusChangeConfirmBinding viewBinding;

    public OrderStateChangeConfirmationFragment() {
    }

    /**
     * The status is stored by name() so onCreateView can restore it with valueOf; orderStatus must
     * not be null here.
     */
    public static OrderStateChangeConfirmationFragment newInstance(PurchaseOrderStatus.OrderStatus orderStatus, String requestChannel) {
        OrderStateChangeConfirmationFragment fragment = new OrderStateChangeConfirmationFragment();
        Bundle args = new Bundle();
        args.putString(ORDER_STATUS, orderStatus.name());
        args.putString(REQUEST_CHANNEL, requestChannel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        // Inflate the layout for this fragment
        final PurchaseOrderStatus.OrderStatus orderStatusToChange = PurchaseOrderStatus.OrderStatus.valueOf(getArguments().getString(ORDER_STATUS));
        // When no channel was stored, ORDER_AHEAD is used, which makes the notification checkbox
        // visible.
        final String requestChannel = getArguments().getString(REQUEST_CHANNEL, PurchaseOrderSingleResponse.RequestChannel.ORDER_AHEAD.name());
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_more_option_status_change_confirm, container, false);
        viewBinding.moreOptionsScreenAcceptOrderLayoutConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm passes the checkbox state as the notify flag; for channels whose
                // checkbox is hidden this is false, because the else branch below unchecks it.
                mListener.onOrderStatusConfirmation(true, orderStatusToChange, viewBinding.moreOptionsAcceptOrderNotifyCB.isChecked());
            }
        });
        viewBinding.moreOptionsScreenAcceptLayoutCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel reports no notification whatever the checkbox shows.
                mListener.onOrderStatusConfirmation(false, orderStatusToChange, false);
            }
        });
        // The comparison ignores case, so a channel of "web_store" also matches the WEB_STORE enum
        // name.
        if (requestChannel.equalsIgnoreCase(PurchaseOrderSingleResponse.RequestChannel.WEB_STORE.name()) ||
                requestChannel.equalsIgnoreCase(PurchaseOrderSingleResponse.RequestChannel.ORDER_AHEAD.name())) {
            viewBinding.checkCustomerNotificationLayout.setVisibility(View.VISIBLE);
        } else {
            viewBinding.checkCustomerNotificationLayout.setVisibility(View.GONE);
            // Unchecking the hidden checkbox keeps the confirm button from asking for a customer
            // notification on other channels.
            viewBinding.moreOptionsAcceptOrderNotifyCB.setChecked(false);
        }
        // Statuses with no case here leave messageText as the layout defines it.
        switch (orderStatusToChange) {
            case ACCEPTED:
                viewBinding.messageText.setText(getResources().getString(R.string.more_options_dialog_main_accept_order_reason_text));
                break;
            case READY:
                viewBinding.messageText.setText(getResources().getString(R.string.more_options_dialog_main_ready_order_reason_text));
                break;
            case COMPLETED:
                viewBinding.messageText.setText(getResources().getString(R.string.more_options_dialog_main_ready_complete_order_text));
                break;
            case REJECTED:
                viewBinding.messageText.setText(getResources().getString(R.string.more_options_dialog_main_reject_order_reason_text));
                break;
            case VOID:
                viewBinding.messageText.setText(getResources().getString(R.string.more_options_dialog_main_void_order_reason_text));
                break;
        }

        return viewBinding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here makes a host that lacks the callback fail when the fragment attaches
        // rather than on the first button click.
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

    public interface OnFragmentInteractionListener {
        /**
         * confirmed is true for the confirm button and false for cancel; orderStatusAfterAction is
         * the status given to newInstance.
         */
        void onOrderStatusConfirmation(boolean confirmed, PurchaseOrderStatus.OrderStatus orderStatusAfterAction, boolean notifyCustomer);
    }
}
