package io.jalrivik.pos.util.model.network;

/**
 * This interface is fired by any {@link NetworkTask} on it successfully or unsuccessfully completing
 * the network transaction.
 */
public interface OnNetworkTaskCompleteListener {
    /**
     * resultStatus and isComplete are passed separately, so a listener may receive a status
     * together with either value of isComplete.
     */
    void onNetworkTaskCompleted(NetworkTask.Status resultStatus, boolean isComplete);
}
