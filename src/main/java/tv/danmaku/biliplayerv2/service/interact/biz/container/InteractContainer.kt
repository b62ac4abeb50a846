package tv.danmaku.biliplayerv2.service.interact.biz.container

import android.view.View
import android.widget.FrameLayout
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send.`WorkChange$Request`
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.remote.IRemoteHandler

/**
 * The panel over the video where the chronos package draws the interact layer, and the state the
 * package is told about: the current video, stopped or running, the subtitle line to keep clear.
 * [remoteHandler] is set while a package runs.
 */
class InteractContainer(val playerContainer: PlayerContainer) {

    private var panel: FrameLayout? = null
    private var videoId: String? = null
    private var workId: String? = null
    private var pendingWork = false

    var remoteHandler: IRemoteHandler? = null
        set(value) {
            field = value
            // A package that starts late learns the current video at once.
            if (value != null && pendingWork) {
                sendWork()
            }
        }

    var isPanelShown = false
        private set

    var isStopped = false
        private set

    /**
     * Bottom of the subtitle area in view pixels; 0 when no subtitle shows.
     */
    var subtitleDrawRect = 0

    fun attach(view: FrameLayout) {
        panel = view
        view.visibility = if (isPanelShown) View.VISIBLE else View.GONE
    }

    fun getPanel(): FrameLayout? = panel

    fun showPanel(animate: Boolean) {
        isPanelShown = true
        val view = panel ?: return
        view.visibility = View.VISIBLE
        if (animate) {
            view.alpha = 0f
            view.animate().alpha(1f).setDuration(200L).start()
        } else {
            view.alpha = 1f
        }
    }

    fun hidePanel() {
        isPanelShown = false
        panel?.animate()?.cancel()
        panel?.visibility = View.GONE
    }

    /**
     * The video (work) the layer is for; reload tells the package.
     */
    fun setVideoInfo(workId: String, videoId: String) {
        if (this.workId != workId || this.videoId != videoId) {
            this.workId = workId
            this.videoId = videoId
            pendingWork = true
        }
    }

    /**
     * Lays the panel out again over the current video.
     */
    fun refresh() {
        panel?.requestLayout()
        panel?.invalidate()
    }

    /**
     * Drops what the package drew for the previous video and tells it the current one.
     */
    fun reload() {
        panel?.removeAllViews()
        pendingWork = true
        sendWork()
    }

    /**
     * Stops the layer: the panel hides; with [release] the package's handler is dropped too.
     */
    fun stop(release: Boolean) {
        BLog.i(TAG, "stop release $release")
        isStopped = true
        panel?.visibility = View.GONE
        if (release) {
            remoteHandler = null
        }
    }

    fun resume() {
        BLog.i(TAG, "resume")
        isStopped = false
        if (isPanelShown) {
            panel?.visibility = View.VISIBLE
        }
    }

    private fun sendWork() {
        val handler = remoteHandler ?: return
        if (workId == null && videoId == null) {
            return
        }
        handler.send(`WorkChange$Request`().apply {
            workId = this@InteractContainer.workId
            videoId = this@InteractContainer.videoId
        })
        pendingWork = false
    }

    companion object {
        private const val TAG = "ChronosInteractContainer"
    }
}
