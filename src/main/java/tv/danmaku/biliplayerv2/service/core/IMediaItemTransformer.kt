/*
 * Declares how player MediaItems are built, either from raw and dash resources with a start
 * position and dash duration or from an IPlayable, and how an item is updated when its playable
 * changes; either builder may return null.
 */
package tv.danmaku.biliplayerv2.service.core

import com.bilibili.lib.media.resource.DashResource
import com.bilibili.lib.media.resource.MediaResource
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.MediaItem

interface IMediaItemTransformer {

    fun createMediaItem(
        playableParams: Video.PlayableParams?,
        mediaResource: MediaResource,
        dashResource: DashResource?,
        mediaItemParams: MediaItemParams,
        startPos: Int,
        dashVodDuration: Long
    ): MediaItem<*>?

    fun createMediaItem(playable: IPlayable, mediaItemParams: MediaItemParams): MediaItem<*>?

    fun updateMediaItem(mediaItem: MediaItem<*>, oldPlayable: IPlayable, newPlayable: IPlayable)

    /**
     * Each constant carries an explicit Int value, so stored or passed ints don't depend on
     * declaration order.
     */
    enum class LowMemoryVariableBufferType(val value: Int) {
        // 默认方式
        DEFAULT(0),
        // 根据内存值配置可变buffer
        CONFIGURE_VARIABLE_BUFFER_BASE_ON_MEMORY(1),
        SPECITY_VARIABLE_BUFFER_A(2),
        SPECITY_VARIABLE_BUFFER_B(3),
        SPECITY_VARIABLE_BUFFER_C(4),
    }
}
