package tv.danmaku.biliplayerv2.service

import com.fenrafen.bilibili.tv.SubtitleItem

/**
 *  changes between [SubtitleItem]s.
 */
interface ISubtitleChangedObserver {

    /**
     * Called when draw rect height changed.
     *
     * @param rect
     *      height of the rect.
     *
     */
    fun onSubtitleDrawRectChanged(rect: Int)

    /**
     * Called when changes between [SubtitleItem]s.
     *
     * @param pre
     *      previous SubtitleItem.
     * @param cur
     *      current SubtitleItem.
     *
     */
    fun onSubtitleChanged(pre: SubtitleItem?, cur: SubtitleItem?)
}
