package io.jalrivik.pos.data.response;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PushNotificationResponse {
    private String message;
}
