/*
 * Wraps a MediaSource as a media item that counts as valid only while that source has a video
 * source.
 */
package tv.danmaku.videoplayer.core.media.android

import tv.danmaku.videoplayer.core.media.IMediaItem
import tv.danmaku.videoplayer.core.media.resource.MediaSource

class AndroidMediaItem(val mediaSource: MediaSource) : IMediaItem() {
    override fun valid(): Boolean {
        return mediaSource.videoSource != null
    }

    override fun toString(): String {
        return "AndroidMediaItem(mediaSource=$mediaSource)"
    }


}
