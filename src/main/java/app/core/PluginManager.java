/*
 * Coordinates plugin installation. If a behavior for the request can already be resolved, it marks
 * the request, reports it and notifies the caller. Otherwise it hands the request to the installer
 * and relays installer events to the caller's callback. A static PluginManagerApi must be set
 * through setInstance before getInstance is used, because the resume step after a successful
 * download reads an error code from it.
 */
package app.core;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bilibili.base.BiliContext;
import com.bilibili.lib.plugin.model.behavior.PluginBehavior;

public class PluginManager {
    /**
     * Holds a PluginManagerApi rather than a PluginManager, and create never sets it; setInstance
     * has to.
     */
    @Nullable
    private static PluginManagerApi instance;

    private PluginReporter pluginStore;
    private PluginBehaviorManager behaviorResolver;
    private PluginInstaller pluginInstaller;
    private PluginLoader pluginUpdater;

    /**
     * The other three collaborators all receive the same reporter object. The application is
     * fetched once, here.
     */
    private PluginManager() {
        Application application = BiliContext.application();

        pluginStore = new PluginReporter();
        behaviorResolver = new PluginBehaviorManager(application, pluginStore);
        pluginInstaller = new PluginInstaller(application, pluginStore);
        pluginUpdater = new PluginLoader(application, behaviorResolver, pluginStore);
    }

    @NonNull
    public static PluginManagerApi getInstance() {
        Preconditions3.checkNotNull(instance, "Initialize PluginManager at first!");
        return instance;
    }

    public static void setInstance(@NonNull PluginManagerApi mgr) {
        instance = mgr;
    }

    public static PluginManager create() {
        return new PluginManager();
    }

    /**
     * Installs the plugin, fetching it first when no behavior is available yet.
     */
    @WorkerThread
    public void install(@NonNull AbstractRequest request, @NonNull PluginCallback callback) {
        // The wrapper is used only on the download path; the direct path below gets the raw
        // callback.
        CallbackWrapper wrapper = new CallbackWrapper(callback);
        PluginBehavior behavior = behaviorResolver.getBehavior(request);
        // Install directly when the plugin existed.
        if (behavior != null) {
            installPlugin(request, behavior, callback);
        } else {
            // Download the plugin and install it.
            pluginInstaller.install(request, createCallback(wrapper));
        }
    }

    private void installPlugin(
            @NonNull AbstractRequest request,
            @NonNull PluginBehavior behavior,
            @Nullable PluginCallback callback) {
        // Mark as installed, report it, then notify the callback.
        request.setState(23);
        pluginStore.reportDefault(request);
        if (callback != null) {
            callback.onInstalled(request, behavior);
        }
    }

    @NonNull
    private PluginInstaller.Callback createCallback(
            @Nullable PluginCallback callback) {
        // Forwards each installer event to the callback when one was given. Only onSuccess does
        // more: after notifying the caller, it tries to resume the plugin.
        return new PluginInstaller.Callback() {
            @Override
            public void onStart(AbstractRequest request) {
                if (callback != null) {
                    callback.onStart(request);
                }
            }

            @Override
            public void onSuccess(AbstractRequest request) {
                if (callback != null) {
                    callback.onSuccess(request);
                }
                resumePlugin(request, callback);
            }

            @Override
            public void onProgress(AbstractRequest request, float progress) {
                if (callback != null) {
                    callback.onProgress(request, progress);
                }

            }

            @Override
            public void onError(AbstractRequest request, BaseException e) {
                if (callback != null) {
                    callback.onError(request, e);
                }
            }
        };
    }

    /**
     * Acts only when the request is left in state 12. It copies the error code from the static
     * instance, so setInstance must have run, and then starts loading with the same callback.
     */
    private void resumePlugin(AbstractRequest request, @Nullable PluginCallback callback) {
        if (request.getState() == 12) {
            request.setErrorCode(getInstance().getErrorCode());
            pluginUpdater.startLoadAfterUpdate(request, callback);
        }
    }

}
