/*
 * Turns a receipt template into HTML and then into a bitmap. convertHtmlTemplate evaluates the
 * Apache Velocity template against a context holding an HTML escaper and whatever the subclass
 * adds in fillContext. getBitMap, called from a worker thread, posts the rendering to the main
 * thread, where an offscreen WebView loads the HTML, waits the configured delays, measures, draws
 * into a bitmap and counts down a latch. The worker waits up to 30 seconds and returns the bitmap,
 * or null if rendering failed, came out empty or timed out.
 */
package io.jalrivik.pos.util.printer.paymentReceipt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.jalrivik.pos.util.logger.VelocityLogger;
import io.jalrivik.pos.util.model.velocityReceiptTemplate.ReceiptWebViewConfig;

import java.io.StringWriter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.runtime.RuntimeConstants;

public abstract class HtmlReceiptGenerator {

    private static final String TAG = HtmlReceiptGenerator.class.getSimpleName();
    private static final long RENDER_TIMEOUT_SECONDS = 30;
    private static final String ASSET_BASE_URL = "file:///android_asset/";
    /**
     * Shared by all generators and set only on the main thread, so enableSlowWholeDocumentDraw
     * runs once per process; it must come before any WebView exists for draw() to capture the
     * whole page.
     */
    private static volatile boolean wholeDocumentDrawEnabled;

    private final String htmlTemplate;
    private final ReceiptWebViewConfig webViewConfig;

    protected HtmlReceiptGenerator(String htmlTemplate, ReceiptWebViewConfig webViewConfig) {
        // A null template becomes empty, so conversion yields an empty string; a null config
        // becomes the default config.
        this.htmlTemplate = htmlTemplate == null ? "" : htmlTemplate;
        this.webViewConfig = webViewConfig == null ? new ReceiptWebViewConfig() : webViewConfig;
    }

    /**
     * Runs after "esc" is put, so a subclass key of the same name would replace the escaper.
     */
    protected abstract void fillContext(VelocityContext context);

    public String convertHtmlTemplate() {
        VelocityEngine engine = new VelocityEngine();
        engine.setProperty(RuntimeConstants.RUNTIME_LOG_LOGSYSTEM, new VelocityLogger());
        engine.init();
        VelocityContext context = new VelocityContext();
        context.put("esc", new HtmlEscaper());
        fillContext(context);
        StringWriter writer = new StringWriter();
        engine.evaluate(context, writer, getClass().getSimpleName(), htmlTemplate);
        return writer.toString();
    }

    public Bitmap getBitMap(Context context, int width) {
        // This method blocks until work posted to the main thread finishes, which could never
        // start if the main thread were the one waiting, so it returns null there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.e(TAG, "Receipts can't be rendered to a bitmap on the main thread");
            return null;
        }
        final String html = convertHtmlTemplate();
        final Context appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<Bitmap> result = new AtomicReference<>();

        mainHandler.post(() -> renderOnMainThread(appContext, mainHandler, html, width, result, done));
        try {
            // After a timeout, result is returned as it stands, null unless capture had already
            // stored a bitmap.
            if (!done.await(RENDER_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                Log.e(TAG, "Timed out rendering the receipt");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result.get();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void renderOnMainThread(Context context, final Handler mainHandler, String html, final int width,
                                    final AtomicReference<Bitmap> result, final CountDownLatch done) {
        try {
            if (!wholeDocumentDrawEnabled) {
                WebView.enableSlowWholeDocumentDraw();
                wholeDocumentDrawEnabled = true;
            }
            final WebView webView = new WebView(context);
            webView.getSettings().setAllowFileAccess(true);
            webView.setBackgroundColor(Color.WHITE);
            webView.setWebViewClient(new WebViewClient() {
                // onPageFinished can fire more than once per load; this flag lets only the first
                // call schedule the measure and capture steps.
                private boolean finished;

                @Override
                public void onPageFinished(WebView view, String url) {
                    if (finished) {
                        return;
                    }
                    finished = true;
                    // Waits the configured measure delay, measures again with the loaded content,
                    // then waits the screenshot delay before capturing.
                    mainHandler.postDelayed(() -> {
                        measure(view, width);
                        mainHandler.postDelayed(() -> capture(view, width, result, done),
                                webViewConfig.getWebViewScreenshotDelay());
                    }, webViewConfig.getWebViewMeasureDelay());
                }
            });
            // Measured before loading so the WebView already has the target width when the page
            // lays out.
            measure(webView, width);
            webView.loadDataWithBaseURL(ASSET_BASE_URL, html, "text/html", "UTF-8", null);
        } catch (RuntimeException e) {
            Log.e(TAG, "Could not render the receipt", e);
            // Releases the waiting thread at once instead of leaving it to the 30-second timeout;
            // result stays null.
            done.countDown();
        }
    }

    private static void measure(WebView view, int width) {
        // Width is fixed to the requested pixels and height is UNSPECIFIED, so the WebView reports
        // the height its content wants; layout height is at least 1.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, width, Math.max(1, view.getMeasuredHeight()));
    }

    private static void capture(WebView view, int width, AtomicReference<Bitmap> result, CountDownLatch done) {
        try {
            float density = view.getResources().getDisplayMetrics().density;
            // getContentHeight is in CSS pixels, so it is scaled by density and the larger value
            // wins. Example: content height 500 at density 2.0 gives 1000, beating a measured
            // height of 800.
            int height = Math.max(view.getMeasuredHeight(), (int) Math.ceil(view.getContentHeight() * density));
            // An empty page leaves result null; the finally block still destroys the view and
            // releases the caller.
            if (height <= 0) {
                Log.e(TAG, "The rendered receipt is empty");
                return;
            }
            view.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            result.set(bitmap);
        } catch (RuntimeException e) {
            Log.e(TAG, "Could not capture the receipt", e);
        } finally {
            view.destroy();
            done.countDown();
        }
    }

    /**
     * Exposed to templates as esc: html(value) gives an empty string for null and otherwise
     * HTML-encodes String.valueOf(value), so data can't break the markup.
     */
    public static class HtmlEscaper {
        public String html(Object value) {
            return value == null ? "" : TextUtils.htmlEncode(String.valueOf(value));
        }
    }
}
