package app.core

import com.galrator.tv.yst.video.widget.function.seek.ThumbnailLoaderForOgv
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * The thumbnail handle used while an ad plays or the new thumbnail strategy is on: it requests the
 * shots of every fragment of the video, so each fragment has its own thumbnail info.
 */
class DefaultThumbnailHandle {

    private var loader: ThumbnailLoaderForOgv? = null

    /** Set once shots have been requested for the current video; release clears it. */
    private var requested = false

    fun attach(playerContainer: PlayerContainer) {
        loader = ThumbnailLoaderForOgv(playerContainer)
    }

    /**
     * Null before attach; otherwise the loaded info, or the disabled default while nothing is
     * loaded.
     */
    fun getThumbnailInfo(): ThumbnailInfo? {
        return loader?.getShotInfo()
    }

    /**
     * The player is prepared: the shots of the new video are requested.
     */
    fun onStart() {
        requested = true
        loader?.requestShots()
    }

    /**
     * The preview starts: the shots are requested only if none were for this video.
     */
    fun onStop() {
        if (!requested) {
            onStart()
        }
    }

    fun releaseThumbnails() {
        requested = false
        loader?.release()
    }
}
