/*
 * A Serializable notification record with action and datetime strings, of which only action has a
 * getter.
 */
package io.jalrivik.pos.data.response;

import java.io.Serializable;

public class NotificationManagement implements Serializable {
    private String action;
    private String datetime;

    public String getAction() {
        return action;
    }
}
