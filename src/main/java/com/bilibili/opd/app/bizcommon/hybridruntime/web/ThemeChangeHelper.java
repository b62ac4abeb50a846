/*
 * Process-wide singleton that turns SharedPreferences changes to the theme key into callbacks
 * carrying the current theme index as a string. One preference listener is registered when the
 * first ThemeChangeListener is added and unregistered once the list empties, so preferences are
 * watched only while someone listens.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.web;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.ConvertUtils;
import app.core.ThemePreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ThemeChangeHelper {

    interface ThemeChangeListener {
        void onThemeChange(String themeIndex);
    }

    @Nullable
    private static volatile ThemeChangeHelper instance;

    private Context context;

    @Nullable
    private List<ThemeChangeListener> listeners;

    @Nullable
    private PrefChangeListener prefListener;

    private SharedPreferences prefs;

    private ThemeChangeHelper(Context context) {
        this.context = context.getApplicationContext();
        prefs = ThemePreferences.getPreferences(context);
        listeners = new ArrayList<>();
    }


    /**
     * Double-checked lock over the volatile field; only the first caller's context is used, and
     * context arguments on later calls are ignored.
     */
    public static ThemeChangeHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferences.class) {
                if (instance == null) {
                    instance = new ThemeChangeHelper(context);
                }
            }
        }

        return instance;
    }

    private class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

        public PrefChangeListener() {
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // For a change to "theme_entries_current_key", every listener gets the index read
            // fresh through ThemePreferences; changes to other keys reach no listener.
            if (listeners == null) {
                return;
            }

            for (ThemeChangeListener listener : listeners) {
                if ("theme_entries_current_key".equals(key)) {
                    listener.onThemeChange(ConvertUtils.intToSafeString(ThemePreferences.getThemeIndex(context)));
                }
            }
        }
    }


    public void addListener(@NonNull ThemeChangeListener listener) {
        Objects.requireNonNull(listener);
        // The preference listener is registered lazily and only once, however many listeners are
        // added; a listener added twice is stored twice and called twice.
        if (prefListener == null) {
            prefListener = new PrefChangeListener();

            prefs.registerOnSharedPreferenceChangeListener(prefListener);
        }

        if (listeners == null) return;

        listeners.add(listener);
    }


    public void removeListener(@NonNull ThemeChangeListener listener) {
        if (listeners == null) {
            Log.e("KFCThemeChangeHelper", "mPrefChangeListenerList == null");
            return;
        }

        listeners.remove(listener);

        // Removing the last listener unregisters the preference listener, and the next addListener
        // registers a new one.
        if (listeners.size() == 0 && prefListener != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
            prefListener = null;
        }
    }
}
