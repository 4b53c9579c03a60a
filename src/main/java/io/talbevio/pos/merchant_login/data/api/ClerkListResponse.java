/*
 * The setter accepts only an ArrayList while the getter returns a List, which is null until set.
 */
package io.talbevio.pos.merchant_login.data.api;

import java.util.ArrayList;
import java.util.List;

public class ClerkListResponse {
    private List<ClerkUser> clerkSummaries;

    public void setClerkSummaries(ArrayList<ClerkUser> clerkSummaries) {
        this.clerkSummaries = clerkSummaries;
    }

    public List<ClerkUser> getClerkSummaries() {
        return clerkSummaries;
    }
}
