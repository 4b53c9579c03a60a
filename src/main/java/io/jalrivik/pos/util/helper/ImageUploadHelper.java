/*
 * Scales a bitmap down to fit inside a bounding box while keeping its aspect ratio.
 */
package io.jalrivik.pos.util.helper;

import android.graphics.Bitmap;

public final class ImageUploadHelper {

    private ImageUploadHelper() {
    }

    public static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        // A null image or non-positive bounds return the input unchanged.
        if (image == null || maxWidth <= 0 || maxHeight <= 0) {
            return image;
        }
        int width = image.getWidth();
        int height = image.getHeight();
        // Images that already fit are returned as they are; they are never scaled up.
        if (width <= maxWidth && height <= maxHeight) {
            return image;
        }
        // Example: 4000×3000 into 1024×1024 gives ratios 0.256 and 0.341, so the smaller one is
        // used and the result is 1024×768.
        float ratio = Math.min((float) maxWidth / width, (float) maxHeight / height);
        // Very thin images are kept at least one pixel wide and tall.
        int finalWidth = Math.max(1, Math.round(width * ratio));
        int finalHeight = Math.max(1, Math.round(height * ratio));
        return Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
    }
}
