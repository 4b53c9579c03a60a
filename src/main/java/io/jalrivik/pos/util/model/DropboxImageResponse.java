/*
 * Carries an image URL together with the two dialogs involved in choosing it, so the receiver has
 * both the result and references to those dialogs. There is no explicit constructor, and all three
 * fields stay null until set.
 */
package io.jalrivik.pos.util.model;

import android.app.Dialog;

public class DropboxImageResponse {
    private String url;
    private Dialog fileListDialog;
    private Dialog imagePreviewDialog;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }



    public Dialog getFileListDialog() {
        return fileListDialog;
    }

    public void setFileListDialog(Dialog fileListDialog) {
        this.fileListDialog = fileListDialog;
    }

    public Dialog getImagePreviewDialog() {
        return imagePreviewDialog;
    }

    public void setImagePreviewDialog(Dialog imagePreviewDialog) {
        this.imagePreviewDialog = imagePreviewDialog;
    }

}
