/*
 * Mutable description of a printer by maker, model string and MAC address, with nested enums for
 * the makers and connection interfaces.
 */
package io.jalrivik.pos.util.printer;

public class Printer {

    private Make make;
    private String model;
    /**
     * Never null through the accessors: both the setter and the getter turn null into an empty
     * string, so callers can print or compare it without a null check.
     */
    private String macAddress = "";

    public enum Make {
        STAR, BROTHER
    }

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
