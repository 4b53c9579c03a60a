package io.jalrivik.pos.data.response;

import io.talbevio.pos.merchant_login.data.api.Permission;
import io.talbevio.pos.merchant_login.data.domain.User;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The signed-in user's session (saved by ContextHelper.saveUserSession): who is signed in, the access token
 * sent as "Authorization: Bearer &lt;token&gt;", whether a merchant or an employee, and an employee's
 * permissions (null for a merchant, who may do everything). Also the answer of /merchants/clerk/login.
 */
@Getter
@Setter
public class ClerkLoginResponse implements Serializable {
    private String username;
    private String accessToken;
    private User.UserType userType;
    private List<Permission> permissions;
}
