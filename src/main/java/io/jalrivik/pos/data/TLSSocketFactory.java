/*
 * SSLSocketFactory that creates sockets from a default TLS context and adds TLSv1.1 and TLSv1.2 to
 * each SSL socket's enabled protocols when the socket supports them. One lazily created instance
 * is shared through getInstance. Every createSocket overload delegates to the wrapped factory and
 * passes the result through enableTLS. Cipher-suite queries go to the delegate unchanged.
 */
package io.jalrivik.pos.data;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TLSSocketFactory extends SSLSocketFactory {

    private static final String[] TLS_PROTOCOLS = {"TLSv1.1", "TLSv1.2"};
    private static TLSSocketFactory instance;

    private final SSLSocketFactory delegate;

    /**
     * Passing null key managers, trust managers and random source makes SSLContext.init use the
     * installed providers' defaults.
     */
    private TLSSocketFactory() throws GeneralSecurityException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        delegate = context.getSocketFactory();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. If construction fails,
     * the field stays null and the IllegalStateException propagates, so the next call tries again.
     */
    public static synchronized TLSSocketFactory getInstance() {
        if (instance == null) {
            try {
                instance = new TLSSocketFactory();
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("TLS is not available", e);
            }
        }
        return instance;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over an existing socket s. autoClose is forwarded, so closing the TLS socket can
     * also close s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableTLS(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket() throws IOException {
        return enableTLS(delegate.createSocket());
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableTLS(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTLS(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTLS(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTLS(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Only adds protocols: anything already enabled stays enabled, and the LinkedHashSet keeps the
     * original order and drops duplicates. For example, enabled {TLSv1} with supported {TLSv1,
     * TLSv1.1, TLSv1.2} becomes {TLSv1, TLSv1.1, TLSv1.2}. A protocol missing from the supported
     * list is skipped, so setEnabledProtocols never receives a name the socket would reject.
     * Non-SSL sockets are returned untouched.
     */
    private Socket enableTLS(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            Set<String> supported = new LinkedHashSet<>(Arrays.asList(sslSocket.getSupportedProtocols()));
            Set<String> enabled = new LinkedHashSet<>(Arrays.asList(sslSocket.getEnabledProtocols()));
            for (String protocol : TLS_PROTOCOLS) {
                if (supported.contains(protocol)) {
                    enabled.add(protocol);
                }
            }
            sslSocket.setEnabledProtocols(enabled.toArray(new String[0]));
        }
        return socket;
    }
}
