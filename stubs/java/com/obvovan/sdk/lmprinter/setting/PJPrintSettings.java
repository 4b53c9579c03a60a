/*
 * Stand-in for the label printer SDK (com.obvovan.sdk.lmprinter, not served by any registry; the first commit holds only part of it):
 * print settings of PJ (mobile full page) printers.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

/**
 * Only getters exist here, so each PJ setting keeps the default given below for the life of the
 * object, while the SDK class lets setters change them.
 */
public class PJPrintSettings extends BasePrintImageSettings {

    public enum PaperType {
        Roll, CutSheet
    }

    public enum PaperInsertionPosition {
        Left, Center, Right
    }

    public enum FeedMode {
        NoFeed, FixedPage, EndOfPage, EndOfPageRetract
    }

    public enum Density {
        WeakLevel5, WeakLevel4, WeakLevel3, WeakLevel2, WeakLevel1, Neutral,
        StrongLevel1, StrongLevel2, StrongLevel3, StrongLevel4, StrongLevel5, UsePrinterSetting
    }

    public enum RollCase {
        None, PARC001_NoAntiCurl, PARC001
    }

    public enum PrintSpeed {
        Speed_2_5inchPerSec, Speed_1_9inchPerSec, Speed_1_6inchPerSec, Speed_1_1inchPerSec
    }

    private PJPaperSize paperSize = PJPaperSize.newPaperSize(PJPaperSize.PaperSize.Letter);
    private PaperType paperType = PaperType.CutSheet;
    private PaperInsertionPosition paperInsertionPosition = PaperInsertionPosition.Left;
    private FeedMode feedMode = FeedMode.FixedPage;
    private Density density = Density.UsePrinterSetting;
    private RollCase rollCase = RollCase.None;
    private PrintSpeed printSpeed = PrintSpeed.Speed_2_5inchPerSec;
    private boolean usingCarbonCopyPaper;
    private boolean printDashLine;

    public PJPrintSettings(PrinterModel printerModel) {
        super(printerModel);
    }

    public PJPaperSize getPaperSize() {
        return paperSize;
    }

    public PaperType getPaperType() {
        return paperType;
    }

    public PaperInsertionPosition getPaperInsertionPosition() {
        return paperInsertionPosition;
    }

    public FeedMode getFeedMode() {
        return feedMode;
    }

    public Density getDensity() {
        return density;
    }

    public RollCase getRollCase() {
        return rollCase;
    }

    public PrintSpeed getPrintSpeed() {
        return printSpeed;
    }

    public boolean isUsingCarbonCopyPaper() {
        return usingCarbonCopyPaper;
    }

    public boolean isPrintDashLine() {
        return printDashLine;
    }
}
