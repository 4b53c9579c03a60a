/*
 * Keeps one shared OkHttp client and one Retrofit instance for the platform API, both static and
 * guarded by the class lock. initialize builds the client and drops Retrofit. changeApiBaseUrl
 * initializes lazily, then rebuilds Retrofit only for a new url. createService binds interfaces to
 * whichever url was set last, so a caller must switch the url before creating services for another
 * business.
 */
package io.talbevio.pos.merchant_login.data.restclients;

import io.jalrivik.pos.data.retrofit2.LiveDataCallAdapterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates platform API services for the login flow. The base url changes with the business the user picks
 * (each business lives on its own service url): call changeApiBaseUrl before createService.
 */
public class TalbevioApiServiceGenerator {

    /**
     * Reused across base-url changes, so every Retrofit built here shares its headers, timeouts
     * and connection pool.
     */
    private static OkHttpClient httpClient;
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    /**
     * Rebuilds the client and clears the cached Retrofit, so createService fails after this call
     * until changeApiBaseUrl runs again.
     */
    public static synchronized void initialize() {
        httpClient = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("accept", "application/json")
                        .header("X-App-Version", "1.44.2.RELEASE")
                        .build()))
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        // Cleared so that the next changeApiBaseUrl builds Retrofit on the new client even when
        // the url has not changed.
        retrofit = null;
        retrofitBaseUrl = null;
    }

    public static synchronized void changeApiBaseUrl(String baseUrl) {
        if (httpClient == null) {
            initialize();
        }
        // Same url with an existing instance: the instance is kept, so services created earlier
        // and later share it.
        if (retrofit != null && baseUrl.equals(retrofitBaseUrl)) {
            return;
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                .client(httpClient)
                .build();
        retrofitBaseUrl = baseUrl;
    }

    public static synchronized <S> S createService(Class<S> serviceClass) {
        // Fails fast instead of returning a service with no host; this also happens straight after
        // initialize.
        if (retrofit == null) {
            throw new IllegalStateException("No api base url set: call changeApiBaseUrl first");
        }
        return retrofit.create(serviceClass);
    }
}
