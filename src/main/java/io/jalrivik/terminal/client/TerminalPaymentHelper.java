/*
 * Entry point of the terminal client, a single shared helper. The first successful getInstance
 * fetches a terminal configuration over REST for the requested terminal type, builds the matching
 * ITerminalDevice and keeps it. Every operation then checks that a device exists and delegates to
 * it. It turns the returned ServiceResponse into a listener call: completed on success, failure
 * with the response otherwise. String results are passed on by cast, while payment-detail and
 * refund results are serialised to JSON with Gson.
 */
package io.jalrivik.terminal.client;

import com.google.gson.Gson;

import io.jalrivik.terminal.client.conf.ApiConfiguration;
import io.jalrivik.terminal.client.device.ITerminalDevice;
import io.jalrivik.terminal.client.device.NabTerminalDevice;
import io.jalrivik.terminal.client.device.PaxTerminalDevice;
import io.jalrivik.terminal.client.device.PayanywhereNabTerminalDevice;
import io.jalrivik.terminal.client.dto.ItemRefundRequest;
import io.jalrivik.terminal.client.dto.NabTerminalConfiguration;
import io.jalrivik.terminal.client.dto.RefundPaymentRequest;
import io.jalrivik.terminal.client.dto.SdkPaymentRefundRecordRequest;
import io.jalrivik.terminal.client.dto.pax.PaxTerminalConfiguration;
import io.jalrivik.terminal.client.dto.payanywhere.nab.PayanywhereNabTerminalConfiguration;
import io.jalrivik.terminal.client.network.NabRestService;
import io.jalrivik.terminal.client.network.PaxRestService;
import io.jalrivik.terminal.client.network.PayanywhereNabRestService;

import java.io.InputStream;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.Constructor;

public class TerminalPaymentHelper implements ITerminalPaymentHelper {

    /**
     * Null until a device initialiser succeeds; each public operation checks it first and reports
     * TERMINAL_NOT_INITIALIZED_PROPERLY while it is null.
     */
    private ITerminalDevice terminalDevice;
    /**
     * Stored by init before the configuration fetch so the device initialisers can read it along
     * with apiConfig.
     */
    private SetupConfiguration setupConfig;
    private ApiConfiguration apiConfig;

    /**
     * Private, so the only instance is the one held by SingletonHolder.
     */
    private TerminalPaymentHelper() {
    }

    @Override
    public void getTerminalDeviceDetails(IPaymentProgressListener progressListener) {
        if (terminalDevice == null) {
            progressListener.failure(ServiceResponse.failure(ServiceResponse.TERMINAL_NOT_INITIALIZED_PROPERLY, "The terminal device is not initialized properly"));
            return;
        }

        // The device receives the listener and reports through it; this method makes no completed
        // or failure call of its own.
        terminalDevice.getTerminalDeviceDetails(progressListener);
    }

    @Override
    public void invokeTransaction(String transactionRequestBody, IPaymentProgressListener progressListener) {
        if (terminalDevice == null) {
            progressListener.failure(ServiceResponse.failure(ServiceResponse.TERMINAL_NOT_INITIALIZED_PROPERLY, "The terminal device is not initialized properly"));
            return;
        }

        // The listener is passed so the device can report progress during the transaction; the
        // final callback is made here from the returned response.
        ServiceResponse terminalResponse = terminalDevice.invokeTransaction(transactionRequestBody, progressListener);
        if (terminalResponse.isSuccess()) {
            // The result is cast to String, so a successful response holding another type fails
            // here with ClassCastException.
            progressListener.completed((String) terminalResponse.getResult());
        } else {
            progressListener.failure(terminalResponse);
        }
    }

    @Override
    public void invokeSDKTransaction(String orderId, TerminalType terminalType, Object transactionRequestObj, IPaymentProgressListener progressListener) {
        if (terminalDevice == null) {
            progressListener.failure(ServiceResponse.failure(ServiceResponse.TERMINAL_NOT_INITIALIZED_PROPERLY, "The terminal device is not initialized properly"));
            return;
        }

        ServiceResponse terminalResponse = terminalDevice.invokeTransactionViaSDK(orderId, terminalType, transactionRequestObj, progressListener);
        if (terminalResponse.isSuccess()) {
            progressListener.completed((String) terminalResponse.getResult());
        } else {
            progressListener.failure(terminalResponse);
        }
    }

