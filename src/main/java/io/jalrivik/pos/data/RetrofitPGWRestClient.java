/*
 * Builds and caches one Retrofit instance for the terminal payment gateway, with the base URL
 * taken from Property.TERMINAL_PAYMENT_API_URL. Its OkHttp client adds JSON and app-version
 * headers to each request, carries a logger set to log nothing, and waits up to three minutes for
 * a read. Only the Gson converter and Retrofit's built-in call adapters are registered, so it
 * suits Call-returning interfaces such as RetrofitPGWService. Below Android API 22 it limits
 * connections to TLS 1.2 specs when that setup succeeds. Nothing in this class clears the cached
 * instance.
 */
package io.jalrivik.pos.data;

import android.os.Build;
import android.util.Log;

import io.jalrivik.pos.util.Property;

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
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitPGWRestClient {

    private static final String TAG = "RetrofitPGWRestClient";
    /**
     * Built lazily on the first call, then shared by every caller.
     */
    private static Retrofit retrofit;
    private static TLSSocketFactory tlsSocketFactory = TLSSocketFactory.getInstance();

    public static Retrofit getRetrofitInstance() {

        /**
         * This is a retrofit client to build all the http connections
         */

        //We'll need okhttp to do the http
        //This adds a http logging interceptor
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At level NONE the interceptor passes traffic through without writing anything.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        logging.redactHeader("Authorization");


        // Builds only once; every later call returns the cached instance.
        if (retrofit == null) {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            /**
             * Adds the accept and content type headers that the server might need,
             * plus the app version, to every request
             * **/
            httpClient.addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    // addHeader appends, so values already on the request are kept rather than
                    // replaced.
                    okhttp3.Request original = chain.request();

                    // Request customization: add request headers
                    okhttp3.Request.Builder requestBuilder = original.newBuilder()
                            .addHeader("Content-Type", "application/json")
                            .addHeader("accept", "application/json")
                            .addHeader("X-App-Version", "1.44.2.RELEASE");

                    okhttp3.Request request = requestBuilder.build();
                    return chain.proceed(request);
                }
            });
            //Older Android systems need TLS 1.2 enabled explicitly
            //We'll set up compatible sockets
            if (Build.VERSION.SDK_INT < 22) {
                // Null leaves OkHttp's default connection specs in place.
                List<ConnectionSpec> specs = getSpecsBelowLollipopMR1(httpClient);
                if (specs != null) {
                    httpClient.connectionSpecs(specs);
                }
            }

            if(Build.VERSION.SDK_INT >= 22){
            }

            // Added after the header interceptor, so at a higher level it would log the stamped
            // headers.
            httpClient.addInterceptor(logging);
            // add 3 minutes of read timeout
            httpClient.readTimeout(3, TimeUnit.MINUTES);
            //add 30 seconds connect timeout
            httpClient.connectTimeout(30,TimeUnit.SECONDS);

            // With no call adapter factory added, only Call and Retrofit's built-in return types
            // can be created from this instance.
            retrofit = new Retrofit.Builder()
                    .baseUrl(Property.TERMINAL_PAYMENT_API_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();
        }

        return retrofit;
    }


    @androidx.annotation.Nullable
    private static List<ConnectionSpec> getSpecsBelowLollipopMR1(OkHttpClient.Builder httpClient) {
        List<ConnectionSpec> specs;
        try {
            // A missing TLSv1.2 provider throws here and leads to the null return.
            SSLContext sc = SSLContext.getInstance("TLSv1.2");
            sc.init(null, null, null);
            httpClient.sslSocketFactory(tlsSocketFactory);

            // MODERN_TLS limited to TLS 1.2 is tried first and COMPATIBLE_TLS second.
            ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build();

            specs = new ArrayList<>();
            specs.add(cs);
            specs.add(ConnectionSpec.COMPATIBLE_TLS);
            return specs;
        } catch (Exception exc) {
            Log.e(TAG, "OkHttpTLSCompat Error while setting TLS 1.2" + exc);
        }

        return null;
    }
}
