/*
 * Holds a list of ClerkUser entries in a package-private field, with a getter and setter and no
 * checks.
 */
package io.jalrivik.pos.data.response;

import java.util.ArrayList;

public class ClerkListResponse {
    ArrayList<ClerkUser> clerkSummaries;

    public ArrayList<ClerkUser> getClerkSummaries() {
        return clerkSummaries;
    }

    public void setClerkSummaries(ArrayList<ClerkUser> clerkSummaries) {
        this.clerkSummaries = clerkSummaries;
    }
}
