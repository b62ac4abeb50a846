package tv.danmaku.biliplayerv2.service

import master.flame.danmaku.danmaku.model.IDanmakus

/**
 * Handles a tap on danmaku items; returns true when it consumed the tap.
 */
interface IDanmakuInteractHandler {
    fun onTap(danmakus: IDanmakus?, x: Float, y: Float): Boolean
}
