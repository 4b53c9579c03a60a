/*
 * Response body with two BasicBusinessSummary lists, own and managed-by, each null until set.
 */
package io.talbevio.pos.merchant_login.data.api;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class MerchantBusinessSummaryResponse {
    private List<BasicBusinessSummary> businessSummaries;
    private List<BasicBusinessSummary> managedByBusinessSummaries;
}
