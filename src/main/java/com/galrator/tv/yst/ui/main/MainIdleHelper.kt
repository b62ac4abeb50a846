package com.galrator.tv.yst.ui.main

import android.app.Activity
import com.galrator.yst.performanceinspector.StartupPreloader

/**
 * Work the home page leaves until its main queue is first idle after the start-up dialogs: the
 * one-time start-up tasks (menus, channel sync, identity broadcast) and the main activity's own
 * (memory monitor, hybrid web runtime). Each part runs once per process.
 */
object MainIdleHelper {
    fun onIdle(activity: Activity) {
        StartupPreloader.initStartupTasks(activity)
        StartupPreloader.onMainActivityCreated(activity)
    }
}
