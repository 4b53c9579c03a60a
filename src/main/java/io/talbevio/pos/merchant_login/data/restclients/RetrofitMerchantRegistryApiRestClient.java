/*
 * Builds and caches one Retrofit instance for the merchant registry, rebuilding it only when the
 * requested base url differs from the cached one. Each build gets its own OkHttp client, which
 * adds an "accept: application/json" header, a 30 s connect timeout and a 60 s read timeout. Gson
 * converts the bodies and LiveDataCallAdapterFactory lets registry service methods return
 * LiveData<ApiResponse<...>>.
 */
package io.talbevio.pos.merchant_login.data.restclients;

import io.jalrivik.pos.data.retrofit2.LiveDataCallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the merchant registry.
 */
public class RetrofitMerchantRegistryApiRestClient {

    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    /**
     * Synchronized so that two callers asking for different urls cannot interleave a rebuild and
     * leave retrofit and retrofitBaseUrl out of step.
     */
    public static synchronized Retrofit getRetrofitInstance(String baseUrl) {
        // baseUrl must not be null, because equals is called on it. For example, calls with url A,
        // A and then B build twice, and the second call with A returns the cached instance.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .header("accept", "application/json")
                            .build()))
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                    .client(httpClient)
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }
}
