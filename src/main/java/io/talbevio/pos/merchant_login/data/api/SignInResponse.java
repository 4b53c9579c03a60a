package io.talbevio.pos.merchant_login.data.api;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer to a merchant's sign-in: the session token for the platform API.
 */
@Getter
@Setter
public class SignInResponse {
    private String accessToken;
}
