/*
 * Talks to the payment gateway for the Payanywhere NAB terminal variant. Its request shapes match
 * the PAX service, but its endpoint templates come from the PayanywhereNab section of
 * ApiConfiguration. Each call fills a template from the setup values and, where given, the
 * transactionId, then sends the setup's auth header through NetworkClient. Any IOException becomes
 * a ServiceResponse failure with a fixed code. Payment details are returned as the general
 * TerminalPayment type, and refunds can be requested for the whole order or for line items and
 * then recorded.
 */
package io.jalrivik.terminal.client.network;

import com.google.api.client.http.GenericUrl;
import com.google.gson.Gson;

import io.jalrivik.terminal.client.ServiceResponse;
import io.jalrivik.terminal.client.SetupConfiguration;
import io.jalrivik.terminal.client.conf.ApiConfiguration;
import io.jalrivik.terminal.client.dto.ItemRefundRequest;
import io.jalrivik.terminal.client.dto.RefundPaymentRequest;
import io.jalrivik.terminal.client.dto.RefundRequestResponse;
import io.jalrivik.terminal.client.dto.SdkPaymentRefundRecordRequest;
import io.jalrivik.terminal.client.dto.TerminalConfiguration;
import io.jalrivik.terminal.client.dto.TerminalPayment;
import io.jalrivik.terminal.client.dto.payanywhere.nab.PayanywhereNabPayment;
import io.jalrivik.terminal.client.dto.payanywhere.nab.PayanywhereNabTerminalConfiguration;
import io.jalrivik.terminal.client.dto.payanywhere.nab.PayanywhereNabTerminalPaymentGeneratedRequest;
import io.jalrivik.terminal.client.dto.payanywhere.nab.PayanywhereNabTerminalPaymentResponse;
import io.jalrivik.terminal.client.util.ApiUtil;

import java.io.IOException;
import java.util.Map;

public class PayanywhereNabRestService implements IRestService<PayanywhereNabTerminalConfiguration, PayanywhereNabTerminalPaymentGeneratedRequest, PayanywhereNabTerminalPaymentResponse, TerminalPayment> {
    private NetworkClient networkClient = new NetworkClient();
    private ApiConfiguration apiConfiguration;
    private SetupConfiguration setupConfig;

    public PayanywhereNabRestService(ApiConfiguration apiConfiguration, SetupConfiguration setupConfig) {
        this.apiConfiguration = apiConfiguration;
        this.setupConfig = setupConfig;
        // The ApiConfiguration passed in is changed here, so every holder of it, including other
        // services built from it, sees this domain.
        this.apiConfiguration.getEndpoint().setDomain(setupConfig.getPgwBaseUrl());
    }

    @Override
    public ServiceResponse<PayanywhereNabTerminalConfiguration> getTerminalConfig() {
        // Fills the device details template from setup values only; failures become E2003.
        String url = ApiUtil.replacePlaceholders(apiConfiguration.getEndpoint().getPayanywhereNab().getDeviceDetails(), setupConfig.asMap());
        try {
            return ServiceResponse.success(networkClient.getRequest(new GenericUrl(url), PayanywhereNabTerminalConfiguration.class, setupConfig.getAuthHeader()));
        } catch (IOException e) {
            return ServiceResponse.failure("E2003", e.getMessage());
        }
    }

    @Override
    public ServiceResponse<PayanywhereNabTerminalPaymentGeneratedRequest> getTerminalPaymentRequest(String transactionId) {
        String generateTerminalRequest = apiConfiguration.getEndpoint().getPayanywhereNab().getGenerateTerminalRequest();
        Map<String, String> map = setupConfig.asMap();
        // transactionId joins the setup values so the template can use it; failures become E2001.
        map.put("transactionId", transactionId);
        String url = ApiUtil.replacePlaceholders(generateTerminalRequest, map);
        try {
            return ServiceResponse.success(networkClient.getRequest(new GenericUrl(url), PayanywhereNabTerminalPaymentGeneratedRequest.class, setupConfig.getAuthHeader()));
        } catch (IOException e) {
            return ServiceResponse.failure("E2001", e.getMessage());
        }
    }

    @Override
    public <S, P extends TerminalConfiguration> ServiceResponse<PayanywhereNabTerminalPaymentResponse> invokeTerminal(S request, P conf) {
        return null;
    }

