/*
 * Holds the connection and paper settings for a Star receipt printer, including the StarIO
 * extension emulation type, and checks that the required ones are set. It mirrors the label
 * printer's fields but extends Printer, whose make, model and MAC address it adds to its text
 * form.
 */
package io.jalrivik.pos.util.printer;

import com.starmicronics.starioextension.StarIoExt;

public class StarReceiptPrinter extends Printer {

    private String portName;
    private String portSettings;
    private StarIoExt.Emulation emulation;
    /**
     * Boxed, so it may be null; isValid does not require it.
     */
    private Boolean drawerOpenStatus;
    private Integer paperWidth;
    private String serialNumber;

    /**
     * True only when the port name has non-whitespace text and port settings, emulation, paper
     * width and serial number are non-null; e.g. a port name of "  " fails.
     */
    public boolean isValid() {
        return (portName != null && !portName.trim().isEmpty())
                && portSettings != null
                && emulation != null
                && paperWidth != null
                && serialNumber != null;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public Integer getPaperWidth() {
        return paperWidth;
    }

    public void setPaperWidth(Integer paperWidth) {
        this.paperWidth = paperWidth;
    }

    public String getPortName() {
        return portName;
    }

    public void setPortName(String portName) {
        this.portName = portName;
    }

    public String getPortSettings() {
        return portSettings;
    }

    public void setPortSettings(String portSettings) {
        this.portSettings = portSettings;
    }

    public StarIoExt.Emulation getEmulation() {
        return emulation;
    }

    public void setEmulation(StarIoExt.Emulation emulation) {
        this.emulation = emulation;
    }

    public Boolean getDrawerOpenStatus() {
        return drawerOpenStatus;
    }

    public void setDrawerOpenStatus(Boolean drawerOpenStatus) {
        this.drawerOpenStatus = drawerOpenStatus;
    }

    /**
     * Reads make, model and MAC address from the Printer base; getMake().name() is called
     * directly, so a make must be set before this runs.
     */
    @Override
    public String toString() {
        return "StarLabelPrinter{" +
                "portName='" + portName + '\'' +
                ", portSettings='" + portSettings + '\'' +
                ", emulation=" + emulation +
                ", drawerOpenStatus=" + drawerOpenStatus +
                ", paperWidth=" + paperWidth +
                ", make=" + getMake().name() +
                ", model=" + getModel() +
                ", mac=" + getMacAddress() +
                ", serialNumber=" + serialNumber +
                '}';
    }
}
