/*
 * Starts the sign-in from the merchant's email. Next asks the merchant registry and branches on
 * how many businesses it returns: none goes to the password step on the default server, one
 * preselects that business first, and more opens BusinessSelectionFragment. The employee button is
 * visible only in employee mode. It sets the default server, loads the merchant's own and managed
 * businesses, stores them, and opens BusinessListFragment. loading disables both buttons, so only
 * one of the two requests can run at a time.
 */
package io.talbevio.pos.merchant_login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.talbevio.pos.merchant_login.R;
import io.talbevio.pos.merchant_login.data.api.Business;
import io.talbevio.pos.merchant_login.data.api.MerchantBusinessSummaryResponse;
import io.talbevio.pos.merchant_login.databinding.UserNameFragmentBinding;
import io.talbevio.pos.merchant_login.util.ContextHelper;
import io.talbevio.pos.merchant_login.viewmodels.LoginViewModel;

/**
 * First sign-in step: the merchant's email. The merchant registry says on which server (and for which
 * business) the merchant signs in; without a registry entry the default server is used and the business
 * is chosen after sign-in. An employee signs in to one of the merchant's businesses with a PIN instead.
 */
public class UserNameFragment extends LoginStepFragment {

    private UserNameFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = UserNameFragmentBinding.inflate(inflater, container, false);
        binding.nextButton.setOnClickListener(this::onNext);
        binding.employeeSignInButton.setVisibility(viewModel().isEmployeeModeEnabled() ? View.VISIBLE : View.GONE);
        binding.employeeSignInButton.setOnClickListener(this::onEmployeeSignIn);
        return binding.getRoot();
    }

    /**
     * Trims the input and, when it is empty, shows the error as a side effect; callers must still
     * check for an empty result and stop.
     */
    private String email() {
        String email = binding.emailEditText.getText().toString().trim();
        if (email.isEmpty()) {
            showError(binding.errorText, getString(R.string.ml_enter_email_error_txt));
        }
        return email;
    }

    private void loading(boolean loading) {
        binding.loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        binding.nextButton.setEnabled(!loading);
        binding.employeeSignInButton.setEnabled(!loading);
        if (loading) {
            // Errors are cleared only when a request starts; loading(false) leaves them alone so a
            // failure shown afterwards stays visible.
            binding.errorText.setVisibility(View.GONE);
        }
    }

    private void onNext(View view) {
        String email = email();
        if (email.isEmpty()) {
            return;
        }
        ContextHelper.hideSoftKeyboard(view);
        loading(true);
        LoginViewModel viewModel = viewModel();
        viewModel.fetchMerchantRegistryConfiguredBusinesses(email).observe(getViewLifecycleOwner(), response -> {
            loading(false);
            // A failed registry call counts the same as having no entry: the user goes on to the
            // default server and sees no error.
            List<Business> registered = response.isSuccessful() && response.body != null
                    ? response.body : Collections.<Business>emptyList();
            if (registered.isEmpty()) {
                // Only the no-entry case uses setEmailAndDefaultUrl; the other two cases set just
                // the email.
                viewModel.setEmailAndDefaultUrl(email);
                show(new PasswordFragment());
            } else if (registered.size() == 1) {
                viewModel.setUserEmail(email);
                viewModel.setSelectedBusiness(registered.get(0));
                show(new PasswordFragment());
            } else {
                viewModel.setUserEmail(email);
                // With two or more entries, a new ArrayList copy of them is passed to the
                // selection screen.
                show(BusinessSelectionFragment.newInstance(new ArrayList<>(registered)));
            }
        });
    }

    private void onEmployeeSignIn(View view) {
        String email = email();
        if (email.isEmpty()) {
            return;
        }
        ContextHelper.hideSoftKeyboard(view);
        loading(true);
        LoginViewModel viewModel = viewModel();
        // The default server is set before the business fetch, whatever the registry might hold.
        viewModel.setEmailAndDefaultUrl(email);
        viewModel.fetchAvailableBusinessesForMerchant(email).observe(getViewLifecycleOwner(), response -> {
            loading(false);
            if (!response.isSuccessful()) {
                // A failed call maps a refusal to ml_unknown_merchant_txt, and a response with no
                // error code maps to the network error.
                showError(binding.errorText, errorMessage(this, response, R.string.ml_unknown_merchant_txt));
                return;
            }
            MerchantBusinessSummaryResponse businesses = response.body;
            if (businesses == null) {
                // A successful call with no body shows ml_unknown_merchant_txt directly, without
                // going through errorMessage.
                showError(binding.errorText, getString(R.string.ml_unknown_merchant_txt));
                return;
            }
            // Own and managed business summaries are combined with the email and stored before
            // BusinessListFragment is shown.
            viewModel.setBusinessList(viewModel.getBusinessListFromClerkBusinessList(
                    businesses.getBusinessSummaries(), businesses.getManagedByBusinessSummaries(), email));
            show(new BusinessListFragment());
        });
    }
}
