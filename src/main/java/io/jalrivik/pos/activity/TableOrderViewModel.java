/*
 * Holds the pending table assistance requests and an error signal as LiveData, loads and updates
 * them through the Retrofit API service, and patches the business's waiter-call settings. init
 * must run before any request method, because it creates the service they all call. A new list
 * fetch disposes any fetch still running. Marking a request as attended triggers a fresh fetch
 * when it succeeds, so observers receive the server's updated list. Failures reach observers as an
 * AssistanceRequestError tagged API_FAILURE for an unsuccessful HTTP response or
 * CONNECTION_FAILURE for a thrown error.
 */
package io.jalrivik.pos.activity;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.jalrivik.pos.data.RetrofitJalrivikApiRestClient;
import io.jalrivik.pos.data.RetrofitJalrivikApiService;
import io.jalrivik.pos.data.TableOrderAssistance;
import io.jalrivik.pos.data.TableOrderAssistanceStatus;
import io.jalrivik.pos.data.model.AdditionalInfo;
import io.jalrivik.pos.data.model.Business;
import io.jalrivik.pos.data.model.WebstoreConfigurations;
import io.jalrivik.pos.data.request.PatchItemEntry;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TableOrderViewModel extends ViewModel {
    private static final String TAG = "TableOrderViewModel";
    private MutableLiveData<List<TableOrderAssistance>> assistanceRequestList;
    private MutableLiveData<AssistanceRequestError> assistanceRequestError;
    /**
     * Subscription of the latest list fetch, kept so that a newer fetch or deInit can dispose it
     * before it posts a stale list.
     */
    private Disposable assistanceRequestFetchDisposable;
    private static final String ASSISTANCE_STATUS_PENDING = "PENDING";
    /**
     * Status sent when a request is marked as assisted; the pending status above is the filter
     * used when fetching.
     */
    private static final String ASSISTANCE_STATUS_ASSISTED = "ATTENDED";

    private RetrofitJalrivikApiService retrofitJalrivikApiService;

    public TableOrderViewModel() {
        assistanceRequestList = new MutableLiveData<>();
        assistanceRequestError = new MutableLiveData<>();
        assistanceRequestFetchDisposable = null;
    }

    /**
     * Must be called before updateAssistanceRequests, markOrderAsAssisted or
     * updateTableOrderSettings; until then the service field is null.
     */
    public void init() {
        retrofitJalrivikApiService = RetrofitJalrivikApiRestClient
                .getRetrofitInstance()
                .create(RetrofitJalrivikApiService.class);
    }

    /**
     * Only the list fetch is disposed here; the calls made by markOrderAsAssisted and
     * updateTableOrderSettings are not stored and are left running.
     */
    public void deInit() {
        cancelOnGoingFetchRequest();
    }

    private void cancelOnGoingFetchRequest() {
        // The reference is cleared only when this method disposes it; a finished subscription
        // stays referenced until the next fetch replaces it.
        if (assistanceRequestFetchDisposable != null && !assistanceRequestFetchDisposable.isDisposed()) {
            assistanceRequestFetchDisposable.dispose();
            assistanceRequestFetchDisposable = null;
        }
    }

    public void updateAssistanceRequests(final Context context) {
        Log.d(TAG,"Assistance Request Update Initiated");
        String jalrivikMerchantToken = ContextHelper.getFormattedJalrivikMerchantToken(context);
        Business business = ContextHelper.getBusinessInfo(context);
        String businessId = business.getBusinessId();

        // Dropping the previous subscription means only the most recent call can post a list, so
        // overlapping fetches cannot deliver results out of order.
        cancelOnGoingFetchRequest();

        // The network call runs on the IO scheduler and its result is handled on the main thread.
        assistanceRequestFetchDisposable = retrofitJalrivikApiService.fetchPendingAssistanceRequests(
                        businessId,
                        ASSISTANCE_STATUS_PENDING,
                        jalrivikMerchantToken
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        // The response body is posted as received, so observers get exactly the
                        // list the API returned.
                        assistanceRequestList.postValue(response.body());

                    } else {
                        Log.d(TAG, "Assistance Request Update Initiated lol");
                        // Unsuccessful HTTP responses become API_FAILURE; exceptions reaching the
                        // error consumer below become CONNECTION_FAILURE.
                        assistanceRequestError.postValue(new AssistanceRequestError(AssistanceRequestError.ErrorType.API_FAILURE));
                        Log.e(TAG, String.format("Error occurred while getting assistance requests [%d][%s]", response.code(), response.message()));
                    }
                }, e -> {
                    assistanceRequestError.postValue(new AssistanceRequestError(AssistanceRequestError.ErrorType.CONNECTION_FAILURE));
                    Log.e(TAG, "Error occurred while getting assistance requests ", e);
                });
    }

    public MutableLiveData<List<TableOrderAssistance>> getAssistanceRequestList() {
        return assistanceRequestList;
    }

    public MutableLiveData<AssistanceRequestError> getAssistanceRequestError() {
        return assistanceRequestError;
    }

    public void markOrderAsAssisted(int assistanceRequestId, Context context) {
        String jalrivikMerchantToken = ContextHelper.getFormattedJalrivikMerchantToken(context);
        Business business = ContextHelper.getBusinessInfo(context);
        String businessId = business.getBusinessId();

        // The numeric request id is sent as a string, together with a status body carrying the
        // attended value.
        retrofitJalrivikApiService.markAssistanceRequestStatus(
                businessId,
                String.valueOf(assistanceRequestId),
                jalrivikMerchantToken,
                new TableOrderAssistanceStatus(ASSISTANCE_STATUS_ASSISTED)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        // On success the pending list is fetched again rather than edited locally,
                        // so the attended request drops out only once the server's data reflects
                        // it.
                        updateAssistanceRequests(context);

                    } else {
                        assistanceRequestError.postValue(new AssistanceRequestError(AssistanceRequestError.ErrorType.API_FAILURE));
                        Log.e(TAG, String.format("Error occurred while updating updating assistance request [%d][%s]", response.code(), response.message()));
                    }
                }, e -> {
                    assistanceRequestError.postValue(new AssistanceRequestError(AssistanceRequestError.ErrorType.CONNECTION_FAILURE));
                    Log.e(TAG, "Error occurred while updating updating assistance request ", e);
                });
    }

    /**
     * Sends one replace patch built from the cached business's webstore configurations. On success
     * the returned business is saved locally; an unsuccessful response or an exception runs
     * errorCallback on the main thread.
     */
    public void updateTableOrderSettings(boolean isWaiterCallEnabled, int resetTime, Runnable errorCallback, Context context) {
        Business businessInfo = ContextHelper.getBusinessInfo(context);
        String merchantToken = ContextHelper.getFormattedJalrivikMerchantToken(context);
        String businessId = businessInfo.getBusinessId();

        PatchItemEntry webstorePatchEntry = getWebstorePatchEntry(
                isWaiterCallEnabled,
                resetTime,
                (businessInfo.getWebStoreConfigurations() != null) ? businessInfo.getWebStoreConfigurations() : new WebstoreConfigurations()
        );

        retrofitJalrivikApiService.updateBusiness(businessId, merchantToken, Collections.singletonList(webstorePatchEntry))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if(response.isSuccessful()) {
                        ContextHelper.saveBusinessInfo(context, response.body().getBusiness());

                    } else {
                        errorCallback.run();
                        Log.e(TAG, String.format("Error occurred while updating the webstore configs [%d][%s]", response.code(), response.message()));
                    }
                }, e -> {
                    errorCallback.run();
                    Log.e(TAG, "Error occurred while updating the webstore configs ", e);
                });

    }

    /**
     * Copies the existing configs, drops every entry whose name matches either waiter-call key
     * case-insensitively, then appends fresh entries, so each key appears exactly once. For
     * example, configs [X, Enabled=false] with true and 5 become [X, Enabled=true,
     * ReEnable.After=5]. A null config list counts as empty. Existing entry names must be
     * non-null, since equalsIgnoreCase is called on them.
     */
    private PatchItemEntry getWebstorePatchEntry(boolean isWaiterCallEnabled, int resetTime, WebstoreConfigurations configurations) {
        List<AdditionalInfo> webstoreConfigList = new ArrayList<>();
        webstoreConfigList.addAll(Stream.of(Optional.ofNullable(configurations.getConfigs()).orElse(Collections.emptyList()))
                .filterNot(additionalInfo -> additionalInfo.getName().equalsIgnoreCase("TableOrdering.CallWaiter.Button.Enabled"))
                .filterNot(additionalInfo -> additionalInfo.getName().equalsIgnoreCase("TableOrdering.CallWaiter.Button.ReEnable.After"))
                .toList());
        webstoreConfigList.add(new AdditionalInfo("TableOrdering.CallWaiter.Button.Enabled", String.valueOf(isWaiterCallEnabled)));
        webstoreConfigList.add(new AdditionalInfo("TableOrdering.CallWaiter.Button.ReEnable.After", String.valueOf(resetTime)));

        PatchItemEntry patchEntry = new PatchItemEntry();
        // The value is a new WebstoreConfigurations holding only the rebuilt config list, and it
        // replaces the whole /webStoreConfigurations value.
        patchEntry.setOp("replace");
        patchEntry.setPath("/webStoreConfigurations");
        WebstoreConfigurations webstoreConfigurations = new WebstoreConfigurations();
        webstoreConfigurations.setConfigs(webstoreConfigList);
        patchEntry.setValue(webstoreConfigurations);
        return patchEntry;
    }

    /**
     * Error signal posted to observers; the constructor sets only the error type.
     */
    public static class AssistanceRequestError {
        public enum ErrorType {
            API_FAILURE,
            CONNECTION_FAILURE
        }

        private ErrorType errorType;
        private String errorMessage;

        public AssistanceRequestError(ErrorType errorType) {
            this.errorType = errorType;
        }

        public ErrorType getErrorType() {
            return errorType;
        }

    }
}