    @Override
    public ServiceResponse<String> validate(String transactionId, PayanywhereNabTerminalPaymentResponse response) {
        String validateUrl = apiConfiguration.getEndpoint().getPayanywhereNab().validate();
        Map<String, String> map = setupConfig.asMap();
        map.put("transactionId", transactionId);
        String url = ApiUtil.replacePlaceholders(validateUrl, map);
        try {
            // The reply object is written as JSON by the client, and the gateway's text answer is
            // the success value; failures become E2002.
            return ServiceResponse.success(networkClient.postRequestWithStringResponse(new GenericUrl(url), response, setupConfig.getAuthHeader()));
        } catch (IOException e) {
            return ServiceResponse.failure("E2002", e.getMessage());
        }
    }

    @Override
    public ServiceResponse<TerminalPayment> getTerminalPaymentDetails(String transactionId) {
        String paymentDetails = apiConfiguration.getEndpoint().getPayanywhereNab().getPaymentDetails();
        Map<String, String> map = setupConfig.asMap();
        map.put("transactionId", transactionId);
        String url = ApiUtil.replacePlaceholders(paymentDetails, map);
        try {
            // The body is parsed into PayanywhereNabPayment, which the generic bound of getRequest
            // requires to be a TerminalPayment, so callers see only the general type unless they
            // cast.
            return ServiceResponse.success(networkClient.getRequest(new GenericUrl(url), PayanywhereNabPayment.class, setupConfig.getAuthHeader()));
        } catch (IOException e) {
            return ServiceResponse.failure("E4004", e.getMessage());
        }
    }

    @Override
    public ServiceResponse<RefundRequestResponse> requestRefundRequestForOrder(String transactionId, RefundPaymentRequest refundRequest) {
        String orderRefundUrl = apiConfiguration.getEndpoint().getPayanywhereNab().orderLevelRefundRequest();
        Map<String, String> map = setupConfig.asMap();
        map.put("transactionId", transactionId);
        String url = ApiUtil.replacePlaceholders(orderRefundUrl, map);
        try {
            // The reply is taken as text and parsed with Gson rather than the client's Jackson
            // parser.
            String body = networkClient.postRequestWithStringResponse(new GenericUrl(url), refundRequest, setupConfig.getAuthHeader());
            // A Gson syntax error is unchecked and escapes instead of becoming E4005, while an
            // empty body parses to null and is returned as a success.
            return ServiceResponse.success(new Gson().fromJson(body, RefundRequestResponse.class));
        } catch (IOException e) {
            return ServiceResponse.failure("E4005", e.getMessage());
        }
    }

    @Override
    public ServiceResponse<RefundRequestResponse> requestRefundRequestForLineItems(String transactionId, ItemRefundRequest refundRequest) {
        String itemRefundUrl = apiConfiguration.getEndpoint().getPayanywhereNab().itemLevelRefundRequest();
        Map<String, String> map = setupConfig.asMap();
        map.put("transactionId", transactionId);
        String url = ApiUtil.replacePlaceholders(itemRefundUrl, map);
        try {
            // Same flow as the order refund, but with the line-item template and an
            // ItemRefundRequest body; the shared E4005 code does not show which refund step
            // failed.
            String body = networkClient.postRequestWithStringResponse(new GenericUrl(url), refundRequest, setupConfig.getAuthHeader());
            return ServiceResponse.success(new Gson().fromJson(body, RefundRequestResponse.class));
        } catch (IOException e) {
            return ServiceResponse.failure("E4005", e.getMessage());
        }
    }

    @Override
    public ServiceResponse<String> recordSDKRefundResponse(String transactionId, SdkPaymentRefundRecordRequest refundRequest) {
        // Records the SDK's refund result against the transaction using the recordRefund template.
        String recordRefundUrl = apiConfiguration.getEndpoint().getPayanywhereNab().recordRefund();
        Map<String, String> map = setupConfig.asMap();
        map.put("transactionId", transactionId);
        String url = ApiUtil.replacePlaceholders(recordRefundUrl, map);
        try {
            String body = networkClient.postRequestWithStringResponse(new GenericUrl(url), refundRequest, setupConfig.getAuthHeader());
            // The gateway's answer is returned as raw text, not parsed.
            return ServiceResponse.success(body);
        } catch (IOException e) {
            return ServiceResponse.failure("E4005", e.getMessage());
        }
    }

}
