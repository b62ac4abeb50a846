/*
 * A process-wide singleton holds the context, the enabled and test-mode flags, and one lazily
 * created EventDispatcher. dispatchEvent checks an event only when enabled, then always forwards
 * it to the dispatcher. The dispatcher is built with whatever context is set at first use, so
 * setContext has to come before the first dispatch or redirect call.
 */
package com.bilibili.lib.neuron.api;

import android.content.Context;

import androidx.annotation.NonNull;

import app.core.ConfigRegistry;
import app.core.AnalyticsHost;

import com.bilibili.lib.neuron.internal.model.NeuronEvent;
import com.bilibili.lib.neuron.model.config.RedirectConfig;

import tv.danmaku.android.log.BLog;

public class NeuronManager {
    private static NeuronManager instance;
    private volatile EventDispatcher dispatcher;
    private Context context;

    private boolean enabled;
    private boolean testMode;

    private NeuronManager() {
    }

    /**
     * The fast path returns an existing instance without locking, and creation happens under the
     * class lock.
     */
    public static NeuronManager getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (NeuronManager.class) {
            if (instance == null) {
                instance = new NeuronManager();
            }
            return instance;
        }
    }

    /** True once the manager exists and has been given its context. */
    public static boolean isInitialized() {
        // Reads the field without creating the singleton, so this stays false until getInstance
        // and setContext have both run.
        NeuronManager manager = instance;
        return manager != null && manager.context != null;
    }

    public final boolean isTestMode() {
        return testMode;
    }

    void setContext(@NonNull Context context) {
        this.context = context;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void enableTestMode() {
        this.testMode = true;
    }

    void setEnvironment(@NonNull String env) {
        // Test mode is on only for exactly "test"; any other value turns it off, even after
        // enableTestMode.
        this.testMode = "test".equals(env);
    }

    void setRedirectConfig(RedirectConfig config) {
        if (enabled) {
            EventDispatcher dispatcher = getDispatcher();
            dispatcher.setRedirectConfig(config);
        }
    }

    void dispatchEvent(NeuronEvent event) {
        // Only the checks depend on enabled, and the event is dispatched either way.
        if (enabled) {
            checkEvent(event);
        }
        EventDispatcher dispatcher = getDispatcher();
        dispatcher.dispatch(event);
    }

    private void checkEvent(NeuronEvent event) {
        // 检查pid
        if (AnalyticsHost.getInstance().getCommonParams().pid == 0) {
            BLog.e("neuron.api", "Error pid: you must set proper pid(appid) when using Neuron!");
            throw new AssertionError("Error pid: you must set proper pid(appid) when using Neuron!");
        }

        // 检查事件Category
        if (ConfigRegistry.INSTANCE.getLogId().equals(event.logId) && !isCategoryValid(event)) {
            BLog.e("neuron.api", "Error event category! event: " + event.eventId + ", category: " + event.getCategory());
            throw new AssertionError("Error event category! event: " + event.eventId + ", category: " + event.getCategory());
        }
    }

    /**
     * A null eventId passes. For example, category 2 with "home.click" passes, but "home.show"
     * fails. Category 7 rejects all seven known suffixes, and any unlisted category passes.
     */
    private boolean isCategoryValid(NeuronEvent event) {
        if (event.eventId == null) {
            return true;
        }
        switch (event.getCategory()) {
            case 0:
                return event.eventId.endsWith(".other");
            case 1:
                return event.eventId.endsWith(".pv");
            case 2:
                return event.eventId.endsWith(".click");
            case 3:
                return event.eventId.endsWith(".show");
            case 4:
                return event.eventId.endsWith(".sys");
            case 5:
                return event.eventId.endsWith(".track");
            case 7:
                // none of the known suffixes may be used
                return !(event.eventId.endsWith(".other") || event.eventId.endsWith(".pv")
                        || event.eventId.endsWith(".click") || event.eventId.endsWith(".show")
                        || event.eventId.endsWith(".sys") || event.eventId.endsWith(".track")
                        || event.eventId.endsWith(".player"));
            case 9:
                return event.eventId.endsWith(".player");
            default:
                return true;
        }
    }

    /**
     * The double check under the class lock ensures only one dispatcher is built. The volatile
     * field then publishes it to other threads.
     */
    private EventDispatcher getDispatcher() {
        if (dispatcher == null) {
            synchronized (NeuronManager.class) {
                if (dispatcher == null) {
                    dispatcher = new EventDispatcher(context);
                }
            }
        }
        return dispatcher;
    }
}
