/*
 * Service that ticks ModeTaskScheduler once a minute on a Timer thread. onStartCommand starts the
 * timer, and onDestroy and onKill cancel it. Binding returns LocalBinder, so TickServiceConnection
 * can reach this instance and make it foreground.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.mod

import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.bilibili.base.ExitKillService
import com.bilibili.lib.tribe.core.internal.Hooks
import java.util.Timer
import java.util.TimerTask
import tv.danmaku.android.log.BLog

class TickBackGroundService : ExitKillService() {
    private var timer: Timer? = null

    // Ticks the scheduler once a minute.
    fun startTimer(){
        // Cancelling first keeps repeated start commands from stacking timers.
        stopTimer()
        timer = Timer().apply {
            // The first tick runs at once, then every 60,000 ms, on the Timer's own thread.
            scheduleAtFixedRate(TickTask(),0,60000)
        }
    }


    fun stopTimer(){
        timer?.cancel()
        timer = null
    }
    private val binder by lazy {
        LocalBinder()
    }

    override fun onCreate() {
        super.onCreate()
        BLog.d("TickBackGroundService","TickBackGroundService#onCreate,$this")

    }

    override fun onDestroy() {
        stopTimer()
        super.onDestroy()

    }

    override fun onKill() {
        super.onKill()
        stopTimer()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        BLog.d("TickBackGroundService","TickBackGroundService#onStartCommand,$this")
        startTimer()
        // Asks the system to recreate the service after killing it, which calls onStartCommand
        // again and restarts the timer.
        return START_STICKY
    }
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(Hooks.hookAttachContext(this, base))
    }
    override fun onBind(intent: Intent?): IBinder? {

        return binder
    }

    inner class LocalBinder : Binder() {
        fun getService(): TickBackGroundService {
            return this@TickBackGroundService;
        }
    }

    private class TickTask : TimerTask() {
        override fun run() {
            BLog.d("ModeTaskScheduler", "onTick");
            ModeTaskScheduler.onTick();
        }
    }
}
