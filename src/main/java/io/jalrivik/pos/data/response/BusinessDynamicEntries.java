/*
 * A Serializable pair of key and value strings, readable only through getters, since nothing here
 * assigns either field.
 */
package io.jalrivik.pos.data.response;

import java.io.Serializable;

public class BusinessDynamicEntries implements Serializable {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
