/*
 * Caches the service base URL, read through ContextHelper, in a lazily built single instance, and
 * falls back to Property.API_BASE_URL when none is stored. Saving a URL drops the instance, so the
 * next getInstance reads the new value.
 */
package io.jalrivik.pos.util.helper;

import android.content.Context;

import io.jalrivik.pos.util.Property;

public class ServiceURLHelper {

    String serviceURL = "";

    private static ServiceURLHelper instance = null;

    private ServiceURLHelper(Context context) {
        this.serviceURL = ContextHelper.getServiceURL(context);
    }

    // recreated while no service URL has been loaded
    public static ServiceURLHelper getInstance(Context context) {
        // A cached instance whose URL is null or empty is rebuilt, so a URL saved later is picked
        // up.
        if (instance == null || instance.serviceURL == null || instance.serviceURL.equalsIgnoreCase("")) {
            instance = new ServiceURLHelper(context);
        }
        return instance;
    }

    public static void destroyInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    public String getServiceURL() {
        if (this.serviceURL == null || this.serviceURL.equalsIgnoreCase("")) {
            return Property.API_BASE_URL;
        }
        return this.serviceURL;
    }

    public static void saveServiceURL(Context context, String serviceURL) {
        destroyInstance();
        ContextHelper.saveServiceURL(context, serviceURL);
    }

    /**
     * Stores the default API base URL as the service URL.
     */
    public static void saveServiceURL(Context context) {
        destroyInstance();
        ContextHelper.saveServiceURL(context, Property.API_BASE_URL);
    }

}
