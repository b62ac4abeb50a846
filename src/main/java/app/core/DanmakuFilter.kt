package app.core

import com.bilibili.danmaku.lite.data.IDmMeta
import com.bilibili.danmaku.lite.data.IDmSize
import com.bilibili.danmaku.lite.data.DmMode

/**
 * Merges all modes; a renderer held in several sets is listed once per set.
 */
fun Map<DmMode, Set<DanmakuRenderChainBuilder<*>>>.filterByDisplaySize(displaySize: IDmSize): List<IDmMeta> {
    return values.flatten()
        .filter { it.isOnScreen(displaySize) } // filter off screen danmakus
        .map { it.meta } // convert danmaku renderer to danmaku data provider
}
