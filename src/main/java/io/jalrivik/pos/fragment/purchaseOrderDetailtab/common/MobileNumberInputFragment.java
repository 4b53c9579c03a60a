/*
 * Shows a dialog where the user keys in a mobile number on a custom number pad, and reports the
 * outcome to the hosting activity through MobileNumberSelectionCompleteListener. onAttach requires
 * the host to implement that listener. onCreateView wires up the pad and the buttons.
 * onActivityCreated then fetches the activity-scoped MobileNumberInputViewModel, whose LiveData
 * number is pushed back into the pad. Each key tap writes the pad's value into the ViewModel, so
 * the key listener depends on onActivityCreated having assigned mViewModel before the first tap.
 */
package io.jalrivik.pos.fragment.purchaseOrderDetailtab.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import io.jalrivik.pos.R;
import io.jalrivik.pos.activity.purchaseOrderDetails.MobileNumberSelectionCompleteListener;
import io.jalrivik.pos.data.model.TextBroadcastStatus;
import io.jalrivik.pos.databinding.MobileNumberInputFragmentBinding;

public class MobileNumberInputFragment extends DialogFragment {
    private MobileNumberInputFragmentBinding view;
    private MobileNumberInputViewModel mViewModel;
    /**
     * The pad is reset to this empty value each time the view is created.
     */
    private final String defaultValue = "";
    private MobileNumberSelectionCompleteListener mobileNumberSelectionCompleteListener;
    private static final String TAG = MobileNumberInputFragment.class.getSimpleName();

    public static MobileNumberInputFragment newInstance() {
        return new MobileNumberInputFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                       @Nullable Bundle savedInstanceState) {
        view = DataBindingUtil.inflate(inflater, R.layout.mobile_number_input_fragment, container, false);
        addTaps();
        setNumberPadButtonListener();
        view.customNumberPad.updateText(defaultValue);
        return view.getRoot();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Make sure that the hosting activity has implemented the listener
        try {
            // If the host does not implement the listener, the cast fails. It is rethrown with a
            // message that names the host, so a mismatch is caught at attach time rather than at
            // the first button press.
            mobileNumberSelectionCompleteListener = (MobileNumberSelectionCompleteListener) context;
        } catch(ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement MobileNumberSelectionCompleteListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.MobileNumberDialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoping to the activity shares the number and flags with anything else in that activity
        // using the same ViewModel, and they survive recreation of the dialog.
        mViewModel = ViewModelProviders.of(getActivity()).get(MobileNumberInputViewModel.class);
        // Create the observer which receives mobile number updates
        final Observer<String> numberObserver = mobileNumber -> onMobileNumberUpdateReceived(mobileNumber);
        // The observer follows the view's lifecycle. LiveData replays its latest value, so a
        // recreated view gets the last number back in the pad.
        mViewModel.getMobileNumber().observe(getViewLifecycleOwner(), numberObserver);

        // The skip button appears only while the ViewModel's prompt flag is true, which is its
        // default.
        if(mViewModel.isPromptChargeDialogOnNumberUpdate())
            view.skipNumberPadButton.setVisibility(View.VISIBLE);
        else
            view.skipNumberPadButton.setVisibility(View.GONE);

    }

    private void onMobileNumberUpdateReceived(String mobileNumber) {
        view.customNumberPad.updateText(mobileNumber);
    }

    private void addTaps() {
        // Every tap clears the error, marks text broadcast as ENABLED, and stores the pad's whole
        // current value, not just the tapped key.
        view.customNumberPad.setKeyTapListener(value -> {
            view.errorLayout.setVisibility(View.GONE);
            mViewModel.setBmTextBroadcastStatus(TextBroadcastStatus.ENABLED);
            mViewModel.setMobileNumber(view.customNumberPad.getSelectedValue());
        });

    }

    private void setNumberPadButtonListener() {
        view.proceedNumberPadButton.setOnClickListener(v ->
        {

            int textLength = view.customNumberPad.getSelectedValue().length();
            // A value with fewer than 10 characters, for example 9 digits, shows the error and
            // keeps the dialog open. Ten or more proceed.
            if(textLength < 10) {
                view.errorLayout.setVisibility(View.VISIBLE);
            } else {
                // The proceed path reports its value with both flags false. Cancel sends the
                // second flag true and skip sends the third flag true, so the listener can tell
                // the three outcomes apart.
                dismiss();
                mobileNumberSelectionCompleteListener.
                        onMobileNumberSelectionComplete(view.customNumberPad.getSelectedValue(),
                                false, false);
            }
        });

        view.cancelNumberPadButton.setOnClickListener(v ->
        {
            dismiss();
            // Cancel reports the current pad value without checking its length.
            mobileNumberSelectionCompleteListener.
                    onMobileNumberSelectionComplete(view.customNumberPad.getSelectedValue(),
                            true, false);
        });

        view.skipNumberPadButton.setOnClickListener(v ->
        {
            dismiss();
            mobileNumberSelectionCompleteListener.
                    onMobileNumberSelectionComplete(view.customNumberPad.getSelectedValue(),
                            false, true);
        });
    }
}
