package io.jalrivik.pos.async;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import io.jalrivik.pos.util.nsd.SocketPoolThread;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Writes the same order text to each socket in SocketPoolThread's list on a background thread.
 */
public class ProcessDataFromServerAsyncTask extends AsyncTask<String, Activity, Object> {

    private static final String TAG = ProcessDataFromServerAsyncTask.class.getSimpleName();
    private Socket socket;
    private OutputStream output;
    private PrintWriter writer;
    private StringBuilder ordersString;
    private ServerSocket serverSocket;

    /**
     * Keeps a reference to the caller's builder, so its contents at run time are what gets sent.
     */
    public ProcessDataFromServerAsyncTask(StringBuilder ordersString, ServerSocket serverSocket) {
        this.ordersString = ordersString;
        this.serverSocket = serverSocket;

    }

    @Override
    protected Void doInBackground(String... params) {

        // An IOException on one socket is caught inside the loop, so the remaining sockets still
        // receive the text.
        for (Socket scket : SocketPoolThread.getSocketList()) {
            try {
                Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                Log.d(TAG, String.valueOf(scket.getInetAddress().getAddress()));
                Log.d(TAG, String.valueOf(scket.getPort()));
                Log.d(TAG, String.valueOf(ordersString));
                Log.d(TAG, ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
                output = scket.getOutputStream();
                // Autoflush is on, so println sends at once; the writer is never closed, which
                // leaves the socket open.
                writer = new PrintWriter(output, true);
                // Writes the builder's current contents, ending with the platform line separator.
                writer.println(ordersString);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The Void return narrows the declared Object result; nothing is passed on.
        return null;
    }
}
