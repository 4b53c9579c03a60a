package io.talbevio.pos.merchant_login.data.api;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A permission granted to an employee; the id is the name of a ClerkUserPermissions value (e.g. "Add-Discount").
 */
@Getter
@Setter
public class Permission implements Serializable {
    private String id;
}
