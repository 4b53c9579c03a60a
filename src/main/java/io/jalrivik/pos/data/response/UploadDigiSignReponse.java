/*
 * Holds one url string and declares no accessors.
 */
package io.jalrivik.pos.data.response;

public class UploadDigiSignReponse {
    private String url;
}
