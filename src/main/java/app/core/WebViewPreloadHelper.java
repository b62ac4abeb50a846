/*
 * Allows WebView preloading only when the config is non-null and the global preload flag is on,
 * and schedules the preloaded WebView pool to be cleared after an expiry interval.
 * resetPendingClear cancels any earlier clear posted with the same token before posting a new one.
 * Repeated calls therefore push the deadline back instead of stacking several clears.
 */
package app.core;

import android.os.SystemClock;

import com.bilibili.base.util.HandlerThreads;
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.PreloadWebViewPoolV2;
import com.bilibili.opd.app.bizcommon.hybridruntime.web.HybridWebViewV2;

public class WebViewPreloadHelper {
    /**
     * Measured in seconds; the schedule multiplies it by 1000 to get milliseconds.
     */
    private static final long DEFAULT_EXPIRED_INTERVAL = 10;

    private static void cancelPendingClear() {
        HandlerThreads.getHandler(0).removeCallbacksAndMessages("kfcWebViewPreloadClear");
    }

    public static boolean canPreload(WebViewPreloadConfig webViewPreloadConfig) {
        return hasConfig(webViewPreloadConfig) && WebViewContext.isPreloadEnabled();
    }

    public static void destroyWebView(HybridWebViewV2 hybridWebViewV2) {
        if (hybridWebViewV2 == null) {
            return;
        }
        hybridWebViewV2.destroy();
    }

    public static int getExpiredInterval(WebViewPreloadConfig webViewPreloadConfig) {
        // A null config or a non-positive interval falls back to the default. An interval of 0 or
        // -5 therefore schedules the clear 10000 ms later.
        return (webViewPreloadConfig == null || webViewPreloadConfig.getStrategyMode().expiredInterval() <= 0) ? (int) DEFAULT_EXPIRED_INTERVAL : webViewPreloadConfig.getStrategyMode().expiredInterval();
    }

    private static boolean hasConfig(WebViewPreloadConfig webViewPreloadConfig) {
        return webViewPreloadConfig != null;
    }

    public static void resetPendingClear(WebViewPreloadConfig webViewPreloadConfig) {
        cancelPendingClear();
        schedulePendingClear(webViewPreloadConfig);
    }

    // Clears the preloaded WebView pool once the expiry interval (seconds) has passed.
    private static void schedulePendingClear(WebViewPreloadConfig webViewPreloadConfig) {
        HandlerThreads.getHandler(0)
                .postAtTime(PreloadWebViewPoolV2.INSTANCE::clearWebViewPool, "kfcWebViewPreloadClear",
                SystemClock.uptimeMillis() + getExpiredInterval(webViewPreloadConfig) * 1000L);
    }
}
