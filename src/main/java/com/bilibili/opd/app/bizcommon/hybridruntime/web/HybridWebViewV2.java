/*
 * Wraps a BiliWebView in a FrameLayout and couples it to a HybridBridge, a page context and a
 * resource interceptor, so a page can be loaded either for display or as a background preload.
 * Every constructor runs prepare, which installs an inner PreloadWebViewClient and a
 * WebClientDelegate; clients set later from outside become their delegates instead of replacing
 * them. loadUrl passes a URL through the bridge and the interceptor to internalLoadUrl, which
 * records it in loadingUrl. Page callbacks then update loadState and analytics and clear
 * loadingUrl, and in preload mode they also notify the preload pool and listener. attach must be
 * called before getHybridContext, and recycle or destroy end the view's use.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.core.ActivityContextWrapper;
import app.core.BaseActivityPresenter;
import app.core.Cancellable;
import app.core.DebugConfig;
import app.core.DelegatingPageContext;
import app.core.HybridBridge;
import app.core.HybridWebClient;
import app.core.JsBridge;
import app.core.LabelProvider;
import app.core.MediaSource2;
import app.core.PvInfo;
import app.core.PvInfoBridge;
import app.core.RequestDescriptor;
import app.core.UrlRequest;
import app.core.WebClientDelegate;
import app.core.WebResponse;
import app.core.WebViewClientAdapter;
import app.core.WebViewContext;
import app.core.WebViewSetup;
import app.core.WebViewUrlHandler;

import com.bilibili.app.comm.bh.BiliWebView;
import com.bilibili.app.comm.bh.WebChromeClientBase;
import com.bilibili.app.comm.bh.profiler.analytic.WebCreateData;
import com.bilibili.base.util.HandlerThreads;
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.PreloadWebViewPoolV2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;

public class HybridWebViewV2 extends FrameLayout implements PvInfoBridge.PvInfoCallback {

    /**
     * Values the page callbacks write to loadState; loadState stays -1 until the first callback
     * arrives.
     */
    public static final int LOAD_URL_START = 1;
    public static final int LOAD_URL_FINISH = 2;
    public static final int LOAD_URL_RECEIVE_ERROR = 3;


    /**
     * Taken from elapsed realtime in prepare, so it counts from boot and is unaffected by
     * wall-clock changes.
     */
    private long createTime;
    private String webType;
    private boolean destroyed;
    /**
     * Set only by preloadUrl and never cleared; while true, page start and finish are reported to
     * the preload listener and pool.
     */
    private boolean preloadMode = false;

    public BiliWebView mBiliWebView;
    private HybridBridge hybridBridge;
    private PvInfo pvInfo;
    private WebCreateData webCreateData;
    private PreloadProcessListener preloadListener;

    private int loadState = -1;
    /**
     * URL given to preloadUrl, passed to the pool when the preload finishes; empty until then.
     */
    private String preloadUrlValue = "";

    /**
     * Raw list that mixes LabelProvider objects from request errors, MediaSource2 objects from
     * HTTP errors, and whatever getErrors copies in from the chrome client.
     */
    private List errors = new ArrayList<>();

    /**
     * Last hierarchical URL given to loadUrl; isLoadOffline looks for this exact string in the
     * interceptor's hit list.
     */
    @Nullable
    public String loadUrl = null;
    /**
     * URL currently in flight, or null when idle; set by internalLoadUrl and cleared by a finish
     * or error callback or by the one-minute timeout.
     */
    public AtomicReference<String> loadingUrl = new AtomicReference<>();

    @Nullable
    private WebViewUrlHandler urlInterceptor = null;

    @Nullable
    private WebViewContext hostContext = null;

    @Nullable
    private DelegatingPageContext hybridContext = null;

    private HybridWebClient webClient;
    private WebClientDelegate chromeClient;

    public HybridWebViewV2(Context context) {
        super(context);
        // The context must implement WebViewContext or this cast throws ClassCastException; it is
        // kept so attach and recycle can swap its inner context.
        hostContext = (WebViewContext) context;
        mBiliWebView = new BiliWebView(context);
        prepare();
    }

    public HybridWebViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = (WebViewContext) context;
        mBiliWebView = new BiliWebView(context, attrs);
        prepare();
    }

    public HybridWebViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = (WebViewContext) context;
        mBiliWebView = new BiliWebView(context, attrs, defStyleAttr);
        prepare();
    }

    /**
     * Same as the plain constructor but keeps webType, which prepare turns into "default" when
     * empty and which is handed to the HybridBridge and the preload pool.
     */
    public HybridWebViewV2(Context context, String webType) {
        super(context);
        hostContext = (WebViewContext) context;
        mBiliWebView = new BiliWebView(context);
        this.webType = webType;
        prepare();
    }

    public HybridWebViewV2(Context context, AttributeSet attrs, String webType) {
        super(context, attrs);
        hostContext = (WebViewContext) context;
        mBiliWebView = new BiliWebView(context, attrs);
        this.webType = webType;
        prepare();
    }

    public HybridWebViewV2(Context context, AttributeSet attrs, int defStyleAttr, String webType) {
        super(context, attrs, defStyleAttr);
        hostContext = (WebViewContext) context;
        mBiliWebView = new BiliWebView(context, attrs, defStyleAttr);
        this.webType = webType;
        prepare();
    }


    /**
     * Prefers the host context captured at construction and falls back to the inner web view's own
     * context.
     */
    private Context getDisplayContext() {
        if (hostContext != null) {
            return hostContext;
        }
        return mBiliWebView.getContext();
    }

    /**
     * Clears loadingUrl when a load gets no finish or error callback within the delay, so
     * hasPreloadFinished cannot stay false forever.
     */
    private final Runnable timeoutTask = () -> clearLoadingUrl();

    /**
     * Ignores an empty URL, and a URL equal to the one still in flight, so a repeated call during
     * loading does not restart it. Each accepted load replaces any pending timeout with a fresh
     * one of 1 * 60 * 1000 = 60000 ms on handler 0, then hands the URL to the web view.
     */
    private void internalLoadUrl(String url) {
        if (url == null || url.isEmpty()) {
            WebLog.d("kfc_hybridwebview_tag", "internalLoadUrl load url null");
            return;
        }
        if (url.equals(loadingUrl.get())) {
            WebLog.d("kfc_hybridwebview_tag", "internalLoadUrl load url:" + url + " is same as current loading url and will be canceled! ");
            return;
        }
        HandlerThreads.getHandler(0).removeCallbacks(timeoutTask);
        loadingUrl.getAndSet(url);
        HandlerThreads.getHandler(0).postDelayed(timeoutTask, 1 * 60 * 1000);
        mBiliWebView.loadUrl(url);
    }


    private void clearLoadingUrl() {
        loadingUrl.getAndSet(null);
    }

    /**
     * Reached only through the lambda posted in onPageFinishedOrError, which has already checked
     * that preloadListener is non-null.
     */
    private void notifyPreloadFinished() {
        preloadListener.onPageFinishedOrError();
    }

    /**
     * Only empties the local list; the chrome client's own errors are left as they are.
     */
    public void clearErrors() {
        errors.clear();
    }

    /**
     * 判断加载的url是否命中本地离线包
     *
     * @return true命中离线包，false未命中
     */
    public boolean isLoadOffline() {
        // True only when the interceptor is a ModResourceInterceptor whose hit list contains the
        // last loadUrl; after recycle the interceptor is null and this returns false.
        if (urlInterceptor instanceof ModResourceInterceptor) {
            final ModResourceInterceptor rir = (ModResourceInterceptor) urlInterceptor;
            return rir.getHitUrls().contains(loadUrl);
        }
        return false;
    }


    public void evaluateJavascript(String js) {
        hybridBridge.evaluateJavascript(js);
    }


    public long getCreateTime() {
        return createTime;
    }


    public HybridBridge getHybridBridge() {
        return hybridBridge;
    }


    public int getLoadState() {
        return loadState;
    }


    public PvInfo getPvInfo() {
        return this.pvInfo;
    }

    /**
     * Also true before any load has started and after the 60 s timeout fires, whether or not the
     * page actually loaded.
     */
    public boolean hasPreloadFinished() {
        // 没有正在加载的url即视为预加载结束
        return loadingUrl.get() == null;
    }

    public boolean isDestroied() {
        return destroyed;
    }


    public boolean isPreload() {
        return preloadMode;
    }

    /**
     * 返回:当前是否处理返回键
     */
    public boolean onBackPressed() {
        return hybridBridge.onBackPressed();
    }

    public void onWebReload() {
        hybridBridge.onWebReload();
    }

    public void reConfigInnerView() {
        mBiliWebView.reconfigure();
    }


    public void setEnableHybridBridge(boolean enabled) {
        hybridBridge.setEnabled(enabled);
    }


    public void setPreLoadFinishListener(PreloadProcessListener l) {
        this.preloadListener = l;
    }


    /**
     * Inner client installed by prepare: it records load state and analytics timestamps for each
     * page event, and it routes resource loads through the interceptor before falling back to the
     * superclass.
     */
    public class PreloadWebViewClient extends HybridWebClient {
        private WebViewUrlHandler interceptor;

        @Override
        public void onPageFinished(BiliWebView biliWebView, String s) {
            super.onPageFinished(biliWebView, s);
            loadState = LOAD_URL_FINISH;
            analytic().getPreloadRecordInfo().setLoadState(LOAD_URL_FINISH);
            analytic().getPreloadRecordInfo().setLoadPageFinishedTimeStamp(System.currentTimeMillis());
            // Shared tail that clears loadingUrl and, in preload mode, reports completion.
            onPageFinishedOrError();
        }


        @Override
        public void onPageStarted(BiliWebView biliWebView, String s, Bitmap bitmap) {
            super.onPageStarted(biliWebView, s, bitmap);
            loadState = LOAD_URL_START;
            analytic().getPreloadRecordInfo().setLoadState(LOAD_URL_START);
            analytic().getPreloadRecordInfo().setLoadPageStartTimeStamp(System.currentTimeMillis());
            // Only the start of a preload reaches the listener here; the end is reported through
            // onPageFinishedOrError instead.
            if (isPreload()) {
                if (preloadListener != null) {
                    preloadListener.onPageLoadStart();
                }
            }
        }


        @Override
        public void onReceivedError(BiliWebView biliWebView, int errorCode, String description, String failingUrl) {
            super.onReceivedError(biliWebView, errorCode, description, failingUrl);

            loadState = LOAD_URL_RECEIVE_ERROR;
            analytic().getPreloadRecordInfo().setLoadState(LOAD_URL_RECEIVE_ERROR);
            analytic().getPreloadRecordInfo().setLoadPageErrorTimeStamp(System.currentTimeMillis());
            onPageFinishedOrError();
        }


        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onRequestError(BiliWebView biliWebView, RequestDescriptor descriptor, LabelProvider labelProvider) {
            super.onRequestError(biliWebView, descriptor, labelProvider);

            // Only enabled descriptors change loadState and store the error. The analytics error
            // state and completion run in every case, so a preload counts as finished even when
            // the error is not recorded.
            if (descriptor.isEnabled()) {
                loadState = LOAD_URL_RECEIVE_ERROR;
                errors.add(labelProvider);
            }

            analytic().getPreloadRecordInfo().setLoadState(LOAD_URL_RECEIVE_ERROR);
            analytic().getPreloadRecordInfo().setLoadPageErrorTimeStamp(System.currentTimeMillis());
            onPageFinishedOrError();
        }


        @Override
        public void onHttpError(BiliWebView biliWebView, Cancellable cancellable, MediaSource2 mediaSource2) {
            super.onHttpError(biliWebView, cancellable, mediaSource2);

            // Unlike onRequestError, every HTTP error is recorded, with no condition.
            loadState = LOAD_URL_RECEIVE_ERROR;
            errors.add(mediaSource2);

            analytic().getPreloadRecordInfo().setLoadState(LOAD_URL_RECEIVE_ERROR);
            analytic().getPreloadRecordInfo().setLoadPageErrorTimeStamp(System.currentTimeMillis());
            onPageFinishedOrError();
        }


        @Override
        public WebResponse interceptRequest(BiliWebView biliWebView, RequestDescriptor request) {
            WebResponse r = null;
            // The interceptor is consulted only when request.getBody() equals "GET", ignoring
            // case; otherwise, or when it returns null, the superclass answers.
            if ("GET".equalsIgnoreCase(request.getBody())) {
                if (interceptor != null) {
                    r = interceptor.interceptRequest(biliWebView, request);
                }
                if (r != null) {
                    return r;
                }
            }
            return super.interceptRequest(biliWebView, request);
        }

        @Override
        public WebResponse interceptUrl(BiliWebView biliWebView, String url) {
            WebResponse r = null;
            if (interceptor != null) {
                // Wraps the bare URL in a UrlRequest so the same interceptor serves both entry
                // points.
                r = interceptor.interceptRequest(biliWebView, new UrlRequest(url));
            }
            if (r != null) {
                return r;
            }
            return super.interceptUrl(biliWebView, url);
        }

        public void setInterceptor(WebViewUrlHandler interceptor) {
            this.interceptor = interceptor;
        }
    }


    /**
     * Attaches a new HybridWebContext built from the given context, the label "default" and
     * bizType.
     */
    public void freeAttach(Context context, String bizType) {
        attach(new HybridWebContext(context, "default", bizType));
    }


    /**
     * try to make normal webview again
     */
    public void recycle() {
        // Points the host context back at the application context, so the view no longer resolves
        // through the page's context.
        WebViewContext context = hostContext;
        if (context != null) {
            context.replaceContext(mBiliWebView.getContext().getApplicationContext());
        }
        hybridContext = null;

        // The first pair clears the delegates held by the inner clients. Once those clients are
        // nulled, the second pair reaches the web view directly and detaches the inner clients
        // themselves.
        setWebViewClient(null);
        setWebChromeClient(null);

        webClient = null;
        chromeClient = null;

        setWebViewClient(null);
        setWebChromeClient(null);
        mBiliWebView.removeJavascriptInterface("biliSpInject");
        // The destroyed flag lets the bridge's destroy run at most once across recycle and
        // destroy. After recycle the bridge is null, so methods that call it, such as
        // evaluateJavascript and onBackPressed, must not be used.
        if (!destroyed) {
            destroyed = true;
            hybridBridge.destroy();
            hybridBridge = null;
        }
        mBiliWebView.recycle();
        ViewParent viewParent = getParent();
        if (viewParent != null) {
            ((ViewGroup) viewParent).removeView(this);
        }
        // Takes the inner web view out of this layout; prepare is what adds it.
        removeAllViews();

        hybridContext = null;
        hybridBridge = null;
        // Dropping webCreateData makes analytic start a fresh record the next time it is called.
        webCreateData = null;
        urlInterceptor = null;
    }

    /**
     * attach a host context, it must be called manually.
     */
    public void attach(@NonNull BaseActivityPresenter presenter) {
        // A presenter that already is a DelegatingPageContext is used as it is. Otherwise the
        // first call wraps it, and later calls keep the existing wrapper while the new presenter
        // builds on the old delegate through presenter.attach.
        if (presenter instanceof DelegatingPageContext) {
            hybridContext = (DelegatingPageContext) presenter;
        } else {
            if (hybridContext == null) {
                hybridContext = new DelegatingPageContext(presenter.getBaseContext(), presenter);
            } else {
                BaseActivityPresenter olderDelegate = hybridContext.getDelegate();
                BaseActivityPresenter newDelegate = presenter.attach(olderDelegate);
                hybridContext.replaceDelegate(newDelegate);
            }
        }
        // Swapping the host context's inner context makes the view's context resolve through the
        // page context.
        if (hostContext != null) {
            hostContext.replaceContext(hybridContext);
        }

        hybridBridge.attachContext(hybridContext);
    }

    public void destroy() {
        if (DebugConfig.DEBUG) {
            WebLog.d("kfc_hybridwebview_tag", "destroy");
        }

        // Cancels the pending timeout so it cannot fire on a destroyed view. Unlike recycle, this
        // keeps the bridge reference and the clients, and it destroys the web view itself.
        HandlerThreads.getHandler(0).removeCallbacks(timeoutTask);
        if (!destroyed) {
            destroyed = true;
            hybridBridge.destroy();
        }
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
        removeAllViews();

        mBiliWebView.destroy();
    }


    /**
     * On each call, copies the chrome client's errors into the same list and returns that live
     * list, not a copy.
     */
    public List getErrors() {
        if (null != chromeClient) {
            errors.addAll(chromeClient.getErrors());
        }
        return errors;
    }


    /**
     * if you have attached before through attach(BaseActivityPresenter), you can get the context safely, or
     * it will throw a IllegalStateException.
     *
     * @exception IllegalStateException require calling #attach first.
     */
    public ActivityContextWrapper getHybridContext() {
        // hybridContext is set only by attach and cleared by recycle, so this throws both before
        // attach and after recycle.
        if (hybridContext == null) {
            throw new IllegalStateException("please call HybridWebView.attach(HybridWebContext) first!");
        }
        return hybridContext;
    }


    /**
     * compute the identity of this page.
     */
    public String identityVerify() {
        // Null when no page context is attached.
        return hybridContext != null ? hybridContext.getPageName() : null;
    }


    public void loadUrl(String url) {
        if (DebugConfig.DEBUG) {
            WebLog.i("kfc_hybridwebview_tag", "load url:" + url);
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only hierarchical URIs, such as http URLs, update loadUrl and reach the bridge. An
        // opaque one like "mailto:x" skips that step but is still offered to the interceptor and
        // loaded.
        Uri uri = Uri.parse(url);
        if (uri != null && uri.isHierarchical()) {

            loadUrl = url;

            // The host checks are only logged; the bridge is enabled whatever they return, and a
            // disabled view leaves the bridge's state unchanged.
            if (this.isEnabled()) {
                Uri uriInner = Uri.parse(url);
                WebLog.d("kfc_hybridwebview_tag", "loadUrl debug: " + DebugConfig.DEBUG +
                        " isBiliDomain: " + JsBridge.isTrustedHost(uriInner) +
                        " isSouthernPublishingAndMediaDomain: " + JsBridge.isSecondaryHost(uriInner));
                hybridBridge.setEnabled(true);
            }

            hybridBridge.onLoadUrl(url);
        }

        // Any exception from the interceptor or the load is printed and swallowed, so callers
        // never see it.
        try {
            if (urlInterceptor != null) {
                // A true result means the interceptor has taken the URL, so nothing is loaded and
                // loadingUrl is untouched.
                if (urlInterceptor.shouldOverrideUrlLoading(mBiliWebView, url)) {
                    return;
                }
            }
            internalLoadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivePvInfo(@NotNull PvInfo pvInfo) {
        this.pvInfo = pvInfo;
        if (hybridContext != null) {
            hybridContext.bind(pvInfo);
        }
    }

    /**
     * Clearing loadingUrl here is what hasPreloadFinished reads. The pool hears about every finish
     * or error of a preload, while preloadFinished limits the listener to one notification per
     * instance, since nothing resets it.
     */
    private void onPageFinishedOrError() {
        WebLog.d("kfc_hybridwebview_tag", "onPageFinishedOrError , if complete with error " + (loadState == LOAD_URL_RECEIVE_ERROR));
        //onPageFinished即代表url加载完成，我们以这个作为预加载的标记
        loadingUrl.getAndSet(null);
        if (isPreload()) {
            PreloadWebViewPoolV2.INSTANCE.onPreloadFinish(getDisplayContext(), webType, preloadUrlValue);
            if (!preloadFinished.getAndSet(true) && preloadListener != null) {
                HandlerThreads.getHandler(0).post(() -> notifyPreloadFinished());
            }
        }
    }

    /**
     * 对所有启动资源请求的计数
     */
    public int allBootRequestCount() {
        // Number of resource URLs the interceptor saw requested; 0 when there is no such
        // interceptor, as after recycle.
        if (urlInterceptor instanceof ModResourceInterceptor) {
            ModResourceInterceptor ri = (ModResourceInterceptor) urlInterceptor;
            return ri.getRequestedUrls().size();
        }
        return 0;
    }

    /**
     * 对所有离线包启动资源命中计数
     */
    public int offlineBootRequestCount() {
        // Number of requests served from the offline package; together with allBootRequestCount it
        // gives a hit ratio such as 3 of 10.
        if (urlInterceptor instanceof ModResourceInterceptor) {
            ModResourceInterceptor ri = (ModResourceInterceptor) urlInterceptor;
            return ri.getHitUrls().size();
        }
        return 0;
    }

    /**
     * prepare the ui in constructor.
     */
    public void prepare() {
        // Order matters: setWebViewClient and setWebChromeClient run while webClient and
        // chromeClient are still null, so the inner clients go straight onto the web view. Only
        // afterwards are those fields set, which makes later clients become delegates.
        destroyed = false;
        createTime = SystemClock.elapsedRealtime();
        WebViewSetup.configure(mBiliWebView);
        PreloadWebViewClient preloadWebViewClient = new PreloadWebViewClient();
        ModResourceInterceptor ri = new ModResourceInterceptor();
        preloadWebViewClient.setInterceptor(ri);
        this.urlInterceptor = ri;
        setWebViewClient(preloadWebViewClient);
        webClient = preloadWebViewClient;
        WebClientDelegate delegate = new WebClientDelegate();
        setWebChromeClient(delegate);
        chromeClient = delegate;
        // webType has to be settled before the bridge is built, because the bridge receives it.
        if (TextUtils.isEmpty(webType)) {
            webType = "default";
        }
        hybridBridge = new HybridBridge(this, webType);
        // Removing first keeps a single "biliSpInject" interface if prepare runs again.
        mBiliWebView.removeJavascriptInterface("biliSpInject");
        mBiliWebView.addJavascriptInterface(new PvInfoBridge(this), "biliSpInject");
        // -1 is MATCH_PARENT in both dimensions, so the web view fills this layout.
        FrameLayout.LayoutParams contentFlp = new FrameLayout.LayoutParams(-1, -1);
        super.addView(mBiliWebView, contentFlp);
    }

    public BiliWebView getWebView() {
        return mBiliWebView;
    }

    public void preloadUrl(String url) {
        preloadUrlValue = url;
        WebLog.d("kfc_hybridwebview_tag", "preload url:" + url);
        // Gives the view a full-screen layout before loading, so the page is laid out at screen
        // size.
        int width = getContext().getResources().getDisplayMetrics().widthPixels;
        setLeft(0);
        setRight(width);
        layout(0, 0, getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        // Set before loadUrl, so the callbacks for this load already see preload mode.
        preloadMode = true;
        long start = System.currentTimeMillis();
        loadUrl(url);
        // The measured cost covers only the synchronous part of loadUrl, not the page load.
        WebLog.d("kfc_hybridwebview_tag", "preload url cost:" + (System.currentTimeMillis() - start));
    }

    /**
     * Once chromeClient exists, an outside client becomes its delegate instead of replacing it,
     * and null clears that delegate.
     */
    public void setWebChromeClient(WebChromeClientBase client) {
        if (null != chromeClient) {
            chromeClient.setDelegate(client);
            return;
        }
        mBiliWebView.setWebChromeClient(client);
    }


    /**
     * Once webClient exists, an outside client becomes its delegate, so the inner client keeps
     * tracking state and intercepting requests.
     */
    public void setWebViewClient(WebViewClientAdapter client) {
        if (null != webClient) {
            webClient.setDelegate(client);
            return;
        }
        mBiliWebView.setWebViewClient(client);
    }

    /**
     * Guards the single listener notification in onPageFinishedOrError and is never reset.
     */
    private final AtomicBoolean preloadFinished = new AtomicBoolean(false);

    @NonNull
    public WebCreateData analytic() {
        if (webCreateData == null) {
            webCreateData = new WebCreateData();
        }
        return webCreateData;
    }
}
