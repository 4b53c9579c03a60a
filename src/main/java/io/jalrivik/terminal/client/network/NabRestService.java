/*
 * Talks to the payment gateway for NAB terminals over HTTP. Each URL is built from an endpoint
 * template in ApiConfiguration and the values of SetupConfiguration, and each request sends the
 * setup's auth header. Every network method catches IOException, including the one the HTTP client
 * throws on a non-success status, and turns it into a ServiceResponse failure with a fixed code,
 * so callers check the response instead of catching. Only the terminal call uses XML; the others
 * go through NetworkClient's JSON helpers. The three refund methods make no request and always
 * return E6000.
 */
package io.jalrivik.terminal.client.network;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.google.api.client.http.GenericUrl;

import io.jalrivik.terminal.client.ServiceResponse;
import io.jalrivik.terminal.client.SetupConfiguration;
import io.jalrivik.terminal.client.conf.ApiConfiguration;
import io.jalrivik.terminal.client.dto.ItemRefundRequest;
import io.jalrivik.terminal.client.dto.NabPayment;
import io.jalrivik.terminal.client.dto.NabTerminalConfiguration;
import io.jalrivik.terminal.client.dto.NabTerminalPaymentGeneratedRequest;
import io.jalrivik.terminal.client.dto.NabTerminalPaymentResponse;
import io.jalrivik.terminal.client.dto.RefundPaymentRequest;
import io.jalrivik.terminal.client.dto.RefundRequestResponse;
import io.jalrivik.terminal.client.dto.SdkPaymentRefundRecordRequest;
import io.jalrivik.terminal.client.dto.TerminalConfiguration;
import io.jalrivik.terminal.client.util.ApiUtil;

import java.io.IOException;
import java.util.Map;

public class NabRestService implements IRestService<NabTerminalConfiguration, NabTerminalPaymentGeneratedRequest, NabTerminalPaymentResponse, NabPayment> {
    private NetworkClient networkClient = new NetworkClient();
    private ApiConfiguration apiConfiguration;
    private SetupConfiguration setupConfig;
    /**
     * Used only by invokeTerminal, to write the request as XML and read the terminal's reply back
     * into an object.
     */
    private XmlMapper xmlMapper;
    public NabRestService(ApiConfiguration apiConfiguration, SetupConfiguration setupConfig) {
        this.apiConfiguration = apiConfiguration;
        this.setupConfig = setupConfig;
        this.xmlMapper = new XmlMapper();
        // Unknown elements in a terminal reply are skipped instead of failing the parse, and null
        // fields are left out of the XML that is sent.
        xmlMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        xmlMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // Writes the gateway base URL into the endpoint settings of the ApiConfiguration passed
        // in, so every holder of that object sees this domain; the templates read by the methods
        // below are taken after this.
        this.apiConfiguration.getEndpoint().setDomain(setupConfig.getPgwBaseUrl());
    }

    @Override
    public ServiceResponse<NabTerminalConfiguration> getTerminalConfig() {
        // Only setup values fill this template, since no transaction is involved; failures become
        // E2003.
        String url = ApiUtil.replacePlaceholders(apiConfiguration.getEndpoint().getNab().getDeviceDetails(), setupConfig.asMap());
        try {
            return ServiceResponse.success(networkClient.getRequest(new GenericUrl(url), NabTerminalConfiguration.class, setupConfig.getAuthHeader()));
        } catch (IOException e) {
            return ServiceResponse.failure("E2003", e.getMessage());
        }
    }

