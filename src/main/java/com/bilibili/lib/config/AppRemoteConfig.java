/*
 * Keeps remote app parameters in memory, backed by two JSON cache files: a flat param map, and a
 * features map parsed from the "features" param. Construction posts a background load of both
 * caches, and each read or update waits on this object's monitor until the loaded flag is set.
 * update() fetches fresh config on a pool thread, replaces the params, re-derives features, writes
 * both caches and notifies observers on the main thread. A read reloads from disk whenever the
 * params cache file's modified time is newer than the time recorded at the last load.
 */
package com.bilibili.lib.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonWriter;

import androidx.annotation.AnyThread;
import androidx.annotation.GuardedBy;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.core.CacheFile;
import app.core.ConfigJson;
import app.core.ThemeApi;

import com.bilibili.api.BiliConfig;
import com.bilibili.base.util.HandlerThreads;
import com.bilibili.droid.thread.BThreadPoolExecutor;
import com.bilibili.okretro.GeneralResponse;
import com.bilibili.okretro.ServiceGenerator;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import tv.danmaku.android.log.BLog;

public final class AppRemoteConfig {
    /**
     * Turns on extra logging of parse failures, missing permission and the params written to
     * cache.
     */
    @VisibleForTesting
    static boolean debug = false;
    /**
     * Process-wide singleton, set once by createInstance; getInstance throws until then.
     */
    @VisibleForTesting
    @Nullable
    static AppRemoteConfig instance;
    @Nullable
    private ConnectivityManager connectivityManager;
    public CacheFile mFeatureCacheFile;
    private CacheFile paramsCacheFile;
    private ConfigDelegate delegate;
    /**
     * Modified time of each cache file at its last load; only loadCache sets them, and getString
     * compares against the params one to detect newer files.
     */
    private long featureCacheTime;
    private long paramsCacheTime;
    /**
     * Set after both caches are loaded; awaitLoaded waits on this monitor until it is true, and
     * loadAllCaches calls notifyAll.
     */
    @GuardedBy("this")
    private boolean loaded;
    /**
     * Replaced as a whole on load or fetch, never changed in place; starts as the empty map.
     */
    @NonNull
    private Map<String, String> params;
    public Map<String, String> mFeatureMap;
    /**
     * Copy-on-write, so the main-thread notification loop can iterate while observers are added or
     * removed.
     */
    public List<IRemoteConfig.UpdateObserver> mUpdateObservers;

    @MainThread
    public static void createInstance(@NonNull Context context, ConfigDelegate delegate) {
        // Later calls are ignored, so the first context and delegate are the ones kept.
        if (instance != null) {
            return;
        }

        instance = new AppRemoteConfig(context.getApplicationContext(), delegate);
    }

    @VisibleForTesting
    AppRemoteConfig(@NonNull Context appContext, ConfigDelegate delegate) {
        this.params = Collections.emptyMap();
        this.mFeatureMap = Collections.emptyMap();
        this.mUpdateObservers = new CopyOnWriteArrayList();
        this.paramsCacheFile = new CacheFile(appContext.getApplicationContext().getFileStreamPath("app_params.dat"));
        this.mFeatureCacheFile = new CacheFile(appContext.getApplicationContext().getFileStreamPath("app_params_features.dat"));
        // Posts the background cache load; until it finishes, readers block in awaitLoaded.
        this.scheduleLoad();
        this.connectivityManager = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.delegate = delegate;
    }

    /**
     * Caller must hold this monitor, since wait() requires it; an interrupt is swallowed and the
     * loop keeps waiting.
     */
    @GuardedBy("this")
    private void awaitLoaded() {
        while(!this.loaded) {
            try {
                this.wait();
            } catch (InterruptedException e) {
            }
        }

    }

    public void addUpdateObserver(IRemoteConfig.UpdateObserver observer) {
        // An observer already in the list is not added twice.
        if (!mUpdateObservers.contains(observer)) {
            mUpdateObservers.add(observer);
        }
    }

