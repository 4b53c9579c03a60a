/*
 * Declares the four platform endpoints used by the login flow. Each returns
 * LiveData<ApiResponse<...>> through the call adapter registered in TalbevioApiServiceGenerator.
 * Every path begins with "/", so Retrofit resolves it against the host of the current base url and
 * drops any path that url carries.
 */
package io.talbevio.pos.merchant_login.data.restclients;

import androidx.lifecycle.LiveData;

import io.jalrivik.pos.data.retrofit2.ApiResponse;
import io.talbevio.pos.merchant_login.data.api.ClerkListResponse;
import io.talbevio.pos.merchant_login.data.api.ClerkLoginRequest;
import io.talbevio.pos.merchant_login.data.api.ClerkLoginResponse;
import io.talbevio.pos.merchant_login.data.api.MerchantBusinessSummaryResponse;
import io.talbevio.pos.merchant_login.data.api.SignInRequest;
import io.talbevio.pos.merchant_login.data.api.SignInResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The platform API calls the login flow makes (against the selected business's service url).
 */
public interface RetrofitTalbevioApiService {

    /**
     * Merchant sign-in: the Gson converter sends SignInRequest as the JSON body, and the access
     * token comes back in SignInResponse.
     */
    @POST("/merchants/signin")
    LiveData<ApiResponse<SignInResponse>> authenticate(@Body SignInRequest signInRequest);

    /**
     * The email is sent as a URL-encoded query parameter, not in a body.
     */
    @GET("/merchants/businesses/summary")
    LiveData<ApiResponse<MerchantBusinessSummaryResponse>> getMerchantBusinessList(@Query("email") String email);

    /**
     * businessId fills the {businessId} path segment, so it must not be null.
     */
    @GET("/merchants/clerk/{businessId}")
    LiveData<ApiResponse<ClerkListResponse>> getClerksForBusiness(@Path("businessId") String businessId);

    /**
     * Employee sign-in: the Gson converter sends ClerkLoginRequest as the JSON body.
     */
    @POST("/merchants/clerk/login")
    LiveData<ApiResponse<ClerkLoginResponse>> clerkLogin(@Body ClerkLoginRequest clerkLoginRequest);
}
