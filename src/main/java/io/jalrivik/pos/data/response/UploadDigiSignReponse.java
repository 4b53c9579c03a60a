package io.jalrivik.pos.data.response;

import lombok.Getter;
import lombok.Setter;

/**
 * Answer to the upload of the merchant's signature: where it was stored.
 */
@Getter
@Setter
public class UploadDigiSignReponse {
    private String url;
}