    public boolean getBoolean(String paramName, boolean defaultValue) {
        String val = this.getString(paramName, (String)null);
        if (TextUtils.isEmpty(val)) {
            return defaultValue;
        } else {
            // A one-character value is true only if it is '1', otherwise only a case-insensitive
            // "true" is; e.g. "1" and "TRUE" give true, "0" and "yes" give false.
            return val.length() == 1 ? val.charAt(0) == '1' : "true".equalsIgnoreCase(val);
        }
    }

    public float getFloat(@NonNull String paramName) throws NumberFormatException {
        return this.getFloat(paramName, 0.0F);
    }

    public float getFloat(@NonNull String paramName, float defaultValue) throws NumberFormatException {
        String val = this.getString(paramName, (String)null);
        // A non-numeric value such as "1.5x" throws NumberFormatException; only a missing or empty
        // value yields the default.
        return TextUtils.isEmpty(val) ? defaultValue : Float.parseFloat(val);
    }

    public int getInt(String paramName) throws NumberFormatException {
        return this.getInt(paramName, 0);
    }

    public int getInt(String paramName, int defaultValue) throws NumberFormatException {
        String val = this.getString(paramName, (String)null);
        // Same rule as getFloat: empty or missing gives the default, anything non-numeric throws.
        return TextUtils.isEmpty(val) ? defaultValue : Integer.parseInt(val);
    }

    public long getLong(String paramName) throws NumberFormatException {
        return this.getLong(paramName, 0L);
    }

    public long getLong(String paramName, long defaultValue) throws NumberFormatException {
        String val = this.getString(paramName, (String)null);
        return TextUtils.isEmpty(val) ? defaultValue : Long.parseLong(val);
    }

    public boolean getBoolean(String paramName) {
        return this.getBoolean(paramName, false);
    }

    @Nullable
    public String getString(String paramName) {
        return this.getString(paramName, (String)null);
    }

    @Nullable
    public String getString(String paramName, @Nullable String defaultValue) {
        // Reload when the params cache file changed since it was last read
        if (this.loaded && this.paramsCacheTime < this.paramsCacheFile.getLastModifiedTime()) {
            synchronized(this) {
                // Re-checked under the lock so only one of several threads that saw the newer file
                // reloads. paramsCacheTime changes only in loadCache, so a file just written by
                // persistToFile also triggers a reload here.
                if (this.paramsCacheTime < this.paramsCacheFile.getLastModifiedTime()) {
                    this.reloadCaches();
                }
            }
        }

        synchronized(this) {
            // Blocks until the initial load or a reload finishes; a key stored with an empty
            // string returns "" here, not the default.
            this.awaitLoaded();
            Object result = this.params.get(paramName);
            return result == null ? defaultValue : result.toString();
        }
    }

    public void update() {
        this.startUpdate();
    }

    private void startUpdate() {
        (new BThreadPoolExecutor("Thread-init-c"))
                .highPriority(true).execute(this::doUpdate);
    }

    private void doUpdate() {
        BLog.d("AppRemoteConfig", "update");
        synchronized(this) {
            this.awaitLoaded();
        }

        try {
            NetworkInfo info = this.connectivityManager == null ? null : this.connectivityManager.getActiveNetworkInfo();
            // No connectivity manager or no connected network ends the update silently, with no
            // observer callback.
            if (info == null || !info.isConnected()) {
                return;
            }
        } catch (SecurityException e) {
            if (debug) {
                BLog.w("AppRemoteConfig", "No android.permission.ACCESS_NETWORK_STATE, but try to update");
            }
        }
        fetchConfig();

        BLog.d("AppRemoteConfig", "update end");
    }

