/*
 * Username and password sign-in request; Lombok generates its getters and setters.
 */
package io.talbevio.pos.merchant_login.data.api;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SignInRequest extends Request {
    private String username;
    private String password;
}
