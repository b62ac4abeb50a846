package app.core;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bilibili.opd.app.bizcommon.hybridruntime.web.HybridWebViewV2;

/**
 * The JS bridge of a hybrid web view. While it is enabled and a page is loaded, the page gets a
 * JsBridge for the attached page context: a page of a trusted host gets the "biliapp" interface
 * (JavaScriptBridge), others none. Back presses go to the page's bridge first.
 */
public class HybridBridge {
    private final HybridWebViewV2 view;
    private final String webType;
    @Nullable
    private DelegatingPageContext pageContext;
    @Nullable
    private JsBridge jsBridge;
    @Nullable
    private Uri pageUri;
    private boolean trusted;
    private boolean enabled;

    public HybridBridge(HybridWebViewV2 view, String webType) {
        this.view = view;
        this.webType = webType;
    }

    public void attachContext(DelegatingPageContext context) {
        pageContext = context;
        rebuild();
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        rebuild();
    }

    /** A new page: its bridge is made again when the host's trust changes (or none was made yet). */
    public void onLoadUrl(String url) {
        Uri uri = Uri.parse(url);
        boolean nowTrusted = JsBridge.isTrustedHost(uri);
        boolean changed = jsBridge == null || nowTrusted != trusted;
        pageUri = uri;
        trusted = nowTrusted;
        if (changed) {
            rebuild();
        }
    }

    /** The page reloaded: it gets a fresh bridge. */
    public void onWebReload() {
        rebuild();
    }

    public void evaluateJavascript(String js) {
        view.getWebView().evaluateJavascript(js, null);
    }

    public boolean onBackPressed() {
        return jsBridge != null && jsBridge.handleBackPressed();
    }

    public void destroy() {
        release();
        pageContext = null;
    }

    private void rebuild() {
        release();
        if (!enabled || pageUri == null) {
            return;
        }
        AppCompatActivity activity = pageContext != null ? pageContext.getHostActivity() : null;
        jsBridge = new JsBridge.Builder(activity, view.getWebView()).setUri(pageUri).build();
    }

    private void release() {
        if (jsBridge != null) {
            jsBridge.release();
            jsBridge = null;
        }
    }
}
