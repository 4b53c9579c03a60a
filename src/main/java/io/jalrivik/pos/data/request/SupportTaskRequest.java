/*
 * Request body for a support task. It holds a subscription plan id, an app creation plan id and an
 * agent email, each a plain string with no checks.
 */
package io.jalrivik.pos.data.request;

public class SupportTaskRequest extends Request {

    private String subscriptionPlanId;

    private String appCreationPlanId;

    private String isoAgentEmail;

    public String getSubscriptionPlanId() {
        return subscriptionPlanId;
    }

    public void setSubscriptionPlanId(String subscriptionPlanId) {
        this.subscriptionPlanId = subscriptionPlanId;
    }

    public String getAppCreationPlanId() {
        return appCreationPlanId;
    }

    public void setAppCreationPlanId(String appCreationPlanId) {
        this.appCreationPlanId = appCreationPlanId;
    }

    public String getIsoAgentEmail() {
        return isoAgentEmail;
    }

    /**
     * The parameter name differs from the field, but the method writes isoAgentEmail.
     */
    public void setIsoAgentEmail(String agentEmail) {
        this.isoAgentEmail = agentEmail;
    }
}
