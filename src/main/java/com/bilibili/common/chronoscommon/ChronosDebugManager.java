/*
 * Keeps a debug configuration for Chronos packages, made of an enabled flag and a package URL, in
 * a private SharedPreferences file, and loads packages from a URL with caching turned off. The
 * single shared instance reads the stored settings once, in its constructor, when an application
 * context is available. setSetting replaces the in-memory settings and writes them back. The
 * no-argument load methods use the current URL, and the async variant passes the loader's success
 * and failure on to a PackageLoadListener.
 */
package com.bilibili.common.chronoscommon;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import bl.ChronosPackageLoader;

import com.bilibili.base.BiliContext;
import com.bilibili.cron.ChronosPackage;

import tv.danmaku.android.log.BLog;

/**
 * 调试用的包配置与加载
 */
@Keep
class ChronosDebugManager {
    // 包加载回调
    interface PackageLoadListener {
        void onPackageLoaded(@NonNull ChronosPackage cbin);
        void onError();
    }

    // 调试配置
    private volatile ChronosSettings settings = new ChronosSettings();
    // 单例
    private static ChronosDebugManager instance;
    // 标签
    private static final String TAG = "ChronosDebugManager";
    // 保存参数的文件名
    private static final String CHRONOS_SETTINGS_SHARED_PREFERENCES_NAME = "chronos-settings";
    // 是否启用
    private static final String KEY_ENABLE = "chronos-enable";
    // 包url
    private static final String KEY_URL = "chronos-url";

    /**
     * Returns null while BiliContext has no application yet, so callers skip disk access instead
     * of failing.
     */
    @Nullable private Context getContext() {
        Application app = BiliContext.application();
        if (app == null) {
            return null;
        }
        return app.getApplicationContext();
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    @NonNull
    public static ChronosDebugManager getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new ChronosDebugManager();
        return instance;
    }

    /**
     * Without a context, the settings keep the defaults of a new ChronosSettings, and this
     * instance never reads them from disk afterwards.
     */
    private ChronosDebugManager() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        loadSettings(context);
    }

    /**
     * 载入配置
     */
    @NonNull
    private void loadSettings(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CHRONOS_SETTINGS_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        if (preferences == null) {
            return;
        }
        // Missing keys fall back to disabled and an empty URL.
        settings.enabled = preferences.getBoolean(KEY_ENABLE, false);
        settings.url = preferences.getString(KEY_URL, "");
    }

    /**
     * 保存配置
     */
    private void saveSettings(@NonNull Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CHRONOS_SETTINGS_SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        if (preferences == null) {
            return;
        }
        // The values written are those of whatever object setSetting last assigned to settings.
        preferences.edit().putBoolean(KEY_ENABLE, settings.enabled).putString(KEY_URL, settings.url).apply();
    }

    /**
     * Returns the shared object itself, so a caller changing its fields changes this manager's
     * state without saving it.
     */
    @NonNull ChronosSettings getSettings() {
        BLog.d(TAG, "getSettings: " + settings.toString());
        return settings;
    }

    public boolean isEnabled() {
        return settings.enabled;
    }

    @Nullable
    @WorkerThread
    public ChronosPackage loadPackage() {
        // Uses the URL current at call time; the stored default, an empty string, is passed on
        // unchanged.
        return loadPackage(settings.url);
    }

    public void loadPackageAsync(@NonNull PackageLoadListener listener) {
        loadPackageAsync(settings.url, listener);
    }

    /**
     * The given object replaces the current one by reference before saving; with no context, the
     * change exists only in memory.
     */
    void setSetting(@NonNull ChronosSettings config) {
        BLog.d(TAG, "setSetting: " + config.toString());
        this.settings = config;
        // 写本地配置
        Context context = getContext();
        if (context == null) {
            return;
        }
        saveSettings(context);
    }

    @Nullable
    @WorkerThread
    public ChronosPackage loadPackage(@NonNull String debugUrl) {
        BLog.d(TAG, "loadPackage: " + debugUrl);
        ChronosPackageLoader.Request.Builder builder = ChronosPackageLoader.newRequest(debugUrl);
        // Caching is turned off here and in the async path, so both build the same kind of
        // request.
        builder.setCacheEnabled(false);
        return builder.build().load();
    }
    /**
     * 异步加载包
     */
    public void loadPackageAsync(@NonNull String debugUrl, @NonNull PackageLoadListener listener) {
        BLog.d(TAG, "loadPackageAsync: " + debugUrl);
        ChronosPackageLoader.Request.Builder builder = ChronosPackageLoader.newRequest(debugUrl);
        builder.setCacheEnabled(false);
        // The loader's callbacks must return a value, hence the null returns; failure reaches
        // onError with no details.
        builder.build().loadAsync(cp -> {
            listener.onPackageLoaded(cp);
            return null;
        }, () -> {
            listener.onError();
            return null;
        });
    }
}
