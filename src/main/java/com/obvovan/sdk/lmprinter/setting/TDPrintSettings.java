/*
 * Holds the print and image-rendering options for one printer model as a mutable, serializable
 * bean. The constructor stores the model and then applies defaults, so a new object is usable
 * without calling any setter. Callers adjust it through the getters and setters, which store
 * values as given without validation. copyPrintSettings builds a fresh object for another model
 * and carries every other option across, so the same options can be reused for a different
 * printer.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

import java.io.Serializable;

/**
 * Implementing both settings interfaces lets one object be passed wherever either is expected.
 * Serialization succeeds only if the referenced model and paper size objects are serializable too;
 * the enum fields always are.
 */
public class TDPrintSettings implements PrintSettings, PrintImageSettings, Serializable {
    private PrinterModel printerModel;
    private PrintImageSettings.ScaleMode scaleMode;
    private float scaleValue;
    private PrintImageSettings.Orientation printOrientation;
    private PrintImageSettings.Halftone halftone;
    private PrintImageSettings.HorizontalAlignment hAlignment;
    private PrintImageSettings.VerticalAlignment vAlignment;
    /**
     * Defaults to 128; any int is accepted, and no range is enforced here.
     */
    private int halftoneThreshold;
    private int numCopies;
    private boolean skipStatusCheck;
    private PrintImageSettings.PrintQuality printQuality;
    /**
     * Copies receive the same CustomPaperSize reference rather than a new one, so if that class is
     * mutable, a change made through one settings object shows in the other.
     */
    private CustomPaperSize customPaperSize;
    /**
     * autoCut and cutAtEnd are not touched by setDefaultPrintSettings, so they start as the Java
     * default false.
     */
    private boolean autoCut;
    private boolean cutAtEnd;
    private PrintImageSettings.CompressMode compress;
    private Density density;
    private boolean peelLabel;
    /**
     * workPath has no default and stays null until setWorkPath is called; copyPrintSettings
     * carries over whatever value it holds.
     */
    private String workPath;

    /**
     * The model is stored before the defaults are applied and is not checked for null; none of the
     * defaults depend on it.
     */
    public TDPrintSettings(PrinterModel printerModel) {
        this.printerModel = printerModel;
        setDefaultPrintSettings();
    }

    public PrinterModel getPrinterModel() {
        return this.printerModel;
    }

    public PrintImageSettings.ScaleMode getScaleMode() {
        return this.scaleMode;
    }

