package io.jalrivik.pos.data.request;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RecordSubscriptionRequest extends Request {
    private String subscriptionId;
}
