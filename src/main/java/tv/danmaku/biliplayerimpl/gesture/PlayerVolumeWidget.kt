/*
 * Shows a player volume overlay: an icon next to a thin progress bar, driven by vertical scrolls
 * on the right side of the player. Binding a container creates a VolumeController, starts and
 * binds the brightness/volume service, registers this widget's observers, and decides whether the
 * scroll listener is attached. From then on, the listener is attached or removed as the service's
 * enable flags and whole-scene mode change. A scroll start cancels any pending hide and shows the
 * controller. A stop or cancel posts the shared hide task, which hides the controller and clears
 * the service's shown flag.
 */
package tv.danmaku.biliplayerimpl.gesture

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import com.bilibili.droid.thread.HandlerThreads
import kotlin.math.abs
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerDrawables
import tv.danmaku.biliplayerv2.service.BrightnessVolumeEnableObserver
import tv.danmaku.biliplayerv2.service.BrightnessVisibleObserver
import tv.danmaku.biliplayerv2.service.BrightnessVolumeService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.gesture.VerticalScrollRightListener
import tv.danmaku.biliplayerv2.service.render.wholescene.WholeSceneModeChangeObserver
import tv.danmaku.biliplayerv2.service.report.NeuronsEvents
import tv.danmaku.biliplayerv2.toPx
import tv.danmaku.biliplayerv2.widget.IWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class PlayerVolumeWidget : LinearLayout, IWidget {

    private lateinit var playerContainer: PlayerContainer
    private var volumeController: VolumeController? = null
    /**
     * Set when a scroll step actually reaches changeVolume and cleared after reporting, so a
     * gesture that moved the volume produces one report at its stop.
     */
    private var volumeChanged = false

    private lateinit var seekBar: SeekBar
    private lateinit var image: ImageView

    private val brightnessClient = PlayerServiceManager.Client<BrightnessVolumeService>()

    private val wholeSceneListener = WholeSceneListener()

    private val enableListener = BrightnessEnableListener()
    private val visibleListener = BrightnessVisibleListener()

    private val scrollListener = GestureScrollListener()

    /**
     * One shared instance, so HandlerThreads.remove can cancel an already posted hide before a new
     * one is queued.
     */
    private val hideTask = VolumeHideTask()

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    /**
     * Must run before any listener fires, since those read the lateinit playerContainer. The
     * service is started and bound before the observers are registered, and each service call is
     * skipped if the client holds no service.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        setTheme(playerContainer.playerParams.config.theme)
        val context = playerContainer.context!!
        val audioStreamType = playerContainer.playerParams.config.ijkAudioStreamType
        volumeController = VolumeController(context, audioStreamType, this)
        val descriptor = PlayerServiceManager.ServiceDescriptor.obtain(BrightnessVolumeService::class.java)
        playerContainer.playerServiceManager.startService(descriptor)
        playerContainer.playerServiceManager.bindService(descriptor, brightnessClient)
        brightnessClient.service?.registerBrightnessVisibleObserver(visibleListener)
        brightnessClient.service?.registerEnableObserver(enableListener)
        applyGestureListener()
        playerContainer.renderContainerService.addWholeSceneModeChangeObserver(wholeSceneListener)
    }

    /**
     * The listener is attached only when the service exists, mBrightnessEnable is exactly true,
     * and whole-scene mode is off. A missing service therefore counts as disabled.
     */
    private fun applyGestureListener() {
        if (brightnessClient.service?.mBrightnessEnable != true
                || playerContainer.renderContainerService.isInWholeSceneMode()) {
            playerContainer.gestureService.setVerticalScrollRightListener(null)
        } else {
            playerContainer.gestureService.setVerticalScrollRightListener(scrollListener)
        }
    }

    /**
     * The pending hide is removed first, so only the latest delay counts. For example, a stop
     * posts at 250 ms, and a cancel right after replaces it with a 0 ms post. That post still runs
     * asynchronously on handler thread 0.
     */
    private fun scheduleHideVolume(time: Long) {
        HandlerThreads.remove(0, hideTask)
        HandlerThreads.postDelayed(0, hideTask, time)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        orientation = HORIZONTAL
        isClickable = false
        isFocusable = false
        isFocusableInTouchMode = false
        gravity = Gravity.CENTER_VERTICAL
        // Every side gets the same 12-unit toPx padding.
        val padding = toPx(12f)
        setPadding(toPx(12f), padding, toPx(12f), padding)
        setBackgroundResource(PlayerDrawables.volumeBackground)

        image = ImageView(context)
        val imageParam = LayoutParams(toPx(30f), toPx(30f))
        imageParam.rightMargin = toPx(12f)
        ContextCompat.getDrawable(context, PlayerDrawables.volumeIcon)?.let { image.setImageDrawable(it) }
        addView(image, imageParam)

        seekBar = AppCompatSeekBar(context)
        val seekBarParam = LayoutParams(toPx(120f), toPx(2f))
        seekBar.progressDrawable = context.resources.getDrawable(PlayerDrawables.volumeProgress)
        // With no thumb, the bar draws as a plain progress line.
        seekBar.thumb = null
        addView(seekBar, seekBarParam)
    }

    private fun setTheme(theme: Int) {
        // Only theme 1 reloads the progress drawable. Every other theme keeps the drawable set in
        // initView.
        if (theme == 1) {
            seekBar.progressDrawable = context.resources.getDrawable(PlayerDrawables.volumeProgress)
        }
    }


    /**
     * The icon follows the level alone: 0/15 or any negative level shows the mute icon, while 3/15
     * shows the normal volume icon.
     */
    fun setVolumeLevel(level: Int, total: Int) {
        seekBar.progress = level
        seekBar.max = total
        if (level <= 0) {
            ContextCompat.getDrawable(context, PlayerDrawables.volumeMuteIcon)?.let { image.setImageDrawable(it) }
        } else {
            ContextCompat.getDrawable(context, PlayerDrawables.volumeIcon)?.let { image.setImageDrawable(it) }
        }
        PlayerLog.i("BiliPlayerV2", "[player] voice to ${seekBar.progress}/${seekBar.max}")
    }


    private inner class GestureScrollListener : VerticalScrollRightListener {
        override fun onScrollStart() {
            HandlerThreads.remove(0, hideTask)
            brightnessClient.service?.setVolumeShown(true)
            volumeController?.show()
        }

        /**
         * Steps whose magnitude is below 0.06 change nothing and leave volumeChanged as it was.
         */
        override fun onScroll(percent: Float) {
            volumeController?.let {
                // Ignore tiny scroll movements
                if (abs(percent) < 0.06) {
                    return@let
                }
                // The sign is inverted before it reaches the controller. For example, a percent of
                // 0.1 becomes -0.1 and a percent of -0.2 becomes 0.2.
                it.changeVolume(-percent)
                volumeChanged = true
            }
        }

        /**
         * The hide is scheduled whether or not the volume changed; the report is sent only when it
         * did.
         */
        override fun onScrollStop(percent: Float) {
            scheduleHideVolume(250L)
            if (volumeChanged) {
                playerContainer.reporterService.report(NeuronsEvents.NormalEvent("player.player.gesture.volume.player"))
                volumeChanged = false
            }
        }

        /**
         * Hides with no delay and sends no report. volumeChanged is not cleared here, so it stays
         * set for the next stop.
         */
        override fun onCancel() {
            scheduleHideVolume(0)
        }
    }

    private inner class BrightnessVisibleListener : BrightnessVisibleObserver {
        /**
         * Only a transition to visible is handled: this widget becomes GONE, and nothing here
         * makes it visible again.
         */
        override fun onVisibleChanged(isVisible: Boolean) {
            if (isVisible) {
                visibility = View.GONE
            }
        }
    }

    private inner class BrightnessEnableListener : BrightnessVolumeEnableObserver {
        /**
         * Unlike applyGestureListener, this decision uses the volume flag, together with
         * whole-scene mode.
         */
        override fun onEnableChange(enableBrightness: Boolean, enableVolume: Boolean) {
            if (enableVolume && !playerContainer.renderContainerService.isInWholeSceneMode()) {
                playerContainer.gestureService.setVerticalScrollRightListener(scrollListener)
            } else {
                playerContainer.gestureService.setVerticalScrollRightListener(null)
            }
        }
    }

    private inner class WholeSceneListener : WholeSceneModeChangeObserver {
        override fun onEnterWholeScene() {
            // Entering whole-scene mode always detaches the listener, whatever the enable flags
            // say.
            playerContainer.gestureService.setVerticalScrollRightListener(null)
        }

        override fun onExitWholeScene() {
            // On exit, the attach decision is rebuilt from the current service flag and scene
            // mode.
            applyGestureListener()
        }
    }

    private inner class VolumeHideTask : Runnable {
        /**
         * Runs on handler thread 0 after the delay set by scheduleHideVolume. The service's shown
         * flag is cleared after the controller is hidden.
         */
        override fun run() {
            volumeController?.hide()
            brightnessClient.service?.setVolumeShown(false)
        }
    }
}
