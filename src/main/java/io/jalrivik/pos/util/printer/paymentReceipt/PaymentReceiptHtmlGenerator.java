/*
 * Renders a payment receipt by exposing its content to the template as receipt;
 * HtmlReceiptGenerator gets the template and WebView config and substitutes an empty template or a
 * default config for null.
 */
package io.jalrivik.pos.util.printer.paymentReceipt;

import io.jalrivik.pos.util.model.velocityReceiptTemplate.ReceiptWebViewConfig;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.paymentReceipt.PaymentReceiptContent;

import org.apache.velocity.VelocityContext;

public class PaymentReceiptHtmlGenerator extends HtmlReceiptGenerator {

    private final PaymentReceiptContent content;

    public PaymentReceiptHtmlGenerator(PaymentReceiptContent content, String htmlTemplate,
                                       ReceiptWebViewConfig webViewConfig) {
        super(htmlTemplate, webViewConfig);
        this.content = content;
    }

    @Override
    protected void fillContext(VelocityContext context) {
        context.put("receipt", content);
    }
}