    @Override
    public ServiceResponse<NabTerminalPaymentGeneratedRequest> getTerminalPaymentRequest(String transactionId) {
        String generateTerminalRequest = apiConfiguration.getEndpoint().getNab().getGenerateTerminalRequest();
        Map<String, String> map = setupConfig.asMap();
        // The transactionId entry is added to the setup map so the endpoint template can use it.
        map.put("transactionId", transactionId);
        String url = ApiUtil.replacePlaceholders(generateTerminalRequest, map);
        try {
            return ServiceResponse.success(networkClient.getRequest(new GenericUrl(url), NabTerminalPaymentGeneratedRequest.class, setupConfig.getAuthHeader()));
        } catch (IOException e) {
            return ServiceResponse.failure("E2001", e.getMessage());
        }
    }

    @Override
    public <S, P extends TerminalConfiguration> ServiceResponse<NabTerminalPaymentResponse> invokeTerminal(S request, P conf) {
        String invokeTerminal = apiConfiguration.getEndpoint().getNab().getInvokeTerminal();
        // Unlike the other calls, the URL is filled from the terminal configuration's map, not the
        // setup map, while the auth header still comes from the setup.
        String url = ApiUtil.replacePlaceholders(invokeTerminal, conf.asMap());
        try {
            // A timeout of 0 is passed for both connect and read; in the Google HTTP client 0
            // means waiting without limit.
            String body = networkClient.postXmlRequestWitStringResult(new GenericUrl(url), xmlMapper.writeValueAsString(request), 0, setupConfig.getAuthHeader());
            // Jackson's parse errors are IOExceptions too, so a malformed XML reply also ends as
            // E4003.
            NabTerminalPaymentResponse paymentResponse =  xmlMapper.readValue(body, NabTerminalPaymentResponse.class);
            return ServiceResponse.success(paymentResponse);
        } catch (IOException e) {
            return ServiceResponse.failure("E4003", e.getMessage());
        }
    }

    @Override
    public ServiceResponse<String> validate(String transactionId, NabTerminalPaymentResponse response) {
        String validateUrl = apiConfiguration.getEndpoint().getNab().validate();
        Map<String, String> map = setupConfig.asMap();
        map.put("transactionId", transactionId);
        String url = ApiUtil.replacePlaceholders(validateUrl, map);
        try {
            // The reply that arrived as XML is posted back as JSON, and the gateway's body is
            // returned as an unparsed string.
            return ServiceResponse.success(networkClient.postRequestWithStringResponse(new GenericUrl(url), response, setupConfig.getAuthHeader()));
        } catch (IOException e) {
            return ServiceResponse.failure("E2002", e.getMessage());
        }
    }

    @Override
    public ServiceResponse<NabPayment> getTerminalPaymentDetails(String transactionId) {
        String paymentDetails = apiConfiguration.getEndpoint().getNab().getPaymentDetails();
        Map<String, String> map = setupConfig.asMap();
        map.put("transactionId", transactionId);
        String url = ApiUtil.replacePlaceholders(paymentDetails, map);
        try {
            // The JSON body is read into NabPayment by the parser NetworkClient sets; failures
            // become E4004.
            return ServiceResponse.success(networkClient.getRequest(new GenericUrl(url), NabPayment.class, setupConfig.getAuthHeader()));
        } catch (IOException e) {
            return ServiceResponse.failure("E4004", e.getMessage());
        }
    }

    @Override
    public ServiceResponse<RefundRequestResponse> requestRefundRequestForOrder(String transactionId, RefundPaymentRequest refundRequest) {
        // Refunds for NAB are not made through this service; each refund method fails with E6000
        // without any request.
        return ServiceResponse.failure("E6000", "Use Non-SDK approach for Refund on NAB");
    }

    @Override
    public ServiceResponse<RefundRequestResponse> requestRefundRequestForLineItems(String transactionId, ItemRefundRequest refundRequest) {
        return ServiceResponse.failure("E6000", "Use Non-SDK approach for Refund on NAB");
    }

    @Override
    public ServiceResponse<String> recordSDKRefundResponse(String transactionId, SdkPaymentRefundRecordRequest refundRequest) {
        return ServiceResponse.failure("E6000", "Use Non-SDK approach for Refund on NAB");
    }


}
