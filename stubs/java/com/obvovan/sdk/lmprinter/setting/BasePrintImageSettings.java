/*
 * Stand-in for the label printer SDK (com.obvovan.sdk.lmprinter, not served by any registry; the first commit holds only part of it):
 * the image settings and work path shared by the PT, QL, MW, PJ and RJ settings, with the SDK's defaults.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

import java.io.Serializable;

/**
 * Every field keeps the value it starts with, since this stub has only getters and the SDK class
 * has a setter for each. So getWorkPath always returns null here, and the image options stay at
 * these defaults.
 */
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

    @Override
    public float getScaleValue() {
        return scaleValue;
    }

    @Override
    public Orientation getPrintOrientation() {
        return printOrientation;
    }

    @Override
    public Halftone getHalftone() {
        return halftone;
    }

    @Override
    public HorizontalAlignment getHAlignment() {
        return hAlignment;
    }

    @Override
    public VerticalAlignment getVAlignment() {
        return vAlignment;
    }

    @Override
    public CompressMode getCompress() {
        return compress;
    }

    @Override
    public int getHalftoneThreshold() {
        return halftoneThreshold;
    }

    @Override
    public int getNumCopies() {
        return numCopies;
    }

    @Override
    public boolean isSkipStatusCheck() {
        return skipStatusCheck;
    }

    @Override
    public PrintQuality getPrintQuality() {
        return printQuality;
    }

    public String getWorkPath() {
        return workPath;
    }
}
