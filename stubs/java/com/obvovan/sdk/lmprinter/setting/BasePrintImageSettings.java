/*
 * Stand-in for the label printer SDK (com.obvovan.sdk.lmprinter, not served by any registry; the first commit holds only part of it):
 * the image settings and work path shared by the PT, QL, MW, PJ and RJ settings, with the SDK's defaults.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

import java.io.Serializable;

public abstract class BasePrintImageSettings implements PrintSettings, PrintImageSettings, Serializable {
    private final PrinterModel printerModel;
    private ScaleMode scaleMode = ScaleMode.FitPageAspect;
    private float scaleValue = 1.0f;
    private Orientation printOrientation = Orientation.Portrait;
    private Halftone halftone = Halftone.Threshold;
    private HorizontalAlignment hAlignment = HorizontalAlignment.Left;
    private VerticalAlignment vAlignment = VerticalAlignment.Top;
    private CompressMode compress = CompressMode.Tiff;
    private int halftoneThreshold = 128;
    private int numCopies = 1;
    private boolean skipStatusCheck;
    private PrintQuality printQuality = PrintQuality.Best;
    private String workPath;

    protected BasePrintImageSettings(PrinterModel printerModel) {
        this.printerModel = printerModel;
    }

    @Override
    public PrinterModel getPrinterModel() {
        return printerModel;
    }

    @Override
    public ScaleMode getScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    @Override
    public float getScaleValue() {
        return scaleValue;
    }

    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    @Override
    public Orientation getPrintOrientation() {
        return printOrientation;
    }

    public void setPrintOrientation(Orientation printOrientation) {
        this.printOrientation = printOrientation;
    }

    @Override
    public Halftone getHalftone() {
        return halftone;
    }

    public void setHalftone(Halftone halftone) {
        this.halftone = halftone;
    }

    @Override
    public HorizontalAlignment getHAlignment() {
        return hAlignment;
    }

    public void setHAlignment(HorizontalAlignment hAlignment) {
        this.hAlignment = hAlignment;
    }

    @Override
    public VerticalAlignment getVAlignment() {
        return vAlignment;
    }

    public void setVAlignment(VerticalAlignment vAlignment) {
        this.vAlignment = vAlignment;
    }

    @Override
    public CompressMode getCompress() {
        return compress;
    }

    public void setCompress(CompressMode compress) {
        this.compress = compress;
    }

    @Override
    public int getHalftoneThreshold() {
        return halftoneThreshold;
    }

    public void setHalftoneThreshold(int halftoneThreshold) {
        this.halftoneThreshold = halftoneThreshold;
    }

    @Override
    public int getNumCopies() {
        return numCopies;
    }

    public void setNumCopies(int numCopies) {
        this.numCopies = numCopies;
    }

    @Override
    public boolean isSkipStatusCheck() {
        return skipStatusCheck;
    }

    public void setSkipStatusCheck(boolean skipStatusCheck) {
        this.skipStatusCheck = skipStatusCheck;
    }

    @Override
    public PrintQuality getPrintQuality() {
        return printQuality;
    }

    public void setPrintQuality(PrintQuality printQuality) {
        this.printQuality = printQuality;
    }

    public String getWorkPath() {
        return workPath;
    }

    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }
}
