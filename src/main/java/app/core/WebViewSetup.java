package app.core;

import com.bilibili.app.comm.bh.BiliWebView;

/**
 * Settings of a hybrid web view (HybridWebViewV2.prepare): scripts and DOM storage on, as the
 * page's JS bridge needs them; the page fits the screen without zoom; no file access from pages.
 */
public final class WebViewSetup {
    private WebViewSetup() {
    }

    public static void configure(BiliWebView webView) {
        WebSettingsWrapper settings = webView.getBiliWebSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }
}
