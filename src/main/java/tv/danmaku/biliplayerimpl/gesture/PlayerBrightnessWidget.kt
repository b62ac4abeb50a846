/*
 * Shows a horizontal brightness indicator, made of an icon and a thin seek bar, and connects
 * vertical scrolls on the player's left side to a BrightnessController. bindPlayerContainer must
 * run first. It stores the container, creates the controller, starts and binds
 * BrightnessVolumeService, and registers the observers. The scroll listener stays on the gesture
 * service only while the service reports brightness enabled and the player is outside whole-scene
 * mode. The enable and whole-scene observers either remove the listener or re-run that check. A
 * scroll start shows the indicator, and a delayed HideTask hides it and clears the service's shown
 * flag.
 */
package tv.danmaku.biliplayerimpl.gesture

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.bilibili.droid.thread.HandlerThreads
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.R
import tv.danmaku.biliplayerv2.service.BrightnessVolumeEnableObserver
import tv.danmaku.biliplayerv2.service.BrightnessVolumeService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.VolumeVisibleObserver
import tv.danmaku.biliplayerv2.service.gesture.VerticalScrollLeftListener
import tv.danmaku.biliplayerv2.service.render.wholescene.WholeSceneModeChangeObserver
import tv.danmaku.biliplayerv2.service.report.NeuronsEvents
import tv.danmaku.biliplayerv2.toPx
import tv.danmaku.biliplayerv2.widget.IWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class PlayerBrightnessWidget : LinearLayout, IWidget {
    private lateinit var mPlayerContainer: PlayerContainer
    /**
     * Created in bindPlayerContainer; until then it is null, and the scroll callbacks and HideTask
     * skip it.
     */
    private var mBrightnessController: BrightnessController? = null
    private lateinit var mImage: ImageView
    private lateinit var mSeekBar: SeekBar

    /**
     * Filled by bindService, but its service may still be null; every read below uses a safe call,
     * and applyGestureListener treats a null service as brightness disabled.
     */
    private val mBrightnessClient = PlayerServiceManager.Client<BrightnessVolumeService>()
    private val mWholeSceneObserver = WholeSceneObserver()
    private val mEnableObserver = EnableObserver()
    private val mVolumeVisibleObserver = VisibleObserver()
    private val mScrollListener = ScrollListener()
    /**
     * A single shared Runnable, so scheduleHide can cancel a pending hide before it posts a new
     * one.
     */
    private val mHideTask = HideTask()

    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    /**
     * Installs mScrollListener only when both conditions hold: brightness must be enabled and the
     * player must be outside whole-scene mode. With no service yet, the listener is cleared.
     */
    private fun applyGestureListener() {
        val isBrightnessEnable = mBrightnessClient.service?.mBrightnessEnable ?: false
        if (!isBrightnessEnable || mPlayerContainer.renderContainerService.isInWholeSceneMode) {
            mPlayerContainer.gestureService.setVerticalScrollLeftListener(null)
        } else {
            mPlayerContainer.gestureService.setVerticalScrollLeftListener(mScrollListener)
        }
    }

    /**
     * Removing first keeps at most one pending hide. For example, a scroll stop (250 ms) followed
     * by a cancel (0) hides once, with the cancel's delay.
     */
    private fun scheduleHide(delay: Long) {
        HandlerThreads.remove(0, mHideTask)
        HandlerThreads.postDelayed(0, mHideTask, delay)
    }

    private fun initViews(ctx: Context, attrs: AttributeSet?) {
        orientation = HORIZONTAL
        isClickable = false
        isFocusable = false
        isFocusableInTouchMode = false
        gravity = Gravity.CENTER_VERTICAL

        val v = 12f.toPx()
        val h = 12f.toPx()
        setPadding(h, v, h, v)

        setBackgroundResource(R.drawable.player_gesture_background)

        mImage = ImageView(ctx)
        val iconSize = 30f.toPx()
        val iconLP = LayoutParams(iconSize, iconSize)
        iconLP.rightMargin = 12f.toPx()
        ContextCompat.getDrawable(ctx, R.drawable.player_ic_brightness)?.let {
            mImage.setImageDrawable(it)
        }
        addView(mImage, iconLP)

        mSeekBar = SeekBar(ctx)
        // A 120 by 2 track with the thumb removed shows brightness as a plain bar with no
        // draggable handle.
        val seekLP = LayoutParams(120f.toPx(), 2f.toPx())
        mSeekBar.progressDrawable = ctx.resources.getDrawable(R.drawable.player_brightness_progress)
        mSeekBar.thumb = null
        addView(mSeekBar, seekLP)
    }

    private fun setTheme(theme: Int) {
        if (theme == 1) {
            mSeekBar.progressDrawable = context.resources.getDrawable(R.drawable.player_brightness_progress)
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        mPlayerContainer = playerContainer
        setTheme(playerContainer.playerParams.config.theme)
        // The non-null assertion throws if the container has no context at bind time.
        mBrightnessController = BrightnessController(playerContainer.context!!, this)
        val descriptor = PlayerServiceManager.ServiceDescriptor
                .obtain(BrightnessVolumeService::class.java)
        // The service is started before it is bound; the two observers below are registered only
        // if the client already holds a service once bindService returns.
        playerContainer.playerServiceManager.run {
            startService(descriptor)
            bindService(descriptor, mBrightnessClient)
        }
        mBrightnessClient.service?.registerVolumeVisibleObserver(mVolumeVisibleObserver)
        mBrightnessClient.service?.registerEnableObserver(mEnableObserver)
        // Runs after mPlayerContainer is assigned, since it reads that lateinit field.
        applyGestureListener()
        playerContainer.renderContainerService.addWholeSceneModeChangeObserver(mWholeSceneObserver)
    }

    /**
     * max is set before progress, so the new value is clamped against the new range. For example,
     * progress 128 with max 255 logs about 0.502.
     */
    fun setBrightness(progress: Int, max: Int) {
        mSeekBar.max = max
        mSeekBar.progress = progress
        PlayerLog.i("Brightness", "[player] brightness to " + (mSeekBar.progress.toFloat() / mSeekBar.max))
    }

    private inner class HideTask : Runnable {
        override fun run() {
            mBrightnessController?.hide()
            mBrightnessClient.service?.setBrightnessShown(false)
        }
    }

    private inner class ScrollListener : VerticalScrollLeftListener {
        /**
         * Records whether this gesture actually moved brightness, so a touch without movement is
         * not reported.
         */
        private var hasScrolled: Boolean = false

        /**
         * A cancel hides the indicator with no delay and sends no report.
         */
        override fun onCancel() {
            scheduleHide(0)
        }

        /**
         * The controller receives the negated distance; hasScrolled is set only when a controller
         * exists.
         */
        override fun onScroll(distance: Float) {
            mBrightnessController?.let {
                it.scroll(-distance)
                hasScrolled = true
            }
        }

        override fun onScrollStart() {
            mBrightnessClient.service?.setBrightnessShown(true)
            mBrightnessController?.show()
        }

        /**
         * Hides the indicator 250 ms after release. The report fires once per gesture that
         * scrolled, and the flag then resets for the next gesture.
         */
        override fun onScrollStop(distance: Float) {
            scheduleHide(250)
            if (hasScrolled) {
                mPlayerContainer.reporterService.report(
                        NeuronsEvents.NormalEvent("player.player.gesture.brightness.player"))
                hasScrolled = false
            }
        }
    }

    private inner class WholeSceneObserver : WholeSceneModeChangeObserver {

        override fun onEnterWholeScene() {
            mPlayerContainer.gestureService.setVerticalScrollLeftListener(null)
        }

        /**
         * Re-runs the full check instead of reinstalling the listener, so brightness stays off if
         * the service disabled it in the meantime.
         */
        override fun onExitWholeScene() {
            applyGestureListener()
        }
    }

    private inner class EnableObserver : BrightnessVolumeEnableObserver {
        override fun onEnableChange(enable: Boolean, forRotateJumpAd: Boolean) {
            // Enabling still goes through applyGestureListener, because whole-scene mode can keep
            // the listener off.
            if (enable) {
                applyGestureListener()
            } else {
                mPlayerContainer.gestureService.setVerticalScrollLeftListener(null)
            }
        }
    }

    private inner class VisibleObserver : VolumeVisibleObserver {
        /**
         * Only a true value changes this widget, hiding it while the volume indicator is visible;
         * a false value leaves visibility as it is.
         */
        override fun onVisibleChanged(visible: Boolean) {
            if (visible) {
                visibility = View.GONE
            }
        }
    }
}
