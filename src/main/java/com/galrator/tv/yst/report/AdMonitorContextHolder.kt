/*
 * Lets playback callbacks that hold only an AdExt recover the AutoPlayCard it came from. Keys are
 * weak and values are WeakReferences, so the map keeps neither side alive, and both methods lock
 * on the map.
 */
package com.galrator.tv.yst.report

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * 广告上报上下文动态管理器
 * 绑定 AdExt 与 AutoPlayCard，在播放回调中可直接获取该 AutoPlayCard。
 */
object AdMonitorContextHolder {

    // 用于在播放生命周期中快速拿到原始 AutoPlayCard 的映射
    private val playCardsByAdExt = WeakHashMap<AdExt, WeakReference<AutoPlayCard>>()

    /**
     * 绑定数据
     */
    fun bind(playCard: AutoPlayCard) {
        // Cards without an AdExt are never bound, so lookups for them fail.
        val adExt = playCard.adExt ?: return
        synchronized(playCardsByAdExt) {
            // Binding another card with an equal AdExt replaces the earlier one.
            playCardsByAdExt[adExt] = WeakReference(playCard)
        }
    }

    /**
     * 直接返回原始 AutoPlayCard
     */
    fun getPlayCard(adExt: AdExt): AutoPlayCard? {
        synchronized(playCardsByAdExt) {
            // Null when never bound or when the card has since been collected.
            return playCardsByAdExt[adExt]?.get()
        }
    }
}
