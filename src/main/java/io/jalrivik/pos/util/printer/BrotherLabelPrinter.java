/*
 * Holds the settings of a network label printer: IP address, serial number and the chosen label
 * type from the printer SDK's LabelInfo. isValid reports whether all three are filled in, and
 * toString appends the parent LabelPrinter's own text.
 */
package io.jalrivik.pos.util.printer;

import com.obvovan.ptouch.sdk.LabelInfo;

public class BrotherLabelPrinter extends LabelPrinter{
    private String ipAddress;
    private String serialNumber;
    private LabelInfo.QL700 printerLabel;


    /**
     * The IP and serial count only if non-null and not blank after trimming, so "  " fails. The
     * label counts once any value is set.
     */
    public boolean isValid(){
        boolean ipValid = (ipAddress != null && !ipAddress.trim().isEmpty()),
                serialValid = (serialNumber != null && !serialNumber.trim().isEmpty()),
                labelSelected = printerLabel != null;

        return ipValid && serialValid && labelSelected;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public LabelInfo.QL700 getPrinterLabel() {
        return printerLabel;
    }

    public void setPrinterLabel(LabelInfo.QL700 printerLabel) {
        this.printerLabel = printerLabel;
    }

    @Override
    public String toString() {
        return "BrotherLabelPrinter{" +
                "ipAddress='" + ipAddress + '\'' +
                ", serialNumber='" + serialNumber + '\'' +
                ", printerLabel=" + printerLabel +
                "} " + super.toString();
    }
}
