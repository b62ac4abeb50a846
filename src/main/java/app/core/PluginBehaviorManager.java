/*
 * Reads and writes plugin behaviors kept per request class in the shared BehaviorStore singleton.
 * Because the key is request.getClass(), all requests of one class share a behavior, and every
 * manager instance sees the same store.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bilibili.lib.plugin.model.behavior.PluginBehavior;

public final class PluginBehaviorManager {

    @NonNull
    private PluginReporter registry;

    public PluginBehaviorManager(final Context c, @NonNull final PluginReporter r) {
        // Stores the reporter; the Context argument is not kept.
        registry = r;
    }

    public PluginBehavior getBehavior(@NonNull final AbstractRequest request) {
        return BehaviorStore.getInstance().getBehavior(request.getClass());
    }

    public void setBehavior(@NonNull final AbstractRequest request,
                            final PluginBehavior behavior) {
        BehaviorStore.getInstance().putBehavior(request.getClass(), behavior);
    }
}
