/*
 * Hosts a WebView page that performs authorization or login and returns the outcome to the caller
 * as result extras. onCreate reads the launch extras, loads authUrl or loginUrl depending on
 * webKey, and exposes the activity to page scripts as jsCallJava. The page reads the app name,
 * icon, auth type and privacy text through the getters, and ends the flow by calling onAuthResult
 * or onLoginResult. A spinning image covers the page while it loads. onDestroy tears the WebView
 * down and kills the process.
 */
package com.ralsadex.auth.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.core.DebugLog;
import app.core.ErrorCode2;
import app.core.LayoutIds4;
import app.core.StringIds;
import app.core.ViewIds4;

import com.bilibili.lib.tribe.core.internal.Hooks;

public class WebActivity extends Activity {

    /**
     * authUrl is loaded for every webKey other than "login". Both URLs are public static fields,
     * so a value assigned to either applies to every later instance.
     */
    public static String authUrl = "https://auth.example/tv-auth/index.html";
    public static String loginUrl = "";

    public AnimationSet loadingAnimation;

    public ImageView loadingImage;

    public WebSettings webSettings;

    public WebView webView;

    public FrameLayout webFrame;

    /**
     * webKey chooses the URL in loadUrlForKey, and requestKey is handed to the page by
     * getAuthType. readIntentExtras fills in "auth" and "authLogin" when either extra is missing
     * or empty.
     */
    public String webKey;
    public String requestKey;

    public String appName;
    public String appIcon;


    public String privacyList;

    public String preText;

    public WebViewClient webViewClient = new WebViewClient() {

        // The view is revealed on every finished page, but the loading image is hidden only when
        // getProgress reports 100. A finish reported earlier leaves the image spinning until a
        // later one.
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (webView != null) {
                webView.setVisibility(View.VISIBLE);
                if (webView.getProgress() == 100)
                    hideLoadingView();
            }
        }

        // Any reported load error hides the loading image. Visibility is left unchanged, so if no
        // page has finished yet the WebView stays invisible.
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {

            super.onReceivedError(view, request, error);
            hideLoadingView();
        }


