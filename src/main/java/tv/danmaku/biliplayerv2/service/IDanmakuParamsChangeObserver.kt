package tv.danmaku.biliplayerv2.service

import tv.danmaku.danmaku.external.DanmakuParams

/**
 * Told each time the danmaku service's params change; receives the whole params object.
 */
interface IDanmakuParamsChangeObserver {
    fun onChanged(params: DanmakuParams)
}
