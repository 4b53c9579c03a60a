/*
 * Renders a kitchen-ticket image for an order by filling an HTML template from the app assets with
 * order and business content, then rasterising it through an HTML generator at a fixed pixel
 * width. A second entry point renders a generic test receipt the same way. Each call loads the
 * template fresh, builds its own content and generator, and shares no state.
 */
package io.jalrivik.pos.util.printer.util;

import android.content.Context;
import android.graphics.Bitmap;

import io.jalrivik.pos.data.response.PurchaseOrderSingleResponse;
import io.jalrivik.pos.util.helper.BusinessHelper;
import io.jalrivik.pos.util.helper.ContextHelper;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.ReceiptWebViewConfig;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.TestReceiptContent;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.kitchenReceipt.KitchenReceiptContent;
import io.jalrivik.pos.util.printer.paymentReceipt.KitchenReceiptHtmlGenerator;
import io.jalrivik.pos.util.printer.paymentReceipt.TestReceiptHtmlGenerator;

public class KitchenReceiptConverter {
    /**
     * Pixel width passed to the generator for both images; the same 576 value is used as the
     * three-inch width in the other converters here.
     */
    public static final int PAPER_SIZE_THREE_INCH = 576;

    /**
     * Despite its name, this renders the kitchen template rather than a payment receipt, styling
     * the HTML with the caller's web-view configuration.
     */
    public static Bitmap getPaymentReceipt(Context context, PurchaseOrderSingleResponse order, ReceiptWebViewConfig receiptConfiguration) {
        String htmlString = ContextHelper.getHtmlStringFromAsserts("receipt-templates/order/kitchen-receipt.html", context);
        BusinessHelper businessHelper = BusinessHelper.getInstance(context);
        KitchenReceiptContent kitchenReceiptContent = new KitchenReceiptContent(businessHelper, order, context);
        KitchenReceiptHtmlGenerator kitchenReceiptHtmlGenerator = new KitchenReceiptHtmlGenerator(kitchenReceiptContent, htmlString, receiptConfiguration);
        return kitchenReceiptHtmlGenerator.getBitMap(context, PAPER_SIZE_THREE_INCH);
    }

    public static Bitmap generateTestOrderReceipt(Context context) {
        String htmlString = ContextHelper.getHtmlStringFromAsserts("receipt-templates/test-receipt.html", context);
        TestReceiptContent testReceiptContent = new TestReceiptContent(context);
        // A default ReceiptWebViewConfig is used because no caller configuration applies to the
        // test print.
        TestReceiptHtmlGenerator testReceiptHtmlGenerator = new TestReceiptHtmlGenerator(testReceiptContent, htmlString, new ReceiptWebViewConfig());
        return testReceiptHtmlGenerator.getBitMap(context, PAPER_SIZE_THREE_INCH);
    }
}
