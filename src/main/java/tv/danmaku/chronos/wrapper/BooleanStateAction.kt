/*
 * Iterator action delivering one fixed state flag to each ThumbnailObserver through
 * onStateChanged.
 */
package tv.danmaku.chronos.wrapper

import tv.danmaku.biliplayerv2.collection.Collections

internal class BooleanStateAction<E>(private val state: Boolean) : Collections.IteratorAction<ThumbnailObserver> {

    override fun run(observer: ThumbnailObserver) {
        observer.onStateChanged(state)
    }
}
