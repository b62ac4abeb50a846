/*
 * Picks a playback adapter for a media item by its concrete type. Ijk items get an Ijk adapter
 * with no settings. Android items get an Android adapter whose play scene comes from the wrapped
 * item's video source and config. Any other item type is rejected with an exception.
 */
package tv.danmaku.videoplayer.coreV2

import tv.danmaku.videoplayer.core.api.IMediaPlayAdapterFactory
import tv.danmaku.videoplayer.core.api.IMediaPlayParams
import tv.danmaku.videoplayer.core.api.MediaItem
import tv.danmaku.videoplayer.core.api.adapter.IMediaPlayAdapter
import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource
import tv.danmaku.videoplayer.coreV2.adapter.android.AndroidMediaItem
import tv.danmaku.videoplayer.coreV2.adapter.android.AndroidMediaPlayAdapter
import tv.danmaku.videoplayer.coreV2.adapter.ijk.IjkMediaItem
import tv.danmaku.videoplayer.coreV2.adapter.ijk.IjkMediaPlayAdapter

/**
 * Mediaplayer与IJK播放器的adapter的创建者
 */
class DefaultMediaPlayAdapterFactory : IMediaPlayAdapterFactory {

    override fun create(params: IMediaPlayParams, mediaItem: MediaItem<*>): IMediaPlayAdapter {
        return when (mediaItem) {
            is IjkMediaItem -> {
                IjkMediaPlayAdapter()
            }
            is AndroidMediaItem -> {
                val source = mediaItem.realMediaItem()?.videoSource
                // The branches are checked in order, so DASH wins over everything else. A source
                // with url "" gives LIST even when the local server is enabled. If realMediaItem()
                // is null, source is null, url is null, and the result is LIST as well.
                val playScene = when {
                    source?.format == IVideoSource.Format.FORMAT_DASH -> AndroidMediaPlayAdapter.PlayScene.PlayScene_COMPATIABLE
                    source?.url.isNullOrEmpty() -> AndroidMediaPlayAdapter.PlayScene.PlayScene_LIST
                    (mediaItem.realMediaItem()?.mediaConfigParams?.mLocalServerEnabled
                            ?: false) -> AndroidMediaPlayAdapter.PlayScene.PlayScene_COMPATIABLE
                    else -> AndroidMediaPlayAdapter.PlayScene.PlayScene_NORMAL
                }
                AndroidMediaPlayAdapter(playScene)
            }
            else -> {
                // Callers get this exception for any MediaItem subtype other than the two handled
                // above.
                throw IllegalArgumentException("could not found a adapter for mediaItem: $mediaItem")
            }
        }
    }

}
