/*
 * Stand-in for the label printer SDK (com.obvovan.sdk.lmprinter, not served by any registry; the first commit holds only part of it):
 * the image settings every printer-specific settings class has.
 */
package com.obvovan.sdk.lmprinter.setting;

import com.obvovan.sdk.lmprinter.PrinterModel;

public interface PrintImageSettings {

    enum ScaleMode {
        ActualSize, FitPageAspect, FitPaperAspect, ScaleValue
    }

    enum Orientation {
        Portrait, Landscape
    }

    enum Halftone {
        Threshold, ErrorDiffusion, PatternDither
    }

    enum HorizontalAlignment {
        Left, Center, Right
    }

    enum VerticalAlignment {
        Top, Center, Bottom
    }

    enum CompressMode {
        None, Tiff, Mode9
    }

    enum PrintQuality {
        Best, Fast
    }

    enum Resolution {
        Low, Normal, High
    }

    PrinterModel getPrinterModel();

    ScaleMode getScaleMode();

    float getScaleValue();

    Orientation getPrintOrientation();

    Halftone getHalftone();

    HorizontalAlignment getHAlignment();

    VerticalAlignment getVAlignment();

    CompressMode getCompress();

    int getHalftoneThreshold();

    int getNumCopies();

    boolean isSkipStatusCheck();

    PrintQuality getPrintQuality();
}
