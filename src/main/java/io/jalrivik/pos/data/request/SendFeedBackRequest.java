package io.jalrivik.pos.data.request;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SendFeedBackRequest extends Request {
    private String subject;
    private String content;
}
