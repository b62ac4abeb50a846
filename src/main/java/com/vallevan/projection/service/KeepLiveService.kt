/*
 * Sticky service that runs a HeartBeatThread for its lifetime and gives binding clients a
 * Messenger whose ProjectionMessageHandler holds that thread and a weak reference to the service.
 */
package com.vallevan.projection.service

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Messenger
import app.core.ProjectionMessageHandler
import com.bilibili.base.ExitKillService
import com.bilibili.lib.tribe.core.internal.Hooks
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class KeepLiveService : ExitKillService() {

    private var heartBeatThread: HeartBeatThread? = null

    override fun onCreate() {
        super.onCreate()
        BLog.i("KeepLiveService", "onCreate")
        heartBeatThread = HeartBeatThread(application)
        heartBeatThread?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        heartBeatThread?.quit()
        BLog.i("KeepLiveService", "onDestroy")
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(Hooks.hookAttachContext(this, base))
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read.
        return START_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        // onCreate has run before onBind, so heartBeatThread is already set when the handler
        // receives it.
        return Messenger(ProjectionMessageHandler(heartBeatThread, WeakReference(this))).binder
    }

    override fun onKill() {
        heartBeatThread?.quit()
    }

    companion object
}
