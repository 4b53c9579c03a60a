/*
 * Holds one ClientAppStatus for Android and one for iOS. Either may be null until its setter runs.
 */
package io.jalrivik.pos.data.model;

public class ClientAppStatuses {
    private ClientAppStatus android;

    private ClientAppStatus ios;

    public ClientAppStatus getAndroid() {
        return android;
    }

    public void setAndroid(ClientAppStatus android) {
        this.android = android;
    }

    public ClientAppStatus getIos() {
        return ios;
    }

    public void setIos(ClientAppStatus ios) {
        this.ios = ios;
    }
}
