package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Every method ignores its provider argument.
 */
public final class ReportHelper {


    /**
     * Session, device, uid and mid lookups always return null here, so callers must handle null.
     */
    @Nullable
    public static String getSessionId(final AnalyticsHost.AnalyticsProvider analyticsProvider) {
        return null;
    }

    public static boolean isEnabled(final AnalyticsHost.AnalyticsProvider analyticsProvider) {
        return true;
    }

    /**
     * Channel and app version are always empty strings. isEnabled is always true, and onEvent and
     * onError do nothing.
     */
    @NonNull
    public static String getChannel(final AnalyticsHost.AnalyticsProvider analyticsProvider) {
        return "";
    }

    @Nullable
    public static String getDeviceId(final AnalyticsHost.AnalyticsProvider analyticsProvider) {
        return null;
    }

    @Nullable
    public static String getUid(final AnalyticsHost.AnalyticsProvider analyticsProvider) {
        return null;
    }

    @Nullable
    public static String getMid(final AnalyticsHost.AnalyticsProvider analyticsProvider) {
        return null;
    }

    public static String getAppVersion(final AnalyticsHost.AnalyticsProvider analyticsProvider) {
        return "";
    }

    public static void onEvent(final AnalyticsHost.AnalyticsProvider analyticsProvider, @NonNull final String s, final int i, @NonNull final Map map) {

    }

    public static void onError(final AnalyticsHost.AnalyticsProvider analyticsProvider, @NonNull final Throwable e, @NonNull final Map map) {

    }
}
