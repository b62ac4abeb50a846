package com.bilibili.opd.app.bizcommon.hybridruntime.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.ActivityContextWrapper;
import app.core.BaseActivityPresenter;
import app.core.JsBridgeCallHandlerAbility;
import app.core.WebViewClientAdapter;
import app.core.WebViewContext;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.app.comm.bh.BiliWebView;
import com.bilibili.app.comm.bh.WebChromeClientBase;
import com.bilibili.app.comm.bh.profiler.NeuronReportWebViewBootstrapAnalyzer;
import com.bilibili.app.comm.bh.profiler.WebViewBootstrapAnalyze;
import com.bilibili.app.comm.bh.profiler.WebViewBootstrapMonitor;
import com.bilibili.base.util.HandlerThreads;
import com.bilibili.lib.account.model.AccountInfo;
import com.bilibili.opd.app.bizcommon.hybridruntime.KFCHybridV2;
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.PreloadWebViewPoolV2;
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.WebViewPreloadService;
import com.bilibili.opd.app.bizcommon.hybridruntime.web.broadcast.InjectBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The web container of the hybrid runtime: shows the page of argument "url" in a
 * {@link HybridWebViewV2} (a preloaded one when the pool has it), with a loading view, an error
 * view and a layer above the page for native video ({@link #mWebViewVideoViewContainer}).
 *
 * <p>Keys: {@link #dispatchKeyEvent(KeyEvent)} hands them to the page (to its key listener once
 * the page registered one, see {@link #getInterceptKeyEvent()}); keys the page throws back arrive
 * in {@link #handleThrowKeyEvent(int)}. Arguments "from_tab" / "from_left_tab" say the page sits
 * under the home's top or left tabs.
 *
 * <p>Subclasses choose when the page loads: {@link #isLazyLoad()} (they call {@link #loadPage()}),
 * {@link #isDelayLoadWebView()} / {@link #isLoadWebViewByCoroutines()} (the web view is made after
 * the first frame), {@link #isLoadUrlImmediately()}, {@link #isReloadOnResume()}.
 */
public class KFCWebFragmentV2 extends Fragment implements InjectBroadcastReceiver.InjectCallback {
    /** The module of the hybrid runtime this container belongs to. */
    public static final String MODULE = "default";
    private static final String TAG = "KFCWebFragmentV2";
    private static final String ACTION_INJECT = "com.bilibili.opd.app.bizcommon.hybridruntime.web.broadcast.INJECT_SEND_ACTION";

    @Nullable
    protected HybridWebViewV2 mWebView;
    /** Native views drawn over the page (a video player placed where the page asks). */
    @Nullable
    protected FrameLayout mWebViewVideoViewContainer;

    @Nullable
    private FrameLayout webContainer;
    @Nullable
    private View loadingView;
    @Nullable
    private View errorView;
    @Nullable
    private Uri curUri;
    private final String bootstrapTrackId = UUID.randomUUID().toString();
    private boolean fromTab;
    private boolean fromLeftTab;
    private boolean interceptKeyEvent;
    private boolean loadFailed;
    private boolean pageStarted;
    private boolean firstFrameShown;
    private boolean paused;
    @Nullable
    private String keyEventCallbackId;
    @Nullable
    private String userStateCallbackId;
    @Nullable
    private String visibleCallbackId;
    @Nullable
    private InjectBroadcastReceiver injectReceiver;
    private final PagePresenter presenter = new PagePresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            String url = args.getString("url");
            curUri = TextUtils.isEmpty(url) ? null : Uri.parse(url);
            fromTab = args.getBoolean("from_tab", false);
            fromLeftTab = args.getBoolean("from_left_tab", false);
        }
        WebViewBootstrapAnalyze analyzer = WebViewBootstrapMonitor.INSTANCE.findAnalyzer(bootstrapTrackId);
        if (analyzer != null) {
            analyzer.onRecordStart();
        }
        injectReceiver = new InjectBroadcastReceiver(this);
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(injectReceiver, new IntentFilter(ACTION_INJECT));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        webContainer = new FrameLayout(context);
        root.addView(webContainer, new FrameLayout.LayoutParams(-1, -1));
        mWebViewVideoViewContainer = new FrameLayout(context);
        root.addView(mWebViewVideoViewContainer, new FrameLayout.LayoutParams(-1, -1));
        ProgressBar progress = new ProgressBar(context);
        loadingView = progress;
        root.addView(progress, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        WebViewBootstrapAnalyze analyzer = findAnalyzer();
        if (analyzer != null) {
            analyzer.getComponentAware().onCreateIntentAppear();
        }
        if (isDelayLoadWebView() || isLoadWebViewByCoroutines()) {
            // The container shows first; the (slow) web view is made in a later main-thread message.
            HandlerThreads.post(0, () -> {
                if (getView() != null && mWebView == null) {
                    createWebView();
                    if (!isLazyLoad()) {
                        loadPage();
                    }
                }
            });
        } else {
            createWebView();
            if (isLoadUrlImmediately() && !isLazyLoad()) {
                loadPage();
            }
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mWebView != null && !isLoadUrlImmediately() && !isLazyLoad()) {
            loadPage();
        }
    }

    /** Takes a web view preloaded for this url, or makes a fresh one, and puts it in the page. */
    private void createWebView() {
        if (webContainer == null || getActivity() == null) {
            return;
        }
        WebViewBootstrapAnalyze analyzer = findAnalyzer();
        if (analyzer != null) {
            analyzer.getComponentAware().onWebViewInit();
        }
        String url = curUri == null ? null : curUri.toString();
        HybridWebViewV2 webView = PreloadWebViewPoolV2.INSTANCE.consumeWebViewByUrl(MODULE, url);
        if (webView == null) {
            webView = PreloadWebViewPoolV2.INSTANCE.createWebViewByUrl(new WebViewContext(requireActivity()), MODULE, url,
                    WebViewPreloadService.INSTANCE.currentContext());
        }
        if (analyzer != null) {
            analyzer.getComponentAware().onWebViewInitEnd();
        }
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        webView.attach(presenter);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new PageChromeClient());
        webView.setFocusable(true);
        webContainer.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        mWebView = webView;
        if (webView.isPreload() && webView.hasPreloadFinished()) {
            // A page rendered while preloading sends no more load callbacks.
            onPageShown();
        }
    }

    /** Loads the page's url in the web view (a preloaded web view already shows it). */
    public void loadPage() {
        HybridWebViewV2 webView = mWebView;
        if (webView == null || curUri == null) {
            return;
        }
        loadFailed = false;
        if (errorView != null && errorView.getParent() instanceof ViewGroup) {
            ((ViewGroup) errorView.getParent()).removeView(errorView);
        }
        errorView = null;
        onStartLoadUrl();
        WebViewBootstrapAnalyze analyzer = findAnalyzer();
        if (analyzer != null) {
            analyzer.getScaffoldAware().onWebViewLoadUrlStart();
        }
        if (webView.isPreload() && curUri.toString().equals(webView.loadUrl)) {
            return;
        }
        if (!firstFrameShown) {
            handleLoading(true, false);
        }
        webView.loadUrl(curUri.toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.dispatch(ActivityContextWrapper.ActivityCallbacks::onActivityStarted);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.dispatch(ActivityContextWrapper.ActivityCallbacks::onActivityStopped);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.dispatch(ActivityContextWrapper.ActivityCallbacks::onActivityResumed);
        if (paused && isReloadOnResume() && pageStarted && mWebView != null && curUri != null) {
            mWebView.loadUrl(curUri.toString());
        }
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.dispatch(ActivityContextWrapper.ActivityCallbacks::onActivityPaused);
        paused = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HybridWebViewV2 webView = mWebView;
        mWebView = null;
        if (webView != null) {
            webView.destroy();
        }
        webContainer = null;
        mWebViewVideoViewContainer = null;
        loadingView = null;
        errorView = null;
    }

    @Override
    public void onDestroy() {
        presenter.dispatch(ActivityContextWrapper.ActivityCallbacks::onActivityDestroyed);
        super.onDestroy();
        if (injectReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(injectReceiver);
            injectReceiver = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.dispatch((callback, activity) -> callback.onActivityResult(activity, requestCode, resultCode, data));
    }

    // ---- what the page and the host read and set ----

    /** Identifies this page's start-up record in {@link WebViewBootstrapMonitor}. */
    public String getBootstrapTrackId() {
        return bootstrapTrackId;
    }

    @Nullable
    public Uri getCurUri() {
        return curUri;
    }

    /** Replaces the url to load; a page already loaded stays until {@link #loadPage()}. */
    public void setCurUri(@Nullable Uri uri) {
        curUri = uri;
    }

    @Nullable
    public HybridWebViewV2 getMWebView() {
        return mWebView;
    }

    public boolean isFromTab() {
        return fromTab;
    }

    public boolean isFromLeftTab() {
        return fromLeftTab;
    }

    /** True once the page registered its own key listener: keys then go to the page first. */
    public boolean getInterceptKeyEvent() {
        return interceptKeyEvent;
    }

    /** True when the page failed to load (the error view shows instead). */
    public boolean loadFailure() {
        return loadFailed;
    }

    /** Shows or hides the loading view; animate fades it out. */
    public void handleLoading(boolean show, boolean animate) {
        View loading = loadingView;
        if (loading == null) {
            return;
        }
        loading.animate().cancel();
        if (show) {
            loading.setAlpha(1f);
            loading.setVisibility(View.VISIBLE);
        } else if (animate && loading.getVisibility() == View.VISIBLE) {
            loading.animate().alpha(0f).setDuration(200L).withEndAction(() -> loading.setVisibility(View.GONE)).start();
        } else {
            loading.setVisibility(View.GONE);
        }
    }

    /** Tells the page (when it listens for user changes) who is signed in now; null = signed out. */
    public void changeUserInfo(@Nullable AccountInfo accountInfo) {
        if (userStateCallbackId == null) {
            return;
        }
        JSONObject data = new JSONObject();
        data.put("state", accountInfo != null ? 1 : 0);
        if (accountInfo != null) {
            data.put("mid", accountInfo.getMid());
        }
        callbackToJs(userStateCallbackId, data);
    }

    /** The page's visibility (tab switched, covered); pages listening for it are told. */
    public void setUserVisibleCompat(boolean isVisibleToUser) {
        if (visibleCallbackId != null) {
            JSONObject data = new JSONObject();
            data.put("visible", isVisibleToUser ? 1 : 0);
            callbackToJs(visibleCallbackId, data);
        }
    }

    /** Moves focus into the page. */
    public void requestWebFocus() {
        if (mWebView != null) {
            mWebView.requestFocus();
        }
    }

    /**
     * A key for the page: to its key listener when it has one (consumed), else to the web view
     * when it has focus.
     */
    public boolean dispatchKeyEvent(@Nullable KeyEvent event) {
        HybridWebViewV2 webView = mWebView;
        if (event == null || webView == null || loadFailed) {
            return false;
        }
        if (interceptKeyEvent && keyEventCallbackId != null) {
            JSONObject data = new JSONObject();
            data.put("keyCode", event.getKeyCode());
            data.put("action", event.getAction());
            callbackToJs(keyEventCallbackId, data);
            return true;
        }
        return webView.hasFocus() && webView.dispatchKeyEvent(event);
    }

    /**
     * A key the page did not use and threw back. Back leaves the page; subclasses move focus for
     * the others. Returns whether it was handled.
     */
    public boolean handleThrowKeyEvent(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /** Back: the page's own history first, then the activity. */
    public void onBackPressed() {
        HybridWebViewV2 webView = mWebView;
        if (webView != null && webView.onBackPressed()) {
            return;
        }
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    // ---- hooks for subclasses ----

    /** Called when the page is first drawn (loaded, or shown from preload). */
    protected void onWebViewFirstFrame() {
    }

    /** Called before the url is loaded. */
    protected void onStartLoadUrl() {
    }

    /** The view shown when the page fails to load; null shows none. */
    @Nullable
    public View getErrorView() {
        return null;
    }

    public boolean isLoadUrlImmediately() {
        return false;
    }

    public boolean isLoadWebViewByCoroutines() {
        return false;
    }

    public boolean isDelayLoadWebView() {
        return false;
    }

    public boolean isLazyLoad() {
        return false;
    }

    public boolean isReloadOnResume() {
        return false;
    }

    /** Whether the page's title becomes the host activity's title. */
    public boolean needShowTitle() {
        return true;
    }

    // ---- page events ----

    @Override
    public void onUserState(@Nullable String id) {
        userStateCallbackId = id;
    }

    @Override
    public void onKeyEvent(@Nullable String id) {
        keyEventCallbackId = id;
        interceptKeyEvent = id != null;
    }

    @Override
    public void onVisible(@Nullable String id) {
        visibleCallbackId = id;
    }

    /** Answers the page through its bridge callback (window._biliapp.callback). */
    private void callbackToJs(@NonNull String callbackId, @NonNull JSONObject data) {
        HybridWebViewV2 webView = mWebView;
        if (webView == null) {
            return;
        }
        String js = "window._biliapp&&window._biliapp.callback('" + callbackId.replace("'", "\\'") + "'," + data.toJSONString() + ")";
        HandlerThreads.runOn(0, () -> {
            if (mWebView == webView && !webView.isDestroied()) {
                webView.evaluateJavascript(js);
            }
        });
    }

    @Nullable
    private NeuronReportWebViewBootstrapAnalyzer findAnalyzer() {
        WebViewBootstrapAnalyze analyzer = WebViewBootstrapMonitor.INSTANCE.findAnalyzer(bootstrapTrackId);
        return analyzer instanceof NeuronReportWebViewBootstrapAnalyzer ? (NeuronReportWebViewBootstrapAnalyzer) analyzer : null;
    }

    private void onPageShown() {
        handleLoading(false, true);
        if (!firstFrameShown) {
            firstFrameShown = true;
            onWebViewFirstFrame();
        }
    }

    private void showError() {
        loadFailed = true;
        handleLoading(false, false);
        ViewGroup root = (ViewGroup) getView();
        if (root == null || errorView != null) {
            return;
        }
        errorView = getErrorView();
        if (errorView != null) {
            root.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    private class PageClient extends WebViewClientAdapter {
        @Override
        public void onPageStarted(@Nullable BiliWebView webView, @Nullable String url, @Nullable Bitmap favicon) {
            pageStarted = true;
        }

        @Override
        public void onPageFinished(@Nullable BiliWebView webView, @Nullable String url) {
            WebViewBootstrapAnalyze analyzer = findAnalyzer();
            if (analyzer != null) {
                analyzer.getScaffoldAware().onWebViewLoadUrlEnd();
            }
            if (!loadFailed) {
                onPageShown();
            }
        }

        @Override
        public void onReceivedError(@Nullable BiliWebView webView, int errorCode, @Nullable String description, @Nullable String failingUrl) {
            showError();
        }
    }

    private class PageChromeClient extends WebChromeClientBase {
        @Override
        public void onProgressChanged(@Nullable BiliWebView view, int newProgress) {
            if (newProgress < 100) {
                return;
            }
            NeuronReportWebViewBootstrapAnalyzer analyzer = findAnalyzer();
            if (analyzer != null && analyzer.getTimeData().getOnPageLoadTo100Progress() <= 0) {
                analyzer.getTimeData().setOnPageLoadTo100Progress(System.currentTimeMillis());
                analyzer.onRecordEnd();
            }
        }

        @Override
        public void onReceivedTitle(@Nullable BiliWebView view, @Nullable String title) {
            Activity activity = getActivity();
            if (needShowTitle() && activity != null && !TextUtils.isEmpty(title)) {
                activity.setTitle(title);
            }
        }
    }

    private interface LifecycleCall {
        void on(ActivityContextWrapper.ActivityCallbacks callback, Activity activity);
    }

    /** The page's host as the hybrid bridge sees it: this fragment and its activity. */
    private class PagePresenter extends BaseActivityPresenter {
        private final List<ActivityContextWrapper.ActivityCallbacks> callbacks = new ArrayList<>();

        PagePresenter() {
            super(null);
        }

        @Override
        public Context getBaseContext() {
            Activity activity = getActivity();
            return activity != null ? activity : super.getBaseContext();
        }

        @Override
        public BaseActivityPresenter attach(BaseActivityPresenter previous) {
            return this;
        }

        @Override
        public AppCompatActivity getHostActivity() {
            Activity activity = getActivity();
            return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
        }

        @Override
        public JsBridgeCallHandlerAbility.KeyEventThrower getReporter() {
            return (keyCode, callback) -> HandlerThreads.runOn(0, () -> {
                boolean handled = isAdded() && handleThrowKeyEvent(keyCode);
                if (callback != null) {
                    callback.onResult(handled ? 1 : 0);
                }
            });
        }

        @Override
        public String getPageName() {
            return bootstrapTrackId;
        }

        @Override
        public void addCallbacks(ActivityCallbacks callbacks) {
            if (callbacks != null && !this.callbacks.contains(callbacks)) {
                this.callbacks.add(callbacks);
            }
        }

        @Override
        public void removeCallbacks(ActivityCallbacks callbacks) {
            this.callbacks.remove(callbacks);
        }

        @Override
        public Object getSession() {
            return KFCWebFragmentV2.this;
        }

        @Override
        public Uri getUri() {
            return curUri;
        }

        @Override
        public boolean isActive() {
            return isAdded() && !isDetached() && !isRemoving();
        }

        @Override
        public void onResult(int resultCode, Intent data) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(resultCode, data);
            }
        }

        @Override
        public void openUri(Uri uri, boolean toContainer) {
            if (uri == null) {
                return;
            }
            curUri = uri;
            loadPage();
        }

        @Override
        public void startIntent(Intent intent, int requestCode) {
            if (intent != null && isAdded()) {
                KFCWebFragmentV2.this.startActivityForResult(intent, requestCode);
            }
        }

        @Override
        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            json.put("pageName", bootstrapTrackId);
            json.put("url", curUri != null ? curUri.toString() : "");
            return json;
        }

        /** The page's listeners hear the host's lifecycle and the results of what the page started. */
        void dispatch(LifecycleCall call) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            for (ActivityContextWrapper.ActivityCallbacks callback : new ArrayList<>(callbacks)) {
                call.on(callback, activity);
            }
        }
    }
}
