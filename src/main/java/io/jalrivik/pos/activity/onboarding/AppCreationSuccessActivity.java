/*
 * Success screen whose empty override skips creating the support ticket.
 */
package io.jalrivik.pos.activity.onboarding;

public class AppCreationSuccessActivity extends AppCreationSuccessActivityCommon {


    @Override
    protected void recordSubscriptionOrCreateSupportTicket() {

    }
}
