/*
 * Plays a preview video inside a container that sits over a cover view. playItem stops any current
 * playback, shows the cover, creates the video view on first use and posts playRunnable after a
 * delay. When the runnable runs, it starts playback only if the page is not reported hidden,
 * nothing is already playing and the container is attached. The player's prepare and end
 * callbacks, together with stop and pause, switch between cover and video. currentData and
 * currentDelaySeconds are kept so that resume and replay can restart the same item with the same
 * delay.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import android.view.View
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import app.core.DimenRes

import com.alibaba.fastjson.JSON
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.videopicture.CardVideoPlayer
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.videopicture.RoundVideoView

class OGVSpotlightPlayHelper(
    private val container: FrameLayout,
    private val coverView: View,
    private val skipHeaderType: Int = 2,
    private val meta: CategoryMeta? = null,
    private val kidRegionNew: Boolean = false,
    private val isPageVisible: (() -> Boolean)? = null
) {
    /**
     * Created lazily by addVideoViewIfNeeded; playRunnable is posted only after that call, which
     * is why it dereferences this with !!.
     */
    private var videoView: RoundVideoView? = null
    private val videoPlayer = CardVideoPlayer(true)
    private var currentData: MainRecommendV3.Data? = null
    private var currentDelaySeconds = 3
    private val playRunnable = Runnable {
        val data = currentData ?: return@Runnable
        // Only an explicit false blocks playback; with no isPageVisible callback, the page counts
        // as visible.
        if (isPageVisible?.invoke() == false) return@Runnable
        if (!videoPlayer.isPlaying && ViewCompat.isAttachedToWindow(container)) {
            videoPlayer.startPlay(
                container.context,
                videoView!!.id,
                data,
                data.playFocus?.jumpType,
                CommonData.ReportData().apply {
                    spmid = meta?.spmid
                    fromSpmid = meta?.spmid
                    autoPlay = "6"
                    kidRegionNew = this@OGVSpotlightPlayHelper.kidRegionNew
                    // The scene card JSON is parsed here and again for season_type; a missing
                    // track id becomes an empty string.
                    trackId = JSON.parseObject(data.regionSceneCard)?.getString("internal_track_id") ?: ""
                },
                skipHeaderType,
                JSON.parseObject(data.regionSceneCard)?.getInteger("season_type")
            )
        }
    }

    private fun addVideoViewIfNeeded() {
        if (videoView == null) {
            videoView = RoundVideoView(container.context).apply {
                // The generated ID is how startPlay finds this view.
                id = View.generateViewId()
                setRoundConnerRadius(TvUtils.getDimensionPixelSize(DimenRes.px_8))
                container.visibility = View.VISIBLE
                // Runs once per helper, so the container gets at most one video view and the
                // player gets one listener.
                container.addView(this, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }
            videoPlayer.setVideoPlayListener(object : CardVideoPlayer.VideoPlayListener {
                // A failed prepare brings the cover back; a successful one reveals the video.
                override fun onPlayPrepare(success: Boolean) = showCover(!success)
                override fun onPlayEnd() = showCover(true)
            })
        }
    }

    private fun showCover(show: Boolean) {
        // INVISIBLE rather than GONE keeps both views laid out, so swapping them does not shift
        // the layout.
        coverView.visibility = if (show) View.VISIBLE else View.INVISIBLE
        videoView?.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    fun playItem(item: MainRecommendV3.Data, currentDelaySeconds: Int = 3) {
        // Re-focusing the item that is already playing does nothing. The same item, if not
        // playing, is rescheduled.
        if (currentData == item && videoPlayer.isPlaying) return
        currentData = item
        this.currentDelaySeconds = currentDelaySeconds
        videoPlayer.stopPlay()
        // Uses the same handler index 0 as postDelayed, so that an earlier pending start is
        // cancelled.
        HandlerThreads.remove(0, playRunnable)
        // When this check is true, playback stops and nothing is scheduled, and the cover is left
        // as it was.
        if (TopSpeedHelper.isSuperSpeedTakeEffect()) return
        showCover(true)
        addVideoViewIfNeeded()
        // The delay is in seconds. For example, the default 3 posts the runnable after 3000 ms.
        HandlerThreads.postDelayed(0, playRunnable, currentDelaySeconds * 1000L)
    }

    fun pause() {
        showCover(true)
        // stop() is passed as the callback to pausePlay.
        videoPlayer.pausePlay { stop() }
    }

    fun resume() {
        // The callback restarts the last item with the last delay through playItem.
        videoPlayer.resumePlay { currentData?.let { playItem(it, currentDelaySeconds) } }
    }

    fun replay() {
        val data = currentData ?: return
        playItem(data, currentDelaySeconds)
    }

    fun stop() {
        HandlerThreads.remove(0, playRunnable)
        videoPlayer.stopPlay()
        showCover(true)
    }

    fun onDetachedFromWindow() = stop()
}
