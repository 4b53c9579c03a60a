/*
 * Combines a Realm-backed local query with a Retrofit call and exposes both as one LiveData of
 * Resource states. The constructor publishes loading, waits for the first database emission, then
 * either keeps relaying database results as success or starts the network call, relaying database
 * updates as loading while it runs. A successful response is processed on the disk executor, then
 * saved and reloaded on the main executor, after which the reloaded query emits success. A failed
 * call relays the database results as error with the message. Subclasses supply the query, the
 * call, the response processing and the save.
 */
package io.jalrivik.pos.data.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import io.jalrivik.pos.AppExecutors;
import io.jalrivik.pos.data.viewModel.livemodel.RealmLiveResults;
import io.realm.RealmModel;
import io.realm.RealmResults;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//ResultType: Type for the Resource data. E.g., User
// RequestType: Type for the API response. E.g., UserResponse

public abstract class NetworkBoundResource<ResultType extends RealmModel, RequestType>{
    /**
     * Each source is observed by one lambda at a time; MediatorLiveData rejects adding the same
     * source again with a different observer, which is why each switch removes it first.
     */
    private final MediatorLiveData<Resource<RealmResults<ResultType>>> result = new MediatorLiveData<>();
    private final String TAG = NetworkBoundResource.class.getSimpleName();

    AppExecutors appExecutors;

    NetworkBoundResource(AppExecutors appExecutors){
        this.appExecutors = appExecutors;
        result.setValue(Resource.loading(null));
        final RealmLiveResults<ResultType> dbSource = loadFromDb();
        result.addSource(dbSource, resultsTypes -> {
            // Detaches the one-shot decision observer before dbSource is re-added with a new
            // observer; without this, addSource would throw.
            result.removeSource(dbSource);
            if(shouldFetchFromNetwork(resultsTypes)){
                fetchFromNetwork(dbSource);
            }else{
                result.addSource(dbSource, realmModel -> result.setValue(Resource.success(realmModel)));
            }
        });
    }

    protected void onFetchFailed(){}

    /**
     * The default refetches every time; subclasses override it to decide from the cached rows.
     */
    protected boolean shouldFetchFromNetwork(final RealmResults<ResultType> data) {
        return true;
    }

    /**
     * Runs on the main executor; an IllegalStateException from saving or reloading is logged, and
     * result keeps its last loading value because dbSource was already removed.
     */
    private void saveResultAndReInit(final RequestType response, final ResultType processedResponse){
        try {
            saveCallResult(response, processedResponse);
            // A new query is loaded instead of reusing dbSource, and its emissions are reported as
            // success.
            result.addSource(loadFromDb(), realmModel -> result.setValue(Resource.success(realmModel)));
        } catch (IllegalStateException i) {
            Log.e(TAG, String.valueOf(i.getMessage()));
        }
    }

    private void fetchFromNetwork(final RealmLiveResults<ResultType> dbSource) {
        result.addSource(dbSource, resultsTypes -> result.setValue(Resource.loading(resultsTypes)));

        createCall().enqueue(new Callback<RequestType>() {
            @Override
            public void onResponse(Call<RequestType> call, Response<RequestType> response) {
                result.removeSource(dbSource);
                if (response.isSuccessful()) {
                    // processResponse runs off the main thread and only its result crosses back;
                    // the save and the fresh loadFromDb run on the main executor.
                    appExecutors.getDiskIO().execute(() ->{
                        ResultType processedResponse = processResponse(response);
                        appExecutors.getMainThread().execute(() -> saveResultAndReInit(response.body(), processedResponse));
                    });
                } else {
                    onFetchFailed();
                    result.removeSource(dbSource);
                    // Keeps serving cached rows after an HTTP error, each tagged with the
                    // response's status message.
                    result.addSource(dbSource, realmModel -> result.setValue(Resource.error(response.message(), realmModel)));
                }
            }

            @Override
            public void onFailure(Call<RequestType> call, Throwable e) {
                onFetchFailed();
                result.removeSource(dbSource);
                result.addSource(dbSource, realmModel -> result.setValue(Resource.error(e.getMessage(), realmModel)));
            }
        });
    }

    protected abstract ResultType processResponse(Response<RequestType> response);

    protected abstract void saveCallResult(RequestType item, ResultType processedData);

    protected abstract RealmLiveResults<ResultType> loadFromDb();

    protected abstract Call<RequestType> createCall();

    public final LiveData<Resource<RealmResults<ResultType>>> getAsLiveData() {
        return result;
    }
}
