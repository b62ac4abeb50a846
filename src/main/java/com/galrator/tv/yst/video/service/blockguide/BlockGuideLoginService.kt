/*
 * Player service that owns a BlockGuideLoginObserver and shows or removes the login-guide widget
 * when the observer asks. bindPlayerContainer must come first, since it creates the observer and
 * debug helper. onStart then registers the observer with the widget, control-container,
 * video-item, buffering and render services, and onStop removes the widget and undoes those
 * registrations. showLoginPop is the entry point that hands pop data to the observer, which calls
 * back through the BlockGuideListener methods. While a guide is up, the service subscribes to the
 * playable params' UpEvent, so isInTopChange(true) removes the guide.
 */
package com.galrator.tv.yst.video.service.blockguide

import android.view.ViewGroup
import app.core.BlockGuideLoginWidget
import app.core.DimenRes2
import com.bilibili.base.MainThread
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class BlockGuideLoginService : IPlayerService, BlockGuideListener, PageListShowingListener {
    /**
     * Weak, so every use tolerates a collected container by doing nothing.
     */
    private var playerContainerRef: WeakReference<PlayerContainer>? = null
    private var observer: BlockGuideLoginObserver? = null
    /**
     * Set by showWidget and cleared by onDismiss or by removeGuideWidget's main-thread block;
     * isShowing is derived from it.
     */
    private var widgetToken: FunctionWidgetToken? = null
    /**
     * Held only while a guide is shown, so the service hears in-top changes just during that time.
     */
    private var upEvent: UpEvent? = null

    private var debug: BlockGuideLoginDebug? = null

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        playerContainerRef = WeakReference(playerContainer)
        // The observer shares this same weak reference, so both lose the container together.
        observer = BlockGuideLoginObserver(playerContainerRef!!, this)
        debug = BlockGuideLoginDebug(WeakReference(observer!!))
    }

    override fun onCollectSharedParams(sharingBundle: PlayerSharingBundle) {
        super.onCollectSharedParams(sharingBundle)
    }

    /**
     * Does nothing if bindPlayerContainer was not called or the container is gone.
     */
    override fun onStart(params: PlayerSharingBundle?) {
        playerContainerRef?.get()?.let {
            observer?.let { observer ->
                it.functionWidgetService.addOnWidgetStateChangeListener(observer)
                it.controlContainerService.registerControlContainerVisible(observer)
                it.videoPlayDirectorService.videoPlayEventCenter.addVideoItemChangeListener(observer)
                it.playerCoreService.registerBufferingState(observer)
                it.playerCoreService.addRenderStartObserver(observer)
            }
            debug?.register()
        }
    }

    override fun onStop() {
        // The widget is removed even when the container has already been collected.
        removeGuideWidget()
        playerContainerRef?.get()?.let {
            observer?.let { observer ->
                it.functionWidgetService.removeOnWidgetStateChangeListener(observer)
                it.controlContainerService.unregisterControlContainerVisible(observer)
                it.videoPlayDirectorService.videoPlayEventCenter.removeVideoItemChangeListener(observer)
                it.playerCoreService.unregisterBufferingState(observer)
                it.playerCoreService.removeRenderStartObserver(observer)
            }
            debug?.unregister()
        }
    }

    override fun onCollectSharedParams(bundleType: PlayerSharingType, sharingBundle: PlayerSharingBundle) {
        super.onCollectSharedParams(bundleType, sharingBundle)
    }

    override fun dismissGuide() {
        removeGuideWidget()
    }

    override fun tryShowGuide(data: GuideData.BufferLoginGuide): Boolean {
        return showGuide(data)
    }

    override fun isInTopChange(isExpand: Boolean) {
        if (isExpand) {
            removeGuideWidget()
        }
    }

    override fun isShowing(): Boolean {
        return widgetToken?.isShowing() ?: false
    }

    /**
     * Reached when the guide widget has already been dismissed, so only local state is dropped and
     * removeWidget is not called.
     */
    override fun onDismiss() {
        upEvent?.removeObserver(this)
        upEvent = null
        widgetToken = null
    }

    override fun onPlayerReset() {
        super.onPlayerReset()
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig {
        return super.serviceConfig()
    }

    fun showLoginPop(data: GuideData.BufferLoginPop, showOnVideoResume: Boolean) {
        observer?.updatePop(data, showOnVideoResume)
    }

    /**
     * Returns true if a guide is already showing or was just shown. Returns false when the
     * container is gone or the control container is visible. A stale token that is no longer
     * showing is removed first.
     */
    private fun showGuide(data: GuideData.BufferLoginGuide): Boolean {
        if (widgetToken?.isShowing() == true) {
            BLog.i("BlockGuideLoginService", "showGuideView(), view is showing, ignore...")
            return true
        }
        if (widgetToken != null) { // ensure clear
            removeGuideWidget()
        }
        val c = playerContainerRef?.get() ?: return false
        // Height comes from the px_300 dimension, or -1 when resources are unavailable.
        val h = c.context.resources?.getDimension(DimenRes2.px_300)?.toInt() ?: -1
        val lp = IFunctionContainer.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h)
        lp.setLayoutType(8)
        lp.setFunctionType(0)
        lp.touchEnable(false)
        if (!c.controlContainerService.isShowing) {
            // Duration is in seconds, with 10 used when it is not positive; buildWidgetConfig
            // turns 8 into 8000 ms.
            val duration = if (data.duration > 0) data.duration.toLong() else 10L
            // The observable comes from the TvPlayableParams extra info; for other parameter types
            // it is null and no subscription is made.
            upEvent = c.videoPlayDirectorService?.let {
                // TvPlayableParams : Video.PlayableParams
                if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                    PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                    throw IllegalArgumentException("current param is not Video.PlayableParams")
                }
                it.currentPlayableParamsV2
            }?.let {
                if (it is TvPlayableParams) {
                    val info = it.extraInfoParam
                    info?.playerInTopListener
                } else {
                    null
                }
            }
            upEvent?.addObserver(this)
            widgetToken = c.functionWidgetService.showWidget(BlockGuideLoginWidget::class.java, lp, BlockGuideLoginWidget.GuideConfiguration(data), false, buildWidgetConfig(duration))
        } else {
            return false
        }
        return true
    }

    /**
     * Fixed widget settings; the show length is set only for a non-null duration, given in seconds
     * and stored in milliseconds.
     */
    private fun buildWidgetConfig(duration: Long?): FunctionWidgetConfig {
        val conf = FunctionWidgetConfig.Builder()
            .persistent(false)
            .setMaxShowCount(1)
            .launchType(2)
            .setPriority(1000)
            .dismissWhenActivityStop(true)
            .dismissWhenVideoCompleted(true)
            .setChronosLevel(2)
        if (duration != null) {
            conf.setShowTimeLength(duration * 1000)
        }
        return conf.build()
    }

    /**
     * Unsubscribes immediately on the calling thread, while widget removal and the token reset are
     * posted to the main thread.
     */
    private fun removeGuideWidget() {
        upEvent?.removeObserver(this)
        upEvent = null
        MainThread.runOnMainThread {
            widgetToken?.let {
                playerContainerRef?.get()?.functionWidgetService?.removeWidget(it)
            }
            widgetToken = null
        }
    }
}
