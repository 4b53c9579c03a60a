/*
 * Serializable plan description with an id, a name and a message.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

/**
 * Only planId has a setter. planName and message can be read but nothing in this class assigns
 * them.
 */
public class AppCreationPackages implements Serializable {
    private String planId;
    private String planName;
    private String message;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AppCreationPackages{" +
                "planId='" + planId + '\'' +
                ", planName='" + planName + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
