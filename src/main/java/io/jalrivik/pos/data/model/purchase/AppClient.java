/*
 * Serializable client description with operating system and version strings. Each is set through a
 * setter and shown only by toString, which prints unset values as null.
 */
package io.jalrivik.pos.data.model.purchase;

import java.io.Serializable;

public class AppClient implements Serializable {
    private String os;
    private String version;

    public void setOs(String os) {
        this.os = os;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "AppClient{" +
                "os='" + os + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}
