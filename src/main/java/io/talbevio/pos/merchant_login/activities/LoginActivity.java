/*
 * Builds the launch intent for the login screen and, on start, reads those extras back to
 * configure one view model shared through the activity. Callers use getLoginIntent to set the
 * registry switch, registry URL, service URL and mode flags. onCreate pulls them out, hands them
 * to a LoginViewModelFactory, creates the view model, then inflates the layout.
 */
package io.talbevio.pos.merchant_login.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import io.talbevio.pos.merchant_login.R;
import io.talbevio.pos.merchant_login.viewmodels.LoginViewModel;
import io.talbevio.pos.merchant_login.viewmodels.LoginViewModelFactory;

public class LoginActivity extends AppCompatActivity {
    /**
     * Extra keys that getLoginIntent writes and onCreate reads; renaming one side alone makes
     * onCreate silently fall back to its defaults.
     */
    private static final String DEFAULT_SERVICE_URL_INTENT = "DEFAULT_SERVICE_URL";
    private static final String TV_MODE_ENABLED_INTENT = "TV_MODE_ENABLED";
    private static final String EMPLOYEE_MODE_ENABLED_INTENT = "EMPLOYEE_MODE_ENABLED";
    private static final String MERCHANT_REGISTRY_URL_INTENT = "MERCHANT_REGISTRY_URL";
    private static final String ENABLE_MERCHANT_REGISTRY_INTENT = "ENABLE_MERCHANT_REGISTRY";

    /**
     * Both mode flags are written as false here, so an intent from this overload always carries
     * explicit TV and employee settings.
     */
    public static Intent getLoginIntent(boolean enableMerchantRegistry, String merchantRegistryUrl, String defaultServiceUrl, Context context, Class<?> activity) {
        Intent intent = new Intent(context, activity);
        intent.putExtra(ENABLE_MERCHANT_REGISTRY_INTENT, enableMerchantRegistry);
        intent.putExtra(MERCHANT_REGISTRY_URL_INTENT, merchantRegistryUrl);
        intent.putExtra(DEFAULT_SERVICE_URL_INTENT, defaultServiceUrl);
        intent.putExtra(TV_MODE_ENABLED_INTENT, false);
        intent.putExtra(EMPLOYEE_MODE_ENABLED_INTENT, false);

        return intent;
    }

    public static Intent getLoginIntent(boolean enableMerchantRegistry, String merchantRegistryUrl, String defaultServiceUrl, boolean tvModeEnabled, boolean employeeModeEnabled, Context context, Class<?> activity) {
        // Reuses the short overload and then overwrites its false mode flags; putExtra replaces an
        // existing key, so these later values win.
        Intent intent = getLoginIntent(enableMerchantRegistry, merchantRegistryUrl, defaultServiceUrl, context, activity);
        intent.putExtra(TV_MODE_ENABLED_INTENT, tvModeEnabled);
        intent.putExtra(EMPLOYEE_MODE_ENABLED_INTENT, employeeModeEnabled);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Intent launchIntent = getIntent();
        // Absent extras give registry enabled (true), both modes off and null URLs, for example
        // when the activity is started with a plain intent.
        final boolean enableMerchantRegistry = launchIntent.getBooleanExtra(ENABLE_MERCHANT_REGISTRY_INTENT, true);
        final String merchantRegistryUrl = launchIntent.getStringExtra(MERCHANT_REGISTRY_URL_INTENT);
        final String defaultServiceUrl = launchIntent.getStringExtra(DEFAULT_SERVICE_URL_INTENT);
        final boolean tvModeEnabled = launchIntent.getBooleanExtra(TV_MODE_ENABLED_INTENT, false);
        final boolean employeeModeEnabled = launchIntent.getBooleanExtra(EMPLOYEE_MODE_ENABLED_INTENT, false);

        // Creates the shared view model scoped to this activity
        LoginViewModelFactory loginViewModelFactory = new LoginViewModelFactory(getApplication(), merchantRegistryUrl, enableMerchantRegistry, defaultServiceUrl, tvModeEnabled, employeeModeEnabled);
        // The view model is retained per activity, so after a configuration change this lookup
        // returns the kept instance and the factory goes unused; running it before setContentView
        // means it already exists while the layout inflates.
        ViewModelProviders.of(LoginActivity.this, loginViewModelFactory)
                .get(LoginViewModel.class);

        setContentView(R.layout.activity_login);
    }
}
