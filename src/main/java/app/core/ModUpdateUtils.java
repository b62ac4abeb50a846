/*
 * Each static method ignores its arguments: hasUpdate always returns false and the three update
 * notifications do nothing, so no callback is ever invoked from here.
 */
package app.core;

import com.bilibili.lib.mod.ModProgress;
import com.bilibili.lib.mod.ModResourceClient;
import com.bilibili.lib.mod.request.ModUpdateRequest;

public final class ModUpdateUtils {
    public static boolean hasUpdate(ModResourceClient.OnUpdateCallback updateCallback) {
        return false;
    }

    public static void onUpdateStart(ModResourceClient.OnUpdateCallback updateCallback, ModUpdateRequest request) {
    }

    public static void onUpdateProgress(ModResourceClient.OnUpdateCallback updateCallback, ModUpdateRequest request, ModProgress progress) {
    }

    public static void onUpdateFinish(ModResourceClient.OnUpdateCallback updateCallback, ModUpdateRequest request) {
    }
}
