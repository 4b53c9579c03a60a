/*
 * A Serializable clerk login result holding username, access token, user type and permission list,
 * each with a getter and a setter. The user type and Permission types come from the merchant_login
 * package rather than from this data package.
 */
package io.jalrivik.pos.data.response;

import io.talbevio.pos.merchant_login.data.api.Permission;
import io.talbevio.pos.merchant_login.data.domain.User;

import java.io.Serializable;
import java.util.List;

public class ClerkLoginResponse implements Serializable {
    private String username;
    private String accessToken;
    private User.UserType userType;
    private List<Permission> permissions;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public User.UserType getUserType() {
        return userType;
    }

    public void setUserType(User.UserType userType) {
        this.userType = userType;
    }

    public List<Permission> getPermissions() {
        return permissions;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later edits to that list are
     * visible through getPermissions.
     */
    public void setPermissions(List<Permission> permissions) {
        this.permissions = permissions;
    }
}
