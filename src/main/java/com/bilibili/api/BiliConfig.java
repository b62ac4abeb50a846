package com.bilibili.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.BiliConfigDefaults;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's identity and mode as the network and UI layers see it. The app hands in a
 * {@link Delegate} at start (BiliConfig.init); every getter asks it again, so login and mode
 * changes show up at once. The guest (tourist) fields and switches are set by the code that
 * loads them.
 */
public final class BiliConfig {
    /** Values of {@link #getHomeModeStorage()}. */
    public static final int PERSONAL_MODE = 1;
    public static final int TEENAGER_MODE = 2;
    public static final int HOME_MODE = 3;
    public static final int LOGIN_HOME_MODE = 4;
    public static final int CHILD_MODE = 5;

    private static volatile Delegate sDelegate;

    /** Guest account of the device, when the server gave one. */
    public static String touristId = "";
    public static String touristAccessKey = "";
    /** Whether the family (home) mode is switched on for this device. */
    public static Boolean homeModeSwitch = false;
    public static boolean isNewFullScreenStyle = false;
    public static boolean individuationEnableSwitch = false;
    public static boolean individuationSwitch = false;
    public static long showDefaultHomePromptPageId = -1L;
    @Nullable
    public static Boolean showDefaultHomeSetupPrompt;
    public static int noviceGuidanceShowCount = 0;
    public static long noviceGuidanceShowTimeInterval = 0;

    /** System property naming the host override, e.g. -Dyst.host.override=http://127.0.0.1:8080. */
    public static final String HOST_OVERRIDE_PROPERTY = "yst.host.override";
    @Nullable
    private static volatile String sHostOverride;

    private BiliConfig() {
    }

    /**
     * Origin ("http://127.0.0.1:8080") that every HTTP request is sent to instead of its own host,
     * e.g. a local server; null keeps each request's host. The system property wins over
     * {@link #setHostOverride}.
     */
    @Nullable
    public static String getHostOverride() {
        String prop = System.getProperty(HOST_OVERRIDE_PROPERTY);
        if (prop != null && !prop.isEmpty()) {
            return prop;
        }
        return sHostOverride;
    }

    public static void setHostOverride(@Nullable String origin) {
        sHostOverride = origin == null || origin.isEmpty() ? null : origin;
    }

    /**
     * System property naming where gRPC calls go instead of their host, e.g.
     * -Dyst.grpc.override=127.0.0.1:9090 (plain text on a loopback host).
     */
    public static final String GRPC_OVERRIDE_PROPERTY = "yst.grpc.override";
    @Nullable
    private static volatile String sGrpcOverride;

    /**
     * Address ("host:port" or an origin) that every gRPC channel connects to instead of its own
     * host; unset, gRPC follows {@link #getHostOverride()}; null keeps each channel's host.
     */
    @Nullable
    public static String getGrpcOverride() {
        String prop = System.getProperty(GRPC_OVERRIDE_PROPERTY);
        if (prop != null && !prop.isEmpty()) {
            return prop;
        }
        return sGrpcOverride != null ? sGrpcOverride : getHostOverride();
    }

    /**
     * Where the gRPC calls to {@code host} go: the system property yst.grpc.override.HOST (e.g. the broadcast
     * tunnel's stand-in for its stream host) when set, else {@link #getGrpcOverride()}.
     */
    @Nullable
    public static String getGrpcOverride(String host) {
        String prop = System.getProperty(GRPC_OVERRIDE_PROPERTY + "." + host);
        return prop != null && !prop.isEmpty() ? prop : getGrpcOverride();
    }

    public static void setGrpcOverride(@Nullable String address) {
        sGrpcOverride = address == null || address.isEmpty() ? null : address;
    }

    public interface Delegate {
        String getAppKey();

        String getAppSecret();

        String getMobiApp();

        @Nullable
        String getChannel();

        String getAppDefaultUA();

        String getModel();

        int getBiliVersionCode();

        String getAccessKey();

        String getXTraceId();

        String getMpiId();

        String getMpiType();

        String getMpiModel();

        String getTopSpeed();

        String getBrand();

        int getTeenagerMode();

        long getTeenagerModeTimeAvailable();

        boolean getSettingHomeModeSwitch();

        int getHomeMode();

        boolean audioFilterModeChanged();

        int getAudioFilterMode();

        @Nullable
        Map<String, String> getCustomParams();

        default String getBrandUid() {
            return BiliConfigDefaults.defaultZeroString(this);
        }

        @NonNull
        default String getCpuInfo() {
            return BiliConfigDefaults.defaultEmptyString(this);
        }

        default boolean isChildLock() {
            return BiliConfigDefaults.defaultFlagOff(this);
        }

        default boolean isProductTopSpeed() {
            return BiliConfigDefaults.defaultOtherFlagOff(this);
        }
    }

    public static void init(@NonNull Delegate delegate) {
        sDelegate = delegate;
    }

