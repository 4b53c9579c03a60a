/*
 * Request body carrying one activity string; the explicit empty constructor leaves it null until
 * set.
 */
package io.jalrivik.pos.data.request;

public class SendTrackDataRequest extends Request{

    String activity;

    public SendTrackDataRequest() {
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

}
