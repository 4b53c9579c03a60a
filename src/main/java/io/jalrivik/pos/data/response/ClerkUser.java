/*
 * A Serializable holder for one clerk user name, readable through its getter only.
 */
package io.jalrivik.pos.data.response;

import java.io.Serializable;

public class ClerkUser implements Serializable {
    private String userName;

    public String getUserName() {
        return userName;
    }
}
