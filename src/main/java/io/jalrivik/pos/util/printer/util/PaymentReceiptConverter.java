/*
 * Renders a customer payment receipt image by loading the payment HTML template from the app
 * assets, filling it with business, order and payment content, and rasterising it at the
 * three-inch width. A test receipt is produced the same way from a generic template with a default
 * web-view configuration. The methods are stateless and independent. Each call rebuilds the
 * template string, content and generator.
 */
package io.jalrivik.pos.util.printer.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.annimon.stream.Optional;

import io.jalrivik.pos.data.response.PaymentEntry;
import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.ReceiptWebViewConfig;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.TestReceiptContent;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.paymentReceipt.PaymentReceiptContent;
import io.jalrivik.pos.util.printer.OrderReceipt;
import io.jalrivik.pos.util.printer.paymentReceipt.PaymentReceiptHtmlGenerator;
import io.jalrivik.pos.util.printer.paymentReceipt.TestReceiptHtmlGenerator;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class PaymentReceiptConverter {


    public static final int PAPER_SIZE_TWO_INCH = 384;
    public static final int PAPER_SIZE_THREE_INCH = 576;
    public static final int PAPER_SIZE_FOUR_INCH = 832;
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
    private static final DateFormat DATE_TIME_FORMAT = new SimpleDateFormat("hh:mm a, MMM d");
    public static final int TEXT_SIZE = 24;

    /**
     * paymentInfo, the receipt type and the optional last payment entry are passed straight to
     * PaymentReceiptContent, which decides how they appear. This method only wires the template,
     * content and configuration together.
     */
    public static Bitmap getPaymentReceipt(Context context, PurchaseOrderSingleResponse order, String[] paymentInfo, OrderReceipt.ReceiptType type, Optional<PaymentEntry> lastPaymentEntry, ReceiptWebViewConfig receiptConfiguration) {
        String htmlString = ContextHelper.getHtmlStringFromAsserts("receipt-templates/order/payment-receipt.html",context);
        BusinessHelper businessHelper = BusinessHelper.getInstance(context);
        PaymentReceiptContent paymentReceiptContent = new PaymentReceiptContent(businessHelper,order,paymentInfo,type,lastPaymentEntry,context);
        PaymentReceiptHtmlGenerator paymentReceiptHtmlGenerator = new PaymentReceiptHtmlGenerator(paymentReceiptContent,htmlString,receiptConfiguration);
        // The three-inch width (576) is always used here, whatever width the printer is configured
        // for.
        return paymentReceiptHtmlGenerator.getBitMap(context,PAPER_SIZE_THREE_INCH);
    }

    public static Bitmap generateTestOrderReceipt(Context context) {
        String htmlString = ContextHelper.getHtmlStringFromAsserts("receipt-templates/test-receipt.html",context);
        TestReceiptContent testReceiptContent = new TestReceiptContent(context);
        TestReceiptHtmlGenerator testReceiptHtmlGenerator = new TestReceiptHtmlGenerator(testReceiptContent,htmlString,new ReceiptWebViewConfig());
        // This has the same body as the kitchen converter's test receipt, so both produce the same
        // test image.
        return testReceiptHtmlGenerator.getBitMap(context,PAPER_SIZE_THREE_INCH);
    }
}