    @Override
    public void getTerminalPaymentDetails(String paymentReceiptId, IPaymentProgressListener progressListener) {
        if (terminalDevice == null) {
            progressListener.failure(ServiceResponse.failure(ServiceResponse.TERMINAL_NOT_INITIALIZED_PROPERLY, "The terminal device is not initialized properly"));
            return;
        }

        // No listener is passed here, so only the final callback fires, and the result object is
        // turned into JSON rather than cast.
        ServiceResponse terminalResponse = terminalDevice.getTerminalPaymentDetails(paymentReceiptId);
        if (terminalResponse.isSuccess()) {
            String resultStr = new Gson().toJson(terminalResponse.getResult());
            progressListener.completed(resultStr);
        } else {
            progressListener.failure(terminalResponse);
        }

    }

    @Override
    public void invokeSDKOrderRefundRequest(String orderId, TerminalType terminalType, RefundPaymentRequest refundPaymentRequest, IPaymentProgressListener progressListener) {
        if (terminalDevice == null) {
            progressListener.failure(ServiceResponse.failure(ServiceResponse.TERMINAL_NOT_INITIALIZED_PROPERLY, "The terminal device is not initialized properly"));
            return;
        }

        // The refund goes to the device chosen at init; terminalType is not forwarded.
        ServiceResponse terminalResponse = terminalDevice.requestRefundRequestForOrder(orderId, refundPaymentRequest);
        if (terminalResponse.isSuccess()) {
            progressListener.completed(new Gson().toJson(terminalResponse.getResult()));
        } else {
            progressListener.failure(terminalResponse);
        }
    }

    @Override
    public void invokeSDKLineItemsRefundRequest(String orderId, TerminalType terminalType, ItemRefundRequest itemRefundRequest, IPaymentProgressListener progressListener) {
        if (terminalDevice == null) {
            progressListener.failure(ServiceResponse.failure(ServiceResponse.TERMINAL_NOT_INITIALIZED_PROPERLY, "The terminal device is not initialized properly"));
            return;
        }

        ServiceResponse terminalResponse = terminalDevice.requestRefundRequestForLineItems(orderId, itemRefundRequest);
        if (terminalResponse.isSuccess()) {
            progressListener.completed(new Gson().toJson(terminalResponse.getResult()));
        } else {
            progressListener.failure(terminalResponse);
        }
    }

    @Override
    public void recordSDKRefundResponse(String orderId, TerminalType terminalType, SdkPaymentRefundRecordRequest recordRequest, IPaymentProgressListener progressListener) {
        if (terminalDevice == null) {
            progressListener.failure(ServiceResponse.failure(ServiceResponse.TERMINAL_NOT_INITIALIZED_PROPERLY, "The terminal device is not initialized properly"));
            return;
        }

        ServiceResponse terminalResponse = terminalDevice.recordSDKRefundResponse(orderId, recordRequest);
        if (terminalResponse.isSuccess()) {
            progressListener.completed(new Gson().toJson(terminalResponse.getResult()));
        } else {
            progressListener.failure(terminalResponse);
        }
    }

    /**
     * init runs on every call but returns success at once when a device already exists, so a later
     * call's setupConfigs has no effect. On failure only the status and description are returned,
     * and because terminalDevice stays null the next call tries init again.
     */
    public static ServiceResponse<TerminalPaymentHelper> getInstance(SetupConfiguration setupConfigs) {
        TerminalPaymentHelper helper = SingletonHolder.INSTANCE;
        ServiceResponse<ITerminalDevice> initResponse = helper.init(setupConfigs);
        if (initResponse.isSuccess()) {
            return ServiceResponse.success(helper);
        } else {
            return ServiceResponse.failure(initResponse.getStatus(), initResponse.getDescription());
        }
    }

