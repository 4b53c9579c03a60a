/*
 * Holds mobile-number entry state shared between the input dialog and the rest of its activity. It
 * carries the current number as observable LiveData, a text broadcast status that starts at
 * INITIAL, and a prompt flag, true by default, that the dialog reads to decide whether to show its
 * skip button.
 */
package io.jalrivik.pos.fragment.purchaseOrderDetailtab.common;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.jalrivik.pos.data.model.TextBroadcastStatus;

public class MobileNumberInputViewModel extends ViewModel {
    private final String TAG = MobileNumberInputViewModel.class.getSimpleName();
    private TextBroadcastStatus bmTextBroadcastStatus = TextBroadcastStatus.INITIAL;
    private MutableLiveData<String> liveMobileNumber = new MutableLiveData<>();
    private final MutableLiveData<Boolean> numberSelectionComplete = new MutableLiveData<>();
    private boolean isPromptChargeDialogOnNumberUpdate = true;

    public void setMobileNumber(String mobileNumber) {
        // setValue notifies active observers, such as the dialog's pad, with the new number.
        // LiveData requires this call to happen on the main thread.
        this.liveMobileNumber.setValue(mobileNumber);
    }

    public LiveData<String> getMobileNumber() {
        return liveMobileNumber;
    }

    public TextBroadcastStatus getBmTextBroadcastStatus() {
        return bmTextBroadcastStatus;
    }
    public void setBmTextBroadcastStatus(TextBroadcastStatus status) {
        this.bmTextBroadcastStatus = status;
    }

    /**
     * Callers should set this before the dialog's onActivityCreated runs, because that is when the
     * dialog reads it to set the skip button's visibility.
     */
    public void promptChargeDialogOnNumberUpdate(boolean status) {
        isPromptChargeDialogOnNumberUpdate = status;
    }

    public boolean isPromptChargeDialogOnNumberUpdate() {
        return isPromptChargeDialogOnNumberUpdate;
    }


}
