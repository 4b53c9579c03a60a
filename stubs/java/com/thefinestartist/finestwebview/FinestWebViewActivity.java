// Stand-in for FinestWebView's activity (not served by any Maven registry): shows the url in a WebView,
// with options-menu actions as configured by FinestWebView.Builder. Needs a manifest entry:
// <activity android:name="com.thefinestartist.finestwebview.FinestWebViewActivity" />
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class FinestWebViewActivity extends Activity {
    private static final int MENU_REFRESH = 1;
    private static final int MENU_FIND = 2;
    private static final int MENU_SHARE_VIA = 3;
    private static final int MENU_COPY_LINK = 4;
    private static final int MENU_OPEN_WITH = 5;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The library's screen also draws its own toolbar and progress bar and applies the
        // Builder's other options; this stub shows a bare WebView titled with the url.
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        String url = getIntent().getStringExtra(FinestWebView.EXTRA_URL);
        setTitle(url);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intent intent = getIntent();
        if (intent.getBooleanExtra(FinestWebView.EXTRA_MENU_REFRESH, true)) {
            menu.add(Menu.NONE, MENU_REFRESH, Menu.NONE, "Refresh");
        }
        if (intent.getBooleanExtra(FinestWebView.EXTRA_MENU_FIND, false)) {
            menu.add(Menu.NONE, MENU_FIND, Menu.NONE, "Find");
        }
        if (intent.getBooleanExtra(FinestWebView.EXTRA_MENU_SHARE_VIA, true)) {
            menu.add(Menu.NONE, MENU_SHARE_VIA, Menu.NONE, "Share via");
        }
        if (intent.getBooleanExtra(FinestWebView.EXTRA_MENU_COPY_LINK, true)) {
            menu.add(Menu.NONE, MENU_COPY_LINK, Menu.NONE, "Copy link");
        }
        if (intent.getBooleanExtra(FinestWebView.EXTRA_MENU_OPEN_WITH, true)) {
            menu.add(Menu.NONE, MENU_OPEN_WITH, Menu.NONE, "Open with");
        }
        return true;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean onOptionsItemSelected(MenuItem item) {
        String url = webView.getUrl();
        switch (item.getItemId()) {
            case MENU_REFRESH:
                webView.reload();
                return true;
            case MENU_FIND:
                webView.showFindDialog(null, true);
                return true;
            case MENU_SHARE_VIA:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
                startActivity(Intent.createChooser(share, "Share via"));
                return true;
            case MENU_COPY_LINK:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The library also tells the user that the link was copied; this stub copies it
                // without any message.
                clipboard.setPrimaryClip(ClipData.newPlainText("url", url));
                return true;
            case MENU_OPEN_WITH:
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), "Open with"));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
