package app.core;

import com.google.gson.Gson;

/**
 * The one Gson of the instant-stats SDK (events, common params and config answers).
 */
public final class GsonHolder {
    private static final Gson GSON = new Gson();

    private GsonHolder() {
    }

    public static Gson get() {
        return GSON;
    }

    public static Gson getGson() {
        return GSON;
    }
}
