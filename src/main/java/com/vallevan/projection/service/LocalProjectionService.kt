/*
 * In-process DMR service used when multi-process is off: onBind returns a ProjectionBinder that
 * hands each call straight to MediaRendererFacade.
 */
package com.vallevan.projection.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.bilibili.lib.nirvana.dmr.IProjectionPlayerController
import com.bilibili.lib.nirvana.dmr.IProjectionPlayerService
import com.bilibili.lib.nirvana.dmr.MediaRendererFacade
import com.bilibili.lib.nirvana.dmr.link.INvaNewSessionListener
import com.bilibili.lib.tribe.core.internal.Hooks
import kotlin.UninitializedPropertyAccessException
import tv.danmaku.android.log.BLog

class LocalProjectionService : Service() {

    private fun attachBase(context: Context?) {
       super.attachBaseContext(context)
    }

    override fun attachBaseContext(base: Context) {
        attachBase(Hooks.hookAttachContext(this, base))
    }

    override fun onBind(intent: Intent): IBinder {
        return ProjectionBinder()
    }

    inner class ProjectionBinder : IProjectionPlayerService.Stub() {

        /**
         * UninitializedPropertyAccessException is what Kotlin throws when a lateinit property is
         * read before it is set; here it is only logged and the listener is not installed.
         */
        override fun setNewSessionListener(listener: INvaNewSessionListener) {
            try {
                MediaRendererFacade.setNewSessionListener(listener)
            } catch (e: UninitializedPropertyAccessException) {
                BLog.e(e.message)
            }
        }

        override fun bindController(controller: IProjectionPlayerController) {
            MediaRendererFacade.bindController(controller)
        }

        /**
         * A null url is passed on as an empty string.
         */
        override fun getNvaLinkAddress(url: String?): String = MediaRendererFacade.getLinkAddress(url ?: "")


        override fun releaseAll() {
            MediaRendererFacade.releaseAll()
        }
    }
}
