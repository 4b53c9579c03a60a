/*
 * Runs a NAB terminal payment through the gateway and the terminal itself. init checks the
 * configured IP address and port before it builds a device. The device forwards every call to a
 * NabRestService created from the API and setup configuration. A payment runs in three ordered
 * steps: the gateway generates a terminal request, the terminal is invoked at its configured
 * address, and the terminal's answer goes back to the gateway for validation. Refund and
 * payment-detail calls pass straight through to the same service.
 */
package io.jalrivik.terminal.client.device;

import com.google.gson.Gson;

import io.jalrivik.terminal.client.IPaymentProgressListener;
import io.jalrivik.terminal.client.ServiceResponse;
import io.jalrivik.terminal.client.SetupConfiguration;
import io.jalrivik.terminal.client.TerminalType;
import io.jalrivik.terminal.client.conf.ApiConfiguration;
import io.jalrivik.terminal.client.dto.ItemRefundRequest;
import io.jalrivik.terminal.client.dto.NabTerminalConfiguration;
import io.jalrivik.terminal.client.dto.NabTerminalPaymentGeneratedRequest;
import io.jalrivik.terminal.client.dto.NabTerminalPaymentRequest;
import io.jalrivik.terminal.client.dto.RefundPaymentRequest;
import io.jalrivik.terminal.client.dto.RefundRequestResponse;
import io.jalrivik.terminal.client.dto.SdkPaymentRefundRecordRequest;
import io.jalrivik.terminal.client.dto.TerminalPayment;
import io.jalrivik.terminal.client.network.IRestService;
import io.jalrivik.terminal.client.network.NabRestService;
import io.jalrivik.terminal.client.util.ValidatorUtil;

public class NabTerminalDevice implements ITerminalDevice<TerminalPayment> {
    private NabTerminalConfiguration nabTerminalConfig;
    private IRestService nabRestService;

    /**
     * Private, so devices can only be obtained through init and its checks.
     */
    private NabTerminalDevice(NabTerminalConfiguration nabTerminalConfig, ApiConfiguration apiConfiguration, SetupConfiguration setupConfiguration) {
        this.nabTerminalConfig = nabTerminalConfig;
        this.nabRestService = new NabRestService(apiConfiguration, setupConfiguration);
    }


    public static ServiceResponse<ITerminalDevice> init(NabTerminalConfiguration nabTerminalConfig,
                                                        ApiConfiguration apiConfiguration,
                                                        SetupConfiguration setupConfiguration) {
        // The checks run before construction, so an invalid IP address or port yields a failure
        // response and no device or rest service is created. A null configuration throws
        // NullPointerException here.
        if (!ValidatorUtil.isIpAddressValid(nabTerminalConfig.getIpAddress())) {
            return ServiceResponse.failure("E5001", nabTerminalConfig.getIpAddress());
        }
        if (!ValidatorUtil.isPortValid(nabTerminalConfig.getPort())) {
            return ServiceResponse.failure("E5002", nabTerminalConfig.getIpAddress());
        }
        return ServiceResponse.success(new NabTerminalDevice(nabTerminalConfig, apiConfiguration, setupConfiguration));
    }

    @Override
    public void getTerminalDeviceDetails(IPaymentProgressListener paymentProgressListener) {
        ServiceResponse terminalConfig = nabRestService.getTerminalConfig();
        if (terminalConfig.isSuccess()) {
            paymentProgressListener.completed(new Gson().toJson(terminalConfig.getResult()));
        } else {
            paymentProgressListener.failure(terminalConfig);
        }
    }

    @Override
    public ServiceResponse<String> invokeTransaction(String transactionId, IPaymentProgressListener paymentProgressListener) {

        // A failed step is copied into a new failure with the same status and description, which
        // gives the declared ServiceResponse<String> type and skips the later steps.
        ServiceResponse terminalPaymentRequest = nabRestService.getTerminalPaymentRequest(transactionId);
        if (!terminalPaymentRequest.isSuccess()) {
            return ServiceResponse.failure(terminalPaymentRequest.getStatus(), terminalPaymentRequest.getDescription());
        }
        paymentProgressListener.progress("Terminal request generation completed", terminalPaymentRequest);

        // Converts the generated request into the terminal's request format and sends it to the
        // terminal configured at init. The cast throws ClassCastException if the gateway returned
        // another result type.
        ServiceResponse nabTerminalPaymentResponseServiceResponse = nabRestService.invokeTerminal(NabTerminalPaymentRequest.from((NabTerminalPaymentGeneratedRequest) terminalPaymentRequest.getResult()), nabTerminalConfig);
        if (!nabTerminalPaymentResponseServiceResponse.isSuccess()) {
            return ServiceResponse.failure(nabTerminalPaymentResponseServiceResponse.getStatus(), nabTerminalPaymentResponseServiceResponse.getDescription());
        }
        paymentProgressListener.progress("Terminal invocation completed", nabTerminalPaymentResponseServiceResponse);

        // The validation result is returned unchanged and not reported, so a full run gives the
        // listener exactly two progress events.
        ServiceResponse<String> stringServiceResponse = nabRestService.validate(transactionId, nabTerminalPaymentResponseServiceResponse.getResult());
        return stringServiceResponse;
    }

    @Override
    public ServiceResponse<TerminalPayment> getTerminalPaymentDetails(String transactionId) {
        return this.nabRestService.getTerminalPaymentDetails(transactionId);
    }

    @Override
    public ServiceResponse<RefundRequestResponse> requestRefundRequestForOrder(String transactionId, RefundPaymentRequest refundPaymentRequest) {
        return nabRestService.requestRefundRequestForOrder(transactionId, refundPaymentRequest);
    }

    @Override
    public ServiceResponse<RefundRequestResponse> requestRefundRequestForLineItems(String transactionId, ItemRefundRequest itemRefundRequest) {
        return nabRestService.requestRefundRequestForLineItems(transactionId, itemRefundRequest);
    }

    @Override
    public ServiceResponse<String> recordSDKRefundResponse(String transactionId, SdkPaymentRefundRecordRequest request) {
        return nabRestService.recordSDKRefundResponse(transactionId, request);
    }

    @Override
    public ServiceResponse<String> invokeTransactionViaSDK(String transactionId, TerminalType terminalType, Object paymentResponse, IPaymentProgressListener paymentProgressListener) {
        return null;
    }
}
