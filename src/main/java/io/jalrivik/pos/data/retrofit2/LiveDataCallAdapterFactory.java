/*
 * Lets Retrofit service methods return LiveData<ApiResponse<T>>. The factory checks the declared
 * return type and, when it matches, hands back an adapter that wraps each Call in a LiveData. The
 * request is sent lazily, the first time that LiveData gains an active observer. Success, HTTP
 * error and failure each arrive as a single posted ApiResponse value.
 */
package io.jalrivik.pos.data.retrofit2;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so the other
        // registered call adapter factories are tried instead.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // A raw LiveData carries no type argument to read the body type from, so it is rejected
        // with an exception rather than passed on to another factory.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData return type must be parameterized as LiveData<ApiResponse<T>>");
        }
        // For LiveData<ApiResponse<Order>> this step yields ApiResponse<Order>, and the step below
        // yields Order.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) != ApiResponse.class) {
            throw new IllegalArgumentException("LiveData type must be ApiResponse");
        }
        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("ApiResponse must be parameterized");
        }
        // This innermost type is what Retrofit's converter parses the response body into.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        // The adapter reports bodyType as its responseType, so Retrofit builds the matching
        // converter before adapt is called.
        return new LiveDataCallAdapter<>(bodyType);
    }

    /**
     * Turns one Call into one LiveData; each adapted LiveData owns its own Call and started flag.
     */
    private static final class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<ApiResponse<R>> adapt(final Call<R> call) {
            return new LiveData<ApiResponse<R>>() {
                // Prevents a second enqueue, because onActive runs each time the observer count
                // goes from zero to one, and a Retrofit Call can be executed only once.
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    super.onActive();
                    // compareAndSet flips the flag and tests it in one step, so only the first
                    // activation sends the request, even if activations overlap.
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(@NonNull Call<R> call, @NonNull Response<R> response) {
                                // Responses with non-2xx codes also arrive here and are wrapped
                                // the same way. postValue is used so the value can be delivered
                                // whatever thread the callback runs on.
                                postValue(new ApiResponse<>(response));
                            }

                            @Override
                            public void onFailure(@NonNull Call<R> call, @NonNull Throwable throwable) {
                                // Network and conversion errors become an ApiResponse built from
                                // the throwable, so observers receive exactly one value in every
                                // outcome.
                                postValue(new ApiResponse<R>(throwable));
                            }
                        });
                    }
                }
            };
        }
    }
}
