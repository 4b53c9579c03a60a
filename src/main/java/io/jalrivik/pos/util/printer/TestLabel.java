/*
 * Label used for test prints: convert renders the inherited test receipt bitmap, and getPrintJobId
 * uses the current time in milliseconds, so each test job gets a fresh id.
 */
package io.jalrivik.pos.util.printer;

import android.content.Context;

import io.jalrivik.pos.util.printer.manager.PrinterConvertible;

import javax.annotation.Nullable;

public class TestLabel extends Label {

    @Override
    public PrinterConvertible.PrinterConvertedData convert(@Nullable Context context) {
        return PrinterConvertible.PrinterConvertedData.from(getTestReceipt(context));
    }

    @Override
    public String getPrintJobId() {
        return String.valueOf(System.currentTimeMillis());
    }

}
