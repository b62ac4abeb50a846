/*
 * A bound service whose binder is a Messenger backed by IncomingHandler, which lets clients set or
 * clear the reply messenger of CloudProjectionHandler. The base context passes through
 * Hooks.hookAttachContext before it reaches Service.
 */
package com.vallevan.projection.remote

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.Messenger
import com.bilibili.lib.tribe.core.internal.Hooks

open class CloudProjectionService : Service() {

    private val messenger = Messenger(IncomingHandler())

    override fun onDestroy() {
        super.onDestroy()
        // Drops the stored client messenger when this service is destroyed.
        CloudProjectionHandler.replyHandler?.messenger = null
    }

    /**
     * Lets the override pass the hooked context on to Service's own attachBaseContext.
     */
    private fun attachBaseContextSuper(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    override fun attachBaseContext(newBase: Context) {
        attachBaseContextSuper(Hooks.hookAttachContext(this, newBase))
    }

    override fun onBind(intent: Intent?): IBinder? {
        return messenger.binder
    }
}
