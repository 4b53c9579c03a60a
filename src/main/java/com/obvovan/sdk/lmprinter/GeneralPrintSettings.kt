/*
 * Exposes the settings of any wrapped object as one flat set of nullable properties, with a suffix
 * naming the settings type each one reads from. Every getter runs a safe cast (as?) on each access
 * and reads straight through to the wrapped object, so nothing is copied or cached at
 * construction. A failed cast turns into null instead of an exception. A wrapped object is matched
 * against each type on its own, so it can fill every group whose cast succeeds. For example,
 * wrapping a QLPrintSettings makes labelSizeQL return its labelSize, while labelSizePT returns
 * null because the PTPrintSettings cast fails.
 */
package com.obvovan.sdk.lmprinter

import com.obvovan.sdk.lmprinter.setting.CustomPaperSize
import com.obvovan.sdk.lmprinter.setting.MWPrintSettings
import com.obvovan.sdk.lmprinter.setting.PJPaperSize
import com.obvovan.sdk.lmprinter.setting.PJPrintSettings
import com.obvovan.sdk.lmprinter.setting.PTPrintSettings
import com.obvovan.sdk.lmprinter.setting.PrintImageSettings
import com.obvovan.sdk.lmprinter.setting.QLPrintSettings
import com.obvovan.sdk.lmprinter.setting.RJPrintSettings
import com.obvovan.sdk.lmprinter.setting.TDPrintSettings

/**
 * Read-only view over a printer-specific settings object.
 * Each property is null when the wrapped settings are not of the matching type.
 */
public class GeneralPrintSettings(private val printSettings: Any) {
    /**
     * The shared image group succeeds whenever the wrapped object is a PrintImageSettings,
     * whatever the model-specific groups below return. Because each access casts again, repeated
     * reads report the wrapped object's values at that moment.
     */
    public val printerModel: PrinterModel? get() = (printSettings as? PrintImageSettings)?.printerModel
    public val scaleMode: PrintImageSettings.ScaleMode? get() = (printSettings as? PrintImageSettings)?.scaleMode
    public val scaleValue: Float? get() = (printSettings as? PrintImageSettings)?.scaleValue
    public val printOrientation: PrintImageSettings.Orientation? get() = (printSettings as? PrintImageSettings)?.printOrientation
    public val halftone: PrintImageSettings.Halftone? get() = (printSettings as? PrintImageSettings)?.halftone
    public val hAlignment: PrintImageSettings.HorizontalAlignment? get() = (printSettings as? PrintImageSettings)?.hAlignment
    public val vAlignment: PrintImageSettings.VerticalAlignment? get() = (printSettings as? PrintImageSettings)?.vAlignment
    public val compress: PrintImageSettings.CompressMode? get() = (printSettings as? PrintImageSettings)?.compress
    public val halftoneThreshold: Int? get() = (printSettings as? PrintImageSettings)?.halftoneThreshold
    public val numCopies: Int? get() = (printSettings as? PrintImageSettings)?.numCopies
    /**
     * The Kotlin name drops the "is" prefix of the wrapped getter, so callers read skipStatusCheck
     * instead of isSkipStatusCheck. The same renaming applies to the Boolean properties further
     * down.
     */
    public val skipStatusCheck: Boolean? get() = (printSettings as? PrintImageSettings)?.isSkipStatusCheck
    public val printQuality: PrintImageSettings.PrintQuality? get() = (printSettings as? PrintImageSettings)?.printQuality

    /**
     * The PT group needs the wrapped object to be a PTPrintSettings. Any other type makes all nine
     * PT properties null together.
     */
    public val labelSizePT: PTPrintSettings.LabelSize? get() = (printSettings as? PTPrintSettings)?.labelSize
    public val cutmarkPrintPT: Boolean? get() = (printSettings as? PTPrintSettings)?.isCutmarkPrint
    public val autoCutPT: Boolean? get() = (printSettings as? PTPrintSettings)?.isAutoCut
    public val halfCutPT: Boolean? get() = (printSettings as? PTPrintSettings)?.isHalfCut
    public val chainPrintPT: Boolean? get() = (printSettings as? PTPrintSettings)?.isChainPrint
    public val specialTapePrintPT: Boolean? get() = (printSettings as? PTPrintSettings)?.isSpecialTapePrint
    /**
     * The value is read from PTPrintSettings but has the shared PrintImageSettings.Resolution
     * type, so it can be compared directly with resolutionQL.
     */
    public val resolutionPT: PrintImageSettings.Resolution? get() = (printSettings as? PTPrintSettings)?.resolution
    public val forceVanishingMarginPT: Boolean? get() = (printSettings as? PTPrintSettings)?.isForceVanishingMargin
    /**
     * Every model group has its own workPath property with its own suffix. Only the group whose
     * type matches the wrapped object can get past the cast, so callers must pick the suffix for
     * that model.
     */
    public val workPathPT: String? get() = (printSettings as? PTPrintSettings)?.workPath

