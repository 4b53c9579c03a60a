package io.jalrivik.pos.data.response;

import lombok.Getter;
import lombok.Setter;

/**
 * A duration group (see DurationBasePriceGroup) selected for a device, e.g. a scheduled offline window.
 */
@Getter
@Setter
public class DurationGroup {
    private String groupId;
    private double price;
}
