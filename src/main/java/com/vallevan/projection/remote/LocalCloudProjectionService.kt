/*
 * A subclass of CloudProjectionService that repeats every override with its own Messenger and
 * IncomingHandler.
 */
package com.vallevan.projection.remote

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Messenger
import com.bilibili.lib.tribe.core.internal.Hooks

class LocalCloudProjectionService : CloudProjectionService() {
    /**
     * The parent builds its own messenger field too, but onBind here returns only this one.
     */
    private val messenger = Messenger(IncomingHandler())
    override fun onDestroy() {
        super.onDestroy()
        CloudProjectionHandler.replyHandler?.messenger = null
    }

    private fun attachBaseContextSuper(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    override fun attachBaseContext(newBase: Context) {
        // super.attachBaseContext reaches CloudProjectionService, whose override hooks the context
        // again before Service gets it.
        attachBaseContextSuper(Hooks.hookAttachContext(this, newBase))
    }

    override fun onBind(intent: Intent?): IBinder? {
        return messenger.binder
    }
}
