/*
 * Stand-in for PAX's native serial port binding (android_serialport_api, a JNI library not served by any
 * registry). Native code cannot be loaded here, so opening a port fails with an IOException, which
 * com.pax.serial.api.SerialPort turns into a SerialPortException.
 */
package android_serialport_api;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SerialPortPax {

    public SerialPortPax(File device, int baudRate, int dataBits, int parity, int stopBits, int flags)
            throws SecurityException, IOException {
        throw new IOException("Serial port " + device + " is not available (no native serial port library)");
    }

    public InputStream getInputStream() {
        throw new IllegalStateException("serial port not open");
    }

    public OutputStream getOutputStream() {
        throw new IllegalStateException("serial port not open");
    }

    public boolean isFdValid() {
        return false;
    }

    public void close() {
    }
}
