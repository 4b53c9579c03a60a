package io.jalrivik.pos.util.helper;

import android.net.Uri;

import com.dropbox.core.DbxDownloader;
import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ThumbnailFormat;
import com.dropbox.core.v2.files.ThumbnailSize;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

public class FileThumbnailRequestHandler extends RequestHandler {

    private static final String SCHEME = "dropbox";
    private static final String HOST = "dropbox";

    private final DbxClientV2 dbxClient;

    public FileThumbnailRequestHandler(DbxClientV2 dbxClient) {
        this.dbxClient = dbxClient;
    }

    public static Uri buildPicassoUri(FileMetadata file) {
        return new Uri.Builder()
                .scheme(SCHEME)
                .authority(HOST)
                .path(file.getPathLower())
                .build();
    }

    @Override
    public boolean canHandleRequest(Request data) {
        // Both scheme and host must match; other URIs are left to Picasso's other handlers.
        return SCHEME.equals(data.uri.getScheme()) && HOST.equals(data.uri.getHost());
    }

    @Override
    public Result load(Request request, int networkPolicy) throws IOException {
        try {
            // Every thumbnail is requested as a JPEG at the fixed 1024×768 size.
            DbxDownloader<FileMetadata> downloader = dbxClient.files()
                    .getThumbnailBuilder(request.uri.getPath())
                    .withFormat(ThumbnailFormat.JPEG)
                    .withSize(ThumbnailSize.W1024H768)
                    .start();
            // Picasso reads the stream, and the image is marked as loaded from the network.
            return new Result(downloader.getInputStream(), Picasso.LoadedFrom.NETWORK);
        } catch (DbxException e) {
            // load may only throw IOException, so Dropbox errors are wrapped in one.
            throw new IOException(e);
        }
    }
}
