package io.jalrivik.pos.data.request;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PushNotificationRequest extends Request {
    private String message;
    private String event;
    private String correlationId;
}
