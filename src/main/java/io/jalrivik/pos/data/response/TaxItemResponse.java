package io.jalrivik.pos.data.response;

import lombok.Getter;
import lombok.Setter;

/**
 * A tax of the business.
 */
@Getter
@Setter
public class TaxItemResponse {
    private String id;
    private String name;
    private String rate;
    private boolean includedInPrice;
}
