/*
 * Callable that pushes its stored danmaku flag into the adapter's send-danmaku entry refresh.
 */
package com.galrator.tv.yst.video.unite

internal class DanmakuToggleAction(private val adapter: UniteMenuAdapter, private val danmakuShow: Boolean) : () -> Unit {
    override fun invoke() {
        adapter.refreshSendDanmakuEntry(danmakuShow)
    }
}
