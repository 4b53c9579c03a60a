/*
 * Checks a PrintSettings value for combinations the printer library cannot honour and collects
 * each problem in a ValidatePrintSettingsReport. validate converts the settings to
 * GeneralPrintSettings, copies them into the PrinterInfo of a new Printer, then runs independent
 * checks in a fixed order, so issues appear in that order. Each issue is built by makeIssue from a
 * ValidateDescriptionsDictionary code, and a setting left null skips the checks that read it.
 */
package com.obvovan.sdk.lmprinter.setting

import android.annotation.SuppressLint
import com.obvovan.ptouch.sdk.Printer
import com.obvovan.ptouch.sdk.PrinterInfo
import com.obvovan.sdk.lmprinter.GeneralPrintSettings
import com.obvovan.sdk.lmprinter.TransferPrintSettings

internal class ValidatePrintSettingsImpl private constructor() {
    companion object {
        /**
         * The String.format call is chosen by word count: one to three words fill the %s slots in
         * order, while zero or more than three return the stored template. Passing fewer words
         * than the template has slots makes String.format throw. An unknown code such as 14
         * returns null.
         */
        fun makeIssue(code: Int, vararg descriptionWords: String): ValidatePrintSettingsIssue? {
            val issueDataPair = ValidateDescriptionsDictionary.getErrorRankAndDescriptionMessage(code)
            if (issueDataPair != null) {
                val rank = issueDataPair.first
                val description =
                    if (descriptionWords.size == 1) {
                        String.format(issueDataPair.second, descriptionWords[0])
                    }
                    else if (descriptionWords.size == 2) {
                        String.format(issueDataPair.second, descriptionWords[0], descriptionWords[1])
                    }
                    else if (descriptionWords.size == 3) {
                        String.format(
                            issueDataPair.second,
                            descriptionWords[0],
                            descriptionWords[1],
                            descriptionWords[2]
                        )
                    }
                    else {
                        issueDataPair.second
                    }
                return ValidatePrintSettingsIssue(rank, description, code)
            }
            return null
        }

        // Reads the label ID through the model's non-public getLabelID method.
        @SuppressLint("SoonBlockedPrivateApi")
        private fun getLabelInfoLabelId(printerInfo: PrinterInfo): Int {
            // getDeclaredMethod searches only the model's own runtime class and needs the exact
            // signature, one primitive int (Integer.TYPE). If no such method exists,
            // NoSuchMethodException propagates out of validate.
            val method = printerInfo.printerModel.javaClass.getDeclaredMethod(
                "getLabelID",
                Integer.TYPE
            )
            // Needed to call a method that is not public; otherwise invoke throws
            // IllegalAccessException.
            method.setAccessible(true)
            return method.invoke(printerInfo.printerModel, printerInfo.labelNameIndex) as Int
        }

        @JvmStatic
        fun validate(printSettings: PrintSettings): ValidatePrintSettingsReport {
            val report = ValidatePrintSettingsReport()
            val settings = GeneralPrintSettings(printSettings)
            val printer = Printer()
            val printerInfo = printer.printerInfo
            // printerInfo is filled here, before it is assigned back, because the label checks
            // below read its model and labelNameIndex.
            TransferPrintSettings.transferSettings(settings, printerInfo)
            printer.printerInfo = printerInfo
            val labelSizePt = settings.labelSizePT
            if (labelSizePt != null) {
                val params = Printer.getLabelParamList(printer.printerInfo.printerModel)
                val currentLabelParamId = getLabelInfoLabelId(printerInfo)
                // Gathers every paper ID the model supports. If the current label's ID is absent,
                // issue 1 fills its slots with the model name, then the label size.
                val arrayListOfYieldStep = ArrayList<Int>()
                for (param in params) {
                    val yieldedCurrentLabelParamId = param.paperID
                    arrayListOfYieldStep.add(yieldedCurrentLabelParamId)
                }
                if (!arrayListOfYieldStep.contains(currentLabelParamId)) {
                    report.addIssue(
                        makeIssue(
                            1,
                            settings.printerModel.toString(),
                            labelSizePt.toString()
                        )
                    )
                }
            }
            // Repeats the PT check for QL sizes. If both sizes are set and the label is
            // unsupported, issue 1 is added twice.
            val labelSizeQl = settings.labelSizeQL
            if (labelSizeQl != null) {
                val params = Printer.getLabelParamList(printer.printerInfo.printerModel)
                val currentLabelParamId = getLabelInfoLabelId(printerInfo)
                val arrayListOfYieldStep = ArrayList<Int>()
                for (param in params) {
                    val yieldedCurrentLabelParamId = param.paperID
                    arrayListOfYieldStep.add(yieldedCurrentLabelParamId)
                }
                if (!arrayListOfYieldStep.contains(currentLabelParamId)) {
                    report.addIssue(
                        makeIssue(
                            1,
                            settings.printerModel.toString(),
                            labelSizeQl.toString()
                        )
                    )
                }
            }
            run {
                val halftone = settings.halftone
                if (halftone != null) {
                    if (halftone == PrintImageSettings.Halftone.Threshold) {
                        val halftoneThreshold = settings.halftoneThreshold
                        if (halftoneThreshold != null) {
                            // A threshold of 0 gives issue 3, any other value below 32 (negatives
                            // included) gives 4, and above 224 gives 5. For example, 20 gives 4,
                            // while 32 through 224 add nothing.
                            if (halftoneThreshold == 0) {
                                report.addIssue(makeIssue(3))
                            }
                            else if (halftoneThreshold < 32) {
                                report.addIssue(makeIssue(4))
                            }
                            else if (halftoneThreshold > 224) {
                                report.addIssue(makeIssue(5))
                            }
                        }
                    }
                    else {
                        // Outside Threshold mode, any threshold other than 128 adds issue 28; a
                        // null threshold or exactly 128 passes.
                        if (settings.halftoneThreshold?.let { it != 128 } == true) {
                            report.addIssue(makeIssue(28))
                        }
                    }
                }
            }
            if (settings.numCopies?.let { it <= 0 } == true) {
                report.addIssue(makeIssue(6))
            }
            run {
                val scaleMode = settings.scaleMode
                if (scaleMode != null) {
                    if (scaleMode == PrintImageSettings.ScaleMode.ScaleValue) {
                        if (settings.scaleValue?.let { it <= 0.0f } == true) {
                            report.addIssue(makeIssue(7))
                        }
                    }
                    else {
                        // The value is truncated to Int before the comparison, so 1.5 passes while
                        // 0.5 or 2.0 adds issue 8.
                        if (settings.scaleValue?.toInt()?.let { it != 1 } == true) {
                            report.addIssue(makeIssue(8))
                        }
                    }
                }
            }
            run {
                // Shared by the PT and QL resolutions, so issue 18 can be added once for each. It
                // fires for a non-Normal resolution paired with any quality other than Best.
                val makeQualityResolutionIssue = { qualityPolicy: PrintImageSettings.PrintQuality, resolution: PrintImageSettings.Resolution ->
                    if (resolution != PrintImageSettings.Resolution.Normal &&
                        qualityPolicy != PrintImageSettings.PrintQuality.Best)
                    {
                        report.addIssue(makeIssue(18))
                    }
                }
                val qualityPolicy = settings.printQuality
                if (qualityPolicy != null) {
                    val resolutionPt = settings.resolutionPT
                    if (resolutionPt != null) {
                        makeQualityResolutionIssue(qualityPolicy, resolutionPt)
                    }
                    val resolutionQl = settings.resolutionQL
                    if (resolutionQl != null) {
                        makeQualityResolutionIssue(qualityPolicy, resolutionQl)
                    }
                }
            }
            // Both flags must be explicitly true; null counts as off.
            if (settings.chainPrintPT == true && settings.autoCutPT == true) {
                report.addIssue(makeIssue(21))
            }
            // Each cut flag is checked separately, so issues 22 and 23 can both be added.
            if (settings.specialTapePrintPT == true)
            {
                if (settings.autoCutPT == true) {
                    report.addIssue(makeIssue(22))
                }
                if (settings.halfCutPT == true) {
                    report.addIssue(makeIssue(23))
                }
            }
            return report
        }
    }
}
