/*
 * Declares the payment-gateway endpoints that drive card terminals: starting a payment on a device
 * for a transaction, reading its status, starting card-present refunds and reading refund status.
 * Every method returns a Call, which Retrofit handles without an added call adapter; the caller
 * must execute or enqueue it. Each request names the business, device and transaction in the path.
 * Overloads and extra path ids narrow the target to one payment or one refund. Each status call
 * uses the same path ids as the matching invoke call.
 */
package io.jalrivik.pos.data;

import io.jalrivik.pos.data.request.CardPresentRefundRequest;
import io.jalrivik.pos.data.response.CardPresentRefundResponse;
import io.jalrivik.pos.data.response.TerminalPaymentResponse;
import io.jalrivik.pos.data.response.TerminalPaymentV2Response;
import io.jalrivik.pos.util.terminal.CloudTerminalPayment;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Overloads are told apart only by their Java parameter lists; Retrofit reads each method's own
 * annotations, so two methods sharing a name can use different paths and HTTP verbs.
 */
public interface RetrofitPGWService {


    /**
     * The only path here without the /v1 segment. payByGiftCard is a primitive boolean, so the
     * query is always sent, as payByGiftCard=true or payByGiftCard=false.
     */
    @POST("/pgw/terminal-payments/business/{businessId}/device/{deviceId}/transaction/{transactionId}/invoke")
    Call<TerminalPaymentResponse> terminalPaymentRequest(@Path("businessId")String businessId,
                                                         @Path("deviceId")String deviceId,
                                                         @Path("transactionId")String transactionId,
                                                         @Query("payByGiftCard") boolean payByGiftCard,
                                                         @Header("Authorization") String token,
                                                         @Body CloudTerminalPayment.TerminalPaymentRequest paymentRequest
    );

    /**
     * Status of the whole transaction on the device.
     */
    @GET("/pgw/terminal-payments/v1/business/{businessId}/device/{deviceId}/transaction/{transactionId}/status")
    Call<TerminalPaymentResponse> getTransactionDetails(@Path("businessId")String businessId,
                                                         @Path("deviceId")String deviceId,
                                                         @Path("transactionId")String transactionId,
                                                         @Header("Authorization") String token
    );

    /**
     * Adds paymentId to read one payment within the transaction; it differs from the overload
     * above only by that extra String.
     */
    @GET("/pgw/terminal-payments/v1/business/{businessId}/device/{deviceId}/transaction/{transactionId}/payments/{paymentId}/status")
    Call<TerminalPaymentResponse> getTransactionDetails(@Path("businessId")String businessId,
                                                        @Path("deviceId")String deviceId,
                                                        @Path("transactionId")String transactionId,
                                                        @Path("paymentId")String paymentId,
                                                        @Header("Authorization") String token
    );

    /**
     * GET with no body; RetrofitJalrivikApiService declares the same path without the gift-card
     * query.
     */
    @GET("/pgw/terminal-payments/v1/business/{businessId}/device/{deviceId}/transaction/{transactionId}/invoke/bm")
    Call<TerminalPaymentV2Response> terminalPaymentV2Request(@Path("businessId")String businessId,
                                                             @Path("deviceId")String deviceId,
                                                             @Path("transactionId")String transactionId,
                                                             @Query("payByGiftCard") boolean payByGiftCard,
                                                             @Header("Authorization") String token
    );

    /**
     * POST form with a request body, under .../payments/invoke/bm rather than .../invoke/bm; Java
     * picks this overload when a TerminalPaymentRequest is passed.
     */
    @POST("/pgw/terminal-payments/v1/business/{businessId}/device/{deviceId}/transaction/{transactionId}/payments/invoke/bm")
    Call<TerminalPaymentV2Response> terminalPaymentV2Request(@Path("businessId") String businessId,
                                                             @Path("deviceId") String deviceId,
                                                             @Path("transactionId") String transactionId,
                                                             @Query("payByGiftCard") boolean payByGiftCard,
                                                             @Header("Authorization") String token,
                                                             @Body CloudTerminalPayment.TerminalPaymentRequest paymentRequest
    );

    /**
     * Starts a card-present refund for the whole transaction; its reply uses the V2 payment
     * response type, not CardPresentRefundResponse.
     */
    @POST("/pgw/terminal-payments/v1/business/{businessId}/device/{deviceId}/transaction/{transactionId}/invoke-refund")
    Call<TerminalPaymentV2Response> terminalCardPresentRefund(@Path("businessId") String businessId,
                                                             @Path("deviceId") String deviceId,
                                                             @Path("transactionId") String transactionId,
                                                             @Header("Authorization") String token,
                                                              @Body CardPresentRefundRequest cardPresentRefundRequest
    );

    /**
     * Same as the refund above, but limited to one payment through paymentId.
     */
    @POST("/pgw/terminal-payments/v1/business/{businessId}/device/{deviceId}/transaction/{transactionId}/payments/{paymentId}/invoke-refund")
    Call<TerminalPaymentV2Response> terminalCardPresentPaymentRefund(@Path("businessId") String businessId,
                                                              @Path("deviceId") String deviceId,
                                                              @Path("transactionId") String transactionId,
                                                              @Path("paymentId") String paymentId,
                                                              @Header("Authorization") String token,
                                                              @Body CardPresentRefundRequest cardPresentRefundRequest
    );

    /**
     * Refund status for the whole transaction, parsed into CardPresentRefundResponse.
     */
    @GET("/pgw/terminal-payments/v1/business/{businessId}/device/{deviceId}/transaction/{transactionId}/refund-status")
    Call<CardPresentRefundResponse> getRefundDetails(@Path("businessId") String businessId,
                                                     @Path("deviceId") String deviceId,
                                                     @Path("transactionId") String transactionId,
                                                     @Header("Authorization") String token
    );

    /**
     * Status of a single refund, chosen by refundCorrelationId.
     */
    @GET("/pgw/terminal-payments/v1/business/{businessId}/device/{deviceId}/transaction/{transactionId}/refund/{refundCorrelationId}/status")
    Call<CardPresentRefundResponse> getIndividualRefundDetails(@Path("businessId") String businessId,
                                                     @Path("deviceId") String deviceId,
                                                     @Path("transactionId") String transactionId,
                                                     @Path("refundCorrelationId") String refundCorrelationId,
                                                     @Header("Authorization") String token
    );
}
