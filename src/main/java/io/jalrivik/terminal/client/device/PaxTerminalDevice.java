/*
 * Completes a PAX payment whose terminal step runs in an external SDK rather than in this client.
 * invokeTransactionViaSDK asks the gateway for a terminal request and reports it. It then converts
 * the SDK's result into a PaxTerminalPaymentResponse, reports that, and sends it to the gateway
 * for validation. init accepts the configuration without checks. Device details, payment details
 * and refund calls go unchanged to the PaxRestService built in the constructor.
 */
package io.jalrivik.terminal.client.device;

import com.google.gson.Gson;

import io.jalrivik.terminal.client.IPaymentProgressListener;
import io.jalrivik.terminal.client.ServiceResponse;
import io.jalrivik.terminal.client.SetupConfiguration;
import io.jalrivik.terminal.client.TerminalType;
import io.jalrivik.terminal.client.conf.ApiConfiguration;
import io.jalrivik.terminal.client.dto.ItemRefundRequest;
import io.jalrivik.terminal.client.dto.RefundPaymentRequest;
import io.jalrivik.terminal.client.dto.RefundRequestResponse;
import io.jalrivik.terminal.client.dto.SdkPaymentRefundRecordRequest;
import io.jalrivik.terminal.client.dto.TerminalPayment;
import io.jalrivik.terminal.client.dto.pax.PaxTerminalConfiguration;
import io.jalrivik.terminal.client.dto.pax.PaxTerminalPaymentResponse;
import io.jalrivik.terminal.client.network.IRestService;
import io.jalrivik.terminal.client.network.PaxRestService;

public class PaxTerminalDevice implements ITerminalDevice<TerminalPayment> {
    private PaxTerminalConfiguration paxTerminalConfiguration;
    private IRestService paxRestService;

    private PaxTerminalDevice(PaxTerminalConfiguration paxTerminalConfiguration, ApiConfiguration apiConfiguration, SetupConfiguration setupConfiguration) {
        this.paxTerminalConfiguration = paxTerminalConfiguration;
        this.paxRestService = new PaxRestService(apiConfiguration, setupConfiguration);
    }


    public static ServiceResponse<ITerminalDevice> init(PaxTerminalConfiguration paxTerminalConfiguration,
                                                        ApiConfiguration apiConfiguration,
                                                        SetupConfiguration setupConfiguration) {
        return ServiceResponse.success(new PaxTerminalDevice(paxTerminalConfiguration, apiConfiguration, setupConfiguration));
    }

    @Override
    public void getTerminalDeviceDetails(IPaymentProgressListener paymentProgressListener) {
        // Success delivers the result as a JSON string via completed; failure hands the full
        // response to failure.
        ServiceResponse terminalConfig = paxRestService.getTerminalConfig();
        if (terminalConfig.isSuccess()) {
            paymentProgressListener.completed(new Gson().toJson(terminalConfig.getResult()));
        } else {
            paymentProgressListener.failure(terminalConfig);
        }
    }

    @Override
    public ServiceResponse<String> invokeTransactionViaSDK(String transactionId,
                                                            TerminalType terminalType,
                                                            Object paymentResponse,
                                                            IPaymentProgressListener paymentProgressListener) {
        // The gateway request is generated and reported before terminalType is checked, so a wrong
        // type still costs one gateway call.
        ServiceResponse terminalPaymentRequest = paxRestService.getTerminalPaymentRequest(transactionId);
        if (!terminalPaymentRequest.isSuccess()) {
            return ServiceResponse.failure(terminalPaymentRequest.getStatus(), terminalPaymentRequest.getDescription());
        }
        paymentProgressListener.progress("Terminal request generation completed", terminalPaymentRequest);
        // Only PAX results go on to conversion and validation; any other type ends the flow here.
        // A null terminalType throws NullPointerException.
        if (!terminalType.equals(TerminalType.PAX)) {
            return ServiceResponse.failure(terminalPaymentRequest.getStatus(), terminalPaymentRequest.getDescription());
        }

        // The SDK result arrives as an arbitrary object; round-trip it through JSON to get the typed response
        Gson gson = new Gson();
        // Fields of paymentResponse whose JSON names match PaxTerminalPaymentResponse are carried
        // over, and the others are dropped. A null paymentResponse becomes a null payload, because
        // Gson writes null as "null" and reads it back as null.
        PaxTerminalPaymentResponse payload = gson.fromJson(gson.toJson(paymentResponse), PaxTerminalPaymentResponse.class);
        // Wrapped as a success response, so the listener's second progress event has the same
        // shape as the terminal step in the NAB flow.
        ServiceResponse<PaxTerminalPaymentResponse> terminalPaymentServiceResponse = new ServiceResponse<>("S1000", "Success", payload);

        paymentProgressListener.progress("Terminal invocation completed", terminalPaymentServiceResponse);

        // The gateway's validation result is returned directly and is not reported to the
        // listener.
        ServiceResponse<String> stringServiceResponse = paxRestService.validate(transactionId, terminalPaymentServiceResponse.getResult());
        return stringServiceResponse;
    }

    @Override
    public ServiceResponse<TerminalPayment> getTerminalPaymentDetails(String transactionId) {
        return this.paxRestService.getTerminalPaymentDetails(transactionId);
    }

    @Override
    public ServiceResponse<RefundRequestResponse> requestRefundRequestForOrder(String transactionId, RefundPaymentRequest refundPaymentRequest) {
        return this.paxRestService.requestRefundRequestForOrder(transactionId, refundPaymentRequest);
    }

    @Override
    public ServiceResponse<RefundRequestResponse> requestRefundRequestForLineItems(String transactionId, ItemRefundRequest itemRefundRequest) {
        return paxRestService.requestRefundRequestForLineItems(transactionId, itemRefundRequest);
    }

    @Override
    public ServiceResponse<String> recordSDKRefundResponse(String transactionId, SdkPaymentRefundRecordRequest request) {
        return paxRestService.recordSDKRefundResponse(transactionId, request);
    }

    @Override
    public ServiceResponse<String> invokeTransaction(String transactionId, IPaymentProgressListener paymentProgressListener) {
        return null;
    }
}