    public void setScaleMode(PrintImageSettings.ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public float getScaleValue() {
        return this.scaleValue;
    }

    /**
     * The value is stored unchecked, so zero or negative scales pass through to whatever reads
     * them.
     */
    public void setScaleValue(float scaleValue) {
        this.scaleValue = scaleValue;
    }

    public PrintImageSettings.Orientation getPrintOrientation() {
        return this.printOrientation;
    }

    public void setPrintOrientation(PrintImageSettings.Orientation printOrientation) {
        this.printOrientation = printOrientation;
    }

    public PrintImageSettings.Halftone getHalftone() {
        return this.halftone;
    }

    public void setHalftone(PrintImageSettings.Halftone halftone) {
        this.halftone = halftone;
    }

    public PrintImageSettings.HorizontalAlignment getHAlignment() {
        return this.hAlignment;
    }

    public void setHAlignment(PrintImageSettings.HorizontalAlignment hAlignment) {
        this.hAlignment = hAlignment;
    }

    public PrintImageSettings.VerticalAlignment getVAlignment() {
        return this.vAlignment;
    }

    public void setVAlignment(PrintImageSettings.VerticalAlignment vAlignment) {
        this.vAlignment = vAlignment;
    }

    public PrintImageSettings.CompressMode getCompress() {
        return this.compress;
    }

    public void setCompress(PrintImageSettings.CompressMode compress) {
        this.compress = compress;
    }

    public int getHalftoneThreshold() {
        return this.halftoneThreshold;
    }

    public void setHalftoneThreshold(int halftoneThreshold) {
        this.halftoneThreshold = halftoneThreshold;
    }

    public int getNumCopies() {
        return this.numCopies;
    }

    /**
     * Zero or negative counts are stored as given; the default set at construction is 1.
     */
    public void setNumCopies(int numCopies) {
        this.numCopies = numCopies;
    }

    public boolean isSkipStatusCheck() {
        return this.skipStatusCheck;
    }

    public void setSkipStatusCheck(boolean skipStatusCheck) {
        this.skipStatusCheck = skipStatusCheck;
    }

    public PrintImageSettings.PrintQuality getPrintQuality() {
        return this.printQuality;
    }

    public void setPrintQuality(PrintImageSettings.PrintQuality printQuality) {
        this.printQuality = printQuality;
    }

    public CustomPaperSize getCustomPaperSize() {
        return this.customPaperSize;
    }

    public void setCustomPaperSize(CustomPaperSize customPaperSize) {
        this.customPaperSize = customPaperSize;
    }

    public Density getDensity() {
        return this.density;
    }

    public void setDensity(Density density) {
        this.density = density;
    }

    public boolean isPeelLabel() {
        return this.peelLabel;
    }

    public void setPeelLabel(boolean peelLabel) {
        this.peelLabel = peelLabel;
    }

    public String getWorkPath() {
        return this.workPath;
    }

    public void setWorkPath(String workPath) {
        this.workPath = workPath;
    }

    public boolean isAutoCut() {
        return this.autoCut;
    }

    public void setAutoCut(boolean autoCut) {
        this.autoCut = autoCut;
    }

    public boolean isCutAtEnd() {
        return cutAtEnd;
    }

    public void setCutAtEnd(boolean cutAtEnd) {
        this.cutAtEnd = cutAtEnd;
    }

    /**
     * The new object first gets defaults from its own constructor, and then every field except the
     * model is overwritten with this object's value. A field added to the class must also be added
     * here, or copies will silently fall back to its default.
     */
    public TDPrintSettings copyPrintSettings(PrinterModel printerModel) {
        TDPrintSettings dst = new TDPrintSettings(printerModel);
        dst.scaleMode = this.scaleMode;
        dst.scaleValue = this.scaleValue;
        dst.printOrientation = this.printOrientation;
        dst.halftone = this.halftone;
        dst.hAlignment = this.hAlignment;
        dst.vAlignment = this.vAlignment;
        dst.compress = this.compress;
        dst.halftoneThreshold = this.halftoneThreshold;
        dst.numCopies = this.numCopies;
        dst.skipStatusCheck = this.skipStatusCheck;
        dst.printQuality = this.printQuality;
        dst.customPaperSize = this.customPaperSize;
        dst.density = this.density;
        dst.peelLabel = this.peelLabel;
        dst.workPath = this.workPath;
        dst.autoCut = this.autoCut;
        dst.cutAtEnd = this.cutAtEnd;
        return dst;
    }

    /**
     * Called only from the constructor. It sets a scale of 1.0, one copy, threshold halftoning at
     * 128, and a 2-inch roll paper size with zero margins. Density defers to the printer's own
     * setting.
     */
    private void setDefaultPrintSettings() {
        this.scaleMode = PrintImageSettings.ScaleMode.FitPageAspect;
        this.scaleValue = 1.0F;
        this.printOrientation = PrintImageSettings.Orientation.Portrait;
        this.halftone = PrintImageSettings.Halftone.Threshold;
        this.hAlignment = PrintImageSettings.HorizontalAlignment.Left;
        this.vAlignment = PrintImageSettings.VerticalAlignment.Top;
        this.compress = PrintImageSettings.CompressMode.Mode9;
        this.halftoneThreshold = 128;
        this.numCopies = 1;
        this.skipStatusCheck = false;
        this.printQuality = PrintImageSettings.PrintQuality.Best;
        this.customPaperSize = CustomPaperSize.newRollPaperSize(2.0F, new CustomPaperSize.Margins(0.0F, 0.0F, 0.0F, 0.0F), CustomPaperSize.Unit.Inch);
        this.density = Density.UsePrinterSetting;
        this.peelLabel = false;
    }

    /**
     * Declaration order gives the ordinals: WeakLevel5 is 0, Neutral is 5 and StrongLevel5 is 10.
     * UsePrinterSetting comes last at 11, outside that scale.
     */
    public enum Density {
        WeakLevel5,
        WeakLevel4,
        WeakLevel3,
        WeakLevel2,
        WeakLevel1,
        Neutral,
        StrongLevel1,
        StrongLevel2,
        StrongLevel3,
        StrongLevel4,
        StrongLevel5,
        UsePrinterSetting
    }
}
