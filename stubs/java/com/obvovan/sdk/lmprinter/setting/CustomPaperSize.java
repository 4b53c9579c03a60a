/*
 * Stand-in for the label printer SDK (com.obvovan.sdk.lmprinter, not served by any registry; the first commit holds only part of it):
 * a custom paper for RJ / TD printers: its kind, size, margins and unit.
 */
package com.obvovan.sdk.lmprinter.setting;

import java.io.Serializable;

public class CustomPaperSize implements Serializable {

    public enum PaperKind {
        Roll, DieCut, MarkRoll, ByFile
    }

    public enum Unit {
        Inch, Mm
    }

    public static class Margins implements Serializable {
        private final float top;
        private final float left;
        private final float bottom;
        private final float right;

        public Margins(float top, float left, float bottom, float right) {
            this.top = top;
            this.left = left;
            this.bottom = bottom;
            this.right = right;
        }

        public float getTop() {
            return top;
        }

        public float getLeft() {
            return left;
        }

        public float getBottom() {
            return bottom;
        }

        public float getRight() {
            return right;
        }
    }

    private final PaperKind paperKind;
    private final Unit unit;
    private final float width;
    private final float length;
    private final Margins margins;
    private final float gapLength;
    private final float markVerticalOffset;
    private final float markLength;

    private CustomPaperSize(PaperKind paperKind, Unit unit, float width, float length, Margins margins,
                            float gapLength, float markVerticalOffset, float markLength) {
        this.paperKind = paperKind;
        this.unit = unit;
        this.width = width;
        this.length = length;
        this.margins = margins;
        this.gapLength = gapLength;
        this.markVerticalOffset = markVerticalOffset;
        this.markLength = markLength;
    }

    /**
     * Only the roll factory exists here, so every instance is Roll paper with zero length, gap and
     * mark values. The SDK class also builds die-cut, mark-roll and file-defined paper.
     */
    public static CustomPaperSize newRollPaperSize(float width, Margins margins, Unit unit) {
        return new CustomPaperSize(PaperKind.Roll, unit, width, 0, margins, 0, 0, 0);
    }

    public PaperKind getPaperKind() {
        return paperKind;
    }

    public Unit getUnit() {
        return unit;
    }

    public float getWidth() {
        return width;
    }

    public float getLength() {
        return length;
    }

    public Margins getMargins() {
        return margins;
    }

    public float getGapLength() {
        return gapLength;
    }

    public float getMarkVerticalOffset() {
        return markVerticalOffset;
    }

    public float getMarkLength() {
        return markLength;
    }
}
