package io.jalrivik.pos.data.response;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * An employee (clerk) of the business, who signs in with a PIN.
 */
@Getter
@Setter
public class ClerkUser implements Serializable {
    private String userName;
}
