// Stand-in for FinestWebView (com.thefinestartist.finestwebview, not served by any Maven registry): only the
// members this app calls. show(url) opens FinestWebViewActivity (declare it in the manifest), a WebView
// screen whose options menu offers the actions left switched on.
package com.thefinestartist.finestwebview;

import android.content.Context;
import android.content.Intent;

/**
 * In the library, show(url) carries every Builder setting to its screen; here only the url and
 * these five menu switches reach FinestWebViewActivity, as intent extras.
 */
public class FinestWebView {
    static final String EXTRA_URL = "com.thefinestartist.finestwebview.URL";
    static final String EXTRA_MENU_REFRESH = "com.thefinestartist.finestwebview.MENU_REFRESH";
    static final String EXTRA_MENU_FIND = "com.thefinestartist.finestwebview.MENU_FIND";
    static final String EXTRA_MENU_SHARE_VIA = "com.thefinestartist.finestwebview.MENU_SHARE_VIA";
    static final String EXTRA_MENU_COPY_LINK = "com.thefinestartist.finestwebview.MENU_COPY_LINK";
    static final String EXTRA_MENU_OPEN_WITH = "com.thefinestartist.finestwebview.MENU_OPEN_WITH";

    private FinestWebView() {
    }

    public static class Builder {
        private final Context context;
        private boolean showMenuRefresh = true;
        private boolean showMenuFind;
        private boolean showMenuShareVia = true;
        private boolean showMenuCopyLink = true;
        private boolean showMenuOpenWith = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder showMenuRefresh(boolean showMenuRefresh) {
            this.showMenuRefresh = showMenuRefresh;
            return this;
        }

        public Builder showMenuFind(boolean showMenuFind) {
            this.showMenuFind = showMenuFind;
            return this;
        }

        public Builder showMenuShareVia(boolean showMenuShareVia) {
            this.showMenuShareVia = showMenuShareVia;
            return this;
        }

        public Builder showMenuCopyLink(boolean showMenuCopyLink) {
            this.showMenuCopyLink = showMenuCopyLink;
            return this;
        }

        public Builder showMenuOpenWith(boolean showMenuOpenWith) {
            this.showMenuOpenWith = showMenuOpenWith;
            return this;
        }

        public void show(String url) {
            Intent intent = new Intent(context, FinestWebViewActivity.class)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_MENU_REFRESH, showMenuRefresh)
                    .putExtra(EXTRA_MENU_FIND, showMenuFind)
                    .putExtra(EXTRA_MENU_SHARE_VIA, showMenuShareVia)
                    .putExtra(EXTRA_MENU_COPY_LINK, showMenuCopyLink)
                    .putExtra(EXTRA_MENU_OPEN_WITH, showMenuOpenWith)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
