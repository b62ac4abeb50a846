/*
 * Runs an inline video preview inside a card container and switches the card's cover, corner mark
 * and minor-info overlays around it through the PlayerOverlay callback. When the card gains focus,
 * a start task is posted after a configurable delay. When that task runs, it creates the rounded
 * player view if needed, attaches it through the callback and starts CardVideoPlayer with the
 * bound data and report fields. The player's prepare and end events swap the cover and the video,
 * and can schedule a timed hide of the overlays. Losing focus, stopping or pausing cancels any
 * pending start and stops the player.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui.delegate

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.core.DimenRes5
import app.core.PlayerOverlay
import com.alibaba.fastjson.JSON
import com.bilibili.droid.thread.HandlerThreads
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.videopicture.CardVideoPlayer
import com.galrator.tv.yst.ui.main.content.dynamic.twopicture.videopicture.RoundVideoView
import com.vallevan.lib.util.traceReport

class CardPlayDelegate(
    val container: ViewGroup,
    private val callback: PlayerOverlay,
    private val playMode: Int = 2,
    private val showPlayerViewOnStart: Boolean = true,
    private val soundEnabled: Boolean = false,
    private val regionSceneEnabled: Boolean = false
) {
    private val player = CardVideoPlayer(soundEnabled)
    private var recommendData: MainRecommendV3.Data? = null
    private var categoryMeta: CategoryMeta? = null
    private var playerView: View? = null
    private var roundRadii: FloatArray? = null
    /**
     * Lazy, so the config value is read once per delegate, the first time playback starts.
     */
    private val startPlayDelay by lazy { StartPlayDelay() }

    private val playListener = object : CardVideoPlayer.VideoPlayListener {
        override fun onPlayEnd() {
            updateOverlay(false)
        }

        override fun onPlayPrepare(start: Boolean) {
            updateOverlay(start)
        }
    }

    /**
     * Keeps its own copy of data and meta, taken in startPlayback just before posting, so a later
     * bind only reaches the player at the next start.
     */
    private val startPlayTask = object : Runnable {
        private var recommendData: MainRecommendV3.Data? = null
        private var categoryMeta: CategoryMeta? = null

        override fun run() {
            // Checked again at run time because focus or attachment can change during the delay,
            // and a running player is not restarted.
            if (player.isPlaying || !ViewCompat.isAttachedToWindow(container) || !container.isFocused) {
                return
            }
            ensurePlayerView()
            // season_type is read from the regionSceneCard JSON only when the region scene is
            // enabled; it stays null if the card or the key is missing.
            val seasonType: Int? = if (regionSceneEnabled) {
                val sceneCard = recommendData?.regionSceneCard
                val sceneCardJsonObject = JSON.parseObject(sceneCard)
                sceneCardJsonObject?.getInteger("season_type")
            } else {
                null
            }
            player.startPlay(
                playerView!!.context,
                playerView!!.id,
                recommendData,
                recommendData?.playFocus?.jumpType,
                CommonData.ReportData().apply {
                    spmid = categoryMeta?.spmid
                    fromSpmid = categoryMeta?.spmid
                    autoPlay = "6"
                    // Falls back to an empty trackId when there is no region scene card or it
                    // lacks the key.
                    trackId = JSON.parseObject(recommendData?.regionSceneCard)?.getString("internal_track_id") ?: ""
                },
                playMode,
                seasonType
            )
        }

        fun setMeta(meta: CategoryMeta?) {
            categoryMeta = meta
        }

        fun setData(data: MainRecommendV3.Data?) {
            recommendData = data
        }
    }

    private val hideOverlayTask = Runnable {
        hideOverlays()
    }

    private fun ensurePlayerView() {
        if (playerView != null) return
        val view = RoundVideoView(container.context)
        // The player is started with this id, so it must be set before the view is used.
        view.id = view.hashCode()
        // Radii set through setRoundRadii before the first creation give per-corner rounding;
        // otherwise one px_8 radius is used, and later radii do not reach an existing view.
        roundRadii?.let {
            view.setRoundConnerRadii(it)
            view.setRoundCornerMode(2)
        } ?: view.setRoundConnerRadius(
            TvUtils.getDimensionPixelSize(DimenRes5.px_8)
        )
        callback.attachPlayerView(view)
        playerView = view
        player.setVideoPlayListener(playListener)
    }

    private fun startPlayback() {
        if (showPlayerViewOnStart) {
            playerView?.visibility = View.VISIBLE
        }
        // Removing before posting leaves only one pending start and restarts the delay on repeated
        // focus gains.
        HandlerThreads.remove(0, startPlayTask)

        startPlayTask.setData(recommendData)
        startPlayTask.setMeta(categoryMeta)

        HandlerThreads.postDelayed(0, startPlayTask, startPlayDelay)
    }

    private fun updateMinorInfo(focused: Boolean) {
        if (focused) {
            callback.onMinorInfoVisible(true)
        } else {
            callback.onMinorInfoVisible(false)
        }
        notifyPlayAnimation(false)
    }

    /**
     * prepare true shows the video over a hidden cover, while false restores the cover and the
     * corner mark.
     */
    private fun updateOverlay(prepare: Boolean) {
        val coverVisibility = if (prepare) View.INVISIBLE else View.VISIBLE
        val videoVisibility = if (prepare) View.VISIBLE else View.INVISIBLE
        callback.getCover()?.visibility = coverVisibility
        playerView?.visibility = videoVisibility
        notifyPlayAnimation(prepare)
        if (!prepare) {
            // A pending hide is cancelled so it cannot hide the corner mark after playback ends.
            HandlerThreads.remove(0, hideOverlayTask)
            callback.onCornermarkShow(true)
        } else {
            // infoFadeTime is in seconds, and the default of 3 gives 3000 ms; a zero or negative
            // value disables the auto-hide.
            val delaySeconds = recommendData?.playFocus?.infoFadeTime ?: 3L
            val delayMillis = delaySeconds * 1000
            if (delayMillis > 0) {
                HandlerThreads.postDelayed(0, hideOverlayTask, delayMillis)
            }
        }
    }

    private fun hideOverlays() {
        callback.onMinorInfoVisible(false)
        callback.onCornermarkShow(false)
    }

    private fun notifyPlayAnimation(visible: Boolean) {
        // In top-speed mode, play-animation callbacks are skipped entirely.
        if (TopSpeedHelper.isTopSpeed()) {
            return
        }
        callback.onPlayAnimationChange(visible)
    }

    private fun stopPlayback() {
        HandlerThreads.remove(0, startPlayTask)
        player.stopPlay()
        // The overlay is reset even if playback never started, so the cover is visible again.
        updateOverlay(false)
    }

    fun bind(recommendData: MainRecommendV3.Data?, categoryMeta: CategoryMeta?) {
        this.recommendData = recommendData
        this.categoryMeta = categoryMeta
        callback.onMinorInfoVisible(false)
        callback.onCornermarkShow(true)
        notifyPlayAnimation(false)
    }

    fun onFocusChanged(focused: Boolean) {
        // In super-speed mode, playback is neither started nor stopped, but minor info still
        // follows focus.
        if (!TopSpeedHelper.isSuperSpeedTakeEffect()) {
            if (focused) {
                startPlayback()
            } else {
                stopPlayback()
            }
        }
        updateMinorInfo(focused)
    }

    fun stop() {
        stopPlayback()
    }

    fun pause(hideOnStop: Boolean): Boolean {
        val paused = player.pausePlay {
            stopPlayback()
        }
        // The view is hidden only when the player actually reported a pause.
        if (paused && hideOnStop) {
            playerView?.visibility = View.GONE
        }
        return paused
    }

    fun resume(): Boolean {
        return player.resumePlay {
            startPlayback()
        }
    }

    private fun getPlayProgress() = player.getPlayProgress()

    fun appendProgressToUri(data: MainRecommendV3.Data?) {
        // Milliseconds are truncated to whole seconds, for example 65400 becomes 65; forceProgress
        // is set even when the uri is empty.
        val progress = getPlayProgress() / 1000
        data?.forceProgress = progress.toString()
        val uri = data?.uri
        if (uri.isNullOrEmpty()) {
            return
        }
        try {
            var ptrUri = uri
            if (!ptrUri.contains("force_play_progress")) {
                ptrUri += "&force_play_progress=true"
            }
            if (ptrUri.contains("&progress=")) {
                // 10 is the length of "&progress=", so for "...&progress=12&x=1" the old value
                // "12" is replaced with the current seconds.
                val progressIndexName = ptrUri.indexOf("&progress=")
                val indexEndName = ptrUri.indexOf("&", progressIndexName + 1)
                val progressName = if (indexEndName > 0) {
                    ptrUri.substring(progressIndexName + 10, indexEndName)
                } else {
                    ptrUri.substring(progressIndexName + 10, ptrUri.length)
                }
                ptrUri = ptrUri.replace("&progress=$progressName", "&progress=$progress")
            } else {
                ptrUri += "&progress=$progress"
            }
            data?.uri = ptrUri
        } catch (e: Exception) {
            // On failure, the error is reported and the uri keeps its previous value.
            traceReport("top large card performClick fail, e: $e")
        }
    }

    fun setRoundRadii(radii: FloatArray) {
        roundRadii = radii
    }
}
