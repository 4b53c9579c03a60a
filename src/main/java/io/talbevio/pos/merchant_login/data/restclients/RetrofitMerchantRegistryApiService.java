package io.talbevio.pos.merchant_login.data.restclients;

import androidx.lifecycle.LiveData;

import io.jalrivik.pos.data.retrofit2.ApiResponse;
import io.talbevio.pos.merchant_login.data.api.Business;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The merchant registry: which businesses a merchant has and on which platform server (service url) each lives.
 */
public interface RetrofitMerchantRegistryApiService {

    @GET("/registry/merchants/{merchantId}/businesses")
    LiveData<ApiResponse<List<Business>>> getBusinessList(@Path("merchantId") String merchantId);
}
