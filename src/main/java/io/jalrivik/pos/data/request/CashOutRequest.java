package io.jalrivik.pos.data.request;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CashOutRequest extends Request {
    private float amount;
}
