/*
 * Wraps a SerialPortPax device in a connect, send, receive and disconnect cycle, and reports
 * failures as SerialPortException codes. The constructor records the device path and an attributes
 * string. connect parses that string into baud rate, data bits, parity and stop bits, opens the
 * port and keeps its input and output streams. send and both receive methods work only while the
 * port and its streams are held, and they check the file descriptor before using them. The
 * receiving flag ties recv to cancelRecv, reset and disconnect, which clear it to end a running
 * receive loop.
 */
package com.pax.serial.api;

import android.util.Log;

import android_serialport_api.SerialPortPax;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 串口通信类
 * 调用流程：
 *          1. 初始化构造类对象，入参是端口和串口信息
 * */
public class SerialPort {

    /**
     * Sets the line settings and timeouts to defaults. connect replaces all four line settings
     * with values parsed from attributes, and transTimeout bounds each recv in milliseconds.
     */
    public SerialPort(String device, String attributes) {
        devicePath = device;
        this.attributes = attributes;

        baudRate = 115200;
        dataBits = 8;
        parity = 78;
        stopBits = 1;

        connectTimeout = 5000;
        transTimeout = 10000;

        isConnected = false;
    }
    private String devicePath;
    private String attributes;
    private int baudRate;
    private int dataBits;
    private int parity;
    private int stopBits;

    private int connectTimeout;
    private int transTimeout;

    /**
     * Loop flag for recv. recv sets it at start and clears it on exit; cancelRecv, reset and
     * disconnect also clear it.
     */
    private boolean receiving = false;
    /**
     * Set true only after connect has opened the port and obtained both streams; disconnect sets
     * it false.
     */
    private boolean isConnected = false;

    private InputStream mInputStream;
    private OutputStream mOutputStream;
    private SerialPortPax perialPort;

    /**
     * 串口连接，注意初始化connect方法之前需要初始化串口信息
     * 初始化devicePath和attributes等变量
     * */
    public void connect()
            throws SerialPortException {
        // Parsing runs before the try block, so a wrong field count surfaces as COMM_ERR_PRAMA
        // rather than COMM_ERR_CONNECT.
        this.parseAttributes(this.attributes);
        try {
            File device = new File(this.devicePath);
            this.perialPort = new SerialPortPax(device, this.baudRate, this.dataBits, this.parity, this.stopBits, 0);
            this.mOutputStream = this.perialPort.getOutputStream();
            this.mInputStream = this.perialPort.getInputStream();
            // Reached only after both streams are obtained, so any failure above leaves the flag
            // false.
            isConnected = true;
            return;
        }   catch (SecurityException ex) {
            ex.printStackTrace();
            Log.e("SerialPort", "connect error - SecurityException");
            throw new SerialPortException(SerialPortException.COMM_ERR_CONNECT);
        } catch (IOException ex) {
            ex.printStackTrace();
            Log.e("SerialPort", "connect error - IOException");
            throw new SerialPortException(SerialPortException.COMM_ERR_CONNECT);
        } catch (Exception ex) {
            throw new SerialPortException(SerialPortException.COMM_ERR_CONNECT);
        }
    }

    /**
     * Expects exactly four comma-separated fields in the order baud rate, data bits, parity and
     * stop bits, with spaces around each field trimmed. For example, "9600,7,E,2" gives 9600, 7,
     * the character code of 'E', and 2.
     */
    private void parseAttributes(String attributes) throws SerialPortException{
        String[] attr = attributes.split(",");
        if(attr.length != 4) {
            Log.e("SerialPort", "connect error - attr error : "+attributes);
            throw new SerialPortException(SerialPortException.COMM_ERR_PRAMA);
        }
        baudRate = Integer.parseInt(attr[0].trim());
        dataBits = Integer.parseInt(attr[1].trim());
        // Parity keeps the char code of the field's first character rather than a parsed number.
        parity = attr[2].trim().charAt(0);
        stopBits = Integer.parseInt(attr[3].trim());
    }
    /**
     * 关闭串口，并且释放io来源，保证io流和串口处于关闭状态
     * */
    public void disconnect() {

        // The flags are cleared first so that a recv loop in progress stops on its next pass. Each
        // resource is then closed with its errors only printed, and each reference is set to null
        // even when close fails.
        this.isConnected = false;
        this.receiving = false;
        if(this.perialPort != null)
            try {
                this.perialPort.close();
            }   catch (Exception ex) {
                ex.printStackTrace();
            }
            this.perialPort = null;
        if(this.mOutputStream != null)
            try {
                this.mOutputStream.close();
            }   catch (Exception ex) {
                ex.printStackTrace();
            }
            this.mOutputStream = null;
        if(this.mInputStream != null)
            try {
                this.mInputStream.close();
            }   catch (Exception ex) {
                ex.printStackTrace();
            }
            this.mInputStream = null;
    }

    /**
     * Writes the whole array in one call. Throws COMM_ERR_SEND when the port or stream is absent,
     * the descriptor is invalid, or the write fails.
     */
    public void send(byte[] data) throws SerialPortException{
        if(this.mOutputStream != null && this.perialPort != null) {
            try {
                // 判断fd是否合法
                if(!perialPort.isFdValid()) {
                    Log.e("SerialPort", "send error - fd is not valid");
                    throw new SerialPortException(SerialPortException.COMM_ERR_SEND);
                }
            }   catch (Exception ex){
                ex.printStackTrace();
                throw new SerialPortException(SerialPortException.COMM_ERR_SEND);
            }
            // 向串口发送数据
            try {
                this.mOutputStream.write(data);
                return;
            }   catch (Exception ex) {
                ex.printStackTrace();
                throw new SerialPortException(SerialPortException.COMM_ERR_SEND);
            }
        }
        throw new SerialPortException(SerialPortException.COMM_ERR_SEND);
    }

