/*
 * Holds one process-wide media renderer wrapper and forwards projection calls to it. start builds
 * the renderer through BLRouter, collects every registered UPnPRemoteService, and sets identity
 * and capability values on the wrapper before starting it. Every other method reads the same
 * lateinit wrapper, so start has to run first. Web pages that the wrapper asks for are opened
 * through a WebPageLauncher that is resolved on first use.
 */
package com.bilibili.lib.nirvana.dmr

import android.app.Application
import app.core.WebPageLauncher
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.nirvana.api.NirvanaService
import com.bilibili.lib.nirvana.api.NvaMediaRenderer
import com.bilibili.lib.nirvana.api.UPnPRemoteService
import com.bilibili.lib.nirvana.dmr.internal.MediaRendererWrapper
import com.bilibili.lib.nirvana.dmr.link.INvaNewSessionListener

object MediaRendererFacade {
    /**
     * Assigned only in start; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var wrapper: MediaRendererWrapper
    /**
     * Resolved once, on first read; the !! throws if no WebPageLauncher is registered.
     */
    private val launcherLazy = lazy { BLRouter.get(WebPageLauncher::class.java)!! }

    fun start(
        app: Application,
        uuid: String,
        friendlyName: String,
        androidVersion: Int,
        ottVersion: Int,
        channelName: String,
        support4K: Boolean,
        supportGlobalLink: Boolean,
        supportLiveDanmaku: Boolean,
        supportVideoDanmaku: Boolean,
        supportMultiSpeed: Boolean,
        supportMultiEpisode: Boolean,
        supportVideoList: Boolean,
        supportVideoCollection: Boolean,
        supportLive: Boolean,
        enableHeartBeat: Boolean
    ) {
        val mRenderer: NvaMediaRenderer = BLRouter.get(NirvanaService::class.java)!!.newMediaRenderer(app, enableHeartBeat)
        val upnpRemoteService = BLRouter.getServices(UPnPRemoteService::class.java).all.values

        // The lambda reads launcher only when it is invoked, so the router lookup waits until a
        // page is actually launched.
        wrapper = MediaRendererWrapper(mRenderer, app, upnpRemoteService,
                { ctx, url, title, meta -> launcher.launchWebPage(ctx, url, title, meta) })
        wrapper.setUUID(uuid)
        wrapper.setFriendlyName(friendlyName)
        wrapper.setHostVersion(androidVersion)
        wrapper.setOttVersion(ottVersion)
        wrapper.setChannelName(channelName)
        wrapper.setCapability(support4K, supportGlobalLink
                , supportLiveDanmaku, supportVideoDanmaku, supportMultiSpeed, supportMultiEpisode
                , supportVideoList, supportVideoCollection, supportLive)
        // Called after all the setters so the renderer comes up with its identity and capabilities
        // already in place.
        wrapper.start()
    }

    private val launcher: WebPageLauncher
        get() = launcherLazy.value

    fun getLinkAddress(peerHost: String): String {
        return wrapper.mRenderer.getNvaLinkAddress(peerHost)
    }

    fun setHidden(hide: Boolean) {
        wrapper.hide(hide)
    }

    fun bindController(controller: IProjectionPlayerController) {
        wrapper.onBindController(controller)
    }

    fun releaseAll() {
        wrapper.onReleaseAll()
    }

    fun pause() {
        wrapper.pause()
    }

    fun setNewSessionListener(listener: INvaNewSessionListener) {
        wrapper.setNewSessionListener(listener)
    }
}
