/*
 * Copies a GeneralPrintSettings onto a PrinterInfo field by field, turning this package's setting
 * enums into PrinterInfo enums, booleans and integers. transferSettings does all the writing. It
 * first sets the common fields, each of which must be non-null or an IllegalArgumentException is
 * thrown. It then applies the series-specific fields (MW, PJ, PT, QL, RJ, TD) only when they are
 * present. The private convert functions are side-effect-free lookups used by transferSettings,
 * while convertCustomPaperSize returns a CustomPaperInfo instead of writing to PrinterInfo.
 * Because the optional fields are applied in a fixed order, a later series' value overwrites an
 * earlier one when both are set, and a throw leaves the PrinterInfo holding whatever had been
 * written before it.
 */
package com.obvovan.sdk.lmprinter

import com.obvovan.ptouch.sdk.CustomPaperInfo
import com.obvovan.ptouch.sdk.LabelInfo
import com.obvovan.ptouch.sdk.PrinterInfo
import com.obvovan.sdk.lmprinter.setting.CustomPaperSize
import com.obvovan.sdk.lmprinter.setting.MWPrintSettings
import com.obvovan.sdk.lmprinter.setting.PJPaperSize
import com.obvovan.sdk.lmprinter.setting.PJPrintSettings
import com.obvovan.sdk.lmprinter.setting.PTPrintSettings
import com.obvovan.sdk.lmprinter.setting.PrintImageSettings
import com.obvovan.sdk.lmprinter.setting.QLPrintSettings
import com.obvovan.sdk.lmprinter.setting.RJPrintSettings
import com.obvovan.sdk.lmprinter.setting.TDPrintSettings
import kotlin.jvm.JvmStatic

/**
 * Holds no state; every function lives in the companion object, so a call depends only on its
 * arguments and on the PrinterInfo it is given to mutate.
 */
