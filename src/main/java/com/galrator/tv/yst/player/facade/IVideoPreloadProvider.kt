/*
 * Supplies default preload settings for the playing video: the anchor, a delay in milliseconds and
 * a two-forward range, with implementers supplying items through getItem. The
 * preload_at_renderstart A/B flag is read once and cached. It picks either a first-frame anchor
 * with the base delay or a playable-time anchor with double that delay.
 */
package com.galrator.tv.yst.player.facade

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import tv.danmaku.biliplayerv2.cache.IMediaPreloadStrategy.PreloadAnchor
import tv.danmaku.biliplayerv2.cache.IMediaPreloadStrategy.PreloadAround

/**
 * 预加载当前视频
 */
interface IVideoPreloadProvider {
    /**
     * mills
     */
    fun getStartTime(): Long {
        val preloadCompanion = IVideoPreloadProvider.Companion
        //非首帧锚点时，起始时间翻倍
        return if (readRenderStartFlag() == 0) preloadCompanion.getPreloadStartTime() else 2 * preloadCompanion.getPreloadStartTime()
    }

    fun getAnchor(): PreloadAnchor {
        return if (readRenderStartFlag() == 0) PreloadAnchor.ANCHOR_FIRST_FRAME else PreloadAnchor.ANCHOR_PLAYABLE_TIME
    }

    fun getAround(): PreloadAround {
        return PreloadAround.PA_FORWARD_TWO
    }

    fun getItem(index: Int): ACompatibleParam?

    companion object {
        private var strategyCache: Int = -1

        private fun readRenderStartFlag(): Int {
            if (strategyCache == -1) {
                strategyCache =
                    if (ConfigManager.ab().get("preload_at_renderstart") == true) 0 else 1
            }
            return strategyCache!!
        }

        fun getPreloadStartTime(): Long {
            // A missing or non-positive config value falls back to 1000 ms, so 0 gives 1000 and
            // 1500 gives 1500; the doubled case in getStartTime then yields 2000 or 3000.
            return BLConfigManager.getInt("preload_start_time", -1).takeIf { it > 0 }?.toLong() ?: 1000L
        }
    }
}
