/*
 * Holds one receipt split into two string arrays, lines before and lines after a signature point,
 * and prints both through Arrays.toString.
 */
package io.jalrivik.pos.data.response;

import java.util.Arrays;

public class ReceiptResponse {


    private Receipt receipt;

    public Receipt getReceipt() {
        return receipt;
    }

    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }

    @Override
    public String toString() {
        return "ReceiptResponse{" +
                "receipt=" + receipt +
                '}';
    }

    /**
     * An inner (non-static) class, so each Receipt instance is tied to an enclosing
     * ReceiptResponse and cannot be created without one.
     */
    public class Receipt {
        /**
         * Either array may be null if never set; toString then prints "null" for it rather than
         * failing.
         */
        private String[] linesBeforeSignature;
        private String[] linesAfterSignature;

        public String[] getLinesBeforeSignature() {
            return linesBeforeSignature;
        }

        public void setLinesBeforeSignature(String[] linesBeforeSignature) {
            this.linesBeforeSignature = linesBeforeSignature;
        }

        public String[] getLinesAfterSignature() {
            return linesAfterSignature;
        }

        public void setLinesAfterSignature(String[] linesAfterSignature) {
            this.linesAfterSignature = linesAfterSignature;
        }

        @Override
        public String toString() {
            return "Receipt{" +
                    "linesBeforeSignature=" + Arrays.toString(linesBeforeSignature) +
                    ", linesAfterSignature=" + Arrays.toString(linesAfterSignature) +
                    '}';
        }
    }
}
