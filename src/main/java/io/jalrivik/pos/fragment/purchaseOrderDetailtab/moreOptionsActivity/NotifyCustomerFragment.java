/*
 * Shows a prompt where the clerk types a message for the customer and then sends or cancels,
 * handing the result to the hosting activity. newInstance stores an optional clerk token in the
 * arguments, and onCreateView reads it back before wiring both buttons. When a token is present,
 * each button first shows a toast naming the current session user, then calls
 * onNotificationDialogConfirmation with the token unchanged. onAttach makes sure the host
 * implements the nested listener.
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
import io.jalrivik.pos.data.response.ClerkLoginResponse;
import io.jalrivik.pos.databinding.FragmentMoreOptionNotifyCustomerBinding;
import io.jalrivik.pos.util.helper.UIHelper;
import io.jalrivik.pos.util.helper.UserSessionHelper;

public class NotifyCustomerFragment extends Fragment {
    private static final String TEMP_TOKEN = "TEMP_TOKEN";
    private OnFragmentInteractionListener mListener;
    /**
     * This is null whenever newInstance received null, and in that case neither button shows the
     * toast.
     */
    private ClerkLoginResponse tempToken;

    public NotifyCustomerFragment() {
    }


    public static NotifyCustomerFragment newInstance(ClerkLoginResponse tempToken) {
        NotifyCustomerFragment fragment = new NotifyCustomerFragment();
        Bundle args = new Bundle();
        args.putSerializable(TEMP_TOKEN, tempToken);
        fragment.setArguments(args);
        return fragment;
    }

    private FragmentMoreOptionNotifyCustomerBinding viewBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_more_option_notify_customer, container, false);

        tempToken = (ClerkLoginResponse) getArguments().getSerializable(TEMP_TOKEN);

        viewBinding.moreOptionsScreenNotifyCustomerLayoutCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tempToken != null) {
                    // The resource text is joined with "%s" and used as the format string, so the
                    // session username is placed after that text.
                    UIHelper.showToast(String.format(getString(R.string.notify_customer_switched_txt) + "%s",
                            UserSessionHelper.getInstance(getActivity()).getUserSession().getUsername()),
                            getActivity());
                }
                // Cancel reports false with an empty message, so the listener should check the
                // flag before using the message.
                mListener.onNotificationDialogConfirmation(false,"", tempToken);
            }
        });
        viewBinding.moreOptionsScreenNotifyCustomerLayoutSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tempToken != null) {
                    UIHelper.showToast(String.format(getString(R.string.notify_customer_switched_txt) + "%s",
                            UserSessionHelper.getInstance(getActivity()).getUserSession().getUsername()),
                            getActivity());
                }
                // The field's text is passed as typed, without trimming or an empty check here.
                // String.valueOf converts the editable text to a plain String.
                mListener.onNotificationDialogConfirmation(true,String.valueOf(viewBinding.moreOptionsScreenNotifyCustomerLayoutEditTxt.getText()), tempToken);
            }
        });
        return viewBinding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws at once, so the button
        // handlers can assume mListener was set.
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
         * The token is passed back exactly as this fragment received it and may be null.
         */
        void onNotificationDialogConfirmation(boolean isCustomerNotifyAllowed, String messageToCustomerOnSmsNotify, ClerkLoginResponse tempToken);
    }
}
