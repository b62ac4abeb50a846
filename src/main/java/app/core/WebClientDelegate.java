/*
 * Wraps an optional inner WebChromeClientBase and forwards each browser callback to it. When no
 * inner client is set, callbacks that return a value fall back to the base class, and void
 * callbacks do nothing. setDelegate builds a chain: when the current inner client is itself a
 * WebClientDelegate, the new client is handed down to it instead of replacing it, so outer
 * wrappers keep their place. Alongside forwarding, onConsoleMessage keeps each ERROR-severity
 * message it receives in a list that getErrors exposes.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.bilibili.app.comm.bh.BiliWebView;
import com.bilibili.app.comm.bh.WebChromeClientBase;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Subclasses must call super from each overridden callback (CallSuper), because the forwarding and
 * the error recording live here.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class WebClientDelegate extends WebChromeClientBase {
    /**
     * This is the target of all forwarding. It stays null until setDelegate is called, and null
     * makes every callback fall back to the base class or do nothing.
     */
    @Nullable
    private WebChromeClientBase delegate = null;
    // Console messages reported with ERROR severity.
    private List<Reporter2> errors = new ArrayList<>();

    @Override
    @CallSuper
    public Bitmap getDefaultVideoPoster() {
        // Value-returning callbacks use the base class result when no delegate is set, so callers
        // always get an answer.
        if (delegate == null) {
            return super.getDefaultVideoPoster();
        }
        return delegate.getDefaultVideoPoster();
    }

    @Override
    @CallSuper
    public View getVideoLoadingProgressView() {
        if (delegate == null) {
            return super.getVideoLoadingProgressView();
        }
        return delegate.getVideoLoadingProgressView();
    }

    @Override
    @CallSuper
    public void onPermissionRequest(final ResultCallback<String[]> callback) {
        // Void callbacks simply return when there is no delegate, and here that means the
        // permission callback is never invoked.
        if (delegate == null) return;
        delegate.onPermissionRequest(callback);
    }

    @Override
    @CallSuper
    public void onCloseWindow(BiliWebView window) {
        if (delegate == null) return;
        delegate.onCloseWindow(window);
    }

    @Override
    @CallSuper
    public boolean onConsoleMessage(Reporter2 consoleMessage) {
        // Recording happens before forwarding, so an error is kept even when the delegate handles
        // the message. If the delegate is another WebClientDelegate, it records the same message
        // in its own list too. The null check guards the getSeverity call.
        if (consoleMessage != null && consoleMessage.getSeverity() == Reporter2.Severity.ERROR) {
            errors.add(consoleMessage);
        }
        if (delegate == null) {
            return super.onConsoleMessage(consoleMessage);
        }
        return delegate.onConsoleMessage(consoleMessage);
    }

    @Override
    @CallSuper
    public boolean onCreateWindow(BiliWebView view, boolean isDialog,
                                  boolean isUserGesture, Message resultMsg) {
        if (delegate == null) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
        return delegate.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    /**
     * This deprecated callback is still forwarded unchanged, so delegates that implement it keep
     * receiving it.
     */
    @CallSuper
    @Deprecated
    @Override
    public void onExceededDatabaseQuota(@org.jetbrains.annotations.Nullable String url,
                                        @org.jetbrains.annotations.Nullable String databaseIdentifier,
                                        long quota, long estimatedSize,
                                        long totalUsedQuota, @NotNull PositionListener quotaUpdater) {
        if (delegate == null) return;
        delegate.onExceededDatabaseQuota(url, databaseIdentifier, quota,
                estimatedSize, totalUsedQuota, quotaUpdater);
    }

    @CallSuper
    @Override
    public void onHideCustomView() {
        if (delegate == null) return;
        delegate.onHideCustomView();
    }

    @CallSuper
    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, JsCallback callback) {
        if (delegate == null) return;
        delegate.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @CallSuper
    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (delegate == null) return;
        delegate.onGeolocationPermissionsHidePrompt();
    }

    @Override
    @CallSuper
    public boolean onJsAlert(BiliWebView webview, String url, String message, TransformationMarker result) {
        if (delegate == null) {
            return super.onJsAlert(webview, url, message, result);
        }
        return delegate.onJsAlert(webview, url, message, result);
    }

    @Override
    @CallSuper
    public boolean onJsConfirm(BiliWebView webview, String url, String message, TransformationMarker result) {
        if (delegate == null) {
            return super.onJsConfirm(webview, url, message, result);
        }
        return delegate.onJsConfirm(webview, url, message, result);
    }

    @CallSuper
    @Override
    public boolean onJsBeforeUnload(BiliWebView webview, String url, String message, TransformationMarker result) {
        if (delegate == null) {
            return super.onJsBeforeUnload(webview, url, message, result);
        }
        return delegate.onJsBeforeUnload(webview, url, message, result);
    }

    @CallSuper
    @Override
    public boolean onJsPrompt(BiliWebView webview, String url, String message, String defaultValue, SettingsBridge result) {
        if (delegate == null) {
            return super.onJsPrompt(webview, url, message, defaultValue, result);
        }
        return delegate.onJsPrompt(webview, url, message, defaultValue, result);
    }

    @Override
    @CallSuper
    public boolean isPromptEnabled() {
        if (delegate == null) {
            return super.isPromptEnabled();
        }
        return delegate.isPromptEnabled();
    }

    @CallSuper
    @Override
    public void onProgressChanged(BiliWebView view, int newProgress) {
        if (delegate == null) return;
        delegate.onProgressChanged(view, newProgress);
    }

    @CallSuper
    @Override
    public void onAppCacheQuotaExceeded(long requiredStorage, long quota, @NotNull PositionListener quotaUpdater) {
        if (delegate == null) return;
        delegate.onAppCacheQuotaExceeded(requiredStorage, quota, quotaUpdater);
    }

    @CallSuper
    @Override
    public void onReceivedIcon(BiliWebView webview, Bitmap icon) {
        if (delegate == null) return;
        delegate.onReceivedIcon(webview, icon);
    }

    @CallSuper
    @Override
    public void onReceivedTitle(BiliWebView webview, String title) {
        if (delegate == null) return;
        delegate.onReceivedTitle(webview, title);
    }

    @CallSuper
    @Override
    public void onReceivedTouchIconUrl(BiliWebView view, String url, boolean precomposed) {
        if (delegate == null) return;
        delegate.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @CallSuper
    @Override
    public void onRequestFocus(BiliWebView view) {
        if (delegate == null) return;
        delegate.onRequestFocus(view);
    }

    @CallSuper
    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // Each onShowCustomView overload forwards to the same overload on the delegate, and
        // neither is routed through the other.
        if (delegate == null) return;
        delegate.onShowCustomView(view, requestedOrientation, callback);
    }

    @CallSuper
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (delegate == null) return;
        delegate.onShowCustomView(view, callback);
    }

    @Override
    @CallSuper
    public boolean onShowFileChooser(BiliWebView webview, ResultCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (delegate == null) {
            return super.onShowFileChooser(webview, filePathCallback, fileChooserParams);
        }
        return delegate.onShowFileChooser(webview, filePathCallback, fileChooserParams);
    }

    // If the current delegate is itself a WebClientDelegate, the new one is handed down the chain.
    public void setDelegate(WebChromeClientBase delegate) {
        // Setting the current delegate again is a no-op. Without this check, passing a
        // WebClientDelegate that is already the delegate would make it set itself as its own
        // delegate, and every callback would then loop.
        if (this.delegate == delegate) return;
        // isInstance is false for null, so the first delegate is stored in the else branch.
        // Example: A holds WebClientDelegate B and B holds C; A.setDelegate(D) reaches
        // B.setDelegate(D), which replaces C with D and leaves A pointing at B. Passing null the
        // same way clears the end of the chain, not A's link.
        if (WebClientDelegate.class.isInstance(this.delegate)) {
            ((WebClientDelegate) this.delegate).setDelegate(delegate);
        } else {
            this.delegate = delegate;
        }
    }

    /**
     * Returns the internal list itself as a raw List, not a copy, so changes made by the caller
     * affect later reads.
     */
    public List getErrors() {
        return errors;
    }
}
