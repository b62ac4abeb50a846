/*
 * Drives a plugin request from an updated state through loading its code and creating its
 * behavior. startLoadAfterUpdate requires state 12, marks state 20, then loadAndCreateBehavior
 * builds a loader, loadWithRetry moves the request to 21 or 22, and createBehavior moves a loaded
 * request to 23 or 24. Each mark method sets the state on the request first, then reports to the
 * PluginReporter, records errors on the request and finally notifies the optional listener, so
 * listeners always see the new state. A created behavior is also stored in the
 * PluginBehaviorManager.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.lib.plugin.model.behavior.PluginBehavior;

import tv.danmaku.android.log.BLog;

public class PluginLoader {
    private static final String TAG = "plugin.pluginloader";
    private Context context;
    /**
     * Receives a report on every state change: reportDefault for progress, reportError for
     * failures.
     */
    private PluginReporter stateStore;
    /**
     * Stores each non-null behavior created for a request.
     */
    private PluginBehaviorManager behaviorRecorder;

    public PluginLoader(@NonNull Context context, PluginBehaviorManager behaviorRecorder, @NonNull PluginReporter stateStore) {
        this.context = context;
        this.behaviorRecorder = behaviorRecorder;
        this.stateStore = stateStore;
    }

    private void createBehavior(@NonNull BehaviorLoader behaviorLoader, AbstractRequest request,
                                PluginLoadListener listener) {
        // Only a request that loaded successfully, state 21, may create its behavior; any other
        // state is recorded as a load failure with code 1002.
        if (request.getState() == 21) {
            BLog.v(TAG, "Before create plugin " + request.getLabel() + " behavior, state = "
                    + request.getState());
            try {
                behaviorLoader.prepare(context);
                // markBehaviorCreated runs inside the try, so an exception from the listener
                // callback is also caught and moves the state from 23 to 24.
                this.markBehaviorCreated(behaviorLoader.getBehavior(), request, listener);
            } catch (Exception e) {
                BLog.e(TAG, "Create plugin " + request.getLabel() + " behavior fail "
                        + e.getMessage());
                // Failures from prepare are wrapped with code 4008 and leave the request in state
                // 24.
                this.markCreateFailed(request, new ErrorCodeException(e, 4008), listener);
            }
        } else {
            this.failUnexpectedState(request,
                    "Expecting STATE_LOAD_BEFORE_CREATE_BEHAVIOR but got " + request.getState(),
                    listener);
        }

    }


    private BehaviorLoader createLoader(@NonNull AbstractRequest request) {
        // The loader is made from the request's build result and its info; it is created once and
        // shared by the load and create steps.
        return request.buildResult().newLoader(request.getInfo());
    }

    /**
     * Creation is skipped when loading failed and left state 22.
     */
    private void loadAndCreateBehavior(@NonNull AbstractRequest request, PluginLoadListener listener) {
        BehaviorLoader loader = this.createLoader(request);
        this.loadWithRetry(loader, request, listener);
        // loadWithRetry reports failure only through the request state, so the state is checked
        // rather than a return value.
        if (request.getState() != 22) {
            this.createBehavior(loader, request, listener);
        }
    }

    private void loadWithRetry(@NonNull BehaviorLoader loader, @NonNull AbstractRequest request,
                               PluginLoadListener listener) {
        ErrorCodeException lastException = null;
        int i = 0;
        // The attempt count is read from getErrorCode; with a value of zero or less no load is
        // tried and markLoadFailed receives a null exception.
        for (int maxRetryCount = request.getErrorCode(); i < maxRetryCount; ++i) {
            try {
                loader.load(context);
                this.markLoadSuccess(request, listener);
                return;
            } catch (ErrorCodeException e) {
                lastException = e;
                BLog.e(TAG, "Load plugin " + request.getLabel() + " retry due to " + lastException.getMessage());
            }
        }
        // Reached only after every attempt failed, so the last attempt's exception is the one
        // reported.
        this.markLoadFailed(request, lastException, listener);

    }


    private void markCreateFailed(AbstractRequest request, BaseException e, PluginLoadListener listener) {
        request.setState(24);
        this.stateStore.reportError(request, e);
        request.addException(e);
        if (listener != null) {
            listener.onError(request, e);
        }
    }

    private void markLoadFailed(AbstractRequest request, BaseException exception,
                                PluginLoadListener listener) {
        request.setState(22);
        this.stateStore.reportError(request, exception);
        request.addException(exception);
        if (listener != null) {
            listener.onError(request, exception);
        }

    }

    /**
     * The listener is notified even when behavior is null; only the manager skips null behaviors.
     */
    private void markBehaviorCreated(PluginBehavior behavior, AbstractRequest request,
                                     PluginLoadListener listener) {
        request.setState(23);
        this.stateStore.reportDefault(request);
        if (behavior != null) {
            this.behaviorRecorder.setBehavior(request, behavior);//behavior进行了记录
        }

        if (listener != null) {
            listener.onBehaviorCreated(request, behavior);
        }

    }

    /**
     * Records an unexpected state as a load failure, state 22 with code 1002, so the request
     * cannot continue to behavior creation.
     */
    private void failUnexpectedState(AbstractRequest request, @NonNull String message,
                                     PluginLoadListener listener) {
        this.markLoadFailed(request, new BaseException(message, 1002), listener);
    }

    private void markLoadSuccess(AbstractRequest request, PluginLoadListener listener) {
        BLog.v(TAG, "Plugin " + request.getLabel() + " load successful, state = " + request.getState());
        request.setState(21);
        this.stateStore.reportDefault(request);
        if (listener != null) {
            listener.onLoadSuccess(request);
        }

    }

    private void markUpdating(AbstractRequest request, PluginLoadListener listener) {
        request.setState(20);
        this.stateStore.reportDefault(request);
        if (listener != null) {
            listener.onUpdating(request);
        }

    }

    /**
     * Entry point; state 12 is required, otherwise the request is failed without any load attempt.
     */
    public void startLoadAfterUpdate(AbstractRequest request,
                                     @Nullable PluginLoadListener listener) {
        if (request.getState() == 12) {//升级好
            this.markUpdating(request, listener);
            this.loadAndCreateBehavior(request, listener);//加载behavior
        } else {
            this.failUnexpectedState(request, "Expecting STATE_UPDATE_SUCCESS but got " + request.getState(), listener);
        }

    }
}
