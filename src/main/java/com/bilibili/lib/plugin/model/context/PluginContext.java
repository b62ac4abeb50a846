package com.bilibili.lib.plugin.model.context;

import android.content.Context;

import app.core.Marker;

/**
 * The interface for getting information about plugin staffs.
 */
public interface PluginContext {


    /**
     * Passes a context down to the plugin.
     */
    void attachContext(Context context);

    /**
     * Get the plugin resource.
     *
     * @return Value of marker
     */
    Marker getPluginResource();

    /**
     * Get reference of host's context.
     * @return The host context
     */
    Context getHostContext();

}
