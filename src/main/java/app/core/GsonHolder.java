package app.core;

import com.google.gson.Gson;

/**
 * The instant-stats SDK's Gson (events, common params and config answers): the app's shared one.
 */
public final class GsonHolder {
    private GsonHolder() {
    }

    public static Gson get() {
        return com.bilibili.lib.foundation.util.Objects.sGlobalGson;
    }

    public static Gson getGson() {
        return get();
    }
}
