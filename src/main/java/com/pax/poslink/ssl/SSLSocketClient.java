/*
 * Wraps an SSL socket built from the given SSLContext for a byte-level request/response exchange.
 * connect must run first: it opens the socket and caches the streams that write, read and
 * available use. available probes the connection by reading one byte into the shared pendingBytes
 * buffer, and read hands out those buffered bytes before reading from the stream, so probed bytes
 * are not lost. close releases the socket and clears the stream references.
 */
package com.pax.poslink.ssl;

import com.pax.poslink.Log;
import com.pax.poslink.util.ArrayUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import lombok.SneakyThrows;

/**
 * 用SSLContext封装的Socket客户端
 *
 */
public class SSLSocketClient {

    private Socket socket;
    private SSLContext sslContext;
    private OutputStream outputStream;
    private InputStream inputStream;
    /**
     * Holds bytes already taken from the stream but not yet returned by read, mostly the byte that
     * available consumes.
     */
    private List<Byte> pendingBytes = new ArrayList<>(16);  // 接收buffer中的数据

    public SSLSocketClient(SSLContext sslContext) {
        this.sslContext = sslContext;
    }

    /**
     * 建立链接
     */
    @SneakyThrows
    public void connect(String ip, int port, int timeOut) {
        SSLSocketFactory ssf = sslContext.getSocketFactory();
        socket = ssf.createSocket();
        SSLParameters sslParameters = ((SSLSocket) socket).getSSLParameters();
        // Makes the TLS handshake verify that the server certificate matches the host given to
        // connect, as HTTPS clients do.
        sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
        ((SSLSocket) socket).setSSLParameters(sslParameters);
        SocketAddress socketAddr = new InetSocketAddress(ip, port);
        socket.connect(socketAddr, timeOut);
        outputStream = socket.getOutputStream();
        inputStream = socket.getInputStream();
    }

    /**
     * 将输入流重置到mark的位置
     */
    public void reset() {
        try {
            inputStream.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送指令
     */
    @SneakyThrows
    public int write(byte[] buffer) {
        outputStream.write(buffer);
        outputStream.flush();
        return buffer.length;
    }

    /**
     * 读数据
     *
     * @param len 读len个字节的数据
     */
    @SneakyThrows
    public byte[] read(int len) {
        // 如果已经缓存了要读的数据，则返回,不再从ssl解密buffer中获取数据.
        int availableBytes = pendingBytes.size();
        // Served from the buffer alone: with 3 bytes buffered and len 2, the first 2 are returned
        // and the third stays buffered.
        if (availableBytes >= len) {
            byte[] bytes = ArrayUtil.byteListToArray(pendingBytes.subList(0, Math.min(len, availableBytes)));
            if (bytes.length == availableBytes) {
                pendingBytes.clear();
            } else {
                pendingBytes = pendingBytes.subList(bytes.length, pendingBytes.size());
            }
            return bytes;
        }

        // Each read waits at most one second; on timeout SocketTimeoutException escapes unchecked
        // through SneakyThrows.
        socket.setSoTimeout(1000);
        // Only the missing part is requested, and read may return fewer bytes, so the result can
        // be shorter than len.
        byte[] readBytes = new byte[len - availableBytes];

        int realLen = inputStream.read(readBytes);
        // Fast path when nothing was buffered and the stream filled the whole request.
        if (realLen == len - availableBytes && availableBytes == 0) {
            return readBytes;
        }
        if (realLen <= 0 && pendingBytes.isEmpty()) {
            return new byte[0];
        }

        // Buffered bytes go first, then the new ones: 1 buffered byte and len 4 yield at most 4
        // bytes in arrival order.
        byte[] fullByte = new byte[Math.max(realLen, 0) + availableBytes];
        if (!pendingBytes.isEmpty()) {
            byte[] pendingByteArray = ArrayUtil.byteListToArray(pendingBytes);
            System.arraycopy(pendingByteArray, 0, fullByte, 0, availableBytes);
            pendingBytes.clear();
        }
        if (realLen > 0) {
            System.arraycopy(readBytes, 0, fullByte, availableBytes, realLen);
        }

        return fullByte;
    }

    /**
     * 关闭链接
     */
    @SneakyThrows
    public void close() {
        if (socket != null) {
            socket.close();
        }
        if (outputStream != null) {
            outputStream.close();
        }
        if (inputStream != null) {
            inputStream.close();
        }
        inputStream = null;
        outputStream = null;
    }


    /**
     * 检查ssl链接buffer中是否有数据可用读取
     * 该方法不是立即返回,需要100ms超时后才知道是否有数据可用读取
     */
    public boolean available() {
        if (!pendingBytes.isEmpty()) {
            return true;
        }
        try {
            socket.setSoTimeout(100);
            byte[] readBytes = new byte[1];

            // A positive result means one byte was consumed, so it is stored in pendingBytes for
            // the next read.
            int realLen = inputStream.read(readBytes);
            if (realLen > 0) {
                ArrayUtil.addByteArray(pendingBytes, readBytes, 0, realLen);
            }
            return realLen > 0;
        } catch (SocketTimeoutException e) {
            return false;
        } catch (IOException e) {
            Log.exceptionLog(e);
        }
        return false;
    }
}
