/*
 * Iterator action giving each DanmakuVisibleObserver the same visibility value, captured at
 * construction, through onDanmakuVisibleChanged.
 */
package tv.danmaku.chronos.wrapper

import tv.danmaku.biliplayerv2.collection.Collections
import tv.danmaku.biliplayerv2.service.DanmakuVisibleObserver

internal class DanmakuVisibleAction<E>(private val visible: Boolean) : Collections.IteratorAction<DanmakuVisibleObserver> {

    override fun run(observer: DanmakuVisibleObserver) {
        observer.onDanmakuVisibleChanged(visible)
    }
}
