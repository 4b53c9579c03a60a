/*
 * Carries a URL and a timeout in seconds for a web view, with a toString for logging. The no-arg
 * constructor leaves the URL null and the timeout zero, and nothing here checks either value.
 */
package io.jalrivik.pos.util.model;

public class WebViewData {
    private String webUrl;
    private int timeoutSeconds;

    public WebViewData() {
    }

    public WebViewData(String webUrl, int timeoutSeconds) {
        this.webUrl = webUrl;
        this.timeoutSeconds = timeoutSeconds;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }

    /**
     * Quotes the URL, so an empty URL shows as webUrl='' and a null one as webUrl='null'.
     */
    @Override
    public String toString() {
        return "WebViewData{" +
                "webUrl='" + webUrl + '\'' +
                ", timeoutSeconds=" + timeoutSeconds +
                '}';
    }
}
