/*
 * Turns a business's terminal payment providers into a client from the terminal library. init
 * picks the first provider flagged for POS use. buildSetupConfiguration maps that provider's name
 * to a terminal type and adds the business id, gateway URL, device id and bearer token, and
 * TerminalPaymentHelper.getInstance builds the client from that. A missing business, an empty
 * provider list or an unsuccessful response each log an error and make init return null.
 */
package io.jalrivik.pos.util.helper;

import android.util.Log;

import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.PaymentProvider;
import io.jalrivik.pos.util.Property;
import io.jalrivik.terminal.client.ITerminalPaymentHelper;
import io.jalrivik.terminal.client.ServiceResponse;
import io.jalrivik.terminal.client.SetupConfiguration;
import io.jalrivik.terminal.client.SetupConfigurationBuilder;
import io.jalrivik.terminal.client.TerminalPaymentHelper;
import io.jalrivik.terminal.client.TerminalType;

import java.util.Iterator;
import java.util.List;

/**
 * This is a helper class, it uses the terminal client library to make terminal connection
 */
public class LocalTerminalPaymentHelper {

    private static final String TAG = "LocalTerminalPaymentHelper";
    private Business businessInfo;
    private TerminalType terminalType;

    public LocalTerminalPaymentHelper(Business businessInfo, TerminalType terminalType) {
        this.businessInfo = businessInfo;
        this.terminalType = terminalType;
    }

    /**
     * This method returns terminal payment helper instance
     *
     * @param authToken        user authentication token
     * @param terminalDeviceId registered terminal device-id
     * @return @{@link ITerminalPaymentHelper} instance
     */
    public ITerminalPaymentHelper init(String authToken, String terminalDeviceId) {
        ITerminalPaymentHelper terminalPaymentHelper = null;
        // Checked first because the provider list is read from the business on the next lines.
        if (businessInfo == null) {
            Log.e(TAG, "Business info not found in store");
            return null;
        }

        PaymentProvider terminalPaymentProvider = null;
        List<PaymentProvider> terminalPaymentProviders = businessInfo.getTerminalPaymentProviders();
        if (businessInfo != null && businessInfo.getTerminalPaymentProviders() != null && !businessInfo.getTerminalPaymentProviders().isEmpty()) {
            // Takes the first provider whose additionalInfo has isEnabledForPOS equal to "true",
            // ignoring case; if none matches, terminalPaymentProvider stays null.
            for (PaymentProvider _terminalPaymentProvider : businessInfo.getTerminalPaymentProviders()) {
                if (_terminalPaymentProvider.getAdditionalInfo() != null && _terminalPaymentProvider.getAdditionalInfo().get("isEnabledForPOS") != null &&
                        _terminalPaymentProvider.getAdditionalInfo().get("isEnabledForPOS").equalsIgnoreCase("true")) {
                    terminalPaymentProvider = _terminalPaymentProvider;
                    break;
                }
            }
        }
        // Only a non-empty list is required, so if no provider was flagged,
        // buildSetupConfiguration gets null and returns null, and that null configuration still
        // goes to getInstance.
        if (terminalPaymentProviders != null && terminalPaymentProviders.size() != 0) {
            SetupConfiguration setupConfiguration = buildSetupConfiguration(terminalPaymentProvider, authToken, terminalDeviceId);
            ServiceResponse serviceResponse = TerminalPaymentHelper.getInstance(setupConfiguration);
            // On success the result is cast to ITerminalPaymentHelper; on failure the response is
            // logged and null is returned.
            if (serviceResponse.isSuccess()) {
                terminalPaymentHelper = (ITerminalPaymentHelper) serviceResponse.getResult();
            } else {
                Log.e(TAG, "Failed to initialize local terminal payment helper [" + serviceResponse + "]");
            }
        } else {
            Log.e(TAG, "Terminal payment providers not configured for this business");
        }

        return terminalPaymentHelper;
    }

    /**
     * Generate set-up configuration for terminal payment initialization
     *
     * @param paymentProvider  terminal payment provider
     * @param authToken        user-authentication token for the PGW service
     * @param terminalDeviceId registered terminal device-id
     * @return @{@link SetupConfiguration} instance
     */
    private SetupConfiguration buildSetupConfiguration(PaymentProvider paymentProvider, String authToken, String terminalDeviceId) {
        SetupConfiguration setupConfiguration = null;
        if (paymentProvider == null || paymentProvider.getPaymentProvider() == null) {
            return null;
        }

        String terminalPaymentProvider = paymentProvider.getPaymentProvider();

        // The string switch is case-sensitive: only exactly pax, payanywhere-nab and nab are
        // mapped, and any other name leaves the configuration null. The branches differ only in
        // terminal type, and each adds the Bearer prefix itself, so pass the raw token.
        switch (terminalPaymentProvider) {
            case "pax":
                setupConfiguration = new SetupConfigurationBuilder()
                        .setBusinessId(businessInfo.getBusinessId())
                        .setPgwBaseUrl(Property.TERMINAL_PAYMENT_API_URL)
                        .setDeviceId(terminalDeviceId)
                        .setTerminalType(TerminalType.PAX)
                        .setAuthHeader("Bearer " + authToken)
                        .build();
                break;
            case "payanywhere-nab":
                setupConfiguration = new SetupConfigurationBuilder()
                        .setBusinessId(businessInfo.getBusinessId())
                        .setPgwBaseUrl(Property.TERMINAL_PAYMENT_API_URL)
                        .setDeviceId(terminalDeviceId)
                        .setTerminalType(TerminalType.PAYANYWHERE_NAB)
                        .setAuthHeader("Bearer " + authToken)
                        .build();
                break;
            case "nab":
                setupConfiguration = new SetupConfigurationBuilder()
                        .setBusinessId(businessInfo.getBusinessId())
                        .setPgwBaseUrl(Property.TERMINAL_PAYMENT_API_URL)
                        .setDeviceId(terminalDeviceId)
                        .setTerminalType(TerminalType.NAB)
                        .setAuthHeader("Bearer " + authToken)
                        .build();
                break;
        }

        return setupConfiguration;
    }
}
