/*
 * Writes a bitmap as a full-quality PNG into a "receipts" folder under the app's pictures
 * directory, falling back to internal storage when external storage is unavailable, then asks the
 * media scanner to index it. Returns the written file, or null when the folder cannot be created
 * or writing fails.
 */
package io.jalrivik.pos.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    private static final String TAG = ImageSaver.class.getSimpleName();
    private static final String FOLDER = "receipts";

    private final Context context;

    public ImageSaver(Context context) {
        // The application context is kept when available, so a saver does not hold on to an
        // activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public File saveImage(Bitmap bitmap, String name) {
        File baseDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (baseDir == null) {
            baseDir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        File folder = new File(baseDir, FOLDER);
        if (!folder.exists() && !folder.mkdirs()) {
            Log.e(TAG, "Cannot create folder " + folder);
            return null;
        }
        // Characters outside letters, digits, dot, underscore and dash become "_": "Order #12/A"
        // is saved as "Order__12_A.png". A file with the same name is overwritten.
        File file = new File(folder, name.replaceAll("[^A-Za-z0-9._-]", "_") + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "Cannot save image " + file, e);
            return null;
        }
        // The scan runs asynchronously with no callback, so the file may be returned before it is
        // indexed.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/png"}, null);
        return file;
    }
}
