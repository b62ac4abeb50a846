package com.galrator.tv.yst.ui.individuation.watchtask

import android.content.Context

import com.galrator.tv.yst.api.main.MainIndividuation

interface WatchTaskWindow {
    /**
     * Implementations take a nullable context and report their outcome as a Boolean.
     */
    fun showReturnWindow(context: Context?, isEnterFullScreen: Boolean, watchTask: MainIndividuation.WatchTask? = null): Boolean
    
    fun hideWatchWindow(context: Context?, isBack: Boolean = true): Boolean

    /**
     * Closes the task window; without force, a window showing the return display stays.
     */
    fun closeTask(context: Context?, force: Boolean = false): Boolean
}
