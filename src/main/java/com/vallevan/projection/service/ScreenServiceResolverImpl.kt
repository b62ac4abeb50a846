package com.vallevan.projection.service

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.projection.ProjectionScreenServiceResolver
import com.vallevan.lib.tribe.ITvAssistantMainInit
import tv.danmaku.android.log.BLog

class ScreenServiceResolverImpl : ProjectionScreenServiceResolver {

    override fun bindProjectionScreenService(
        context: Context,
        conn: ServiceConnection,
        remote: Boolean
    ) {
        // Only the remote service needs the assistant, and it is initialised before binding.
        initTvAssistant(context, remote)
        val clazz = if (remote) {
            ProjectionScreenService::class.java
        } else {
            LocalProjectionScreenService::class.java
        }
        // BIND_AUTO_CREATE creates the service if it is not running. The bind result is ignored.
        context.bindService(
            Intent(context, clazz),
            conn,
            Context.BIND_AUTO_CREATE
        )
    }

    override fun startService(context: Context, remote: Boolean) {
        BLog.i("ProjectionScreenServiceResolver", "startService, remote=$remote")
        initTvAssistant(context, remote)
        // A start failure is swallowed, and it also skips registering the login listener below.
        runCatching {
            if (remote) {
                ProjectionScreenService.startProjectionScreenService(context)
            } else {
                LocalProjectionScreenService.startProjectionScreenService((context))
            }
            ProjectionLoginHandler.listenProjectionFirstLogin(context)
        }
    }

    override fun unbindProjectionScreenService(context: Context, conn: ServiceConnection) {
        try {
            context.unbindService(conn)
            // Runs only if unbind succeeds. If conn was not bound, unbindService throws and the
            // login listener stays registered.
            ProjectionLoginHandler.stopListeningProjectionFirstLogin(context)
        } catch (e: Exception) {
            //ignore
        }
    }

    private fun initTvAssistant(context: Context, remote: Boolean) {
        if (!remote) {
            return
        }
        // If no implementation is registered, init is skipped.
        val handler = BLRouter.get(ITvAssistantMainInit::class.java)
        handler?.init(context.applicationContext)
    }
}
