/*
 * A dialog that checks an employee's PIN for one business. newInstance puts the clerk and business
 * into the fragment's arguments, and onCreateView reads them back and wires the number pad. Each
 * completed PIN is sent to validateEmployeePin on the activity's LoginViewModel. A failure is
 * shown on the pad itself. On success, the business is stored, the shared user becomes a
 * TYPE_EMPLOYEE with the token, clerk user name and permissions, and the activity finishes with
 * that user.
 */
package io.talbevio.pos.merchant_login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import io.talbevio.pos.merchant_login.R;
import io.talbevio.pos.merchant_login.data.api.Business;
import io.talbevio.pos.merchant_login.data.api.ClerkUser;
import io.talbevio.pos.merchant_login.data.domain.User;
import io.talbevio.pos.merchant_login.databinding.PinEntryDialogBinding;
import io.talbevio.pos.merchant_login.viewmodels.LoginViewModel;

/** The chosen employee's PIN: signs the employee in to the business and returns the employee user. */
public class PinEntryDialog extends DialogFragment {

    static final String TAG = "PIN_ENTRY_DIALOG";
    private static final String CLERK_ARG = "CLERK";
    private static final String BUSINESS_ARG = "BUSINESS";

    /**
     * The values go into the arguments bundle because the fragment manager restores arguments when
     * it recreates the dialog, whereas constructor fields would be lost.
     */
    static PinEntryDialog newInstance(ClerkUser clerk, Business business) {
        PinEntryDialog dialog = new PinEntryDialog();
        Bundle args = new Bundle();
        args.putSerializable(CLERK_ARG, clerk);
        args.putSerializable(BUSINESS_ARG, business);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PinEntryDialogBinding binding = PinEntryDialogBinding.inflate(inflater, container, false);
        // requireArguments throws if the dialog was created without newInstance.
        ClerkUser clerk = (ClerkUser) requireArguments().getSerializable(CLERK_ARG);
        Business business = (Business) requireArguments().getSerializable(BUSINESS_ARG);
        // Scoped to the activity, so this is the same LoginViewModel the sign-in steps use.
        LoginViewModel viewModel = ViewModelProviders.of(requireActivity()).get(LoginViewModel.class);
        binding.dialogClose.setOnClickListener(v -> dismiss());
        // after a refused PIN, a tap on the message starts a new entry
        binding.employeePinEntryNumberPad.setOnClickListener(v -> binding.employeePinEntryNumberPad.resetState());
        binding.employeePinEntryNumberPad.setOnPinEntryListener(pin -> {
            // The pad switches to its loading view until the response arrives.
            binding.employeePinEntryNumberPad.showLoginLoadingView(getString(R.string.signing_in_txt));
            // The dialog itself is the lifecycle owner here, and each PIN entered adds a new
            // observer to the LiveData that validateEmployeePin returns.
            viewModel.validateEmployeePin(clerk, pin, business).observe(this, response -> {
                if (!response.isSuccessful() || response.body == null) {
                    binding.employeePinEntryNumberPad.showErrorView(
                            LoginStepFragment.errorMessage(this, response, R.string.ml_invalid_pin_txt));
                    return;
                }
                // The business is stored only after the PIN is accepted, so a failed attempt
                // leaves the earlier selection as it was.
                viewModel.setSelectedBusiness(business);
                User user = viewModel.getUserLiveData().getValue();
                user.setUserType(User.UserType.TYPE_EMPLOYEE);
                user.setAuthToken(response.body.getAccessToken());
                user.setClerkUserName(clerk.getUserName());
                // The permissions come from the sign-in response and are not taken from the clerk
                // summary.
                user.setPermissions(response.body.getPermissions());
                LoginStepFragment.finishWith(requireActivity(), user);
            });
        });
        return binding.getRoot();
    }
}
