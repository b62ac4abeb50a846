/*
 * Supplies a base IVideoViewPlayerAdapter whose video view is picked by an integer type, rejecting
 * any unlisted type with IllegalArgumentException.
 */
package tv.danmaku.videoplayer.core.media

import android.content.Context
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.videoplayer.core.videoview.IVideoViewController
import tv.danmaku.videoplayer.core.videoview.IVideoViewPlayerAdapter
import tv.danmaku.videoplayer.core.videoview.SurfaceVideoView
import tv.danmaku.videoplayer.core.videoview.TextureVideoView

@Deprecated("use biliplayerv2")
abstract class AbstractVideoViewPlayerAdapter : IVideoViewPlayerAdapter {
    override fun createVideoView(context: Context, type: Int): IVideoViewController {
        // 1: SurfaceView, 2: TextureView
        return when (type) {
            1 -> SurfaceVideoView(context)
            2 -> TextureVideoView(context)
            else -> throw IllegalArgumentException("Unknown VideoView type: $type")
        }
    }

    /**
     * Returning null means this base adapter never hands back an existing player for reuse; a
     * subclass must override this to offer one.
     */
    override fun onReusePlayer(context: Context, vararg extras: Any): IMediaPlayer? {
        return null
    }
}
