/*
 * Accepts display connections on a server socket in a daemon thread and keeps them in a static
 * list that all threads share. setServerSocket interrupts the previous acceptor, closes every
 * stored socket and starts a new acceptor on the given server socket. Any other thread can then
 * call getSocketList for a snapshot of the sockets that are still open. The list prunes closed
 * sockets lazily, only when it is read.
 */
package io.jalrivik.pos.util.nsd;

import android.util.Log;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocketPoolThread extends Thread {

    private static final String TAG = SocketPoolThread.class.getSimpleName();

    /**
     * The copy-on-write list lets getSocketList and closeAll iterate, and even remove, while the
     * accept thread adds sockets.
     */
    private static final List<Socket> socketList = new CopyOnWriteArrayList<>();
    private static SocketPoolThread acceptThread;

    private final ServerSocket serverSocket;

    private SocketPoolThread(ServerSocket serverSocket) {
        super("SocketPoolThread");
        this.serverSocket = serverSocket;
        // A daemon thread does not keep the process alive.
        setDaemon(true);
    }

    public static synchronized void setServerSocket(ServerSocket serverSocket) {
        if (acceptThread != null) {
            // interrupt only sets the flag; the old thread checks it between accepts, and a
            // blocked accept call does not return because of it.
            acceptThread.interrupt();
        }
        // Sockets from the earlier server are closed before the new acceptor starts.
        closeAll();
        acceptThread = new SocketPoolThread(serverSocket);
        acceptThread.start();
    }

    /**
     * Returns a new list, so the caller can change it without affecting the pool.
     */
    public static List<Socket> getSocketList() {
        List<Socket> open = new ArrayList<>();
        for (Socket socket : socketList) {
            if (socket.isClosed()) {
                // Closed sockets are dropped from the shared list as they are found.
                socketList.remove(socket);
            } else {
                open.add(socket);
            }
        }
        return open;
    }

    @Override
    public void run() {
        while (!isInterrupted() && !serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Log.d(TAG, "Display connected from " + socket.getInetAddress());
                socketList.add(socket);
            } catch (IOException e) {
                // Closing the server socket makes accept throw; that case is expected and is not
                // logged as an error.
                if (!serverSocket.isClosed()) {
                    Log.e(TAG, "Accepting a display connection failed", e);
                }
                // Any accept failure ends the thread; nothing here restarts it.
                return;
            }
        }
    }

    private static void closeAll() {
        for (Socket socket : socketList) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.w(TAG, "Closing a display socket failed", e);
            }
        }
        // Sockets whose close failed are removed from the list as well.
        socketList.clear();
    }
}