        // Every navigation is loaded into this same WebView. Returning true stops the WebView from
        // loading the URL a second time. The loading image is restarted only if it had been
        // hidden.
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLog.logIfEnabled("WebActivity", "shouldOverrideUrlLoading url=" + url);
            if (view != null) {
                view.loadUrl(url);
            }
            if (isLoadingHidden()) {
                showLoadingView();
            }
            return true;
        }

        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
        }
    };

    /**
     * One full turn, 0 to 359 degrees, about the image centre every 1000 ms. A repeat count of -1
     * repeats it without end, and the linear interpolator keeps the speed constant.
     */
    private void initAnimation() {
        this.loadingAnimation = new AnimationSet(true);
        RotateAnimation animation = new RotateAnimation(0.0F, 359.0F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setRepeatCount(-1);
        animation.setStartOffset(0L);
        animation.setDuration(1000L);
        LinearInterpolator localLinearInterpolator = new LinearInterpolator();
        this.loadingAnimation.setInterpolator(localLinearInterpolator);
        this.loadingAnimation.addAnimation(animation);
    }

    /**
     * Reuses an existing WebView if there is one. webFrame must already be set, because the view
     * is added there at -1 by -1, that is MATCH_PARENT in both directions.
     */
    private void initWebView() {
        if (this.webView == null) {
            this.webView = new WebView(this);
        }
        this.webFrame.addView(this.webView, -1, -1);
        this.webView.setBackgroundColor(0);
        this.webSettings = this.webView.getSettings();
        this.webSettings.setJavaScriptEnabled(true);
        this.webSettings.setAllowFileAccess(false);
        removeUnsafeJsInterfaces();
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it has expired, and goes to the
        // network only on a cache miss.
        this.webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mode 0 is MIXED_CONTENT_ALWAYS_ALLOW, which lets an HTTPS page load HTTP resources.
            this.webSettings.setMixedContentMode(0);
        }
        // The activity itself is the bridge object. Page scripts call its @JavascriptInterface
        // methods as jsCallJava.name(...), and the WebView stays invisible until onPageFinished.
        this.webView.addJavascriptInterface(this, "jsCallJava");
        this.webView.setWebViewClient(this.webViewClient);
        WebView WebView = this.webView;
        WebView.setVisibility(View.INVISIBLE);
    }

    private void hideLoadingView() {
        if (this.loadingImage != null) {
            this.loadingImage.clearAnimation();
            this.loadingImage.setVisibility(View.GONE);
        }
    }

    private boolean isLoadingHidden() {
        return this.loadingImage != null && this.loadingImage.getVisibility() == View.GONE;
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            this.webKey = intent.getStringExtra("web_key");
            this.requestKey = intent.getStringExtra("request_key");
            this.appName = intent.getStringExtra("name");
            this.appIcon = intent.getStringExtra("logo");
            this.privacyList = intent.getStringExtra("third_privacy_list");
            this.preText = intent.getStringExtra("third_privacy_pre_text");
        }
        // Only appName gets a localized fallback. An empty icon, privacy list or pre-text is
        // passed to the page as it is, or as null if the extra was absent.
        if (TextUtils.isEmpty(this.appName)) {
            this.appName = getResources().getString(StringIds.tcl_auth_opensdk_third_app);
        }
        if (TextUtils.isEmpty(this.webKey)) {
            this.webKey = "auth";
        }
        if (TextUtils.isEmpty(this.requestKey)) {
            this.requestKey = "authLogin";
        }
        DebugLog.logIfEnabled("WebActivity", "webKey=" + this.webKey + " requestKey=" + this.requestKey);
    }

    private void removeUnsafeJsInterfaces() {
        this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        this.webView.removeJavascriptInterface("accessibility");
        this.webView.removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * Only the exact key "login" selects loginUrl. Every other key, including the default "auth",
     * loads authUrl.
     */
    private void loadUrlForKey() {
        DebugLog.logIfEnabled("WebActivity", "load webView key = " + this.webKey + ",requestKey=" + this.requestKey);
        if (webView == null) {
            initWebView();
        }
        if ("login".equals(this.webKey)) {
            webView.loadUrl(loginUrl);
        } else {
            webView.loadUrl(authUrl);
        }
    }

    /**
     * Puts the result extras on the intent that started this activity and returns it with
     * RESULT_OK, even for failures. Callers must read auth_code to learn the outcome.
     */
    private void finishWithAuthResult(int code, String msg, String scope) {
        Intent intent = getIntent();
        intent.putExtra("auth_code", code);
        intent.putExtra("auth_msg", msg);
        intent.putExtra("auth_scope", scope);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    private void finishWithLoginResult(int code, String msg, String errorMsg, String userinfo) {
        Intent intent = getIntent();
        intent.putExtra("login_code", code);
        intent.putExtra("login_msg", msg);
        // The errorMsg argument is stored under login_status. onLoginResult reaches this method
        // only when that value equals "1".
        intent.putExtra("login_status", errorMsg);
        intent.putExtra("login_account", userinfo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void showLoadingView() {
        if (this.loadingImage != null) {
            loadingImage.setVisibility(View.VISIBLE);
            this.loadingImage.startAnimation(this.loadingAnimation);
        }
    }

    /**
     * The getters are called by page JavaScript. Each returns the field as readIntentExtras left
     * it.
     */
    @android.webkit.JavascriptInterface
    public String getAppIcon() {
        return this.appIcon;
    }

    @android.webkit.JavascriptInterface
    public String getAppName() {
        return this.appName;
    }

    @android.webkit.JavascriptInterface
    public String getAuthType() {
        return this.requestKey;
    }


    @android.webkit.JavascriptInterface
    public String getPrivacy() {
        DebugLog.logIfEnabled("WebActivity", "getPrivacy === " + this.privacyList);
        return this.privacyList;
    }

    @android.webkit.JavascriptInterface
    public String getPreText() {
        return this.preText;
    }

    @android.webkit.JavascriptInterface
    public void onAuthResult(int code, String msg, String scope) {
        DebugLog.logIfEnabled("WebActivity", "authcode == " + code + " authmsg ==" + msg + "authScope ==" + scope);
        finishWithAuthResult(code, msg, scope);
    }


    /**
     * If the page has history, this shows the loading image and steps back within the WebView.
     * Otherwise it reports AUTH_FAIL with an empty scope before the default back handling runs.
     */
    public void onBackPressed() {
        DebugLog.logIfEnabled("WebActivity", "onBackPressed ...");
        if ((this.webView != null) && (this.webView.canGoBack())) {
            if (isLoadingHidden()) {
                showLoadingView();
            }
            this.webView.goBack();
        } else {
            finishWithAuthResult(ErrorCode2.AUTH_FAIL.code, ErrorCode2.AUTH_FAIL.message, "");
            super.onBackPressed();
        }
    }

    /**
     * Order matters here. Views are looked up after setContentView, the animation must exist
     * before showLoadingView starts it, initWebView needs webFrame, and the URL loads only after
     * readIntentExtras has set webKey.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds4.tcl_auth_opensdk_activity_web);
        this.webFrame = findViewById(ViewIds4.web_frame);
        this.loadingImage = findViewById(ViewIds4.web_iv_ing);
        initAnimation();
        showLoadingView();
        initWebView();
        readIntentExtras();
        loadUrlForKey();
    }

    /**
     * The WebView is detached from its frame, scripting is turned off and the jsCallJava bridge is
     * removed before destroy, so the page can no longer call into the activity. The process is
     * then killed, which ends everything else running in it.
     */
    public void onDestroy() {
        super.onDestroy();
        if (this.webFrame != null) {
            this.webFrame.removeAllViews();
        }
        if (this.webView != null) {
            if (this.webSettings != null) {
                this.webSettings.setJavaScriptEnabled(false);
            }
            this.webView.removeAllViews();
            this.webView.removeJavascriptInterface("jsCallJava");
            this.webView.stopLoading();
            this.webView.clearHistory();
            this.webView.clearView();
            this.webView.destroy();
            this.webView = null;
        }
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Login succeeds only when code equals AUTH_SUCCESS.code and errorMsg is exactly "1". Anything
     * else, for example AUTH_SUCCESS with "0", becomes an auth result with the LOGOUT code and
     * scope "authLogin", so the caller receives auth_* extras instead of login_* ones.
     */
    @android.webkit.JavascriptInterface
    public void onLoginResult(int code, String msg, String errorMsg, String userinfo) {
        if (ErrorCode2.AUTH_SUCCESS.code == code && "1".equals(errorMsg)) {
            finishWithLoginResult(code, msg, errorMsg, userinfo);
        }else {
            onAuthResult(ErrorCode2.LOGOUT.code, ErrorCode2.LOGOUT.message, "authLogin");
        }
    }

    /**
     * The base context is passed through Hooks.hookAttachContext before the Activity attaches it.
     * Later resource and service lookups go through the returned context.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase));
    }
}
