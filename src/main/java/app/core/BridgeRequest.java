/*
 * Pairs a fixed key/value with the WebViewCore it was created for. release() sets the released
 * flag and drops that reference, so getWebView returns null afterwards. The two flags are
 * volatile, so isReleased and isFinished see writes made on other threads.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.bilibili.app.comm.bh.WebViewCore;

public final class BridgeRequest {
    private final @NonNull String key;
    private final @NonNull String value;
    private @Nullable WebViewCore bridge;
    private volatile boolean released = false;
    private volatile boolean finished = false;

    public BridgeRequest(@NonNull WebViewCore bridge, @NonNull String key, @NonNull String value) {
        this.bridge = bridge;
        this.key = key;
        this.value = value;
    }

    @RestrictTo({RestrictTo.Scope.LIBRARY})
    void release() {
        this.released = true;
        this.bridge = null;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    @NonNull
    public String getValue() {
        return value;
    }

    /**
     * Non-null at construction but null after release; check before use.
     */
    @Nullable
    public WebViewCore getWebView() {
        return bridge;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isReleased() {
        return released;
    }
}
