/*
 * Stand-in for the label printer SDK (com.obvovan.sdk.lmprinter, not served by any registry; the first commit holds only part of it):
 * the paper of a PJ (full page) printer: a standard size or a custom size in dots.
 */
package com.obvovan.sdk.lmprinter.setting;

import java.io.Serializable;

public class PJPaperSize implements Serializable {

    public enum PaperSize {
        A4, Letter, Legal, A5, Custom
    }

    public static class CustomSize implements Serializable {
        private final int widthDots;
        private final int lengthDots;
        private final int feedDots;

        CustomSize(int widthDots, int lengthDots, int feedDots) {
            this.widthDots = widthDots;
            this.lengthDots = lengthDots;
            this.feedDots = feedDots;
        }

        public int getWidthDots() {
            return widthDots;
        }

        public int getLengthDots() {
            return lengthDots;
        }

        public int getFeedDots() {
            return feedDots;
        }
    }

    private final PaperSize paperSize;
    private final CustomSize customPaperSize;

    private PJPaperSize(PaperSize paperSize, CustomSize customPaperSize) {
        this.paperSize = paperSize;
        this.customPaperSize = customPaperSize;
    }

    public static PJPaperSize newPaperSize(PaperSize paperSize) {
        return new PJPaperSize(paperSize, null);
    }

    public PaperSize getPaperSize() {
        return paperSize;
    }

    /** @return the custom size, null for a standard size */
    public CustomSize getCustomPaperSize() {
        return customPaperSize;
    }
}
