/*
 * Renders a test receipt by exposing its content to the template as receipt; HtmlReceiptGenerator
 * gets the template and config, replacing null with an empty template or default config.
 */
package io.jalrivik.pos.util.printer.paymentReceipt;

import io.jalrivik.pos.util.model.velocityReceiptTemplate.ReceiptWebViewConfig;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.TestReceiptContent;

import org.apache.velocity.VelocityContext;

public class TestReceiptHtmlGenerator extends HtmlReceiptGenerator {

    private final TestReceiptContent content;

    public TestReceiptHtmlGenerator(TestReceiptContent content, String htmlTemplate,
                                    ReceiptWebViewConfig webViewConfig) {
        super(htmlTemplate, webViewConfig);
        this.content = content;
    }

    @Override
    protected void fillContext(VelocityContext context) {
        context.put("receipt", content);
    }
}
