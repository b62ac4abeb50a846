/*
 * Android service that exposes the media renderer to other processes over a binder. Each bind
 * returns a new PlayerBinder whose calls go straight to MediaRendererFacade. All clients therefore
 * share the one renderer wrapper, which MediaRendererFacade.start has to have created beforehand.
 */
package com.bilibili.lib.nirvana.dmr

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import com.bilibili.lib.nirvana.dmr.link.INvaNewSessionListener
import com.bilibili.lib.tribe.core.internal.Hooks

/**
 * 远端投屏链接服务，远程通讯使用
 */
class ProjectionService : Service() {
    private fun attachBaseContextSuper(baseContext: Context?) {
        super.attachBaseContext(baseContext)
    }

    override fun attachBaseContext(mBase: Context?) {
        // The base context is passed through Hooks.hookAttachContext before it reaches
        // Service.attachBaseContext.
        attachBaseContextSuper(Hooks.hookAttachContext(this, mBase))
    }

    override fun onBind(intent: Intent): IBinder {
        return PlayerBinder()
    }

    inner class PlayerBinder : IProjectionPlayerService.Stub() {
        override fun bindController(controller: IProjectionPlayerController) {
            MediaRendererFacade.bindController(controller)
        }

        /**
         * A null peer host from the remote caller is turned into an empty string before it is
         * forwarded.
         */
        override fun getNvaLinkAddress(peerHost: String?): String = MediaRendererFacade.getLinkAddress(peerHost.orEmpty())

        override fun releaseAll() {
            MediaRendererFacade.releaseAll()
        }

        override fun setNewSessionListener(listener: INvaNewSessionListener) {
            MediaRendererFacade.setNewSessionListener(listener)
        }
    }
}