internal class TransferPrintSettings {
    companion object {
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun transferSettings(settings: GeneralPrintSettings, printerInfo: PrinterInfo) {
            // The model is checked first, so a missing model throws before anything is written. It
            // is kept in a local because the custom-paper lambda below also branches on it.
            val printerModel = settings.printerModel ?: raiseException()
            printerInfo.printerModel = convertPrinterModel(printerModel)
            printerInfo.orientation = settings.printOrientation?.let {
                convertOrientation(it)
            } ?: raiseException()
            // The copy count goes through toInt before it is stored. A null count throws, but by
            // then the model and orientation are already set on printerInfo.
            printerInfo.numberOfCopies = settings.numCopies?.toInt() ?: raiseException()
            printerInfo.printMode = settings.scaleMode?.let {
                convertScaleMode(it)
            } ?: raiseException()
            // The scale value is required and copied even when the scale mode is not ScaleValue,
            // so callers must supply it in every mode.
            printerInfo.scaleValue = settings.scaleValue?.toFloat() ?: raiseException()
            printerInfo.halftone = settings.halftone?.let {
                convertHalftone(it)
            } ?: raiseException()
            // The threshold is required and copied whatever halftone is chosen, not only for
            // Threshold.
            printerInfo.thresholdingValue = settings.halftoneThreshold?.toInt() ?: raiseException()
            printerInfo.align = settings.hAlignment?.let {
                convertHorizontalAlignment(it)
            } ?: raiseException()
            printerInfo.valign = settings.vAlignment?.let {
                convertVerticalAlignment(it)
            } ?: raiseException()
            // The Boolean is copied as is; null is the only rejected value.
            printerInfo.skipStatusCheck = settings.skipStatusCheck ?: raiseException()
            // rawMode is true only for CompressMode.None. The same compress value also drives
            // mode9 further down, so Tiff leaves both flags false.
            printerInfo.rawMode = settings.compress?.let {
                convertCompressModeToRawMode(it)
            } ?: raiseException()

            // optional
            settings.paperSizeMW?.let {
                // paperSize is shared by the MW and PJ series, and the PJ block runs next. If both
                // are set, the PJ size is the one that stays.
                printerInfo.paperSize = convertPaperSizeMW(it)
            }
            settings.paperSizePJ?.let {
                printerInfo.paperSize = convertPaperSizePJ(it)
            }
            // Shared by the RJ and TD custom sizes, this lambda does nothing when paperKind is
            // null. For RJ that case is handled further down. Width and length pass through toInt,
            // which keeps only the whole part of a fractional size. On RJ_4040 the length is
            // derived from the width minus the left and right margins rather than from length,
            // e.g. width 102 with margins 3 and 3 gives 96. Every other model copies length
            // directly.
            val customPaperSizeTransferer: (CustomPaperSize, PrinterInfo) -> Unit = { customPaperSize, printerInfo ->
                customPaperSize.paperKind?.let {
                    printerInfo.customPaperWidth = customPaperSize.width.toInt()
                    when (printerModel) {
                        PrinterModel.RJ_4040 -> {
                            val amountMargin = customPaperSize.margins.right + customPaperSize.margins.left
                            printerInfo.customPaperLength = (customPaperSize.width - amountMargin).toInt()
                        }
                        else -> {
                            printerInfo.customPaperLength = customPaperSize.length.toInt()
                        }
                    }
                }
            }
            // The RJ size is applied before the TD size, so when both are present the TD values
            // end up in customPaperWidth and customPaperLength.
            settings.customPaperSizeRJ?.let {
                customPaperSizeTransferer(it, printerInfo)
            }
            settings.customPaperSizeTD?.let {
                customPaperSizeTransferer(it, printerInfo)
            }
            // PT and QL write the same labelNameIndex, so a QL label size set alongside a PT one
            // wins.
            settings.labelSizePT?.let {
                printerInfo.labelNameIndex = convertLabelSizePT(it)
            }
            settings.labelSizeQL?.let {
                printerInfo.labelNameIndex = convertLabelSizeQL(it)
            }
            settings.usingCarbonCopyPaperPJ?.let {
                printerInfo.pjCarbon = it
            }
            // PJ density has its own pjDensity field and does not touch rjDensity.
            settings.densityPJ?.let {
                printerInfo.pjDensity = convertDensityPJ(it)
            }
            // RJ and TD both write rjDensity, and TD is applied second, so a TD density wins when
            // both are given.
            settings.densityRJ?.let {
                printerInfo.rjDensity = convertDensityRJ(it)
            }
            settings.densityTD?.let {
                printerInfo.rjDensity = convertDensityTD(it)
            }
            // The PJ feed mode is applied only when present; otherwise printerInfo keeps its
            // existing pjFeedMode.
            settings.feedModePJ?.let {
                printerInfo.pjFeedMode = convertFeedModePJ(it)
            }
            settings.printSpeedPJ?.let {
                printerInfo.pjSpeed = convertPrintSpeedPJ(it)
            }
            settings.paperInsertionPositionPJ?.let {
                // The PJ insertion position is stored in paperPosition using the same Align values
                // as horizontal alignment.
                printerInfo.paperPosition = convertPaperPosition(it)
            }
            // This is the RJ path for a custom size without a paperKind, which the lambda above
            // skips. Width and length are copied with toInt and no margin adjustment, including on
            // RJ_4040.
            settings.customPaperSizeRJ?.let {
                if (it.paperKind == null) {
                    printerInfo.customPaperWidth = it.width.toInt()
                    printerInfo.customPaperLength = it.length.toInt()
                }
            }

            // PJ custom sizes are already in dots and are copied without conversion. This runs
            // after the RJ and TD blocks, so it overwrites their width and length when several are
            // set. It also sets customFeed, which no other series writes.
            settings.paperSizePJ?.let { paperSizePJ ->
                paperSizePJ.customPaperSize?.let {
                    printerInfo.customPaperWidth = it.widthDots
                    printerInfo.customPaperLength = it.lengthDots
                    printerInfo.customFeed = it.feedDots
                }
            }

            // The roll case is applied only when present, going through convertRollCasePJ.
            settings.rollCasePJ?.let {
                printerInfo.rollPrinterCase = convertRollCasePJ(it)
            }
            settings.densityRJ?.let {
                printerInfo.rjDensity = convertDensityRJ(it)
            }
            settings.densityTD?.let {
                printerInfo.rjDensity = convertDensityTD(it)
            }
            // The RJ rotate flag is copied unchanged into rotate180.
            settings.rotate180degreesRJ?.let {
                printerInfo.rotate180 = it
            }
            // RJ and TD share peelMode, and TD is applied last, so its value wins.
            settings.peelLabelRJ?.let {
                printerInfo.peelMode = it
            }
            settings.peelLabelTD?.let {
                printerInfo.peelMode = it
            }
            // PT, QL and TD all write isAutoCut in that order, so the last non-null one (TD, then
            // QL, then PT) decides.
            settings.autoCutPT?.let {
                printerInfo.isAutoCut = it
            }
            settings.autoCutQL?.let {
                printerInfo.isAutoCut = it
            }
            settings.autoCutTD?.let {
                printerInfo.isAutoCut = it
            }
            // For PT, cut-at-end is the inverse of chain printing, e.g. chainPrintPT true gives
            // isCutAtEnd false. The let body is an assignment, so let returns Unit rather than
            // null and run is skipped. The QL and TD values are used only when chainPrintPT is
            // null, and TD then wins over QL.
            settings.chainPrintPT?.let {
                printerInfo.isCutAtEnd = !it
            } ?: run {
                settings.cutAtEndQL?.let {
                    printerInfo.isCutAtEnd = it
                }
                settings.cutAtEndTD?.let {
                    printerInfo.isCutAtEnd = it
                }
            }
            // The PT special-tape flag is copied unchanged into isSpecialTape.
            settings.specialTapePrintPT?.let {
                printerInfo.isSpecialTape = it
            }
            // The PT half-cut flag is copied unchanged into isHalfCut.
            settings.halfCutPT?.let {
                printerInfo.isHalfCut = it
            }
            // compress is already known to be non-null because it was required above; mode9 is
            // true only for CompressMode.Mode9.
            settings.compress?.let {
                printerInfo.mode9 = convertCompressModeToMode9(it)
            }
            // Quality is applied only when printQuality is set. The PT resolution is applied first
            // and the QL resolution second, so QL wins. A pairing that
            // convertPrintQualityAndResolution cannot map stores null.
            settings.printQuality?.let {
                settings.resolutionPT?.let { resolution ->
                    printerInfo.printQuality = convertPrintQualityAndResolution(it, resolution)
                }
                settings.resolutionQL?.let { resolution ->
                    printerInfo.printQuality = convertPrintQualityAndResolution(it, resolution)
                }
                // This check reads the field, not a freshly computed value. A null mapping
                // therefore throws. If neither resolution is set, the outcome depends on what
                // printerInfo already held in printQuality.
                printerInfo.printQuality ?: raiseException()
            }
            // The PJ dash-line flag is copied unchanged into dashLine.
            settings.printDashLinePJ?.let {
                printerInfo.dashLine = it
            }
            // The PT cut-mark flag is copied unchanged into isCutMark.
            settings.cutmarkPrintPT?.let {
                printerInfo.isCutMark = it
            }
            // Every series writes the same workPath, applied in the order MW, PJ, PT, QL, RJ, TD.
            // The last non-null one is kept, so TD overrides all the others.
            settings.workPathMW?.let {
                printerInfo.workPath = it
            }
            settings.workPathPJ?.let {
                printerInfo.workPath = it
            }
            settings.workPathPT?.let {
                printerInfo.workPath = it
            }
            settings.workPathQL?.let {
                printerInfo.workPath = it
            }
            settings.workPathRJ?.let {
                printerInfo.workPath = it
            }
            settings.workPathTD?.let {
                printerInfo.workPath = it
            }
            // The PJ paper type maps Roll and CutSheet onto pjPaperKind.
            settings.paperTypePJ?.let {
                printerInfo.pjPaperKind = convertPaperTypePJ(it)
            }
            // The PT vanishing-margin flag is stored in banishMargin.
            settings.forceVanishingMarginPT?.let {
                printerInfo.banishMargin = it
            }
        }

        /**
         * Returning Nothing lets this stand after ?: for a value of any type. The exception
         * carries no message, so nothing tells the caller which field was missing.
         */
        @Throws(IllegalArgumentException::class)
        private fun raiseException(): Nothing {
            throw IllegalArgumentException()
        }

        /**
         * This is a one-to-one mapping by identical names. Because the when is used as an
         * expression with no else, a new PrinterModel value will not compile until a branch is
         * added here.
         */
        private fun convertPrinterModel(printerModel: PrinterModel): PrinterInfo.Model {
            return when(printerModel) {
                PrinterModel.MW_140BT -> PrinterInfo.Model.MW_140BT
                PrinterModel.MW_145BT -> PrinterInfo.Model.MW_145BT
                PrinterModel.MW_260 -> PrinterInfo.Model.MW_260
                PrinterModel.PJ_522 -> PrinterInfo.Model.PJ_522
                PrinterModel.PJ_523 -> PrinterInfo.Model.PJ_523
                PrinterModel.PJ_520 -> PrinterInfo.Model.PJ_520
                PrinterModel.PJ_560 -> PrinterInfo.Model.PJ_560
                PrinterModel.PJ_562 -> PrinterInfo.Model.PJ_562
                PrinterModel.PJ_563 -> PrinterInfo.Model.PJ_563
                PrinterModel.PJ_622 -> PrinterInfo.Model.PJ_622
                PrinterModel.PJ_623 -> PrinterInfo.Model.PJ_623
                PrinterModel.PJ_662 -> PrinterInfo.Model.PJ_662
                PrinterModel.PJ_663 -> PrinterInfo.Model.PJ_663
                PrinterModel.RJ_4030 -> PrinterInfo.Model.RJ_4030
                PrinterModel.RJ_4040 -> PrinterInfo.Model.RJ_4040
                PrinterModel.RJ_3150 -> PrinterInfo.Model.RJ_3150
                PrinterModel.RJ_3050 -> PrinterInfo.Model.RJ_3050
                PrinterModel.QL_580N -> PrinterInfo.Model.QL_580N
                PrinterModel.QL_710W -> PrinterInfo.Model.QL_710W
                PrinterModel.QL_720NW -> PrinterInfo.Model.QL_720NW
                PrinterModel.TD_2020 -> PrinterInfo.Model.TD_2020
                PrinterModel.TD_2120N -> PrinterInfo.Model.TD_2120N
                PrinterModel.TD_2130N -> PrinterInfo.Model.TD_2130N
                PrinterModel.PT_E550W -> PrinterInfo.Model.PT_E550W
                PrinterModel.PT_P750W -> PrinterInfo.Model.PT_P750W
                PrinterModel.TD_4100N -> PrinterInfo.Model.TD_4100N
                PrinterModel.TD_4000 -> PrinterInfo.Model.TD_4000
                PrinterModel.PJ_762 -> PrinterInfo.Model.PJ_762
                PrinterModel.PJ_763 -> PrinterInfo.Model.PJ_763
                PrinterModel.PJ_773 -> PrinterInfo.Model.PJ_773
                PrinterModel.PJ_722 -> PrinterInfo.Model.PJ_722
                PrinterModel.PJ_723 -> PrinterInfo.Model.PJ_723
                PrinterModel.PJ_763MFi -> PrinterInfo.Model.PJ_763MFi
                PrinterModel.MW_145MFi -> PrinterInfo.Model.MW_145MFi
                PrinterModel.MW_260MFi -> PrinterInfo.Model.MW_260MFi
                PrinterModel.PT_P300BT -> PrinterInfo.Model.PT_P300BT
                PrinterModel.PT_E850TKW -> PrinterInfo.Model.PT_E850TKW
                PrinterModel.PT_D800W -> PrinterInfo.Model.PT_D800W
                PrinterModel.PT_P900W -> PrinterInfo.Model.PT_P900W
                PrinterModel.PT_P950NW -> PrinterInfo.Model.PT_P950NW
                PrinterModel.RJ_4030Ai -> PrinterInfo.Model.RJ_4030Ai
                PrinterModel.PT_E800W -> PrinterInfo.Model.PT_E800W
                PrinterModel.RJ_2030 -> PrinterInfo.Model.RJ_2030
                PrinterModel.RJ_2050 -> PrinterInfo.Model.RJ_2050
                PrinterModel.RJ_2140 -> PrinterInfo.Model.RJ_2140
                PrinterModel.RJ_2150 -> PrinterInfo.Model.RJ_2150
                PrinterModel.RJ_3050Ai -> PrinterInfo.Model.RJ_3050Ai
                PrinterModel.RJ_3150Ai -> PrinterInfo.Model.RJ_3150Ai
                PrinterModel.QL_800 -> PrinterInfo.Model.QL_800
                PrinterModel.QL_810W -> PrinterInfo.Model.QL_810W
                PrinterModel.QL_820NWB -> PrinterInfo.Model.QL_820NWB
                PrinterModel.QL_1100 -> PrinterInfo.Model.QL_1100
                PrinterModel.QL_1110NWB -> PrinterInfo.Model.QL_1110NWB
                PrinterModel.QL_1115NWB -> PrinterInfo.Model.QL_1115NWB
                PrinterModel.PT_P710BT -> PrinterInfo.Model.PT_P710BT
                PrinterModel.PT_E500 -> PrinterInfo.Model.PT_E500
                PrinterModel.RJ_4230B -> PrinterInfo.Model.RJ_4230B
                PrinterModel.RJ_4250WB -> PrinterInfo.Model.RJ_4250WB
                PrinterModel.TD_4410D -> PrinterInfo.Model.TD_4410D
                PrinterModel.TD_4420DN -> PrinterInfo.Model.TD_4420DN
                PrinterModel.TD_4510D -> PrinterInfo.Model.TD_4510D
                PrinterModel.TD_4520DN -> PrinterInfo.Model.TD_4520DN
                PrinterModel.TD_4550DNWB -> PrinterInfo.Model.TD_4550DNWB
                PrinterModel.MW_170 -> PrinterInfo.Model.MW_170
                PrinterModel.MW_270 -> PrinterInfo.Model.MW_270
                PrinterModel.PT_P715eBT -> PrinterInfo.Model.PT_P715eBT
                PrinterModel.PT_P910BT -> PrinterInfo.Model.PT_P910BT
            }
        }

        /**
         * Portrait and Landscape map to PORTRAIT and LANDSCAPE.
         */
        private fun convertOrientation(orientation: PrintImageSettings.Orientation): PrinterInfo.Orientation {
            return when (orientation) {
                PrintImageSettings.Orientation.Portrait -> PrinterInfo.Orientation.PORTRAIT
                PrintImageSettings.Orientation.Landscape -> PrinterInfo.Orientation.LANDSCAPE
            }
        }

        /**
         * ActualSize becomes ORIGINAL, and only ScaleValue selects SCALE, the mode in which the
         * scaleValue copied above takes effect.
         */
        private fun convertScaleMode(scaleMode: PrintImageSettings.ScaleMode): PrinterInfo.PrintMode {
            return when (scaleMode) {
                PrintImageSettings.ScaleMode.ActualSize -> PrinterInfo.PrintMode.ORIGINAL
                PrintImageSettings.ScaleMode.FitPageAspect -> PrinterInfo.PrintMode.FIT_TO_PAGE
                PrintImageSettings.ScaleMode.FitPaperAspect -> PrinterInfo.PrintMode.FIT_TO_PAPER
                PrintImageSettings.ScaleMode.ScaleValue -> PrinterInfo.PrintMode.SCALE
            }
        }

        /**
         * Maps each halftone method onto the PrinterInfo constant of the same meaning.
         */
        private fun convertHalftone(halftone: PrintImageSettings.Halftone): PrinterInfo.Halftone {
            return when(halftone) {
                PrintImageSettings.Halftone.Threshold -> PrinterInfo.Halftone.THRESHOLD
                PrintImageSettings.Halftone.PatternDither -> PrinterInfo.Halftone.PATTERNDITHER
                PrintImageSettings.Halftone.ErrorDiffusion -> PrinterInfo.Halftone.ERRORDIFFUSION
            }
        }

        /**
         * Left, Center and Right map to the Align constants of the same names.
         */
        private fun convertHorizontalAlignment(hAlign: PrintImageSettings.HorizontalAlignment): PrinterInfo.Align {
            return when (hAlign) {
                PrintImageSettings.HorizontalAlignment.Left -> PrinterInfo.Align.LEFT
                PrintImageSettings.HorizontalAlignment.Center -> PrinterInfo.Align.CENTER
                PrintImageSettings.HorizontalAlignment.Right -> PrinterInfo.Align.RIGHT
            }
        }

        /**
         * Vertical Center maps to MIDDLE; Top and Bottom keep their names.
         */
        private fun convertVerticalAlignment(vAlign: PrintImageSettings.VerticalAlignment): PrinterInfo.VAlign {
            return when(vAlign) {
                PrintImageSettings.VerticalAlignment.Top -> PrinterInfo.VAlign.TOP
                PrintImageSettings.VerticalAlignment.Center -> PrinterInfo.VAlign.MIDDLE
                PrintImageSettings.VerticalAlignment.Bottom -> PrinterInfo.VAlign.BOTTOM
            }
        }

        /**
         * Only uncompressed output sets rawMode. Both Tiff and Mode9 clear it, and
         * convertCompressModeToMode9 tells those two apart.
         */
        private fun convertCompressModeToRawMode(compress: PrintImageSettings.CompressMode): Boolean {
            return when (compress) {
                PrintImageSettings.CompressMode.None -> true
                PrintImageSettings.CompressMode.Tiff -> false
                PrintImageSettings.CompressMode.Mode9 -> false
            }
        }

        /**
         * The MW series offers only A6 and A7.
         */
        private fun convertPaperSizeMW(paperSize: MWPrintSettings.PaperSize): PrinterInfo.PaperSize {
            return when (paperSize) {
                MWPrintSettings.PaperSize.A6 -> PrinterInfo.PaperSize.A6
                MWPrintSettings.PaperSize.A7 -> PrinterInfo.PaperSize.A7
            }
        }

        /**
         * The selector is the nested paperSize enum of PJPaperSize. Custom maps to CUSTOM, and its
         * dimensions come from the customPaperSize dots that transferSettings copies separately.
         */
        private fun convertPaperSizePJ(paperSize: PJPaperSize): PrinterInfo.PaperSize {
            return when (paperSize.paperSize) {
                PJPaperSize.PaperSize.A4 -> PrinterInfo.PaperSize.A4
                PJPaperSize.PaperSize.Legal -> PrinterInfo.PaperSize.LEGAL
                PJPaperSize.PaperSize.Letter -> PrinterInfo.PaperSize.LETTER
                PJPaperSize.PaperSize.A5 -> PrinterInfo.PaperSize.A5
                PJPaperSize.PaperSize.Custom -> PrinterInfo.PaperSize.CUSTOM
            }
        }

        /**
         * The target is fully qualified because a plain Unit would name kotlin.Unit.
         */
        private fun convertPaperSizeUnit(unit: CustomPaperSize.Unit): com.obvovan.ptouch.sdk.Unit {
            return when (unit) {
                CustomPaperSize.Unit.Inch -> com.obvovan.ptouch.sdk.Unit.Inch
                CustomPaperSize.Unit.Mm -> com.obvovan.ptouch.sdk.Unit.Mm
            }
        }

        /**
         * Builds a CustomPaperInfo from the custom size and model instead of writing to
         * PrinterInfo. Roll passes width plus right, left and top margins, with no length or
         * bottom margin. DieCut adds length, bottom margin and gap length. MarkRoll adds length,
         * bottom margin, mark vertical offset and mark length. All three pass the margins in the
         * order right, left, top, bottom. ByFile yields null, so callers must handle a missing
         * result.
         */
        internal fun convertCustomPaperSize(customPaperSize: CustomPaperSize, printerModel: PrinterModel): CustomPaperInfo? {
            return when (customPaperSize.paperKind) {
                CustomPaperSize.PaperKind.Roll -> CustomPaperInfo.newCustomRollPaper(
                    convertPrinterModel(printerModel),
                    convertPaperSizeUnit(customPaperSize.unit),
                    customPaperSize.width,
                    customPaperSize.margins.right,
                    customPaperSize.margins.left,
                    customPaperSize.margins.top,
                )
                CustomPaperSize.PaperKind.DieCut -> CustomPaperInfo.newCustomDieCutPaper(
                    convertPrinterModel(printerModel),
                    convertPaperSizeUnit(customPaperSize.unit),
                    customPaperSize.width,
                    customPaperSize.length,
                    customPaperSize.margins.right,
                    customPaperSize.margins.left,
                    customPaperSize.margins.top,
                    customPaperSize.margins.bottom,
                    customPaperSize.gapLength,
                )
                CustomPaperSize.PaperKind.MarkRoll -> CustomPaperInfo.newCustomMarkRollPaper(
                    convertPrinterModel(printerModel),
                    convertPaperSizeUnit(customPaperSize.unit),
                    customPaperSize.width,
                    customPaperSize.length,
                    customPaperSize.margins.right,
                    customPaperSize.margins.left,
                    customPaperSize.margins.top,
                    customPaperSize.margins.bottom,
                    customPaperSize.markVerticalOffset,
                    customPaperSize.markLength,
                )
                CustomPaperSize.PaperKind.ByFile -> null
            }
        }

        /**
         * The result is the ordinal of a LabelInfo.PT constant, so the index stored in
         * labelNameIndex depends on that enum's declaration order. For example, HS 5.8mm maps to
         * the ordinal of HS_W6.
         */
        private fun convertLabelSizePT(labelSize: PTPrintSettings.LabelSize): Int {
            return when (labelSize) {
                PTPrintSettings.LabelSize.Width3_5mm -> LabelInfo.PT.W3_5.ordinal
                PTPrintSettings.LabelSize.Width6mm -> LabelInfo.PT.W6.ordinal
                PTPrintSettings.LabelSize.Width9mm -> LabelInfo.PT.W9.ordinal
                PTPrintSettings.LabelSize.Width12mm -> LabelInfo.PT.W12.ordinal
                PTPrintSettings.LabelSize.Width18mm -> LabelInfo.PT.W18.ordinal
                PTPrintSettings.LabelSize.Width24mm -> LabelInfo.PT.W24.ordinal
                PTPrintSettings.LabelSize.Width36mm -> LabelInfo.PT.W36.ordinal
                PTPrintSettings.LabelSize.WidthHS_5_8mm -> LabelInfo.PT.HS_W6.ordinal
                PTPrintSettings.LabelSize.WidthHS_8_8mm -> LabelInfo.PT.HS_W9.ordinal
                PTPrintSettings.LabelSize.WidthHS_11_7mm -> LabelInfo.PT.HS_W12.ordinal
                PTPrintSettings.LabelSize.WidthHS_17_7mm -> LabelInfo.PT.HS_W18.ordinal
                PTPrintSettings.LabelSize.WidthHS_23_6mm -> LabelInfo.PT.HS_W24.ordinal
                PTPrintSettings.LabelSize.WidthFL_21x45mm -> LabelInfo.PT.FLE_W21H45.ordinal
            }
        }

        /**
         * Most sizes take ordinals from LabelInfo.QL1100, but W54H29 and W62RB come from QL700 and
         * the DT sizes from QL1115. The returned Int is a position within whichever enum is named,
         * and all of them share one labelNameIndex field.
         */
        private fun convertLabelSizeQL(labelSize: QLPrintSettings.LabelSize): Int {
            return when (labelSize) {
                QLPrintSettings.LabelSize.DieCutW17H54 -> LabelInfo.QL1100.W17H54.ordinal
                QLPrintSettings.LabelSize.DieCutW17H87 -> LabelInfo.QL1100.W17H87.ordinal
                QLPrintSettings.LabelSize.DieCutW23H23 -> LabelInfo.QL1100.W23H23.ordinal
                QLPrintSettings.LabelSize.DieCutW29H42 -> LabelInfo.QL1100.W29H42.ordinal
                QLPrintSettings.LabelSize.DieCutW29H90 -> LabelInfo.QL1100.W29H90.ordinal
                QLPrintSettings.LabelSize.DieCutW38H90 -> LabelInfo.QL1100.W38H90.ordinal
                QLPrintSettings.LabelSize.DieCutW39H48 -> LabelInfo.QL1100.W39H48.ordinal
                QLPrintSettings.LabelSize.DieCutW52H29 -> LabelInfo.QL1100.W52H29.ordinal
                QLPrintSettings.LabelSize.DieCutW62H29 -> LabelInfo.QL1100.W62H29.ordinal
                QLPrintSettings.LabelSize.DieCutW62H100 -> LabelInfo.QL1100.W62H100.ordinal
                QLPrintSettings.LabelSize.DieCutW60H86 -> LabelInfo.QL1100.W60H86.ordinal
                QLPrintSettings.LabelSize.DieCutW54H29 -> LabelInfo.QL700.W54H29.ordinal
                QLPrintSettings.LabelSize.DieCutW102H51 -> LabelInfo.QL1100.W102H51.ordinal
                QLPrintSettings.LabelSize.DieCutW102H152 -> LabelInfo.QL1100.W102H152.ordinal
                QLPrintSettings.LabelSize.DieCutW103H164 -> LabelInfo.QL1100.W103H164.ordinal
                QLPrintSettings.LabelSize.RollW12 -> LabelInfo.QL1100.W12.ordinal
                QLPrintSettings.LabelSize.RollW29 -> LabelInfo.QL1100.W29.ordinal
                QLPrintSettings.LabelSize.RollW38 -> LabelInfo.QL1100.W38.ordinal
                QLPrintSettings.LabelSize.RollW50 -> LabelInfo.QL1100.W50.ordinal
                QLPrintSettings.LabelSize.RollW54 -> LabelInfo.QL1100.W54.ordinal
                QLPrintSettings.LabelSize.RollW62 -> LabelInfo.QL1100.W62.ordinal
                QLPrintSettings.LabelSize.RollW62RB -> LabelInfo.QL700.W62RB.ordinal
                QLPrintSettings.LabelSize.RollW102 -> LabelInfo.QL1100.W102.ordinal
                QLPrintSettings.LabelSize.RollW103 -> LabelInfo.QL1100.W103.ordinal
                QLPrintSettings.LabelSize.DTRollW90 -> LabelInfo.QL1115.DT_W90.ordinal
                QLPrintSettings.LabelSize.DTRollW102 -> LabelInfo.QL1115.DT_W102.ordinal
                QLPrintSettings.LabelSize.DTRollW102H51 -> LabelInfo.QL1115.DT_W102H51.ordinal
                QLPrintSettings.LabelSize.DTRollW102H152 -> LabelInfo.QL1115.DT_W102H152.ordinal
            }
        }

        /**
         * The PJ scale runs from 0 (WeakLevel5) to 10 (StrongLevel5) with Neutral at 5, e.g.
         * StrongLevel2 gives 7. UsePrinterSetting maps to 0xFFFF, outside that range.
         */
        private fun convertDensityPJ(density: PJPrintSettings.Density): Int {
            return when (density) {
                PJPrintSettings.Density.WeakLevel5 -> 0
                PJPrintSettings.Density.WeakLevel4 -> 1
                PJPrintSettings.Density.WeakLevel3 -> 2
                PJPrintSettings.Density.WeakLevel2 -> 3
                PJPrintSettings.Density.WeakLevel1 -> 4
                PJPrintSettings.Density.Neutral -> 5
                PJPrintSettings.Density.StrongLevel1 -> 6
                PJPrintSettings.Density.StrongLevel2 -> 7
                PJPrintSettings.Density.StrongLevel3 -> 8
                PJPrintSettings.Density.StrongLevel4 -> 9
                PJPrintSettings.Density.StrongLevel5 -> 10
                PJPrintSettings.Density.UsePrinterSetting -> 0xFFFF
            }
        }

        /**
         * The RJ scale is centred on zero, running from -5 (WeakLevel5) to 5 (StrongLevel5), e.g.
         * WeakLevel2 gives -2. UsePrinterSetting maps to 0xFFFF.
         */
        private fun convertDensityRJ(density: RJPrintSettings.Density): Int {
            return when (density) {
                RJPrintSettings.Density.WeakLevel5 -> -5
                RJPrintSettings.Density.WeakLevel4 -> -4
                RJPrintSettings.Density.WeakLevel3 -> -3
                RJPrintSettings.Density.WeakLevel2 -> -2
                RJPrintSettings.Density.WeakLevel1 -> -1
                RJPrintSettings.Density.Neutral -> 0
                RJPrintSettings.Density.StrongLevel1 -> 1
                RJPrintSettings.Density.StrongLevel2 -> 2
                RJPrintSettings.Density.StrongLevel3 -> 3
                RJPrintSettings.Density.StrongLevel4 -> 4
                RJPrintSettings.Density.StrongLevel5 -> 5
                RJPrintSettings.Density.UsePrinterSetting -> 0xFFFF
            }
        }

        /**
         * Uses the same -5 to 5 scale as RJ, because transferSettings stores the TD density in
         * rjDensity as well.
         */
        private fun convertDensityTD(density: TDPrintSettings.Density): Int {
            return when (density) {
                TDPrintSettings.Density.WeakLevel5 -> -5
                TDPrintSettings.Density.WeakLevel4 -> -4
                TDPrintSettings.Density.WeakLevel3 -> -3
                TDPrintSettings.Density.WeakLevel2 -> -2
                TDPrintSettings.Density.WeakLevel1 -> -1
                TDPrintSettings.Density.Neutral -> 0
                TDPrintSettings.Density.StrongLevel1 -> 1
                TDPrintSettings.Density.StrongLevel2 -> 2
                TDPrintSettings.Density.StrongLevel3 -> 3
                TDPrintSettings.Density.StrongLevel4 -> 4
                TDPrintSettings.Density.StrongLevel5 -> 5
                TDPrintSettings.Density.UsePrinterSetting -> 0xFFFF
            }
        }

        /**
         * NoFeed maps to the FREE feed mode; the other modes keep matching names.
         */
        private fun convertFeedModePJ(feedMode: PJPrintSettings.FeedMode): PrinterInfo.PjFeedMode {
            return when (feedMode) {
                PJPrintSettings.FeedMode.NoFeed -> PrinterInfo.PjFeedMode.PJ_FEED_MODE_FREE
                PJPrintSettings.FeedMode.FixedPage -> PrinterInfo.PjFeedMode.PJ_FEED_MODE_FIXEDPAGE
                PJPrintSettings.FeedMode.EndOfPage -> PrinterInfo.PjFeedMode.PJ_FEED_MODE_ENDOFPAGE
                PJPrintSettings.FeedMode.EndOfPageRetract -> PrinterInfo.PjFeedMode.PJ_FEED_MODE_ENDOFPAGERETRACT
            }
        }

        /**
         * The index rises as speed falls, from 0 for 2.5 inch per second to 3 for 1.1 inch per
         * second.
         */
        private fun convertPrintSpeedPJ(printSpeed: PJPrintSettings.PrintSpeed): Int {
            return when (printSpeed) {
                PJPrintSettings.PrintSpeed.Speed_2_5inchPerSec -> 0
                PJPrintSettings.PrintSpeed.Speed_1_9inchPerSec -> 1
                PJPrintSettings.PrintSpeed.Speed_1_6inchPerSec -> 2
                PJPrintSettings.PrintSpeed.Speed_1_1inchPerSec -> 3
            }
        }

        /**
         * Reuses PrinterInfo.Align, so the insertion position shares its constants with horizontal
         * image alignment.
         */
        private fun convertPaperPosition(paperInsertionPosition: PJPrintSettings.PaperInsertionPosition): PrinterInfo.Align {
            return when (paperInsertionPosition) {
                PJPrintSettings.PaperInsertionPosition.Left -> PrinterInfo.Align.LEFT
                PJPrintSettings.PaperInsertionPosition.Center -> PrinterInfo.Align.CENTER
                PJPrintSettings.PaperInsertionPosition.Right -> PrinterInfo.Align.RIGHT
            }
        }

        /**
         * PARC001_NoAntiCurl maps to plain ROLLCASE_ON, while PARC001 without the suffix maps to
         * WITH_ANTICURL.
         */
        private fun convertRollCasePJ(rollCase: PJPrintSettings.RollCase): PrinterInfo.PjRollCase {
            return when (rollCase) {
                PJPrintSettings.RollCase.None -> PrinterInfo.PjRollCase.PJ_ROLLCASE_OFF
                PJPrintSettings.RollCase.PARC001_NoAntiCurl -> PrinterInfo.PjRollCase.PJ_ROLLCASE_ON
                PJPrintSettings.RollCase.PARC001 -> PrinterInfo.PjRollCase.PJ_ROLLCASE_WITH_ANTICURL
            }
        }

        /**
         * True only for Mode9. Together with convertCompressModeToRawMode, None gives rawMode true
         * and mode9 false, Tiff gives both false, and Mode9 gives rawMode false and mode9 true.
         */
        private fun convertCompressModeToMode9(compress: PrintImageSettings.CompressMode): Boolean {
            return when (compress) {
                PrintImageSettings.CompressMode.None -> false
                PrintImageSettings.CompressMode.Tiff -> false
                PrintImageSettings.CompressMode.Mode9 -> true
            }
        }

        /**
         * Resolution is checked first. High gives HIGH_RESOLUTION and Low gives LOW_RESOLUTION
         * whatever the quality. Only Normal looks at quality, with Best giving NORMAL and Fast
         * giving DOUBLE_SPEED. Any other pairing returns null, which makes transferSettings throw.
         */
        private fun convertPrintQualityAndResolution(printQuality: PrintImageSettings.PrintQuality, resolution: PrintImageSettings.Resolution): PrinterInfo.PrintQuality? {
            return if (resolution == PrintImageSettings.Resolution.High) {
                PrinterInfo.PrintQuality.HIGH_RESOLUTION
            } else if (
                resolution == PrintImageSettings.Resolution.Normal &&
                printQuality == PrintImageSettings.PrintQuality.Best
            ) {
                PrinterInfo.PrintQuality.NORMAL
            } else if (
                resolution == PrintImageSettings.Resolution.Normal &&
                printQuality == PrintImageSettings.PrintQuality.Fast
                ) {
                PrinterInfo.PrintQuality.DOUBLE_SPEED
            } else if (resolution == PrintImageSettings.Resolution.Low) {
                PrinterInfo.PrintQuality.LOW_RESOLUTION
            } else {
                null
            }
        }

        /**
         * Roll maps to PJ_ROLL and CutSheet to PJ_CUT_PAPER.
         */
        private fun convertPaperTypePJ(paperType: PJPrintSettings.PaperType): PrinterInfo.PjPaperKind {
            return when (paperType) {
                PJPrintSettings.PaperType.Roll -> PrinterInfo.PjPaperKind.PJ_ROLL
                PJPrintSettings.PaperType.CutSheet -> PrinterInfo.PjPaperKind.PJ_CUT_PAPER
            }
        }
    }
}
