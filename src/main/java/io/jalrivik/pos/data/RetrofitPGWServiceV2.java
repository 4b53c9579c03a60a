/*
 * Declares the gift-card endpoints on the payment gateway: a balance check on a device, and issue,
 * top-up and their voids tied to a transaction. Every method is a GET with no body, so all input
 * travels in the path and the Authorization header. Results come back as LiveData wrapping
 * ApiResponse. The Retrofit instance that creates this interface must therefore register a call
 * adapter factory that accepts LiveData, which RetrofitPGWRestClient does not.
 */
package io.jalrivik.pos.data;

import androidx.lifecycle.LiveData;

import io.jalrivik.pos.data.response.GiftCardBalanceResponse;
import io.jalrivik.pos.data.response.NewGiftCardResponse;
import io.jalrivik.pos.data.retrofit2.ApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface RetrofitPGWServiceV2 {

    /**
     * The only call here with no transaction id; it is addressed by business and device alone.
     */
    @GET("/pgw/gift-cards/business/{businessId}/device/{deviceId}/balance-check/invoke")
    LiveData<ApiResponse<GiftCardBalanceResponse>> giftCardBalanceCheckRequest(@Path("businessId") String businessId,
                                                                           @Path("deviceId") String deviceId,
                                                                           @Header("Authorization") String token
    );

    /**
     * Issue and top-up each have a void counterpart on the same transaction path, with /void
     * inserted before /invoke.
     */
    @GET("/pgw/gift-cards/business/{businessId}/device/{deviceId}/transaction/{transactionId}/issue/invoke")
    LiveData<ApiResponse<NewGiftCardResponse>> giftCardIssueRequest(@Path("businessId") String businessId,
                                                                    @Path("deviceId") String deviceId,
                                                                    @Path("transactionId") String transactionId,
                                                                    @Header("Authorization") String token
    );

    /**
     * Voids an issue for the transaction and replies with the same NewGiftCardResponse type as the
     * issue itself.
     */
    @GET("/pgw/gift-cards/business/{businessId}/device/{deviceId}/transaction/{transactionId}/issue/void/invoke")
    LiveData<ApiResponse<NewGiftCardResponse>> giftCardIssueVoidRequest(@Path("businessId") String businessId,
                                                                    @Path("deviceId") String deviceId,
                                                                    @Path("transactionId") String transactionId,
                                                                    @Header("Authorization") String token
    );

    /**
     * Top-up for the transaction, shaped like the issue call.
     */
    @GET("/pgw/gift-cards/business/{businessId}/device/{deviceId}/transaction/{transactionId}/top-up/invoke")
    LiveData<ApiResponse<NewGiftCardResponse>> giftCardTopUpRequest(@Path("businessId") String businessId,
                                                                    @Path("deviceId") String deviceId,
                                                                    @Path("transactionId") String transactionId,
                                                                    @Header("Authorization") String token
    );

    @GET("/pgw/gift-cards/business/{businessId}/device/{deviceId}/transaction/{transactionId}/top-up/void/invoke")
    LiveData<ApiResponse<NewGiftCardResponse>> giftCardTopUpVoidRequest(@Path("businessId") String businessId,
                                                                    @Path("deviceId") String deviceId,
                                                                    @Path("transactionId") String transactionId,
                                                                    @Header("Authorization") String token
    );
}
