package io.talbevio.pos.merchant_login.data.api;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * An employee (clerk) of a business, who signs in with a PIN.
 */
@Getter
@Setter
public class ClerkUser implements Serializable {
    private String userName;
}
