package io.jalrivik.pos.util.model.network;

/**
 * This class is the general definition of a network task. Any network calls to the server should be
 * sub class of this class.
 */
public class NetworkTask {
    /**
     * The status starts as null, not PENDING, until a caller sets it. The listener may also be
     * left unset, so callers must handle both being null.
     */
    private Status currentStatus;
    private OnNetworkTaskCompleteListener networkTaskCompleteListener;

    public Status getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(Status currentStatus) {
        this.currentStatus = currentStatus;
    }

    public OnNetworkTaskCompleteListener getNetworkTaskCompleteListener() {
        return networkTaskCompleteListener;
    }

    public void setNetworkTaskCompleteListener(OnNetworkTaskCompleteListener networkTaskCompleteListener) {
        this.networkTaskCompleteListener = networkTaskCompleteListener;
    }

    public enum Status {
        PENDING, PROCESSING, SUCCESS, FAILURE
    }
}
