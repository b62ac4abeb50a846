/*
 * Service that owns a KeepAliveWorker for its lifetime, creating and starting it in `onCreate` and
 * shutting it down on exit-kill or destroy. Bound clients talk to it through a Messenger whose
 * handler gets the worker and a weak reference to the service. `START_STICKY` asks the system to
 * recreate the service after it is killed.
 */
package com.galrator.tv.yst.service

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Messenger
import com.bilibili.droid.ExitKillService
import com.bilibili.lib.tribe.core.internal.TribeHooks
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class KeepLiveService : ExitKillService() {
    companion object {
        private const val TAG = "KeepLiveService"
    }

    private var worker: KeepAliveWorker? = null

    override fun onExitKill() {
        worker?.shutdown()
    }

    override fun onCreate() {
        super.onCreate()
        BLog.i(TAG, "onCreate")
        worker = KeepAliveWorker(application).apply {
            start()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(TribeHooks.wrapBaseContext(this, newBase))
    }

    override fun onBind(intent: Intent?): IBinder? {
        // `onCreate` runs before `onBind`, so the worker is already set here; the handler holds
        // the service only weakly.
        return Messenger(KeepLiveHandler(worker, WeakReference(this))).binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        // The worker can also be shut down from `onExitKill`, so it may see this call a second
        // time.
        worker?.shutdown()
        BLog.i(TAG, "onDestroy")
    }
}
