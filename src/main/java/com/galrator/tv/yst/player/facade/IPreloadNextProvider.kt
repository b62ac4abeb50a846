/*
 * Narrows the current-video preload provider to preload only the next item. The
 * preload_next_at_renderstart A/B flag is read once per process. When it is true, preloading
 * anchors on the first frame after the configured start time. Otherwise it anchors on media end
 * with a one-minute value.
 */
package com.galrator.tv.yst.player.facade

import com.bilibili.lib.blconfig.ConfigManager
import tv.danmaku.biliplayerv2.cache.IMediaPreloadStrategy.PreloadAnchor
import tv.danmaku.biliplayerv2.cache.IMediaPreloadStrategy.PreloadAround

private const val MINUTE_TIME = 60 * 1000L

/**
 * 预加载下一个视频
 */
interface IPreloadNextProvider : IVideoPreloadProvider {

    override fun getAnchor(): PreloadAnchor {
        if (readRenderStartFlag() == 0) {
            // 播放开始
            return PreloadAnchor.ANCHOR_FIRST_FRAME
        } else {
            //播放1分钟
            return PreloadAnchor.ANCHOR_MEDIA_END
        }
    }

    override fun getStartTime(): Long {
        return if (readRenderStartFlag() == 0) {
            // 播放开始
            IVideoPreloadProvider.getPreloadStartTime()
        } else {
            //播放1分钟
            MINUTE_TIME
        }
    }

    override fun getAround(): PreloadAround {
        return PreloadAround.PA_FORWARD_ONE
    }

    override fun getItem(index: Int): ACompatibleParam?


    companion object {
        private var nextStrategyCache: Int = -1
        // Reads the A/B flag on the first call and caches 0 (flag true) or 1 (false or absent) in
        // a companion field shared by every implementer; -1 marks it unread.
        private fun readRenderStartFlag(): Int {
            if (nextStrategyCache == -1) {
                nextStrategyCache =
                    if (ConfigManager.ab().get("preload_next_at_renderstart") == true) 0 else 1
            }
            return nextStrategyCache!!
        }

    }

}