    /** Throws when init has not run yet. */
    public static void ensureInitialized() {
        delegate();
    }

    private static Delegate delegate() {
        Delegate d = sDelegate;
        if (d == null) {
            throw new IllegalStateException("BiliConfig is not initialized, call BiliConfig.init first");
        }
        return d;
    }

    public static String getAppKey() {
        return delegate().getAppKey();
    }

    public static String getAppSecret() {
        return delegate().getAppSecret();
    }

    public static String getMobiApp() {
        return delegate().getMobiApp();
    }

    public static String getChannel() {
        String channel = delegate().getChannel();
        return channel == null ? "" : channel;
    }

    public static String getAppDefaultUA() {
        return delegate().getAppDefaultUA();
    }

    public static String getModel() {
        return delegate().getModel();
    }

    public static int getBiliVersionCode() {
        return delegate().getBiliVersionCode();
    }

    public static String getAccessKey() {
        return delegate().getAccessKey();
    }

    public static String getXTraceId() {
        return delegate().getXTraceId();
    }

    public static String getMpiId() {
        return delegate().getMpiId();
    }

    public static String getMpiType() {
        return delegate().getMpiType();
    }

    public static String getMpiModel() {
        return delegate().getMpiModel();
    }

    public static String getTopSpeed() {
        return delegate().getTopSpeed();
    }

    public static boolean isProductTopSpeed() {
        return delegate().isProductTopSpeed();
    }

    public static String getBrand() {
        return delegate().getBrand();
    }

    public static String getBrandUid() {
        return delegate().getBrandUid();
    }

    public static String getCpuInfo() {
        return delegate().getCpuInfo();
    }

    public static boolean isChildLock() {
        return delegate().isChildLock();
    }

    public static boolean audioFilterModeChanged() {
        return delegate().audioFilterModeChanged();
    }

    public static int getAudioFilterMode() {
        return delegate().getAudioFilterMode();
    }

    @Nullable
    public static Map<String, String> getCustomParams() {
        return delegate().getCustomParams();
    }

    public static boolean getSettingModeSwitch() {
        return delegate().getSettingHomeModeSwitch();
    }

    /** The account mode: {@link #PERSONAL_MODE}, {@link #HOME_MODE}, {@link #CHILD_MODE}... */
    public static int getHomeModeStorage() {
        return delegate().getHomeMode();
    }

    public static boolean isPersonalMode() {
        return getHomeModeStorage() == PERSONAL_MODE;
    }

    public static boolean isChildMode() {
        return getHomeModeStorage() == CHILD_MODE;
    }

    /** Family mode while signed out. */
    public static boolean isUnLoginHomeMode() {
        return getHomeModeStorage() == HOME_MODE;
    }

    /**
     * Family mode while signed in. Only a switched-on family mode stores one; with the switch off
     * the mode follows the sign-in state, which itself asks this method.
     */
    public static boolean isLoginHomeMode() {
        return Boolean.TRUE.equals(homeModeSwitch) && getHomeModeStorage() == LOGIN_HOME_MODE;
    }

    public static boolean isTeenagerMode() {
        return delegate().getTeenagerMode() == TEENAGER_MODE;
    }

    public static long getTeenagerModeTimeAvailable() {
        return delegate().getTeenagerModeTimeAvailable();
    }

    /** The device holds a guest account. */
    public static boolean isTouristAccount() {
        return !TextUtils.isEmpty(touristAccessKey);
    }

    /** Devices of the kukai brand channel. */
    public static boolean isKukaiBrand() {
        return getChannel().toLowerCase(java.util.Locale.US).contains("kukai");
    }

    /**
     * Family mode with a guest account stands in for a sign-in: the guest may use the pages that
     * otherwise ask to sign in.
     */
    public static boolean isLoginExempt() {
        return Boolean.TRUE.equals(homeModeSwitch) && isTouristAccount();
    }

    public static boolean isTestMode() {
        return isLoginExempt();
    }

    public static boolean skipLoginCheck() {
        return isLoginExempt();
    }

    public static boolean v() {
        return isLoginExempt();
    }

    /** Statistics sent with every request: app, platform and version. */
    @NonNull
    public static JSONObject getStatistics() {
        JSONObject obj = new JSONObject();
        Delegate d = sDelegate;
        if (d == null) return obj;
        try {
            obj.put("appId", d.getMobiApp());
            obj.put("platform", "android");
            obj.put("version", String.valueOf(d.getBiliVersionCode()));
            obj.put("abtest", "");
        } catch (JSONException ignored) {
        }
        return obj;
    }

    /** Like {@link #getStatistics()}, with the version as a number. */
    @NonNull
    public static JSONObject getStatisticsWithIntId() {
        JSONObject obj = getStatistics();
        Delegate d = sDelegate;
        if (d == null) return obj;
        try {
            obj.put("version", d.getBiliVersionCode());
        } catch (JSONException ignored) {
        }
        return obj;
    }
}