    private ServiceResponse<ITerminalDevice> init(SetupConfiguration setupConfig) {
        if (terminalDevice != null) {
            return ServiceResponse.success();
        }

        this.setupConfig = setupConfig;
        this.apiConfig = new ApiConfiguration();
        // Each branch fetches that type's configuration through its rest service and passes it to
        // the matching device initialiser on success. Otherwise it copies the fetch's status and
        // description into a device-typed failure. A null terminal type throws
        // NullPointerException at the switch.
        switch (setupConfig.getTerminalType()) {
            case NAB:
                ServiceResponse<NabTerminalConfiguration> nabTerminalConfigResponse = new NabRestService(apiConfig, setupConfig).getTerminalConfig();
                if (nabTerminalConfigResponse.isSuccess()) {
                    return initNab(nabTerminalConfigResponse.getResult());
                } else {
                    return ServiceResponse.failure(nabTerminalConfigResponse.getStatus(), nabTerminalConfigResponse.getDescription());
                }
            case PAX:
                ServiceResponse<PaxTerminalConfiguration> paxTerminalConfigResponse = new PaxRestService(apiConfig, setupConfig).getTerminalConfig();
                if (paxTerminalConfigResponse.isSuccess()) {
                    return initPax(paxTerminalConfigResponse.getResult());
                } else {
                    return ServiceResponse.failure(paxTerminalConfigResponse.getStatus(), paxTerminalConfigResponse.getDescription());
                }
            case PAYANYWHERE_NAB:
                ServiceResponse<PayanywhereNabTerminalConfiguration> payanywhereNabTerminalConfigResponse =
                        new PayanywhereNabRestService(apiConfig, setupConfig).getTerminalConfig();
                if (payanywhereNabTerminalConfigResponse.isSuccess()) {
                    return initPayanywhereNab(payanywhereNabTerminalConfigResponse.getResult());
                } else {
                    return ServiceResponse.failure(payanywhereNabTerminalConfigResponse.getStatus(), payanywhereNabTerminalConfigResponse.getDescription());
                }
        }
        // Reached only when the terminal type matches no case, since every case returns.
        return ServiceResponse.failure();
    }

    /**
     * Parses app/terminal_config.yml from the classpath into an ApiConfiguration with SnakeYAML; a
     * missing resource gives CONFIG_FILE_NOT_FOUND instead of an exception.
     */
    private ServiceResponse<ApiConfiguration> initTerminalConfig() {
        Yaml yaml = new Yaml(new Constructor(ApiConfiguration.class));
        InputStream inputStream = TerminalPaymentHelper.class
                .getClassLoader()
                .getResourceAsStream("app/terminal_config.yml");
        if (inputStream == null) {
            return ServiceResponse.failure(ServiceResponse.CONFIG_FILE_NOT_FOUND, "The file terminal_config.yml was not found in classpath");
        }
        ApiConfiguration terminalConfiguration = yaml.load(inputStream);
        return ServiceResponse.success(terminalConfiguration);
    }

    /**
     * Each device initialiser stores the device only on success, so a failed init leaves
     * terminalDevice null; the response is returned either way for getInstance to inspect.
     */
    private ServiceResponse<ITerminalDevice> initNab(NabTerminalConfiguration nabTerminalConfiguration) {
        ServiceResponse<ITerminalDevice> serviceResponse = NabTerminalDevice.init(nabTerminalConfiguration, apiConfig, setupConfig);
        if (serviceResponse.isSuccess()) {
            this.terminalDevice = serviceResponse.getResult();
        }
        return serviceResponse;
    }

    private ServiceResponse<ITerminalDevice> initPax(PaxTerminalConfiguration paxTerminalConfiguration) {
        ServiceResponse<ITerminalDevice> serviceResponse = PaxTerminalDevice.init(paxTerminalConfiguration, apiConfig, setupConfig);
        if (serviceResponse.isSuccess()) {
            this.terminalDevice = serviceResponse.getResult();
        }
        return serviceResponse;
    }

    private ServiceResponse<ITerminalDevice> initPayanywhereNab(PayanywhereNabTerminalConfiguration payanywhereNabTerminalConfiguration) {
        ServiceResponse<ITerminalDevice> serviceResponse = PayanywhereNabTerminalDevice.init(payanywhereNabTerminalConfiguration, apiConfig, setupConfig);
        if (serviceResponse.isSuccess()) {
            this.terminalDevice = serviceResponse.getResult();
        }
        return serviceResponse;
    }

    /**
     * The JVM creates INSTANCE once, when SingletonHolder is first used by getInstance.
     */
    private static class SingletonHolder {
        private static final TerminalPaymentHelper INSTANCE = new TerminalPaymentHelper();
    }
}
