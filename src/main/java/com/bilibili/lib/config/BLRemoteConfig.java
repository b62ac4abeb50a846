/*
 * Keeps a process-wide map of string parameters that is read from a local JSON cache file and
 * refreshed from a remote HTTP endpoint. The constructor clears the loaded flag and posts the
 * cache read to handler thread 3. Every reader and writer waits on this object's monitor in
 * awaitLoaded until readCacheLocked sets loaded and calls notifyAll. update hands work to a pool
 * thread that waits for the load, checks connectivity and fetches; a response with a new version
 * replaces the map in memory, and the map is then written to the cache file on handler thread 3.
 * Getters reload the file when its modification time is later than the one last recorded, then
 * parse typed values from the stored strings.
 */
package com.bilibili.lib.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.GuardedBy;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.core.CacheFile;
import app.core.ConfigJson;

import com.bilibili.base.util.HandlerThreads;
import com.bilibili.droid.thread.BThreadPoolExecutor;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远端配置
 * <p>
 * 得到的配置会被保存到本地文件
 * 并于下次启动时被读取内容
 *
 */
public final class BLRemoteConfig {

    /**
     * Controls the optional log output; set through setDebug. The two "update" log lines in
     * performUpdate are written whatever its value.
     */
    @VisibleForTesting
    static boolean                 debug;
    /**
     * Written only by createInstance; getInstance throws while this is still null.
     */
    @Nullable
    @VisibleForTesting
    static          BLRemoteConfig instance;

    private static final String CACHE_FILE = "bili_params.dat";

    /**
     * Set to false by scheduleLoad and reload, and to true only at the end of readCacheLocked;
     * awaitLoaded blocks on this monitor until it is true.
     */
    @GuardedBy("this") private boolean loaded = false;

    /**
     * Holds the data entries plus the version under the reserved "__ver__" key; the whole map is
     * replaced and never changed in place.
     */
    @NonNull
    private Map<String, String> params = Collections.emptyMap();

    private CacheFile cacheFile;
    /**
     * Comes from the cache file or from the last accepted response, and is sent as the "ver" query
     * parameter so the server can answer with code -304.
     */
    @Nullable
    private String version;
    @Nullable
    private ConnectivityManager connectivityManager;
    /**
     * Last-modified time of the cache file, recorded after each read or write; getString compares
     * it with the file's current time to decide whether to reload.
     */
    private long cacheModified;

