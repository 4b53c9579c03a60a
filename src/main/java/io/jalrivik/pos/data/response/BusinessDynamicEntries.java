package io.jalrivik.pos.data.response;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A business-defined field of an order (e.g. the table number), shown as "key: value".
 */
@Getter
@Setter
public class BusinessDynamicEntries implements Serializable {
    private String key;
    private String value;
}
