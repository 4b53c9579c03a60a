/*
 * Stand-in for the PAX POSLink SDK (not served by any registry; the first commit holds only part of it):
 * the proxy's link from the POS to the payment host on behalf of the terminal. The host is outside this
 * app (no network to the vendor), so connecting reports CONNECT ERROR and sending / receiving fail.
 */
package com.pax.poslink;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pax.poslink.proxy.ProxyHostConnection;

public class ProxyHostConnectionAndroid implements ProxyHostConnection {
    private final Context context;

    public ProxyHostConnectionAndroid(Context context) {
        this.context = context;
    }

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public ProcessTransResult connect(String url, int port, int timeout) {
        return new ProcessTransResult(ProcessTransResult.ProcessTransResultCode.ERROR, ProcessTransResult.CONNECT_ERROR);
    }

    @Override
    public int send(String data, int timeout) {
        return -1;
    }

    @Override
    public int recv(int expectLen, int timeout, StringBuffer response) {
        return -1;
    }

    @Override
    public void disconnect() {
    }
}
