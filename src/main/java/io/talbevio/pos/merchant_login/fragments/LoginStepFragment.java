package io.talbevio.pos.merchant_login.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import io.jalrivik.pos.data.retrofit2.ApiResponse;
import io.talbevio.pos.merchant_login.R;
import io.talbevio.pos.merchant_login.data.domain.StatusCode;
import io.talbevio.pos.merchant_login.data.domain.User;
import io.talbevio.pos.merchant_login.viewmodels.LoginViewModel;

/**
 * A step of the sign-in shown in LoginActivity's container: the steps share the activity's
 * LoginViewModel and hand the signed-in User back to the caller in the result extra "USER".
 */
public abstract class LoginStepFragment extends Fragment {

    static final String USER_RESULT_EXTRA = "USER";

    protected LoginViewModel viewModel() {
        return ViewModelProviders.of(requireActivity()).get(LoginViewModel.class);
    }

    protected void show(Fragment next) {
        getParentFragmentManager().beginTransaction()
                .replace(R.id.loginFragmentContainer, next)
                .addToBackStack(null)
                .commit();
    }

    static void finishWith(Activity activity, User user) {
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(USER_RESULT_EXTRA, user));
        activity.finish();
    }

    static void showError(TextView errorText, String message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
    }

    /** The message for a failed call: a refused sign-in, an unreachable server, or the server's own words. */
    static String errorMessage(Fragment fragment, ApiResponse<?> response, int refusedMessage) {
        if (response.errorResponse != null && StatusCode.AUTHENTICATION_FAILED.equals(response.errorResponse.getCode())) {
            return fragment.getString(refusedMessage);
        }
        if (response.errorResponse == null || response.errorResponse.getCode() == null) {
            return fragment.getString(R.string.ml_network_error_txt);
        }
        return response.errorMessage;
    }
}
