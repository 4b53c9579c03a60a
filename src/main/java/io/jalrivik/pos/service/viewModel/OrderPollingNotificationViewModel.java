/*
 * Holds the latest polling notification info as LiveData for UI observers. setNotificationInfo may
 * be called from any thread.
 */
package io.jalrivik.pos.service.viewModel;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class OrderPollingNotificationViewModel extends AndroidViewModel {

    private final MutableLiveData<PollingServiceNotificationInfo> notificationInfo = new MutableLiveData<>();

    public OrderPollingNotificationViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<PollingServiceNotificationInfo> getNotificationInfo() {
        return notificationInfo;
    }

    public void setNotificationInfo(PollingServiceNotificationInfo info) {
        // On the main thread setValue delivers at once. From other threads, postValue hands the
        // value to the main thread, and if several posts land before it runs, only the last one is
        // delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notificationInfo.setValue(info);
        } else {
            notificationInfo.postValue(info);
        }
    }
}
