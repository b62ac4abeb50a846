/*
 * Supplies two global preference stores under the "bili_preference" name. One is a helper that
 * wraps the Xpref store and is shared through the BiliContext instance registry. The other is a
 * BLKV store that is built on first request and then cached in a static field.
 */
package com.bilibili.base;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.bilibili.lib.blkv.BLKV;
import com.bilibili.xpref.Xpref;

public class BiliGlobalPreferenceHelper extends SharedPreferencesHelper {

    /**
     * Set once by getBLKVSharedPreference and returned unchanged on every later call.
     */
    private static SharedPreferences blkvPreference;

    private BiliGlobalPreferenceHelper(@NonNull Context context) {
        super(context, Xpref.getSharedPreferences(context, "bili_preference"));
    }

    /**
     * Synchronized so that concurrent first calls create and cache one store; later calls return
     * the cached store.
     */
    public static synchronized SharedPreferences getBLKVSharedPreference(@NonNull Context context) {
        if (blkvPreference != null) return blkvPreference;
        blkvPreference = BLKV.getBLSharedPreferences(context.getApplicationContext(), "instance.bili_preference", true, 1024 * 4);
        return blkvPreference;
    }

    public static BiliGlobalPreferenceHelper getInstance(@NonNull Context context) {
        BiliGlobalPreferenceHelper instance = (BiliGlobalPreferenceHelper) BiliContext.getInstance("instance.bili_preference");
        if (instance != null) return instance;

        instance = new BiliGlobalPreferenceHelper(context);
        final BiliGlobalPreferenceHelper helper = instance;

        // Registration happens on the main thread; the new helper is returned right away.
        MainThread.runOnMainThread(() -> {
            // Until this task runs, other callers also miss the registry and build their own
            // helpers. This check keeps only the helper whose task runs first.
            if (!BiliContext.hasInstance("instance.bili_preference")) {
                BiliContext.registerInstance("instance.bili_preference", helper);
            }
        });
        return helper;
    }
}
