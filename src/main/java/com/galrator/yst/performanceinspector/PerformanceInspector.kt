package com.galrator.yst.performanceinspector

import android.app.Activity
import com.galrator.tv.ystdynamicview.DynamicResManager
import com.galrator.tv.ystdynamicview.YstDynamicManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The steps of the home page's preload chain (MainActivity's TaskLauncher), each handed on to
 * StartupPreloader or the dynamic view managers; StartupPreloader's flags keep its one-time parts
 * to one run per process.
 */
object PerformanceInspector {

    /** KOOM, the memory monitor and the hybrid web runtime. */
    fun initialize(activity: Activity) {
        StartupPreloader.onMainActivityCreated(activity)
    }

    /** The start-up work that may wait: menus, channel sync, identity broadcast, live plugin. */
    fun startDelayedInspection(activity: Activity) {
        StartupPreloader.initStartupTasks(activity)
        StartupPreloader.preloadCnyLiveResource()
        StartupPreloader.installLivePlugin()
    }

    fun onModManagerTask() {
        StartupPreloader.initModResources()
    }

    fun onDynamicViewSdkTask() {
        YstDynamicManager.init()
    }

    /** Loads the dynamic card templates when dynamic views are on. */
    fun onDynamicViewResourceTask() {
        if (!DynamicResManager.isDynamicEnabled()) return
        CoroutineScope(Dispatchers.IO).launch {
            DynamicResManager.prepare()
        }
    }

    fun onPreloadPopupResourceTask() {
        StartupPreloader.resetMessageDialog()
    }
}
