package io.jalrivik.pos.util.model.velocityReceiptTemplate;

/**
 * This class holds the configuration values used when setting up a {@link android.webkit.WebView}
 * for rendering receipts. Each property has a default value and its values can be changed after
 * initialization.
 */
public class ReceiptWebViewConfig {
    private int webViewScreenshotDelay;
    private int webViewMeasureDelay;

    /**
     * The defaults are 300 for the screenshot delay and 200 for the measure delay. Setters may
     * change either value later, and nothing here checks the range.
     */
    public ReceiptWebViewConfig() {
        this.webViewScreenshotDelay = 300;
        this.webViewMeasureDelay = 200;
    }

    public int getWebViewScreenshotDelay() {
        return webViewScreenshotDelay;
    }

    public void setWebViewScreenshotDelay(int webViewScreenshotDelay) {
        this.webViewScreenshotDelay = webViewScreenshotDelay;
    }

    public int getWebViewMeasureDelay() {
        return webViewMeasureDelay;
    }

    public void setWebViewMeasureDelay(int webViewMeasureDelay) {
        this.webViewMeasureDelay = webViewMeasureDelay;
    }

    @Override
    public String toString() {
        return "ReceiptWebViewConfig{" +
                "webViewScreenshotDelay=" + webViewScreenshotDelay +
                ", webViewMeasureDelay=" + webViewMeasureDelay +
                '}';
    }
}
