/*
 * Stand-in for the label printer SDK (com.obvovan.sdk.lmprinter, not served by any registry; the first commit holds only part of it):
 * print settings of RJ (mobile receipt / label) printers.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

public class RJPrintSettings extends BasePrintImageSettings {

    public enum Density {
        WeakLevel5, WeakLevel4, WeakLevel3, WeakLevel2, WeakLevel1, Neutral,
        StrongLevel1, StrongLevel2, StrongLevel3, StrongLevel4, StrongLevel5, UsePrinterSetting
    }

    private CustomPaperSize customPaperSize =
            CustomPaperSize.newRollPaperSize(2.0f, new CustomPaperSize.Margins(0, 0, 0, 0), CustomPaperSize.Unit.Inch);
    private Density density = Density.UsePrinterSetting;
    private boolean rotate180degrees;
    private boolean peelLabel;

    public RJPrintSettings(PrinterModel printerModel) {
        super(printerModel);
    }

    public CustomPaperSize getCustomPaperSize() {
        return customPaperSize;
    }

    public Density getDensity() {
        return density;
    }

    public boolean isRotate180degrees() {
        return rotate180degrees;
    }

    public boolean isPeelLabel() {
        return peelLabel;
    }
}
