/*
 * Registry for playback event listeners, grouped by kind: video start, change and completion,
 * quality, resolve, per-item start, change and completion, and video set changes. Each kind has a
 * matching add and remove, so a caller should remove the same instance it added. clearAll is the
 * one member not tied to a single kind.
 */
package tv.danmaku.biliplayerv2.service

interface IVideoPlayEventCenter {
    fun addVideoStartListener(listener: IVideoStartListener)

    fun removeVideoStartListener(listener: IVideoStartListener)

    fun addVideoChangeListener(listener: IVideoChangeListener)

    fun removeVideoChangeListener(listener: IVideoChangeListener)

    fun addQualityChangedListener(listener: IQualityChangedListener)

    fun removeQualityChangedListener(listener: IQualityChangedListener)

    fun addVideoResolveListener(listener: IVideoResolveListener)

    fun removeVideoResolveListener(listener: IVideoResolveListener)

    fun addVideoCompletionListener(listener: IVideoCompletionListener)

    fun removeVideoCompletionListener(listener: IVideoCompletionListener)

    fun addVideoItemStartListener(listener: IVideoItemStartListener)

    fun removeVideoItemStartListener(listener: IVideoItemStartListener)

    fun addVideoItemChangeListener(listener: IVideoItemChangeListener)

    fun removeVideoItemChangeListener(listener: IVideoItemChangeListener)

    fun addVideoItemCompletionListener(listener: IVideoItemCompletionListener)

    fun removeVideoItemCompletionListener(listener: IVideoItemCompletionListener)

    fun addVideoSetChangeListener(listener: IVideoSetChangeListener)

    fun removeVideoSetChangeListener(listener: IVideoSetChangeListener)

    fun clearAll()
}
