/*
 * Wraps the app feature settings in one Serializable holder whose single field stays null until
 * setAppFeatures is called.
 */
package io.jalrivik.pos.data.model;

import java.io.Serializable;

public class AppConfig implements Serializable {
    private AppFeatures appFeatures;

    public AppFeatures getAppFeatures() {
        return appFeatures;
    }

    public void setAppFeatures(AppFeatures appFeatures) {
        this.appFeatures = appFeatures;
    }
}
