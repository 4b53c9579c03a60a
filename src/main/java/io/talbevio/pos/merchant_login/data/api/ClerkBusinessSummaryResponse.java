/*
 * Response body holding a list of BasicBusinessSummary, with Lombok getter and setter.
 */
package io.talbevio.pos.merchant_login.data.api;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ClerkBusinessSummaryResponse {
    private List<BasicBusinessSummary> businessSummaries;
}
