/*
 * Defers a dex optimization until the app has stayed in the background for a configurable delay.
 * onDexOpt stores the executable and registers a lifecycle listener. When the last activity
 * becomes invisible, the listener posts itself with that delay, and a visible activity cancels the
 * post. When the post runs, the executable is started at most once, and its completion callback
 * unregisters the listener.
 */
package com.galrator.tv.yst.ui.main.startup.dexopt

import android.app.Activity
import app.core.DexOptListener
import com.bilibili.base.BiliContext
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import tv.danmaku.android.log.BLog

class BackgroundDexOptimizer : DexOptListener {
    /**
     * Set before execute is called, so later background periods never start a second run on this
     * instance.
     */
    private var triggered = false
    private var executable: DexOptExecutable? = null

    private val activityListener = BackgroundStateListener()

    override fun onDexOpt(executable: DexOptExecutable) {
        BiliContext.registerActivityStateCallback(activityListener)
        this.executable = executable
    }

    private fun onAppBackground() {
        BLog.i("BackgroundDexOpt", "onAppBackground")
        executable?.let {
            if (!triggered) {
                triggered = true
                it.execute {
                    BiliContext.unregisterActivityStateCallback(activityListener)
                }
            }
        }
    }

    private inner class BackgroundStateListener : BiliContext.AppActivityLifecycleListener(), Runnable {
        private var inBackground = false
        /**
         * Read from remote config on first use and kept afterwards; falls back to 30000 ms when
         * the key has no value.
         */
        private val backgroundDelay by lazy {
            ConfigManager.config()["performance.dex_opt_trigger_background_time"]?.toLong() ?: 30000L
        }

        override fun onFirstActivityVisible(activity: Activity?) {
            // Cancels a pending trigger, so a return to the foreground before the delay elapses
            // restarts the wait on the next background.
            HandlerThreads.remove(0, this)
            inBackground = false
        }

        override fun onLastActivityInvisible() {
            HandlerThreads.postDelayed(0, this, backgroundDelay)
            inBackground = true
        }

        override fun run() {
            onAppBackground()
        }
    }
}
