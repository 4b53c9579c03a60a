package io.jalrivik.pos.util.printer;

/**
 * The saved configuration of a printer (stored as JSON in the preferences): who made it, its model
 * and MAC address. Subclasses add how to reach it (IP address or port) and paper/label settings.
 */
public class Printer {

    private Make make;
    private String model;
    private String macAddress = "";

    public enum Make {
        STAR, BROTHER
    }

    /**
     * How a printer is connected to the device.
     */
    public enum PrinterInterface {
        LAN, USB, BLUETOOTH
    }

    public Make getMake() {
        return make;
    }

    public void setMake(Make make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMacAddress() {
        return macAddress == null ? "" : macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress == null ? "" : macAddress;
    }

    @Override
    public String toString() {
        return "Printer{" +
                "make=" + make +
                ", model='" + model + '\'' +
                ", macAddress='" + macAddress + '\'' +
                '}';
    }
}
