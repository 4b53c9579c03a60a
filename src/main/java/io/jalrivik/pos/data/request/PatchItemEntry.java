package io.jalrivik.pos.data.request;

import lombok.Getter;
import lombok.Setter;

/**
 * One JSON Patch operation ({"op": "replace", "path": "/status", "value": ...}).
 */
@Getter
@Setter
public class PatchItemEntry extends Request {
    private String op;
    private String path;
    private Object value;
}
