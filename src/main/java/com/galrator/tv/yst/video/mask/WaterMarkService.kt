/*
 * Shows a watermark overlay on the player for a time window taken from the current media
 * resource's watermark. A render start with a NORMAL play cause begins the flow: it clears the
 * start time, subscribes this instance to progress ticks and registers the dynamic interact
 * listener. Each tick adds the overlay once playback passes show_start seconds, then removes it
 * after show_duration seconds of wall-clock time. State 7 and onStop undo these subscriptions and
 * drop the overlay. bindPlayerContainer must run before onStart, because it sets both lateinit
 * fields.
 */
package com.galrator.tv.yst.video.mask

import android.view.View
import app.core.WatermarkView
import com.bilibili.lib.media.resource.Watermark
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicInteractListener

class WaterMarkService : IPlayerService, IProgressObserver {
    private var dynamicInteract: DynamicInteractService? = null
    /**
     * Wall-clock millis when the overlay first became due; null means show_start has not been
     * reached since the last normal render start.
     */
    private var showStartTime: Long? = null
    /**
     * Current render layer, or null whenever no overlay is attached to the render container.
     */
    private var watermarkLayer: WatermarkView? = null

    private lateinit var playerContainer: PlayerContainer
    private lateinit var playerCoreService: IPlayerCoreService

    /**
     * Lazy, so add and remove always receive the same listener object.
     */
    private val interactListener: IDynamicInteractListener by lazy {
        object : IDynamicInteractListener {
            override fun onTopViewControllerChanged(visible: Boolean, style: String?) {
                BLog.d(
                    "WaterMarkService",
                    "onTopViewControllerChanged() called with: visible = $visible, style = $style"
                )
                // Hide the watermark while the share QR controller is on top
                if (style == "on-share-qr-vc") {
                    watermarkLayer?.view()?.apply {
                        // Only the view's visibility changes; the layer stays in the render
                        // container.
                        visibility = if (visible) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }

    private val renderStartObserver: IRenderStartObserver by lazy {
        object : IRenderStartObserver {
            override fun onVideoRenderStart(playCause: PlayCause) {
                // Other play causes return early, so the time window restarts only on a NORMAL
                // render start.
                if (playCause != PlayCause.NORMAL) {
                    return
                }
                showStartTime = null
                playerCoreService.addProgressListener(this@WaterMarkService)
                registerDynamicInteract()
            }
        }
    }

    private val playerStateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            when (state) {
                // Only logs the watermark of the prepared resource; nothing is shown here.
                3 -> {
                    BLog.i(
                        "WaterMarkService",
                        "prepared waterMark = ${playerCoreService.mediaResource?.watermark}"
                    )
                }

                // Tears down the same way as onStop, so the window starts over on the next normal
                // render start.
                7 -> {
                    BLog.i(
                        "WaterMarkService",
                        "onPlayerStateChanged() called with: state = $state, playCause = $playCause"
                    )
                    unregisterDynamicInteract()
                    playerCoreService.removeProgressListener(this@WaterMarkService)
                    hideWatermark()
                }
            }
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        playerCoreService = playerContainer.playerCoreService
    }

    override fun onStart(savedState: PlayerSharingBundle?) {
        playerCoreService.addRenderStartObserver(renderStartObserver)
        // Subscribes only to states 7 and 3, the two handled above.
        playerContainer.playerCoreService.registerState(
            playerStateObserver,
            7,
            3
        )
        BLog.i("WaterMarkService", "onStart() called with: bundle = $savedState")
    }

    override fun onStop() {
        BLog.i("WaterMarkService", "onStop() called")
        playerContainer.playerCoreService.unregisterState(playerStateObserver)
        playerCoreService.removeRenderStartObserver(renderStartObserver)
        unregisterDynamicInteract()
        playerCoreService.removeProgressListener(this)
        hideWatermark()
    }

    override fun onProgressChanged(
        currentPosition: Int,
        duration: Int,
        bufferedPercentage: Float
    ) {
        // With no watermark on the resource, the tick is ignored and showStartTime is left
        // unchanged.
        val watermark = playerCoreService.mediaResource?.watermark ?: return

        // Once started, each tick either ends the window or calls showWatermark, which adds
        // nothing while a layer exists. Example: show_duration 5 with the overlay first due 6000
        // ms ago gives 6000 > 5000, so the listener is removed and the overlay hidden.
        if (showStartTime != null) {
            if (shouDurationFull(watermark)) {
                BLog.e("WaterMarkService", "shouDurationFull true")
                playerCoreService.removeProgressListener(this)
                hideWatermark()
            } else {
                showWatermark()
            }
        } else if (currentPosition >= watermark.show_start * 1000L) {
            showStartTime = System.currentTimeMillis()
            showWatermark()
        }
    }

    private fun hideWatermark() {
        BLog.i("WaterMarkService", "hideWatermark() called")
        // With no layer this does nothing, so the teardown paths can call it repeatedly.
        watermarkLayer?.let { layer ->
            playerContainer.renderContainerService.removeRenderLayer(layer)
            watermarkLayer = null
        }
    }

    private fun showWatermark() {
        if (watermarkLayer != null) return
        val watermark = playerCoreService.mediaResource?.watermark ?: return
        watermarkLayer = WatermarkView(playerContainer.getContext(), watermark)
        playerContainer.renderContainerService.addRenderLayer(
            watermarkLayer!!,
            if (playerContainer.useDynamicInteract()) -1 else 0
        )
    }

    private fun shouDurationFull(watermark: Watermark): Boolean {
        // The only caller runs inside the showStartTime non-null branch, so this assertion holds
        // there.
        val startTime = showStartTime!!
        val durationUsed = System.currentTimeMillis() - startTime

        // The comparison is strict, so at exactly show_duration seconds the overlay still shows.
        return durationUsed > watermark.show_duration * 1000L
    }

    private fun registerDynamicInteract() {
        if (playerContainer.useDynamicInteract()) {
            dynamicInteract =
                playerContainer.playerServiceManager.getService(DynamicInteractService::class.java)
            dynamicInteract?.addInteractListener(interactListener)
        }
    }

    private fun unregisterDynamicInteract() {
        if (playerContainer.useDynamicInteract()) {
            // Looks the service up again instead of using the cached field, mirroring
            // registerDynamicInteract.
            dynamicInteract =
                playerContainer.playerServiceManager.getService(DynamicInteractService::class.java)
            dynamicInteract?.removeInteractListener(interactListener)
        }
    }

    companion object
}
