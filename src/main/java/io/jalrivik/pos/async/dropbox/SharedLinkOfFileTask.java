/*
 * Resolves a Dropbox shared link for the path passed as the first execute argument on a background
 * thread, then reports it through the Callback on the main thread. doInBackground either reuses an
 * existing link or creates one, and stores any DbxException in mException; onPostExecute reads
 * that field to choose between onError and onLinkLoaded.
 */
package io.jalrivik.pos.async.dropbox;

import android.os.AsyncTask;

import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.sharing.ListSharedLinksResult;
import com.dropbox.core.v2.sharing.SharedLinkMetadata;

/**
 * Gets a shared link for a file on Dropbox.
 */
public class SharedLinkOfFileTask extends AsyncTask<String, Void, SharedLinkMetadata> {

    private static String TAG = "SharedLinkOfFileTask";
    private final DbxClientV2 mDbxClient;
    private final Callback mCallback;
    /**
     * Set only by doInBackground; when non-null the returned metadata is null and onError is
     * called instead.
     */
    private Exception mException;

    public interface Callback {
        void onLinkLoaded(SharedLinkMetadata metadata);

        void onError(Exception e);
    }

    public SharedLinkOfFileTask(DbxClientV2 dbxClient, Callback callback) {
        mDbxClient = dbxClient;
        mCallback = callback;
    }

    @Override
    protected SharedLinkMetadata doInBackground(String... params) {
        try {
            // Create shared link or retrieve the one that already exists

            ListSharedLinksResult links = mDbxClient.sharing().listSharedLinksBuilder().withPath(params[0]).start();

            // An existing link is reused only when exactly one exists; zero links and several
            // links both lead to creating a new one.
            if (links.getLinks().size() == 1) {
                return links.getLinks().get(0);
            } else {
                return mDbxClient.sharing().createSharedLinkWithSettings(params[0]);
            }

        } catch (DbxException e) {
            mException = e;
        }

        return null;
    }

    @Override
    protected void onPostExecute(SharedLinkMetadata metadata) {
        super.onPostExecute(metadata);
        if (mException != null) {
            mCallback.onError(mException);
        } else {
            mCallback.onLinkLoaded(metadata);
        }
    }
}
