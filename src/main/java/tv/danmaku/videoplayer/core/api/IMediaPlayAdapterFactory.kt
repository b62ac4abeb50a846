/*
 * Builds an IMediaPlayAdapter from the play params and a media item.
 */
package tv.danmaku.videoplayer.core.api

import tv.danmaku.videoplayer.core.api.adapter.IMediaPlayAdapter

interface IMediaPlayAdapterFactory {
    fun create(params: IMediaPlayParams, item: MediaItem<*>): IMediaPlayAdapter
}
