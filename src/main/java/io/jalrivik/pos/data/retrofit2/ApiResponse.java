/*
 * Wraps either a Retrofit response or a thrown error into one object that holds the status code,
 * the body on success, and an error message plus any parsed error body on failure. Callers check
 * isSuccessful and then read body or errorMessage.
 */
package io.jalrivik.pos.data.retrofit2;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import io.jalrivik.pos.data.response.ErrorResponse;

import retrofit2.Response;

public class ApiResponse<T> {
    private static final String TAG = ApiResponse.class.getSimpleName();
    public final int code;
    @Nullable
    public final T body;
    @Nullable
    public final String errorMessage;
    public ErrorResponse errorResponse;

    public ApiResponse(Throwable error) {
        // Failures that produced no HTTP response are reported as code 500, so isSuccessful
        // returns false for them.
        code = 500;
        body = null;
        errorMessage = error.getMessage();
        errorResponse = new ErrorResponse(errorMessage);
    }

    public ApiResponse(Response<T> response) {
        code = response.code();
        String extractedMessage = null;
        // Stays null unless a failed response carries an error body that Gson can parse.
        errorResponse = null;
        if(response.isSuccessful()){
            body = response.body();
            errorMessage = null;
        }else {
            if(response.errorBody() != null){
                try {
                    errorResponse = new Gson().fromJson(response.errorBody().string(),
                            ErrorResponse.class
                    );
                    extractedMessage = errorResponse.getMessage();
                }catch (Exception e){
                    // A parse failure is only logged; extractedMessage stays null, so the status
                    // message below is used instead.
                    Log.e(TAG, "error while parsing response");
                }
            }
            // fall back to the HTTP status message when the body carries none
            if(extractedMessage == null || extractedMessage.trim().length() == 0){
                extractedMessage = response.message();
            }
            errorMessage = extractedMessage;
            body = null;
        }
    }

    /**
     * Decided from the stored code alone, for example 201 gives true and 304 gives false.
     */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