    @VisibleForTesting
    BLRemoteConfig(@NonNull Context context) {
        cacheFile = new CacheFile(context.getApplicationContext().getFileStreamPath(CACHE_FILE));
        // Runs before connectivityManager is assigned, but the read itself happens later on
        // handler thread 3, and getters block until it finishes.
        scheduleLoad();
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @MainThread
    public static void createInstance(@NonNull Context context) {
        // A second call does nothing, even when it passes a different context; the check is not
        // synchronized, so the method is meant for the main thread only.
        if (instance != null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        instance = new BLRemoteConfig(applicationContext);
    }

    @AnyThread
    @NonNull
    public static BLRemoteConfig getInstance() {
        BLRemoteConfig ins = instance;
        if (ins == null) {
            throw new IllegalStateException("BLRemoteConfig has not been initialized!");
        }
        return ins;
    }

    /**
     * The caller must hold the monitor, because wait releases it so that readCacheLocked can take
     * it. Interrupts are swallowed and the loop waits again.
     */
    @GuardedBy("this")
    private void awaitLoaded() {
        while (!loaded) {
            try {
                wait();
            } catch (InterruptedException ignored) {
                // ignore
            }
        }
    }

    /**
     * For example, {"ver":"7","data":{"a":1}} gives {"__ver__":"7","a":"1"}. A missing "ver"
     * throws JSONException. A data key named "__ver__" overwrites the version, because the data
     * entries are put after it.
     */
    @NonNull
    private static Map<String, String> parseParams(@NonNull JSONObject jo) throws JSONException {
        Map<String, String> map = new HashMap<>();
        map.put("__ver__", jo.getString("ver"));

        JSONObject data = jo.optJSONObject("data");
        if (data != null) {
            for (Iterator<String> iterator = data.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                map.put(key, data.optString(key));
            }
        }
        return map;
    }

    private void fetchRemote(@Nullable String channel, int build, @Nullable String mobiApp) {
        Uri.Builder builder;
        // Only this exact mobiApp value selects the second host; any other value, including null,
        // uses the default host.
        if (TextUtils.equals("android_tv_yst", mobiApp)) {
            builder = Uri.parse("https://tv.remote-config.example/x/v2/param").buildUpon();
        } else {
            builder = Uri.parse("https://remote-config.example/x/v2/param").buildUpon();
        }
        // Parameters that are null, or a build that is zero or below, are left out of the query.
        if (channel != null) {
            builder.appendQueryParameter("channel", channel);
        }
        if (build > 0) {
            builder.appendQueryParameter("build", String.valueOf(build));
        }
        String version = this.version;
        if (version != null) {
            builder.appendQueryParameter("ver", version);
        }
        if (mobiApp != null) {
            builder.appendQueryParameter("mobi_app", mobiApp);
        }
        String url = builder.toString();

        if (debug) {
            Log.d("BLRemoteConfig", "check update " + url);
        }

        // Returns with no result when the connection cannot be opened.
        HttpURLConnection conn = openConnection2(url);
        if (conn == null) {
            return;
        }

        try {
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStreamReader bin = new InputStreamReader(conn.getInputStream(), "UTF-8");
                JsonReader reader = new JsonReader(bin);

                try {
                    JSONObject jo = ConfigJson.readObject(reader);
                    int code = jo.optInt("code");
                    // Code -304 leaves everything as it is, and 0 parses and stores the map; any
                    // other code changes nothing and is only logged when debug is on.
                    if (code == -304) {
                        if (debug) Log.i("BLRemoteConfig", "Not modified!");
                    } else if (code == 0) {
                        // parsing map
                        Map<String, String> map = parseParams(jo);
                        saveParams(map);
                    } else {
                        if (debug) Log.w("BLRemoteConfig", "Unexpected code " + code);
                    }
                } catch (JSONException e) {
                    if (debug) Log.w("BLRemoteConfig", "Unexpected json error", e);
                } finally {
                    reader.close();
                }
            }
        } catch (Throwable ignored) {
            // ignored
        }

        // Reached even after a failed read, because every Throwable above is swallowed.
        conn.disconnect();
    }

    private void performUpdate(String channel, int build, String mobiApp) {
        Log.d("BLRemoteConfig", "update");

        // Waits for the cache load first, so the version read by fetchRemote is already set when
        // the query is built.
        synchronized (this) {
            awaitLoaded();
        }

        try {
            NetworkInfo networkInfo = this.connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
            // With no connection, nothing is fetched. When the network-state permission is
            // missing, SecurityException is caught and the fetch goes ahead anyway.
            if (networkInfo == null || !networkInfo.isConnected()) {
                return;
            }
        } catch (SecurityException ignored) {
            if (debug) Log.w("BLRemoteConfig", "No android.permission.ACCESS_NETWORK_STATE, but try to update");
        }

        fetchRemote(channel, build, mobiApp);

        Log.d("BLRemoteConfig", "update end");
    }

    private void loadCache() {
        synchronized (this) {
            readCacheLocked();
        }
    }

    @GuardedBy("this")
    private void readCacheLocked() {
        // Does nothing once loaded is true, so reload must clear the flag before calling this.
        if (loaded) {
            return;
        }
        InputStreamReader reader = null;
        try {
            // A missing cache file leaves reader null, which gives an empty map and a null
            // version.
            FileInputStream in = cacheFile.openRead();
            reader = new InputStreamReader(in, "UTF-8");
        } catch (FileNotFoundException | UnsupportedEncodingException ignored) {
            // ignored
        }

        String version = null;
        Map<String, String> map = Collections.emptyMap();

        if (reader != null) {
            JsonReader jr = new JsonReader(reader);
            try {
                // When parsing fails, map stays empty, so a corrupt file behaves like no file.
                map = ConfigJson.readStringMap(jr);
                version = map.get("__ver__");
            } catch (IOException e) {
                if (debug) Log.w("BLRemoteConfig", "Fail to parse!", e);
            } finally {
                try {
                    jr.close();
                } catch (IOException ignored) {
                    // ignored
                }
            }
        }

        params = map;
        this.version = version;
        cacheModified = cacheFile.lastModified();
        // Setting loaded and calling notifyAll releases every thread blocked in awaitLoaded.
        loaded = true;
        notifyAll();
    }

    /**
     * Redirects are not followed, so a 3xx reply fails the HTTP_OK check in fetchRemote and
     * nothing is parsed. Returns null only if building the URL or opening the connection throws.
     */
    @Nullable
    private static HttpURLConnection openConnection2(@NonNull String url) {
        HttpURLConnection conn = null;
        try {
            URL origin = new URL(url);
            conn = (HttpURLConnection) origin.openConnection();
            conn.setConnectTimeout(6000);
            conn.setReadTimeout(10 * 1000);
            conn.setInstanceFollowRedirects(false);
        } catch (IOException ignored) {
            // ignored
        }

        return conn;
    }

    /**
     * Reads the file again on the calling thread while holding the monitor, after clearing loaded
     * so that readCacheLocked does not return early.
     */
    private void reload() {
        synchronized (this) {
            if (cacheFile == null) return;
            if (debug) Log.d("BLRemoteConfig", "reloading!");
            loaded = false;
            readCacheLocked();
        }
    }

    private void scheduleLoad() {
        synchronized (this) {
            loaded = false;
        }
        HandlerThreads.runOn(3, this::loadCache);
    }

    /**
     * When the new "__ver__" equals the current version, nothing changes. Otherwise the map is
     * swapped under the lock, and writing the file is posted to handler thread 3.
     */
    private void saveParams(@NonNull Map<String, String> map) {
        // 合法性检查
        String ver;
        synchronized (this) {
            awaitLoaded();

            ver = map.get("__ver__");
            if (TextUtils.equals(ver, version)) {
                if (debug) Log.d("BLRemoteConfig", "Ignored !");
                return;
            }

            params = map;
            version = ver;
        }

        HandlerThreads.runOn(3, new Runnable() {
            @Override
            public void run() {
                synchronized (BLRemoteConfig.this) {
                    FileOutputStream out;
                    try {
                        out = cacheFile.startWrite();
                    } catch (IOException e) {
                        // On this path the new map is already live in memory, but the file and
                        // cacheModified stay unchanged.
                        return;
                    }
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, Charset.forName("UTF-8")));
                    JsonWriter jw = new JsonWriter(writer);
                    // Serializes the params field as it is when the task runs, which may be a
                    // later map than the one passed to saveParams.
                    boolean success = writeParams(params, jw);
                    try {
                        jw.close();
                    } catch (IOException ignored) {
                        // ignored
                    }

                    if (debug) {
                        Log.d("BLRemoteConfig", "Write params to cache file? " + success);
                        if (params.size() > 1) {
                            Log.d("BLRemoteConfig", "================== dump params ==================");
                            for (Map.Entry<String, String> entry : params.entrySet()) {
                                Log.d("BLRemoteConfig", new StringBuilder().append(entry.getKey()).append(" = ").append(entry.getValue()).toString());
                            }
                            Log.d("BLRemoteConfig", "==================================================");
                        }
                    }

                    // The CacheFile commits the output stream when writing succeeded and is told
                    // of the failure otherwise.
                    if (success) {
                        cacheFile.finishWrite(out);
                    } else {
                        cacheFile.failWrite(out);
                    }

                    // Recording the new time here stops getString from treating this write as a
                    // change and reloading because of it.
                    cacheModified = cacheFile.lastModified();
                }
            }
        });
    }

    /**
     * Writes a flat object of string pairs and returns false on any IOException, so the caller can
     * discard the write.
     */
    private static boolean writeParams(@NonNull Map<String, String> map, @NonNull JsonWriter jw) {
        try {
            jw.beginObject();

            for (Map.Entry<String, String> entry : map.entrySet()) {
                jw.name(entry.getKey());
                jw.value(entry.getValue());
            }
            jw.endObject();
            jw.flush();
            return true;
        } catch (IOException ignored) {
            return false;
        }
    }

    /**
     * A missing or empty value returns def; text that is not a number throws
     * NumberFormatException. For example, "1.5" gives 1.5f.
     */
    public float getFloat(@NonNull String key, float def) throws NumberFormatException {
        String ret = getString(key, null);
        if (TextUtils.isEmpty(ret)) {
            return def;
        } else {
            return Float.parseFloat(ret);
        }
    }

    public float getFloat(@NonNull String key) throws NumberFormatException {
        return getFloat(key, 0);
    }

    public int getInt(String key, int def) throws NumberFormatException {
        String ret = getString(key, null);
        if (TextUtils.isEmpty(ret)) {
            return def;
        } else {
            return Integer.parseInt(ret);
        }
    }

    public int getInt(String key) throws NumberFormatException {
        return getInt(key, 0);
    }

    public long getLong(String key, long def) throws NumberFormatException {
        String ret = getString(key, null);
        if (TextUtils.isEmpty(ret)) {
            return def;
        } else {
            return Long.parseLong(ret);
        }
    }

    public long getLong(String key) throws NumberFormatException {
        return getLong(key, 0L);
    }

    /**
     * A single character is true only when it is "1", so "0" and "t" are false. Longer text must
     * equal "true" in any case, so "yes" is false.
     */
    public boolean getBoolean(String key, boolean def) {
        String ret = getString(key, null);
        if (TextUtils.isEmpty(ret)) {
            return def;
        } else {
            if (ret.length() == 1) {
                return ret.charAt(0) == '1';
            } else {
                return "true".equalsIgnoreCase(ret);
            }
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    @Nullable
    public String getString(String key, @Nullable String def) {
        // 检查缓存是否有变动，有变动我们就 reload
        if (loaded && cacheModified < cacheFile.lastModified()) {
            // Checks again under the lock so that only one thread reloads. For example,
            // cacheModified 1000 and file time 2000 lead to a reload that records 2000.
            synchronized (this) {
                if (cacheModified < cacheFile.lastModified()) {
                    reload();
                }
            }
        }

        Object value;
        synchronized (this) {
            // Blocks until the first cache load is complete, so a value is never read from the map
            // before it is filled.
            awaitLoaded();
            value = params.get(key);
        }
        if (value == null) {
            return def;
        }
        return value.toString();
    }

    @Nullable
    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * Hands performUpdate to a high-priority BThreadPoolExecutor, so the network work runs off the
     * caller's thread.
     */
    private void startUpdate(@Nullable String channel, int build, @NonNull String mobiApp) {
        // 子线程中访问 remote
        new BThreadPoolExecutor("Thread-init-BLRemoteConfig").highPriority(true)
                .execute(() -> performUpdate(channel, build, mobiApp));
    }

    public static void setDebug(boolean debug) {
        BLRemoteConfig.debug = debug;
    }

    /**
     * Returns at once; any new parameters arrive later through saveParams.
     */
    public void update(@Nullable String channel, int build, @NonNull String mobiAppName) {
        startUpdate(channel, build, mobiAppName);
    }
}
