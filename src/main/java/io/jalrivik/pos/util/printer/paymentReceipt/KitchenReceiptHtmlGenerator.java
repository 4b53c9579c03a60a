/*
 * Renders a kitchen receipt by exposing its content to the template as receipt;
 * HtmlReceiptGenerator gets the template and WebView config and substitutes an empty template or a
 * default config for null.
 */
package io.jalrivik.pos.util.printer.paymentReceipt;

import io.jalrivik.pos.util.model.velocityReceiptTemplate.ReceiptWebViewConfig;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.kitchenReceipt.KitchenReceiptContent;

import org.apache.velocity.VelocityContext;

public class KitchenReceiptHtmlGenerator extends HtmlReceiptGenerator {

    private final KitchenReceiptContent content;

    public KitchenReceiptHtmlGenerator(KitchenReceiptContent content, String htmlTemplate,
                                       ReceiptWebViewConfig webViewConfig) {
        super(htmlTemplate, webViewConfig);
        this.content = content;
    }

    @Override
    protected void fillContext(VelocityContext context) {
        context.put("receipt", content);
    }
}
