/*
 * Holds one process-wide host that wraps an app-supplied AnalyticsProvider and hands its values
 * and callbacks to analytics code. initialize must run before getInstance, which otherwise throws,
 * and each later initialize call replaces the instance. Most instance methods forward straight to
 * the provider. getPublicHeader builds a new header on every call. getCommonParams builds its
 * object once and caches it in a static field, so later provider changes to those values are not
 * seen.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.neuron.internal.model.NeuronEvent;
import com.bilibili.lib.neuron.model.material.PublicHeader;

import java.util.List;
import java.util.Map;

public class AnalyticsHost {

    /**
     * Source of the values and callbacks that the instance methods return or forward. It is fixed
     * for the life of this instance.
     */
    private final AnalyticsProvider delegate;

    private static AnalyticsHost instance;

    /**
     * Filled lazily by getCommonParams. It is static and public, so it outlives a new initialize
     * call, and outside code can set it back to null to force a rebuild.
     */
    public static CommonParams2 commonParams;

    /**
     * Contract the app implements to supply device, account and app data, JSON helpers and event
     * and error reporting.
     */
    public interface AnalyticsProvider {

        @NonNull Map<String, String> getEventParams(@NonNull NeuronEvent event);

        String getMid();

        String getAccountName();

        @NonNull String getChannelCode();

        String getAppVersion();

        int getAppVersionCode();

        int getNetworkType();

        String getBuvid();

        String getModel();

        String getRegion();

        long getTimestamp();

        String getChannel();

        int getPid();

        String getToken();

        @NonNull String getSecretKey();

        String getOid();

        @NonNull Map<String, String> getExtraParams();

        AnalyticsConfig getConfig();

        boolean isTestMode();

        boolean isEnabled();

        boolean isLoggedIn();

        @Nullable String getAccessKey();

        @Nullable String getLoginToken();

        String getSessionId();

        @Nullable String getUserKey();

        @Nullable String getDeviceId();

        String toJsonString(Object object);

        @Nullable <T> List<T> parseList(@NonNull String json, @NonNull Class<T> clazz);

        void reportEvent(@NonNull String category, int level, @NonNull Map<String, String> dimension);

        void reportError(@NonNull Throwable throwable, @NonNull Map<String, String> attached);

    }

    private AnalyticsHost(AnalyticsProvider delegate) {
        this.delegate = delegate;
    }

    /**
     * Throws a RuntimeException until initialize has run. Callers that cannot assume this can ask
     * isInitialized first instead of catching the exception.
     */
    public static AnalyticsHost getInstance() {
        if (instance == null) {
            throw new RuntimeException("call NeuronManager.initialize(delegate) in Application::onCreate first");
        }
        return instance;
    }

    /**
     * Reads seven provider values on each call, so the header reflects the provider's state at
     * that moment. The arguments are positional and must stay in the order PublicHeader's
     * constructor expects.
     */
    public PublicHeader getPublicHeader() {
        return new PublicHeader(
                delegate.getMid(),
                delegate.getAppVersion(),
                delegate.getAppVersionCode(),
                delegate.getNetworkType(),
                delegate.getOid(),
                delegate.getAccountName(),
                delegate.getChannelCode());
    }

    /**
     * The object is built from eight provider values on the first call only. Later calls return
     * that same object even if the provider's timestamp, token or other inputs have since changed.
     */
    public CommonParams2 getCommonParams() {
        if (commonParams == null) {
            commonParams = new CommonParams2(delegate.getTimestamp(), delegate.getPid(),
                    delegate.getChannel(), delegate.getToken(), delegate.getBuvid(),
                    delegate.getRegion(), delegate.getSecretKey(), delegate.getModel());
        }
        return commonParams;
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    /**
     * Each call wraps the given provider in a new instance and replaces the old one. The cached
     * static commonParams is not cleared.
     */
    public static void initialize(AnalyticsProvider delegate) {
        instance = new AnalyticsHost(delegate);
    }

    public boolean isLoggedIn() {
        return delegate.isLoggedIn();
    }

    @Nullable public String getAccessKey() {
        return delegate.getAccessKey();
    }

    public String getSessionId() {
        return delegate.getSessionId();
    }

    /**
     * Forwards to the provider's getBuvid.
     */
    public String getBuvid4() {
        return delegate.getBuvid();
    }

    @NonNull
    public AnalyticsConfig getConfig4() {
        return delegate.getConfig();
    }

    public boolean isTestMode() {
        return delegate.isTestMode();
    }

    public boolean isEnabled() {
        return delegate.isEnabled();
    }

    @Nullable
    public <T> List<T> parseList(@NonNull String json, @NonNull Class<T> clazz) {
        return delegate.parseList(json, clazz);
    }

    @Nullable
    public String getUserKey() {
        return delegate.getUserKey();
    }

    @NonNull
    public Map<String, String> getExtraParams() {
        return delegate.getExtraParams();
    }

    @NonNull
    public Map<String, String> getEventParams(@NonNull NeuronEvent event) {
        return delegate.getEventParams(event);
    }

    @Nullable
    public String getLoginToken() {
        return delegate.getLoginToken();
    }

    @Nullable
    public String getDeviceId() {
        return delegate.getDeviceId();
    }

    /**
     * Any Exception thrown by the provider's serializer is caught here and turned into an empty
     * string, which then stands for a failed conversion.
     */
    public String toJsonString(Object object) {
        try {
            return delegate.toJsonString(object);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * This method and reportError pass their arguments unchanged to the provider.
     */
    public void reportEvent(@NonNull String category, int level, @NonNull Map<String, String> dimension) {
        delegate.reportEvent(category, level, dimension);
    }

    public void reportError(@NonNull Throwable throwable, @NonNull Map<String, String> attached) {
        delegate.reportError(throwable, attached);
    }

}
