/*
 * Builds and caches one Retrofit instance for the REST API, with Gson conversion, LiveData and
 * RxJava2 call adapters, and an OkHttp client that adds JSON, app-version and bearer-token headers
 * to each request. The cache is keyed by base URL: getRetrofitInstance(String) rebuilds when the
 * URL changes, and the no-argument form builds for Property.API_BASE_URL only when nothing is
 * cached. destroyInstance makes the next call rebuild. All three methods are synchronized on the
 * class, so the static retrofit and retrofitBaseUrl fields change together.
 */
package io.jalrivik.pos.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import io.jalrivik.pos.Application;
import io.jalrivik.pos.data.retrofit2.LiveDataCallAdapterFactory;
import io.jalrivik.pos.util.Property;
import io.jalrivik.pos.util.helper.ContextHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitJalrivikApiRestClient {

    private static final String TAG = "RetrofitJalrivikApiRestClient";
    private static final String AUTHORIZATION_HEADER = "Authorization";
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;
    private static final TLSSocketFactory tlsSocketFactory = TLSSocketFactory.getInstance();

    public static synchronized Retrofit getRetrofitInstance() {
        if (retrofit == null) {
            // Falls back to the default URL only when nothing is cached; an instance built for
            // another URL is returned as it is.
            return getRetrofitInstance(Property.API_BASE_URL);
        }
        return retrofit;
    }

    public static synchronized Retrofit getRetrofitInstance(String baseUrl) {
        // Example: with an instance cached for URL A, a call with B builds a new client and
        // replaces the cache, so later no-argument calls also get B's instance.
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(isDebuggable()
                    ? HttpLoggingInterceptor.Level.BODY
                    : HttpLoggingInterceptor.Level.NONE);
            // At BODY level the log would otherwise print the bearer token in full.
            logging.redactHeader(AUTHORIZATION_HEADER);

            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    okhttp3.Request original = chain.request();
                    okhttp3.Request.Builder requestBuilder = original.newBuilder()
                            .header("Content-Type", "application/json")
                            .header("accept", "application/json")
                            .header("X-App-Version", "1.44.2.RELEASE");
                    // A header the caller set wins. The token is read on every request, so a
                    // changed session token applies without rebuilding the client, and an empty
                    // token adds no header.
                    if (original.header(AUTHORIZATION_HEADER) == null) {
                        String token = getSessionToken();
                        if (!token.isEmpty()) {
                            requestBuilder.header(AUTHORIZATION_HEADER, "Bearer " + token);
                        }
                    }
                    return chain.proceed(requestBuilder.build());
                }
            });
            // Added after the header interceptor, so the logged request already carries the
            // headers added above.
            httpClient.addInterceptor(logging);
            httpClient.readTimeout(3, TimeUnit.MINUTES);
            httpClient.connectTimeout(30, TimeUnit.SECONDS);

            //Older Android systems need TLS 1.2 enabled explicitly
            if (Build.VERSION.SDK_INT < 22) {
                // When the TLS setup fails, the list is null and OkHttp's default connection specs
                // stay in place.
                List<ConnectionSpec> specs = getSpecsBelowLollipopMR1(httpClient);
                if (specs != null) {
                    httpClient.connectionSpecs(specs);
                }
            }

            // Retrofit tries call adapter factories in the order they were added, so LiveData
            // return types are matched before RxJava2 ones.
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(httpClient.build())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit;
    }

    public static synchronized void destroyInstance() {
        retrofit = null;
        retrofitBaseUrl = null;
    }

    private static String getSessionToken() {
        Context context = Application.getInstance();
        // With no application instance, or no stored token, the result is empty and the
        // interceptor sends no Authorization header.
        if (context == null) {
            return "";
        }
        String token = ContextHelper.getJalrivikMerchantToken(context);
        return token == null ? "" : token;
    }

    private static boolean isDebuggable() {
        Context context = Application.getInstance();
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @androidx.annotation.Nullable
    private static List<ConnectionSpec> getSpecsBelowLollipopMR1(OkHttpClient.Builder httpClient) {
        try {
            SSLContext sc = SSLContext.getInstance("TLSv1.2");
            sc.init(null, null, null);
            httpClient.sslSocketFactory(tlsSocketFactory);

            // The TLS 1.2-only modern spec comes first in the list, with COMPATIBLE_TLS after it
            // as a fallback.
            ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build();

            List<ConnectionSpec> specs = new ArrayList<>();
            specs.add(cs);
            specs.add(ConnectionSpec.COMPATIBLE_TLS);
            return specs;
        } catch (Exception exc) {
            Log.e(TAG, "OkHttpTLSCompat Error while setting TLS 1.2" + exc);
        }
        return null;
    }
}
