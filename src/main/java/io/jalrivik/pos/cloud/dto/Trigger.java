/*
 * Holds three UpdateFlag triggers. Unlike CommonBmData and Order, these getters return null when a
 * field is unset, so callers must null-check. toString reports only callWaiter.
 */
package io.jalrivik.pos.cloud.dto;

public class Trigger {
    private UpdateFlag<String> callWaiter;
    private UpdateFlag<String> customerTableOrderAssistanceRequested;
    private UpdateFlag<String> customerCurbsideArrived;

    public UpdateFlag<String> getCallWaiter() {
        return callWaiter;
    }

    public UpdateFlag<String> getCustomerTableOrderAssistanceRequested() {
        return customerTableOrderAssistanceRequested;
    }

    public UpdateFlag<String> getCustomerCurbsideArrived() {
        return customerCurbsideArrived;
    }

    @Override
    public String toString() {
        return "Trigger{" +
                "callWaiter=" + callWaiter +
                '}';
    }
}
