/*
 * Holds one process-wide Dropbox client. init must run before getClient, and destroyClient clears
 * the client so that the next init builds a new one.
 */
package io.jalrivik.pos.util.helper;

import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.DbxClientV2;

public final class DropboxClientFactory {

    private static final String CLIENT_IDENTIFIER = "jalrivik-business-manager";

    private static DbxClientV2 sDbxClient;

    private DropboxClientFactory() {
    }

    public static synchronized void init(String accessToken) {
        // While a client exists, later init calls are ignored, including calls with a different
        // access token.
        if (sDbxClient == null) {
            DbxRequestConfig requestConfig = DbxRequestConfig.newBuilder(CLIENT_IDENTIFIER).build();
            sDbxClient = new DbxClientV2(requestConfig, accessToken);
        }
    }

    public static synchronized DbxClientV2 getClient() {
        if (sDbxClient == null) {
            // Calling getClient before init, or after destroyClient, fails with this exception.
            throw new IllegalStateException("Dropbox client not initialized.");
        }
        return sDbxClient;
    }

    public static synchronized void destroyClient() {
        sDbxClient = null;
    }
}
