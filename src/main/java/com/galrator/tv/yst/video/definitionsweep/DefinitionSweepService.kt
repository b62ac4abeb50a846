/*
 * Shows a sweep overlay layer on the player's render container and removes it again. A
 * render-start observer reacts to normal playback starts: it adds the overlay when the current
 * params request it and removes it otherwise. A quality listener adds the overlay the first time
 * quality 128 with premium arrives without a user choice, then stores a flag so it never repeats.
 * bindPlayerContainer must run before onStart registers both listeners, and onStop unregisters
 * them and clears all references.
 */
package com.galrator.tv.yst.video.definitionsweep

import android.content.Context
import app.core.SweepOverlayLayer
import com.bilibili.lib.blkv.getBLSharedPreferences
import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.vallevan.lib.util.nullOr
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.PlayCause

class DefinitionSweepService : IPlayerService {

    private var playerContainer: PlayerContainer? = null
    private var coreService: IPlayerCoreService? = null

    private var sweepLayer: SweepOverlayLayer? = null

    private val renderObserver by lazy {
        object : IRenderStartObserver {
            override fun onVideoRenderStart(playCause: PlayCause) {
                // Only normal starts decide anything; any other cause leaves the current overlay
                // as it is.
                if (playCause != PlayCause.NORMAL) {
                    return
                }

                val needSweep = currentPlayableParams()?.extraInfoParam?.needDefinitionSweep == true

                // Without a context the method returns before either branch, so in that case an
                // existing overlay is not removed.
                val context = playerContainer?.context ?: return
                if (needSweep) {
                    val duration = currentPlayableParams()?.extraInfoParam?.sweepStartDelayMillis.nullOr(600L)
                    showSweepLayer(context, duration)
                } else {
                    removeSweepLayer()
                }
            }
        }
    }

    // 大会员清晰度监听器，只在首次切到 qn=128 时展示一次扫光
    private val qualityListener = object : IQualityChangedListener {
        override fun onAutoQualityChanged(quality: Int, premium: Boolean, fromUser: Boolean) {
            // Once the stored flag is true this listener does nothing, in later sessions too,
            // since the flag lives in shared preferences.
            if (persistPremiumSweep(read = true)) return
            // qn=128
            if (quality == 128 && premium && !fromUser) {
                val context = playerContainer?.context
                showSweepLayer(context)
                persistPremiumSweep(value = true) // 持久化
            }
        }

        override fun onQualityChanged(quality: Int, premium: Boolean, type: Int) {
            if (persistPremiumSweep(read = true)) return
            // qn=128
            if (quality == 128 && premium && type != 3) {
                val context = playerContainer?.context
                showSweepLayer(context)
                persistPremiumSweep(value = true) // 持久化
            }
        }
    }

    /**
     * 显示扫光层
     * @param context 上下文
     * @param durationMs 扫光开始前的延迟（毫秒），默认 600ms
     */
    private fun showSweepLayer(context: Context?, durationMs: Long = 600) {
        context ?: return
        removeSweepLayer()
        sweepLayer?.stop()
        var layer: SweepOverlayLayer? = null
        // The callback captures this layer through the local var, not through sweepLayer, so when
        // an older overlay calls it, only that overlay is removed and a newer one stays attached.
        val finishToken = {
            val finished = layer
            if (finished != null) {
                playerContainer?.renderContainerService?.removeRenderLayer(finished)
            }
        }
        SweepOverlayLayer(context, finishToken).also {
            layer = it
            sweepLayer = it
            playerContainer?.renderContainerService?.addRenderLayer(
                it,
                if (playerContainer?.useDynamicInteract() == true) {
                    0
                } else {
                    -1
                }
            )
            it.startSweep(durationMs)
        }
    }

    /**
     * With read = true it returns the stored flag, false if unset, and ignores value; otherwise it
     * writes value asynchronously through apply() and returns it.
     */
    private fun persistPremiumSweep(read: Boolean = false, value: Boolean = true): Boolean {
        if (read) {
            return fapp.getBLSharedPreferences("yst-cfg-premium-quality-sweep")
                .getBoolean("yst:premium_quality_play_sweep", false)
        }
        fapp.getBLSharedPreferences("yst-cfg-premium-quality-sweep")
            .edit()
            .putBoolean("yst:premium_quality_play_sweep", value)
            .apply()
        return value
    }

    /**
     * 移除扫光层
     */
    private fun removeSweepLayer() {
        // Only detaches the layer; sweepLayer keeps its reference and the layer is not stopped
        // here.
        sweepLayer?.let {
            playerContainer?.renderContainerService?.removeRenderLayer(it)
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        coreService = playerContainer.playerCoreService
    }

    fun currentPlayableParams(): TvPlayableParams? {
        // The cast accepts only a TvPlayableParams or null; a params object of another type makes
        // it throw ClassCastException.
        return playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as TvPlayableParams?
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        BLog.i(TAG, "onStart() called with: bundle = $bundle")
        coreService?.addRenderStartObserver(renderObserver)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addQualityChangedListener(qualityListener)
    }

    override fun onStop() {
        BLog.i(TAG, "onStop() called")
        // Each step here reads the references, so they are nulled only at the end.
        removeSweepLayer()
        coreService?.removeRenderStartObserver(renderObserver)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeQualityChangedListener(qualityListener)
        sweepLayer?.stop()
        coreService = null
        sweepLayer = null
        playerContainer = null
    }

    companion object {
        private const val TAG = "DefinitionSweepService"
    }
}