    private void fetchConfig() {
        try {
            ThemeApi api = ServiceGenerator.createService(ThemeApi.class);
            final String cpuInfo = BiliConfig.getCpuInfo();
            final String mpiId = BiliConfig.getMpiId();
            final String mpiType = BiliConfig.getMpiType();
            final String mpiModel = BiliConfig.getMpiModel();
            final String mpiAccessKey = IAccessKey.Companion.getDefault().getAccessKey();
            final int audioFilterMode = BiliConfig.getAudioFilterMode();
            final int audioFilterModeChanged = BiliConfig.audioFilterModeChanged() ? 1 : 0;
            // Without a delegate the string fields are sent empty and the benchmark score as -1.
            final String danmakuType = delegate != null ? delegate.getDanmakuType() : "";
            final int benchmarkScore = delegate != null ? delegate.getBenchmarkScore() : -1;
            final String benchmarkDetail = delegate != null ? delegate.getBenchmarkDetail() : "";
            final String glSerVersion = delegate != null ? delegate.getGlEsVersion() : "";

            // execute() is synchronous, so the pool thread blocks until the response arrives.
            Response<GeneralResponse<String>> response = api.fetchTheme(cpuInfo, mpiId, mpiType, mpiModel, mpiAccessKey, audioFilterMode,
                    audioFilterModeChanged, danmakuType, benchmarkScore, benchmarkDetail, glSerVersion).execute();

            if (response != null && response.isSuccessful()) {
                GeneralResponse<String> rsp = response.body();
                // A failed HTTP status, an unsuccessful body or empty data leaves the config
                // unchanged and calls neither observer callback.
                if (rsp != null && rsp.isSuccess() && rsp.data != null && !rsp.data.isEmpty()) {
                    BLog.ifmt("AppRemoteConfig", "fetch success code=%d, data=%s", rsp.code, rsp.data);
                    // E.g. data {"a":1,"features":{"x":true}} yields a -> "1" and features -> its
                    // JSON text, which applyFeatures parses again.
                    Map<String, String> params = parseJsonMap(new JSONObject(rsp.data));
                    applyConfig(params);
                    BLog.d("AppRemoteConfig", "onSuccess " + params.toString());
                    if (mUpdateObservers != null)
                        com.bilibili.base.MainThread.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                for (IRemoteConfig.UpdateObserver observer : mUpdateObservers) {
                                    observer.onSuccess();
                                }
                            }
                        });
                }
            }
        } catch (Exception e) {
            BLog.e("AppRemoteConfig", "fetch e: " + e);
            if (mUpdateObservers != null)
                com.bilibili.base.MainThread.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        for (IRemoteConfig.UpdateObserver observer : mUpdateObservers) {
                            observer.onFail();
                        }
                    }
                });
        }

    }

    @NonNull
    private static Map<String, String> parseJsonMap(@NonNull JSONObject jsonMap) throws JSONException {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = jsonMap.keys();

        while (keys.hasNext()) {
            String key = keys.next();
            String value = jsonMap.optString(key);
            map.put(key, value);
        }
        return map;
    }

    public void removeUpdateObserver(IRemoteConfig.UpdateObserver observer) {
        mUpdateObservers.remove(observer);
    }

    private void applyConfig(@NonNull Map<String, String> config) {
        synchronized (this) {
            awaitLoaded();
            // Replaces the whole map, so keys missing from the new response are dropped.
            params = config;
            final String features = params.get("features");
            // If features is absent, empty or not valid JSON, the previous feature map is kept.
            applyFeatures(features);
        }
        // Both caches are written after the lock above is released; persistToFile takes the lock
        // again for each file.
        persistToFile(paramsCacheFile, params, paramsCacheTime);
        persistToFile(mFeatureCacheFile, mFeatureMap, featureCacheTime);
    }

    @GuardedBy("this")
    private void applyFeatures(String features) {
        if (features != null && !features.isEmpty()) {
            try {
                mFeatureMap = parseJsonMap(new JSONObject(features));
                BLog.i("AppRemoteConfig", "theme feature: " + mFeatureMap.toString());
            } catch (JSONException e) {
                BLog.e("AppRemoteConfig", "convert feature data error", e);
            }
        }
    }

    /**
     * Writes a flat object of string values; an IOException yields false and the caller picks
     * failWrite instead of finishWrite.
     */
    private static boolean writeMapJson(@NonNull Map<String, String> map, @NonNull JsonWriter writer) {
        try {
            writer.beginObject();
            Iterator iterator = map.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry)iterator.next();
                writer.name(entry.getKey());
                writer.value(entry.getValue());
            }

            writer.endObject();
            writer.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void persistToFile(CacheFile cacheFile, Map<String, String> params, long paramsCacheTime) {
        synchronized(this) {
            FileOutputStream fos;
            try {
                // If the cache file cannot be opened for writing, nothing is written and the
                // in-memory values remain.
                fos = cacheFile.startWrite();
            } catch (IOException e) {
                return;
            }

            JsonWriter writer = new JsonWriter(new BufferedWriter(new OutputStreamWriter(fos, Charset.forName("UTF-8"))));
            // The writer is closed whatever the result, before the stream is handed back to the
            // cache file.
            boolean success = writeMapJson(params, writer);

            try {
                writer.close();
            } catch (IOException e) {
            }

            if (debug) {
                BLog.d("AppRemoteConfig", "Write params to cache file? " + success);
                // The dump only runs for maps with at least two entries.
                if (params.size() > 1) {
                    BLog.d("AppRemoteConfig", "================== dump params ==================");
                    Iterator iterator = params.entrySet().iterator();

                    while(iterator.hasNext()) {
                        Map.Entry<String, String> entry = (Map.Entry)iterator.next();
                        BLog.v("AppRemoteConfig", (String)entry.getKey() + " = " + (String)entry.getValue());
                    }

                    BLog.d("AppRemoteConfig", "==================================================");
                }
            }

            if (success) {
                cacheFile.finishWrite(fos);
            } else {
                cacheFile.failWrite(fos);
            }

            cacheFile.getLastModifiedTime();
        }
    }

    public static void setDebug(boolean debug) {
        AppRemoteConfig.debug = debug;
    }


    @AnyThread
    @NonNull
    public static AppRemoteConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AppRemoteConfig has not been initialized!");
        } else {
            return instance;
        }
    }

    /**
     * Entry point for the background load; holding the monitor makes readers wait in awaitLoaded
     * instead of seeing one map loaded and the other not.
     */
    private void loadCachesLocked() {
        synchronized(this) {
            this.loadAllCaches();
        }

    }

    private void loadCache(boolean isFeature) {
        // Does nothing once loaded is set, which is why reloadCaches clears the flag first.
        if (!this.loaded) {
            InputStreamReader isr = null;

            try {
                FileInputStream fis = isFeature ? mFeatureCacheFile.openRead() : paramsCacheFile.openRead();
                isr = new InputStreamReader(fis, "UTF-8");
            } catch (FileNotFoundException | UnsupportedEncodingException e) {
            }

            Map<String, String> map = Collections.emptyMap();
            if (isr != null) {
                try {
                    JsonReader reader = new JsonReader(isr);

                    try {
                        map = ConfigJson.readStringMap(reader);
                    } catch (Throwable e) {
                        try {
                            reader.close();
                        } catch (Throwable closeError) {
                        }
                        throw e;
                    }
                    reader.close();
                } catch (IOException e) {
                    if (debug) {
                        BLog.w("AppRemoteConfig", "Fail to parse!", e);
                    }
                }
            }
            // The time recorded is the file's modified time at this load, which getString later
            // compares against.
            if (isFeature){
                mFeatureMap = map;
                featureCacheTime = mFeatureCacheFile.getLastModifiedTime();
            } else {
                params = map;
                paramsCacheTime = paramsCacheFile.getLastModifiedTime();
            }

        }
    }

    @GuardedBy("this")
    private void loadAllCaches() {
        // Params load before features; loaded is set and waiters woken only after both, whether or
        // not either file existed.
        loadCache(false);
        loadCache(true);
        loaded = true;
        notifyAll();
    }


    private void reloadCaches() {
        synchronized(this) {
            if (this.paramsCacheFile == null) {
                return;
            }

            if (debug) {
                BLog.d("AppRemoteConfig", "reloading!");
            }

            // Cleared so loadCache runs again; readers on other threads block on the monitor
            // meanwhile.
            this.loaded = false;
            this.loadAllCaches();
        }

    }

    private void scheduleLoad() {
        synchronized(this) {
            // Marks the instance unloaded before the load is posted, so any read that starts first
            // waits for it.
            this.loaded = false;
        }

        AppRemoteConfig config = this;
        // Runs loadCachesLocked on a background handler thread rather than on the constructing
        // thread.
        HandlerThreads.runOn(3, config::loadCachesLocked);
    }
}
