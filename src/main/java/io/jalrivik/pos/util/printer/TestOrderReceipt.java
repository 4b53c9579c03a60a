/*
 * Order receipt used for test prints that needs no order data: it uses OrderReceipt's
 * package-private constructor and renders PaymentReceiptConverter's test receipt.
 */
package io.jalrivik.pos.util.printer;

import android.content.Context;

import io.jalrivik.pos.util.printer.manager.PrinterConvertible;
import io.jalrivik.pos.util.printer.util.PaymentReceiptConverter;

import javax.annotation.Nullable;

public class TestOrderReceipt extends OrderReceipt {

    public TestOrderReceipt() {
        // The inherited fields stay null; neither overridden method reads them.
        super(true);
    }

    @Override
    public PrinterConvertedData convert(@Nullable Context context) {
        return PrinterConvertedData.from(PaymentReceiptConverter.generateTestOrderReceipt(context));
    }

    /**
     * Each test job is named by the current time in milliseconds.
     */
    @Override
    public String getPrintJobId() {
        return String.valueOf(System.currentTimeMillis());
    }

}