    /**
     * For a QLPrintSettings, labelSizeQL comes from QLPrintSettings.LabelSize, a different nested
     * type from labelSizePT.
     */
    public val labelSizeQL: QLPrintSettings.LabelSize? get() = (printSettings as? QLPrintSettings)?.labelSize
    public val autoCutQL: Boolean? get() = (printSettings as? QLPrintSettings)?.isAutoCut
    public val cutAtEndQL: Boolean? get() = (printSettings as? QLPrintSettings)?.isCutAtEnd
    public val resolutionQL: PrintImageSettings.Resolution? get() = (printSettings as? QLPrintSettings)?.resolution
    public val workPathQL: String? get() = (printSettings as? QLPrintSettings)?.workPath

    /**
     * MW settings expose only paper size and workPath here.
     */
    public val paperSizeMW: MWPrintSettings.PaperSize? get() = (printSettings as? MWPrintSettings)?.paperSize
    public val workPathMW: String? get() = (printSettings as? MWPrintSettings)?.workPath

    /**
     * The PJ paper size uses the top-level PJPaperSize type, not a type nested in PJPrintSettings
     * like the other PJ enums.
     */
    public val paperSizePJ: PJPaperSize? get() = (printSettings as? PJPrintSettings)?.paperSize
    public val paperTypePJ: PJPrintSettings.PaperType? get() = (printSettings as? PJPrintSettings)?.paperType
    public val paperInsertionPositionPJ: PJPrintSettings.PaperInsertionPosition? get() = (printSettings as? PJPrintSettings)?.paperInsertionPosition
    public val feedModePJ: PJPrintSettings.FeedMode? get() = (printSettings as? PJPrintSettings)?.feedMode
    public val densityPJ: PJPrintSettings.Density? get() = (printSettings as? PJPrintSettings)?.density
    public val rollCasePJ: PJPrintSettings.RollCase? get() = (printSettings as? PJPrintSettings)?.rollCase
    public val printSpeedPJ: PJPrintSettings.PrintSpeed? get() = (printSettings as? PJPrintSettings)?.printSpeed
    public val usingCarbonCopyPaperPJ: Boolean? get() = (printSettings as? PJPrintSettings)?.isUsingCarbonCopyPaper
    public val printDashLinePJ: Boolean? get() = (printSettings as? PJPrintSettings)?.isPrintDashLine
    public val workPathPJ: String? get() = (printSettings as? PJPrintSettings)?.workPath

    /**
     * RJ and TD both return the same CustomPaperSize type. Their density types stay separate,
     * nested in each settings class.
     */
    public val customPaperSizeRJ: CustomPaperSize? get() = (printSettings as? RJPrintSettings)?.customPaperSize
    public val densityRJ: RJPrintSettings.Density? get() = (printSettings as? RJPrintSettings)?.density
    public val rotate180degreesRJ: Boolean? get() = (printSettings as? RJPrintSettings)?.isRotate180degrees
    public val peelLabelRJ: Boolean? get() = (printSettings as? RJPrintSettings)?.isPeelLabel
    public val workPathRJ: String? get() = (printSettings as? RJPrintSettings)?.workPath

    public val customPaperSizeTD: CustomPaperSize? get() = (printSettings as? TDPrintSettings)?.customPaperSize
    public val densityTD: TDPrintSettings.Density? get() = (printSettings as? TDPrintSettings)?.density
    public val peelLabelTD: Boolean? get() = (printSettings as? TDPrintSettings)?.isPeelLabel
    public val workPathTD: String? get() = (printSettings as? TDPrintSettings)?.workPath
    /**
     * TD has its own autoCut and cutAtEnd properties. They read only from TDPrintSettings, so they
     * are null for a wrapped QLPrintSettings even though the names match.
     */
    public val autoCutTD: Boolean? get() = (printSettings as? TDPrintSettings)?.isAutoCut
    public val cutAtEndTD: Boolean? get() = (printSettings as? TDPrintSettings)?.isCutAtEnd
}
