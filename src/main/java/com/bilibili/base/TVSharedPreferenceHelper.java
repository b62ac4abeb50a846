/*
 * Hands out helpers cached in BiliContext, where each key is also the preference file name.
 * getInstance returns the cached helper when there is one. On a miss it builds a new BLKV-backed
 * helper and returns it at once, and registration is handed to MainThread.runOnMainThread.
 * registerHelperIfAbsent never replaces a helper that is already registered under the key.
 */
package com.bilibili.base;

import android.content.Context;

public class TVSharedPreferenceHelper extends SharedPreferencesHelper {

    private static void registerHelperIfAbsent(String key, TVSharedPreferenceHelper r) {
        if (!BiliContext.hasInstance(key)) {
            BiliContext.registerInstance(key, r);
        }
    }

    /**
     * Used by the no-argument getInstance as both the cache key and the file name.
     */
    private static final String COMMOM_INSTANCE_KEY = "instance.bili_preference";

    public static TVSharedPreferenceHelper getInstance() {
        return getInstance(COMMOM_INSTANCE_KEY);
    }

    public static TVSharedPreferenceHelper getInstance(final String key) {
        TVSharedPreferenceHelper r = (TVSharedPreferenceHelper) BiliContext.getInstance(key);
        if (r != null) {
            return r;
        } else {
            r = new TVSharedPreferenceHelper(BiliContext.application(), key);
            final TVSharedPreferenceHelper _r = r;
            MainThread.runOnMainThread(() -> {
                registerHelperIfAbsent(key, _r);
            });
            return r;
        }
    }

    public TVSharedPreferenceHelper(Context context, String sp_file) {
        // forceSp is true, so every helper here is BLKV-backed, and no migration from Android
        // prefs is done.
        super(context, sp_file, true, false);
    }

}
