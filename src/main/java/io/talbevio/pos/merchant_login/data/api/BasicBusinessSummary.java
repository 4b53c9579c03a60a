/*
 * Serializable business id and name; Lombok generates the getters and setters.
 */
package io.talbevio.pos.merchant_login.data.api;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BasicBusinessSummary implements Serializable {
    private String businessId;
    private String businessName;
}
