/*
 * A WebView subclass that installs its own wrapping WebViewClient and WebChromeClient, a bridge
 * object, a resource interceptor and a "biliSpInject" JavaScript interface when it is built.
 * Clients set later by callers become delegates of these wrappers rather than replacing them. The
 * inner client records the page load state (-1 not started, 1 started, 2 finished, 3 failed) and
 * collects errors into a shared list. It also tells PreloadManager when a preload ends. loadUrl
 * decides per URL whether the bridge is on, and attach must run before getHybridContext, which
 * throws otherwise.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import bl.HybridConfig;
import bl.PvInfoJsInterface;
import bl.PvInfo;
import bl.HybridHost;
import bl.HybridContext;

import com.bilibili.lib.ui.webview2.UrlTrustChecker;
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.PreloadManager;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HybridWebView extends WebView implements PvInfoJsInterface.Callback {
    /**
     * Raw list mixing WebResourceError and SslError objects from the client with console errors
     * pulled in from the chrome client by getErrors.
     */
    private List errors;
    private HybridBridge hybridBridge;

    @Nullable
    private HybridHost hybridContext;
    private HybridWebChromeClient chromeClient;

    private boolean destroyed;

    private boolean preloading;

    /**
     * Written only by HybridWebViewClient callbacks; a later onPageFinished overwrites an earlier
     * 3 with 2, so the last callback wins.
     */
    private int loadState;

    /**
     * Used both as the bridge's name and as the key reported to PreloadManager; init replaces null
     * or empty with "default".
     */
    private String name;

    private long createTime;

    private PvInfo pvInfo;

    @Nullable
    private HybridWebContext attachedContext;

    @Nullable
    private ResourceInterceptor requestInterceptor;
    private DelegatingWebViewClient webClient;

    public HybridWebView(Context context) {
        super(context);
        hybridContext = null;
        preloading = false;
        loadState = -1;
        errors = new ArrayList();
        requestInterceptor = null;
        attachedContext = null;
        // The host is taken only when the Context itself implements HybridHost; a wrapped Context
        // leaves it null, and attach then skips forwarding to it.
        if (context instanceof HybridHost) {
            hybridContext = (HybridHost) context;
        }
        init();
    }

    public HybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hybridContext = null;
        preloading = false;
        loadState = -1;
        errors = new ArrayList();
        requestInterceptor = null;
        attachedContext = null;
        if (context instanceof HybridHost) {
            hybridContext = (HybridHost) context;
        }

        init();
    }

    public HybridWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hybridContext = null;
        preloading = false;
        loadState = -1;
        errors = new ArrayList();
        requestInterceptor = null;
        attachedContext = null;
        if (context instanceof HybridHost) {
            hybridContext = (HybridHost) context;
        }

        init();
    }

    public HybridWebView(Context context, String name) {
        super(context);
        hybridContext = null;
        preloading = false;
        loadState = -1;
        errors = new ArrayList();
        requestInterceptor = null;
        attachedContext = null;
        if (context instanceof HybridHost) {
            hybridContext = (HybridHost) context;
        }
        this.name = name;
        init();
    }

    private void init() {
        // elapsedRealtime keeps counting through deep sleep and is immune to wall-clock changes,
        // so ages computed from getCreateTime stay monotonic.
        this.createTime = SystemClock.elapsedRealtime();
        WebViewInitializer.setup(this);
        HybridWebView.HybridWebViewClient client = new HybridWebViewClient();
        DefaultResourceInterceptor interceptor = new DefaultResourceInterceptor();
        client.setInterceptor(interceptor);
        this.requestInterceptor = interceptor;
        // webClient is still null here, so the overridden setWebViewClient falls through to super
        // and installs the wrapper on the WebView; once the field is assigned, every later call
        // only swaps the wrapper's delegate.
        this.setWebViewClient(client);
        this.webClient = client;
        // set before the field is assigned so it is installed on the WebView itself
        HybridWebChromeClient chromeClient = new HybridWebChromeClient();
        this.setWebChromeClient(chromeClient);
        this.chromeClient = chromeClient;
        if (TextUtils.isEmpty(this.name)) {
            this.name = "default";
        }

        this.hybridBridge = new HybridBridge(this, this.name);
        // Removing first means the new PvInfoJsInterface replaces any object already registered
        // under the same name.
        this.removeJavascriptInterface("biliSpInject");
        this.addJavascriptInterface(new PvInfoJsInterface(this), "biliSpInject");
    }

    /**
     * Stores the context for getHybridContext and onReceivePvInfo, then hands it to the host (when
     * present) and to the bridge.
     */
    public void attach(@NonNull HybridWebContext context) {
        this.attachedContext = context;
        if (hybridContext != null) {
            hybridContext.attachContext(context);
        }

        this.hybridBridge.attachContext(context);
    }

    public void clearErrors() {
        this.errors.clear();
    }

    /**
     * The flag makes the bridge teardown run once, but detaching from the parent and super.destroy
     * run on every call.
     */
    @Override
    public void destroy() {
        if (HybridConfig.debug) {
            Log.d("kfc_hybridwebview", "destroy");
        }

        if (!this.destroyed) {
            this.destroyed = true;
            this.hybridBridge.destroy();
        }

        ViewParent parent = this.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }

        this.removeAllViews();
        super.destroy();
    }

    public boolean isDestroyed() {
        return this.destroyed;
    }

    public boolean isPreloading() {
        return this.preloading;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    /**
     * Adds the chrome client's current console errors to the accumulated list on every call rather
     * than replacing it; clearErrors empties the list.
     */
    public List getErrors() {
        if (this.chromeClient != null) {
            this.errors.addAll(this.chromeClient.getConsoleErrors());
        }

        return this.errors;
    }

    public HybridBridge getHybridBridge() {
        return this.hybridBridge;
    }

    public HybridContext getHybridContext() {
        if (this.attachedContext != null) {
            return this.attachedContext;
        } else {
            throw new IllegalStateException("please call HybridWebView.attach(HybridWebContext) first!");
        }
    }

    public int getLoadState() {
        return this.loadState;
    }

    public PvInfo getPvInfo() {
        return this.pvInfo;
    }

    public boolean isBridgeEnabled() {
        return this.hybridBridge.isEnabled();
    }

    public void releaseBridge() {
        this.hybridBridge.release();
    }

    /**
     * Lays the view out at full screen width and height so the page renders with real dimensions
     * while not attached; the preloading flag makes the client callbacks report completion to
     * PreloadManager.
     */
    public void preload(String url) {
        this.preloading = true;
        if (HybridConfig.debug) {
            Log.d("kfc_hybridwebview", "preload url:" + url);
        }
        int widthPixels = this.getContext().getResources().getDisplayMetrics().widthPixels;
        this.setLeft(0);
        this.setRight(widthPixels);
        this.layout(0, 0, this.getResources().getDisplayMetrics().widthPixels, this.getResources().getDisplayMetrics().heightPixels);
        this.loadUrl(url);
    }

    @Override
    public void loadUrl(String url) {
        if (HybridConfig.debug) {
            Log.d("kfc_hybridwebview", "load url:" + url);
        }

        // A null or empty URL is dropped entirely: no bridge update, no interceptor call, no load.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // Only hierarchical URIs touch the bridge; an opaque one such as "javascript:foo()" is
            // still loaded but leaves the bridge's enabled state and last URL unchanged.
            if (uri != null && uri.isHierarchical()) {
                if (this.isEnabled()) {
                    // The bridge is turned on only in debug builds or for URLs UrlTrustChecker
                    // accepts, and off otherwise; when the view itself is disabled the previous
                    // bridge state carries over.
                    boolean debug = HybridConfig.debug || UrlTrustChecker.isTrusted(Uri.parse(url));
                    this.hybridBridge.setEnabled(debug);
                }

                this.hybridBridge.onLoadUrl(url);
            }

            try {
                if (this.requestInterceptor != null) {
                    // A true return means the interceptor handled the load itself, so the WebView
                    // never receives this URL.
                    if (!this.requestInterceptor.interceptLoadUrl(this, url)) {
                        super.loadUrl(url);
                    }
                } else {
                    super.loadUrl(url);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onReceivePvInfo(@NotNull PvInfo info) {
        this.pvInfo = info;
        if (this.attachedContext != null) {
            this.attachedContext.setPvInfo(info);
        }
    }

    public void setEnableHybridBridge(boolean enabled) {
        this.hybridBridge.setEnabled(enabled);
    }

    /**
     * Before init installs the wrapper this sets the real client; afterwards the given client
     * becomes the wrapper's delegate.
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (this.chromeClient != null) {
            this.chromeClient.setWebChromeClientDelegate(client);
        } else {
            super.setWebChromeClient(client);
        }

    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        if (this.webClient != null) {
            this.webClient.setDelegate(client);
        } else {
            super.setWebViewClient(client);
        }

    }

    /**
     * Each callback calls super first so the delegate sees the event before the outer view's state
     * and PreloadManager are updated.
     */
    public class HybridWebViewClient extends DelegatingWebViewClient {
        private ResourceInterceptor interceptor;

        public void setInterceptor(ResourceInterceptor interceptor) {
            this.interceptor = interceptor;
        }

        @Override
        @RequiresApi(
                api = 21
        )
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Subframe and subresource failures neither change loadState nor enter the error list,
            // yet they still end a preload below, since that check is outside the main-frame test.
            if (request.isForMainFrame()) {
                HybridWebView.this.loadState = 3;
                HybridWebView.this.errors.add(error);
            }

            if (HybridWebView.this.isPreloading()) {
                PreloadManager.getInstance().onPreloadFinished(HybridWebView.this.name, view.getOriginalUrl());
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            HybridWebView.this.loadState = 1;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            HybridWebView.this.loadState = 2;
            if (HybridWebView.this.isPreloading()) {
                PreloadManager.getInstance().onPreloadFinished(HybridWebView.this.name, view.getOriginalUrl());
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            HybridWebView.this.loadState = 3;
            if (HybridWebView.this.isPreloading()) {
                PreloadManager.getInstance().onPreloadFinished(HybridWebView.this.name, view.getOriginalUrl());
            }

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The delegate decides whether to proceed or cancel through the handler; the error is
            // recorded and loadState becomes 3 regardless of that decision.
            super.onReceivedSslError(view, handler, error);
            HybridWebView.this.loadState = 3;
            HybridWebView.this.errors.add(error);
            if (HybridWebView.this.isPreloading()) {
                PreloadManager.getInstance().onPreloadFinished(HybridWebView.this.name, view.getOriginalUrl());
            }

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            WebResourceResponse response = null;
            if (this.interceptor != null) {
                // This legacy overload carries no method or headers, so every request is offered
                // to the interceptor with null headers.
                response = this.interceptor.interceptRequest(view, Uri.parse(url), null);
            }

            return response != null ? response : super.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Only GET requests are offered to the interceptor; any other method, and any GET the
            // interceptor returns null for, falls through to the delegate chain.
            if ("GET".equalsIgnoreCase(request.getMethod())) {
                WebResourceResponse response = null;
                if (this.interceptor != null) {
                    response = this.interceptor.interceptRequest(view, request.getUrl(), request.getRequestHeaders());
                }

                if (response != null) {
                    return response;
                }
            }

            return super.shouldInterceptRequest(view, request);
        }
    }
}
