package io.talbevio.pos.merchant_login.data.domain;

import io.talbevio.pos.merchant_login.data.api.Business;
import io.talbevio.pos.merchant_login.data.api.Permission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The user the login flow signed in, returned to the calling activity in the result extra "USER": a merchant
 * (TYPE_USER) or an employee of a business (TYPE_EMPLOYEE, with a clerk user name and permissions).
 */
@Getter
@Setter
public class User implements Serializable {

    public enum UserType {
        TYPE_USER,
        TYPE_EMPLOYEE
    }

    private String email;
    private String authToken;
    private UserType userType = UserType.TYPE_USER;
    private String clerkUserName;
    private List<Permission> permissions = new ArrayList<>();
    private Business selectedBusiness;
}
