package io.talbevio.pos.merchant_login.data.api;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Session of a signed-in employee: the access token and the permissions the employee has.
 */
@Getter
@Setter
public class ClerkLoginResponse implements Serializable {
    private String accessToken;
    private List<Permission> permissions;
}
