package io.jalrivik.pos.data.response;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A notification the customer sent about an order (e.g. action CUSTOMER_ARRIVED or DRIVE_THROUGH).
 */
@Getter
@Setter
public class NotificationManagement implements Serializable {
    private String action;
    private String datetime;
}
