/*
 * Connects an activity and its WebViewCore to JavaScript. Static helpers build a try/catch script
 * that calls a named JS function with escaped arguments, report back through
 * window.biliapp.success or error, and post the script to the WebView. Instances are made only
 * through Builder, which always supplies a ShareHelper and installs a JavaScriptBridge under the
 * name biliapp when the page host matches AppInfo.TRUSTED_HOST_PATTERN. Lifecycle, back-press and
 * activity-result calls reach that handler only while isInvalid() is false. release clears the
 * WebView, which only the constructor sets, so the bridge stays invalid after that.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.bilibili.app.comm.bh.WebViewCore;
import com.bilibili.base.util.HandlerThreads;

import tv.danmaku.android.log.BLog;

public final class JsBridge {
    private AppCompatActivity activity;
    private ShareHelper helper;
    private WebViewCore webView;
    /**
     * Set by Builder only when the Uri host matches the pattern and null otherwise, which is why
     * every forwarding method checks it.
     */
    private JavaScriptBridge nativeHandler;

    /**
     * For example, function f with params "a'b" and a JSONObject {"x":1} yields
     * javascript:try{f('a\'b',{"x":1});window.biliapp.success('f');}catch(error){console.error('biliapp:'+error.message);window.biliapp.error('f');}.
     * JSONObjects go in as raw literals; anything else is stringified, escaped and single-quoted.
     */
    public static void callJsFunction(WebViewCore webViewCore, String function, Object... params) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("javascript:");
        stringBuilder.append("try{");
        stringBuilder.append(function);
        stringBuilder.append('(');
        for (Object o : params) {
            if (o instanceof JSONObject) {
                stringBuilder.append(((JSONObject) o).toJSONString());
            } else {
                stringBuilder.append('\'');
                stringBuilder.append(escapeJsString(o.toString()));
                stringBuilder.append('\'');
            }
            stringBuilder.append(',');
        }
        // With no params the loop appends nothing, so this check keeps the '(' from being deleted
        // and the call becomes f().
        if (params.length > 0) {
            // drop the trailing argument separator
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        stringBuilder.append(");");
        // success is reported only when the call did not throw, because it sits inside the same
        // try block.
        stringBuilder.append("window.biliapp.success('").append(function).append("');");
        stringBuilder.append("}catch(error){");
        stringBuilder.append("console.error('biliapp:'+error.message);");
        stringBuilder.append("window.biliapp.error('").append(function).append("');");
        stringBuilder.append("}");
        String js = stringBuilder.toString();
        postJs(webViewCore, js);
    }

    private static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    // U+2028 and U+2029 end a line in JavaScript source, so left raw they would
                    // split the string literal.
                    if (c < 0x20 || c == '%' || c == '<' || c == '>' || c == 0x2028 || c == 0x2029) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    private static void postJs(WebViewCore webViewCore, String js) {
        // Defers evaluation through the WebView's post queue instead of running it on the calling
        // thread.
        webViewCore.post(() -> JsBridge.evaluateJs(js, webViewCore));
    }

    /**
     * True only for a non-empty host in which AppInfo.TRUSTED_HOST_PATTERN finds a match; find()
     * accepts a match anywhere in the host unless the pattern is anchored.
     */
    public static boolean isTrustedHost(Uri uri) {
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) return false;
        else return AppInfo.TRUSTED_HOST_PATTERN.matcher(host).find();
    }

    public static boolean isSecondaryHost(Uri uri) {
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) return false;
        else return AppInfo.SECONDARY_HOST_PATTERN.matcher(host).find();
    }

    /**
     * Adds the javascript: scheme if it is missing, then tries evaluateJavascript on API 19 and
     * up; it falls back to loadUrl when that throws or on older versions, and only a
     * NullPointerException from loadUrl is caught.
     */
    private static void evaluateJs(String js, WebViewCore webViewCore) {
        if (!js.startsWith("javascript")) {
            js = "javascript:" + js;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                webViewCore.evaluateJavascript(js, null);
                return;
            } catch (Exception e) {
                BLog.w("WebProxy", "evaluateJavascript error", e);
            }
        }
        try {
            webViewCore.loadUrl(js);
        } catch (NullPointerException e) {
            BLog.w("WebProxy", "loadUrl() to run Javascript error", e);
        }
    }

    /**
     * A null WebView is logged and ignored; otherwise dispatch goes through HandlerThreads.runOn,
     * and callJsFunction then posts again to the WebView.
     */
    public static void callback(WebViewCore webViewCore, Object... params) {
        if (webViewCore == null) {
            BLog.w("jsonCallback() null webview!");
            return;
        }
        HandlerThreads.runOn(0, new Runnable() {
            @Override
            public void run() {
                callJsFunction(webViewCore, "window._biliapp.callback", params);
            }
        });
    }

    /**
     * Also rebinds the ShareHelper; Builder.build, the only path that constructs a JsBridge,
     * always sets one, so helper is non-null here.
     */
    public JsBridge setActivity(AppCompatActivity activity) {
        this.activity = activity;
        helper.setActivity(activity);
        return this;
    }

    /**
     * Returns null once the bridge is invalid, so a context exists only while the activity and
     * WebView are usable.
     */
    @Nullable
    public BridgeContext createContext() {
        if (isInvalid()) return null;
        return new BridgeContext(activity, webView, helper);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!isInvalid() && nativeHandler != null) {
            return nativeHandler.onActivityResult(requestCode, resultCode, data);
        }
        return false;
    }

    /**
     * Not guarded by isInvalid, so the handler's onDestroy and resetShare still run after the
     * activity is finishing.
     */
    public void release() {
        if (nativeHandler != null) {
            nativeHandler.onDestroy();
        }
        helper.resetShare();
        activity = null;
        webView = null;
    }

    /**
     * The handler receives onCreate for this event.
     */
    public void onStart() {
        if (isInvalid()) return;
        if (nativeHandler != null) {
            nativeHandler.onCreate();
        }
    }

    public void onResume() {
        if (isInvalid()) return;
        if (nativeHandler != null) {
            nativeHandler.onResume();
        }
    }

    public void onPause() {
        if (isInvalid()) return;
        if (nativeHandler != null) {
            nativeHandler.onPause();
        }
    }

    public void onStop() {
        if (isInvalid()) return;
        if (nativeHandler != null) {
            nativeHandler.onStop();
        }
    }

    /**
     * Calls the handler's reset; the handler's onDestroy is called from release instead.
     */
    public void onDestroy() {
        if (isInvalid()) return;
        if (nativeHandler != null) {
            nativeHandler.reset();
        }
    }

    /**
     * When the bridge is invalid the action is dropped without notice and never runs.
     */
    public void runOnUiThread(@NonNull Runnable action) {
        if (isInvalid()) return;
        activity.runOnUiThread(action);
    }

    private JsBridge(AppCompatActivity activity, WebViewCore webViewCore) {
        this.activity = activity;
        this.webView = webViewCore;
    }

    public JsBridge setNativeHandler(JavaScriptBridge handler) {
        this.nativeHandler = handler;
        return this;
    }

    public JsBridge setHelper(ShareHelper helper) {
        this.helper = helper;
        return this;
    }

    /**
     * Builder accepts a null activity, and in that case the bridge is invalid from the start.
     */
    public boolean isInvalid() {
        return webView == null || activity == null || activity.isFinishing();
    }

    public boolean handleBackPressed() {
        if (!isInvalid() && nativeHandler != null) {
            return nativeHandler.handleBackPressed();
        }
        return false;
    }

    /**
     * Snapshot of activity, WebView and helper taken by createContext; it does not see a later
     * release of the bridge.
     */
    public static class BridgeContext {
        private final AppCompatActivity activity;
        private final WebViewCore webView;
        private final ShareHelper helper;

        public BridgeContext(AppCompatActivity activity, WebViewCore webView, ShareHelper helper) {
            this.activity = activity;
            this.webView = webView;
            this.helper = helper;
        }

        @NonNull
        public AppCompatActivity getActivity() {
            return activity;
        }

        @NonNull
        public ShareHelper getHelper() {
            return helper;
        }

        @NonNull
        public WebViewCore getWebView() {
            return webView;
        }
    }

    public static class Builder {
        private AppCompatActivity activity;
        private WebViewCore webView;
        private Uri uri;
        private ShareHelper helper;
        private JavaScriptBridge handler;

        public Builder(@Nullable AppCompatActivity activity, @NonNull WebViewCore webView) {
            this.activity = activity;
            this.webView = webView;
        }

        /**
         * handler has no setter, so when the host matches, build creates a new JavaScriptBridge.
         * Any existing biliapp interface is removed before the new one is added. A missing Uri or
         * a non-matching host leaves nativeHandler null.
         */
        public JsBridge build() {
            JsBridge jsBridge = new JsBridge(activity, webView);
            if (uri != null && isTrustedHost(uri)) {
                if (handler == null) {
                    handler = new JavaScriptBridge();
                }
                handler.setHost(jsBridge);
                jsBridge.setNativeHandler(handler);
                webView.removeJavascriptInterface("biliapp");
                webView.addJavascriptInterface(handler, "biliapp");
            }
            if (helper == null) {
                helper = new ShareHelper(activity);
            }
            jsBridge.setHelper(helper);
            return jsBridge;
        }

        public Builder setUri(@NonNull Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setHelper(@NonNull ShareHelper helper) {
            this.helper = helper;
            return this;
        }
    }
}
