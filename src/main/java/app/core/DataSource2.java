package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.app.comm.bh.WebViewCore;

import java.util.Arrays;

/**
 * Base of a JS bridge handler: one namespace of methods that the page calls through the
 * BridgeDispatcher, answering through callbacks into the page.
 */
public abstract class DataSource2 {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    @Nullable
    private volatile BridgeRequest host;
    private volatile boolean destroyed = false;

    /** The bridge this handler answers through. */
    public final void attach(@NonNull BridgeRequest host) {
        this.host = host;
    }

    @NonNull
    protected abstract String getHandlerName();

    @NonNull
    protected abstract String[] getSupportedMethods();

    protected abstract void handleCall(@NonNull String method, @Nullable JSONObject data, @Nullable String callbackId) throws ApiException;

    /** Frees what the handler holds; called once, by destroy. */
    protected abstract void onRelease();

    /**
     * A method the handler does not list throws ApiException with code 500, as an unknown
     * namespace does; nothing is called once the handler is destroyed.
     */
    public final void invoke(@NonNull String method, @Nullable JSONObject data, @Nullable String callbackId) throws ApiException {
        if (isDestroyed()) {
            return;
        }
        if (!Arrays.asList(getSupportedMethods()).contains(method)) {
            throw new ApiException("Method not found.", 500);
        }
        handleCall(method, data, callbackId);
    }

    public final void destroy() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        onRelease();
    }

    /** The bridge given by attach; its web view is gone once the page is released. */
    protected final BridgeRequest getBridgeContext() {
        return host;
    }

    /** True once destroyed; subclasses add what they hold. */
    public boolean isDone() {
        return destroyed;
    }

    public boolean isActive() {
        return !isDone();
    }

    public final boolean isDestroyed() {
        return !isActive();
    }

    /**
     * Calls the page's callback receiver with the callback id and data, each as JSON, on the main
     * thread. Does nothing once the handler or its web view is gone.
     */
    public final void callbackToJs(@Nullable Object... args) {
        final BridgeRequest request = host;
        if (request == null || request.isReleased() || isDestroyed()) {
            return;
        }
        final StringBuilder script = new StringBuilder(request.getValue()).append('(');
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    script.append(',');
                }
                script.append(JSON.toJSONString(args[i]));
            }
        }
        script.append(')');
        runOnUiThread(() -> {
            WebViewCore webView = request.getWebView();
            if (webView != null) {
                webView.evaluateJavascript(script.toString(), null);
            }
        });
    }

    /** Runs at once on the main thread, otherwise posts there. */
    protected final void runOnUiThread(@NonNull Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** Always posts to the main thread, so the runnable runs after the current call. */
    protected final void post(@NonNull Runnable runnable) {
        mainHandler.post(runnable);
    }
}
