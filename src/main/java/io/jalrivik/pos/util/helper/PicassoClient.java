/*
 * Keeps one process-wide Picasso built with an OkHttp downloader and a request handler given the
 * Dropbox client. Call init before getPicasso, which returns null until then.
 */
package io.jalrivik.pos.util.helper;

import android.content.Context;

import com.dropbox.core.v2.DbxClientV2;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;

public class PicassoClient {
    private static Picasso sPicasso;

    public static void init(Context context, DbxClientV2 dbxClientV2) {
        // Later init calls are ignored, even with a different Dropbox client.
        if (sPicasso == null) {
            sPicasso = new Picasso.Builder(context)
                    .downloader(new OkHttpDownloader(context))
                    .addRequestHandler(new FileThumbnailRequestHandler(dbxClientV2))
                    .build();
        }
    }

    public static Picasso getPicasso() {
        return sPicasso;
    }
}
