package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.bilibili.base.BiliContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The operator SDK's store (cn.gd.snmottclient): strings (config version, cached config, verify
 * result, timeouts, per-event timestamps) persist in the "snmott_sdk" preferences; objects (the
 * url event chosen per business type) are kept for the life of the process.
 */
public final class SharedPrefs {
    private static final String NAME = "snmott_sdk";
    private static volatile SharedPrefs instance;

    private final Map<String, Object> objects = new ConcurrentHashMap<>();

    private SharedPrefs() {
    }

    public static SharedPrefs getInstance() {
        if (instance == null) {
            synchronized (SharedPrefs.class) {
                if (instance == null) {
                    instance = new SharedPrefs();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return BiliContext.application().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    /** Null when the key is not set. */
    @Nullable
    public String getString(String key) {
        return getString(key, null);
    }

    /** Same as getString(key): null when the key is not set. */
    @Nullable
    public String getValue(String key) {
        return getString(key, null);
    }

    /** Removes the key from both the strings and the objects. */
    public void remove(String key) {
        objects.remove(key);
        prefs().edit().remove(key).apply();
    }

    /** A null value removes the object. */
    public void putObject(String key, @Nullable Object value) {
        if (value == null) {
            objects.remove(key);
        } else {
            objects.put(key, value);
        }
    }

    @Nullable
    public Object getObject(String key) {
        return objects.get(key);
    }
}
