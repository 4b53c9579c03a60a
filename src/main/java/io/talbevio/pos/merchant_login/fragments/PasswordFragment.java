/*
 * Collects the merchant's password and signs in through the shared view model. The email shown is
 * read from the view model's user LiveData, which must already hold a user when the view is
 * created. On a successful authenticate response, that same user object is marked TYPE_USER, given
 * the returned access token, and handed to finishWith, which ends the activity with it as the
 * result.
 */
package io.talbevio.pos.merchant_login.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.talbevio.pos.merchant_login.R;
import io.talbevio.pos.merchant_login.data.domain.User;
import io.talbevio.pos.merchant_login.databinding.PasswordFragmentBinding;
import io.talbevio.pos.merchant_login.util.ContextHelper;

/** The merchant's password: signs in on the chosen server and returns the merchant user. */
public class PasswordFragment extends LoginStepFragment {

    private PasswordFragmentBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PasswordFragmentBinding.inflate(inflater, container, false);
        // Throws a NullPointerException if the user LiveData has no value yet.
        binding.emailText.setText(viewModel().getUserLiveData().getValue().getEmail());
        binding.signInButton.setOnClickListener(this::onSignIn);
        binding.backButton.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        return binding.getRoot();
    }

    private void onSignIn(View view) {
        String password = binding.passwordEditText.getText().toString();
        // Only an empty string is rejected; a password made of spaces is sent as typed.
        if (password.isEmpty()) {
            showError(binding.errorText, getString(R.string.ml_enter_password_error_txt));
            return;
        }
        ContextHelper.hideSoftKeyboard(view);
        binding.errorText.setVisibility(View.GONE);
        binding.loadingLayout.setVisibility(View.VISIBLE);
        // Disabling the button stops a second request while one is in flight, and the response
        // turns it back on whether the call succeeded or failed.
        binding.signInButton.setEnabled(false);
        viewModel().authenticate(password).observe(getViewLifecycleOwner(), response -> {
            binding.loadingLayout.setVisibility(View.GONE);
            binding.signInButton.setEnabled(true);
            if (!response.isSuccessful() || response.body == null) {
                // A refused sign-in maps to ml_invalid_credentials_txt, and a response without an
                // error code maps to the network error.
                showError(binding.errorText, errorMessage(this, response, R.string.ml_invalid_credentials_txt));
                return;
            }
            // The user held by the LiveData is changed in place instead of being copied.
            User user = viewModel().getUserLiveData().getValue();
            user.setUserType(User.UserType.TYPE_USER);
            user.setAuthToken(response.body.getAccessToken());
            finishWith(requireActivity(), user);
        });
    }
}
