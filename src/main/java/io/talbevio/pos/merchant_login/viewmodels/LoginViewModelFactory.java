/*
 * ViewModel factory that carries the login configuration and returns a LoginViewModel on which
 * setUp has already run. This way no caller can get the view model before its services and
 * LiveData are initialized. Only a request for exactly LoginViewModel.class is served; for any
 * other class, create returns null.
 */
package io.talbevio.pos.merchant_login.viewmodels;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * This class is provided to run a method before ViewModel initialization
 */
public class LoginViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Application application;
    private final String merchantRegistryUrl;
    private final boolean enableMerchantRegistry;
    private final boolean tvMode;
    private final boolean employeeModelEnabled;
    private final String defaultServiceUrl;

    public LoginViewModelFactory(Application application, String merchantRegistryUrl, boolean enableMerchantRegistry, String defaultServiceUrl, boolean tvMode, boolean employeeModelEnabled) {
        this.application = application;
        this.merchantRegistryUrl = merchantRegistryUrl;
        this.enableMerchantRegistry = enableMerchantRegistry;
        this.defaultServiceUrl = defaultServiceUrl;
        this.tvMode = tvMode;
        this.employeeModelEnabled = employeeModelEnabled;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Log.d("TAG", "LoginViewModelFactory create called");
        // This is an exact class comparison, so a subclass of LoginViewModel would not match and
        // would get null.
        if (modelClass == LoginViewModel.class) {
            LoginViewModel loginViewModel = new LoginViewModel();
            // The arguments are passed in setUp's order: registry URL, registry flag, default URL,
            // TV mode and employee mode.
            loginViewModel.setUp(merchantRegistryUrl, enableMerchantRegistry, defaultServiceUrl, tvMode, employeeModelEnabled);
            return (T) loginViewModel;
        }
        return null;
    }
}
