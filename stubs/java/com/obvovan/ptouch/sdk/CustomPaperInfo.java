/*
 * Stand-in for the label printer SDK (com.obvovan.ptouch.sdk, not served by any registry):
 * a custom paper (roll, die-cut or mark roll) for RJ / TD printers.
 */
package com.obvovan.ptouch.sdk;

public class CustomPaperInfo {
    private final PrinterInfo.Model printerModel;
    private final Unit unit;
    private final float width;
    private final float length;
    private final float rightMargin;
    private final float leftMargin;
    private final float topMargin;
    private final float bottomMargin;
    private final float gapLength;
    private final float markPosition;
    private final float markHeight;

    private CustomPaperInfo(PrinterInfo.Model printerModel, Unit unit, float width, float length, float rightMargin,
                            float leftMargin, float topMargin, float bottomMargin, float gapLength,
                            float markPosition, float markHeight) {
        this.printerModel = printerModel;
        this.unit = unit;
        this.width = width;
        this.length = length;
        this.rightMargin = rightMargin;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
        this.gapLength = gapLength;
        this.markPosition = markPosition;
        this.markHeight = markHeight;
    }

    public static CustomPaperInfo newCustomRollPaper(PrinterInfo.Model printerModel, Unit unit, float width,
                                                     float rightMargin, float leftMargin, float topMargin) {
        return new CustomPaperInfo(printerModel, unit, width, 0, rightMargin, leftMargin, topMargin, 0, 0, 0, 0);
    }

    public static CustomPaperInfo newCustomDieCutPaper(PrinterInfo.Model printerModel, Unit unit, float width,
                                                       float length, float rightMargin, float leftMargin,
                                                       float topMargin, float bottomMargin, float gapLength) {
        return new CustomPaperInfo(printerModel, unit, width, length, rightMargin, leftMargin, topMargin, bottomMargin,
                gapLength, 0, 0);
    }

    public static CustomPaperInfo newCustomMarkRollPaper(PrinterInfo.Model printerModel, Unit unit, float width,
                                                         float length, float rightMargin, float leftMargin,
                                                         float topMargin, float bottomMargin, float markPosition,
                                                         float markHeight) {
        return new CustomPaperInfo(printerModel, unit, width, length, rightMargin, leftMargin, topMargin, bottomMargin,
                0, markPosition, markHeight);
    }

    @Override
    public String toString() {
        return "CustomPaperInfo{printerModel=" + printerModel + ", unit=" + unit + ", width=" + width + ", length="
                + length + ", margins(r,l,t,b)=" + rightMargin + "," + leftMargin + "," + topMargin + ","
                + bottomMargin + ", gapLength=" + gapLength + ", mark=" + markPosition + "/" + markHeight + "}";
    }
}
