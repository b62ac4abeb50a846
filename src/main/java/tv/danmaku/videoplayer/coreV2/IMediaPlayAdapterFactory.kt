/*
 * Defines how a play adapter is built for a media item from given play parameters.
 */
package tv.danmaku.videoplayer.coreV2

import tv.danmaku.videoplayer.coreV2.adapter.IMediaPlayAdapter

interface IMediaPlayAdapterFactory {
    fun create(params: IMediaPlayParams, mediaItem: MediaItem<*>): IMediaPlayAdapter
}
