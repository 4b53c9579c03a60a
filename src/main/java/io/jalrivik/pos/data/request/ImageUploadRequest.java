/*
 * Request body carrying an image as a base64 string together with its file type; the class does no
 * encoding and no checks on either value.
 */
package io.jalrivik.pos.data.request;

public class ImageUploadRequest extends Request{

    private String base64ImageStr;

    private String fileType;

    public String getBase64ImageStr() {
        return base64ImageStr;
    }

    public void setBase64ImageStr(String base64ImageStr) {
        this.base64ImageStr = base64ImageStr;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