    /**
     * 从串口接收指定长度的数据数据
     * 接口会一直阻塞，直到读取到串口返回的数据长度为nLength时，整个接口方法返回
     * 或者是时间超过了transTimeout，整个接口方法返回
     * @param nLength 期望接收的数据长度
     * @return 接收到的数据，可能短于指定长度
     * */
    public byte[] recv(int nLength) throws SerialPortException {
        // Polls available() in a loop instead of blocking in read, so the loop can notice both the
        // deadline and the receiving flag.
        if(this.mInputStream != null && this.perialPort != null) {
            byte[] buf = new byte[nLength];
            int ret = 0;
            this.receiving = true;
            // Holds the deadline, which is the current time plus transTimeout. With transTimeout
            // 10000, the loop stops about ten seconds after it starts.
            long starttime = System.currentTimeMillis() + transTimeout;
            while (this.receiving && ret<nLength && System.currentTimeMillis()<starttime) {
                // 超时时间设定为transTimeout
                try {
                    if(mInputStream != null && this.perialPort != null) {
                        // 判断fd是否合法
                        if(!perialPort.isFdValid()) {
                            Log.e("SerialPort", "recv error - fd is not valid");
                            throw new SerialPortException(SerialPortException.COMM_ERR_RECV);
                        }
                        // Reads only what is waiting, into the unfilled tail of buf, so ret counts
                        // bytes gathered across passes. For nLength 10, a read of 4 and then a
                        // read of 6 fill buf and end the loop.
                        if(mInputStream.available() > 0) {
                            // 多次接收数据，拼接返回，如果一次接收到了最大字节的数据，则跳出循环
                            ret += mInputStream.read(buf, ret, buf.length-ret);
                        }
                    }else
                        throw new SerialPortException(SerialPortException.COMM_ERR_RECV);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("SerialPort", "recv IOException");
                    break;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e("SerialPort", "recv Exception");
                    throw new SerialPortException(SerialPortException.COMM_ERR_RECV);
                }
            }
            this.receiving = false;
            // For example, nLength 10 with only 4 bytes before the deadline or a cancel returns a
            // new 4-byte array, and no bytes at all returns an empty array.
            if(ret == nLength)
                // 接收到了指定长度的数据
                return buf;
            else if(ret>0 && ret<nLength) {
                // 即便没有接收到指定长度的数据也必须把无效的数据删除
                Log.w("SerialPort", "recv not enough data");
                byte[] realBuf = new byte[ret];
                System.arraycopy(buf, 0, realBuf, 0, ret);
                return realBuf;
            }
            else if(ret==0) {
                Log.w("SerialPort", "recv nothing");
                return new byte[0];
            }
            return new byte[0];
        }
        throw new SerialPortException(SerialPortException.COMM_ERR_RECV);
    }

    public boolean isConnected() {
        return this.isConnected;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getTransTimeout() {
        return transTimeout;
    }

    /**
     * 取消上面的recv方法导致的阻塞状态
     * */
    public void cancelRecv() {
        // Only clears the flag. A running recv returns what it has collected at its next loop
        // check.
        this.receiving = false;
    }

    /**
     * 停止接收并丢弃输入流中尚未读取的数据
     * */
    public void reset() {
        // Also stops a running recv, then discards the bytes that available() reports at this
        // moment.
        this.receiving = false;
        if(this.mInputStream != null)
            try {
                int availableLen = mInputStream.available();
                if(availableLen == 0)
                    return ;
                mInputStream.skip(availableLen);
            }   catch (Exception ex) {
                ex.printStackTrace();
            }
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setTransTimeout(int transTimeout) {
        this.transTimeout = transTimeout;
    }

    /**
     * Returns at once with whatever is available now, possibly an empty array, without waiting and
     * without using transTimeout.
     */
    public byte[] recvNonBlocking() throws SerialPortException {
        if(this.mInputStream != null && this.perialPort != null) {
            try {
                // 判断fd是否合法
                if(!perialPort.isFdValid()) {
                    Log.e("SerialPort", "recv error - fd is not valid");
                    throw new SerialPortException(SerialPortException.COMM_ERR_RECV);
                }
                int nRetLen = 0;
                int nLength = this.mInputStream.available();
                if(nLength <= 0)
                    return new byte[0];
                byte[] buf = new byte[nLength];
                nRetLen = this.mInputStream.read(buf, 0, nLength);
                // A read that returns 0 or -1 falls through to the empty array at the end.
                if(nRetLen == nLength)
                    // 接收到了指定长度的数据
                    return buf;
                else if(nRetLen>0 && nRetLen<nLength) {
                    // 即便没有接收到指定长度的数据也必须把无效的数据删除
                    Log.w("SerialPort", "retLen != availableLen");
                    byte[] realBuf = new byte[nRetLen];
                    System.arraycopy(buf, 0, realBuf, 0, nRetLen);
                    return realBuf;
                }
            }   catch (Exception ex) {
                ex.printStackTrace();
                Log.e("SerialPort", "mInputStream.read Exception");
                throw new SerialPortException(SerialPortException.COMM_ERR_RECV);
            }
            return new byte[0];
        }
        throw new SerialPortException(SerialPortException.COMM_ERR_RECV);
    }
}
