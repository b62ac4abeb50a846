/*
 * Hosts a payment page in a WebView, taking the URL, an optional fixed title and an access key
 * from the launching intent. onCreate runs in a fixed order: read extras, find views,
 * initWebSettings, the setupToolbar hook, then the access_key cookie, clients and loadUrl.
 * Subclass overrides of the two hooks therefore see the WebView before anything has loaded. A
 * non-empty page_title always wins over the page's own title, and destroying the activity ends the
 * app process.
 */
package com.bilibili.lib.bilipay.ui.base.hybrid;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import bl.AppUtils;
import bl.DefaultUserAgent;

import com.bilibili.lib.bilipay.ui.base.view.BilipayBaseToolbarActivity;
import com.bilibili.lib.bilipay.ui.base.view.StatusBarMode;
import com.galrator.tv.yst.R;

public class BilipayBaseWebActivity extends BilipayBaseToolbarActivity {

    /**
     * 为 true 时不使用缓存并开启 WebView 调试
     */
    protected boolean cacheEnabled = true;

    protected WebView webView;
    protected FrameLayout webContainer;
    protected String url;
    protected String title;
    protected String accessKey;
    /**
     * Default client with no overrides. Because onCreate installs it, a subclass can replace this
     * field before that point.
     */
    protected WebViewClient webViewClient = new WebViewClient();

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            webSettings.setDatabasePath(getFilesDir().getPath() + "/databases/");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            webSettings.setDisplayZoomControls(false);
        //4.1+上的file域安全加固
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        //设置UA
        String userAgent = webSettings.getUserAgentString();
        // If the system reports an empty user agent, DefaultUserAgent is used. Then " BiliApp/"
        // and the build version from AppUtils are appended.
        userAgent = TextUtils.isEmpty(userAgent) ? DefaultUserAgent.USER_AGENT : userAgent;
        webSettings.setUserAgentString(userAgent + " BiliApp/" + AppUtils.getBuildVersion(this, AppUtils.getAppVersion(this)));

        // Before KitKat Watch, CookieSyncManager has to be created before cookies are used, so it
        // is created here first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            CookieSyncManager.createInstance(BilipayBaseWebActivity.this);
        }
        CookieManager.getInstance().setAcceptCookie(true);

        // With the default cacheEnabled of true, every load bypasses the cache. From KitKat on,
        // remote debugging is also switched on for all WebViews in the process.
        if (cacheEnabled) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //for debug只在KITKAT以上才可以
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        //移除系统注入的 js 接口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }
    }

    protected WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            final WebView newWebView = new WebView(view.getContext());
            view.addView(newWebView);
            newWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    webView.loadUrl(request.getUrl().toString());
                    return true;
                }
            });
            newWebView.setWebChromeClient(webChromeClient);
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String titleText) {
            // A non-empty page_title overrides the page title, e.g. page_title "Pay" with a page
            // titled "Order" shows "Pay". With no extra, the page's own title is shown.
            setTitleText(!TextUtils.isEmpty(title) ? title : titleText);
        }
    };

    /**
     * Empty hook called after initWebSettings and before the page loads. Subclasses override it to
     * attach bridges.
     */
    protected void setupToolbar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(StatusBarMode.IMMERSIVE_FULL_TRANSPARENT);
        Intent intent = getIntent();
        url = intent.getStringExtra("load_url");
        title = intent.getStringExtra("page_title");
        accessKey = intent.getStringExtra("accessKey");

        webContainer = (FrameLayout) findViewById(R.id.web_container);
        webView = (WebView) findViewById(R.id.web_content);

        if (null == webView) {
            finish();
        }
        initWebSettings();
        setupToolbar();
        // The access_key cookie is written before loadUrl so it is present for the first request.
        // A missing or empty key is skipped.
        setCookieValue("access_key", accessKey);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(url);
        setTitleText(title);
    }

    /**
     * 设置cookie
     */
    @SuppressWarnings("deprecation")
    private void setCookieValue(String name, String value) {
        if (TextUtils.isEmpty(value))
            return;
        CookieManager cookieManager = CookieManager.getInstance();
        enableCookies(true);
        String domain = "pay.example";
        cookieManager.setCookie(domain, name + "=" + value + ";path=/;domain=" + domain);
        flushCookies();
    }

    @SuppressWarnings("deprecation")
    private void enableCookies(boolean enable) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager.getInstance().setAcceptCookie(enable);
    }

    @SuppressWarnings("deprecation")
    private void flushCookies() {
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.createInstance(BilipayBaseWebActivity.this).sync();
        }
    }

    @Override
    protected View createHeaderView(@NonNull ViewGroup group) {
        return getLayoutInflater().inflate(R.layout.bilipay_activity_web, group);
    }

    @Override
    protected String getToolbarTitle() {
        return title;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String webTitle = webView.getTitle();
                    setTitleText(!TextUtils.isEmpty(title) ? title : webTitle);
                }
            }, 1000);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before being destroyed, then the field is set to
        // null.
        if (webView != null) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // After super.onDestroy the whole app process is killed, so in-memory state anywhere else
        // in the process is lost along with this activity.
        super.onDestroy();
        //结束当前进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
