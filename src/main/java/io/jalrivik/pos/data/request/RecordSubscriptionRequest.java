/*
 * Carries one subscription id, which is set through the only setter after construction.
 */
package io.jalrivik.pos.data.request;

public class RecordSubscriptionRequest extends Request {
    private String subscriptionId;

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }
}
