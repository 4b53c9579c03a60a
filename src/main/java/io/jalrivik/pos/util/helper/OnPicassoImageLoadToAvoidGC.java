/*
 * Callback with a success path that receives the loaded Bitmap and a failure path that receives an
 * untyped object.
 */
package io.jalrivik.pos.util.helper;

import android.graphics.Bitmap;

public interface OnPicassoImageLoadToAvoidGC {
    void onSuccess(Bitmap bitmap);
    void onFailure(Object context);
}
