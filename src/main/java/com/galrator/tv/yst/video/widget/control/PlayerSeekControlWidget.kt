/*
 * A TV player seek bar that mirrors core-player progress and turns D-pad and media keys into
 * seeks, with an optional thumbnail preview widget. onWidgetActive binds the thumbnail, state and
 * seek services, hands a KeyInterceptor to the seek service, and subscribes to control-container
 * visibility and video events. onWidgetInactive undoes the subscriptions and the state and seek
 * bindings. Key-down moves the bar to a target from SeekTimeUtils, and the matching key-up commits
 * it through seekModeHolder. The fields seeking, targetProgress and thumbReady carry state from
 * key-down to key-up, and seeking also blocks player progress from moving the bar while a seek is
 * in progress.
 */
package com.galrator.tv.yst.video.widget.control

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat

import bl.KeyEventHandler
import bl.PlayerReporter
import bl.PlayerStateService
import bl.SeekModeHolder
import bl.SeekService
import bl.ThumbnailWidget

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.Foundation
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.event.PlayerV2EventManager
import com.galrator.tv.yst.player.thumnail.ThumbnailInfo
import com.galrator.tv.yst.player.utils.SeekTimeUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.DimenRes
import com.galrator.tv.yst.video.DrawableRes
import com.galrator.tv.yst.video.ThumbnailService
import com.galrator.tv.yst.video.ui.widgets.BottomBarWidget
import com.galrator.tv.yst.video.ui.widgets.SeekOverlayWidget
import com.galrator.tv.yst.video.ui.widgets.TopBarWidget

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IControlContainerService
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IVideoItemStartListener
import tv.danmaku.biliplayerv2.service.IVideoSetChangeListener
import tv.danmaku.biliplayerv2.service.IVideoStartListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.IControlWidget
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

/**
 * Also a SeekModeHolder: its commitSeek passes progress to the thumbnail seek callback and then to
 * the player. onWidgetActive builds the separate seekModeHolder from this instance.
 */
class PlayerSeekControlWidget : AppCompatSeekBar, IControlWidget, ControlContainerVisibleObserver, SeekModeHolder {

    companion object

    /**
     * Stored by bindPlayerContainer. Until then every progress-listener call and seek on it is
     * skipped.
     */
    private var playerCoreService: IPlayerCoreService? = null
    private var playerContainer: PlayerContainer? = null
    /**
     * Copied from the container on the first onWidgetActive. While it is null,
     * registerProgressListener treats the controls as showing.
     */
    private var controlContainerService: IControlContainerService? = null

    private var pendingStartSeek: Boolean = false
    /**
     * Last value reported by onControlContainerVisibleChanged. ProgressListener drops player
     * updates while it is false.
     */
    private var controlVisible: Boolean = false

    /**
     * Token of the ThumbnailWidget function widget. showThumbnailWidget creates a new one when
     * this is null or removed, and collapseLayout hides it.
     */
    private var widgetToken: FunctionWidgetToken? = null
    private var widgetLayoutType: Boolean = false
    /**
     * suppressProgress and seekSetBusy make onVideoSetChanged return early. onVideoStart clears
     * both.
     */
    private var suppressProgress: Boolean = false
    private var seekSetBusy: Boolean = false

    /**
     * Created at the end of onWidgetActive. While null, every getMode() comparison fails and every
     * setMode call is skipped.
     */
    private var seekModeHolder: SeekModeHolder? = null

    /**
     * Progress layer of the LayerDrawable, looked up once and cached.
     */
    private var thumbDrawable: Drawable? = null

    private var lastProgress: Int = 0
    /**
     * True from the first seek key-down until the matching key-up commits. While true,
     * updateProgressFromPlayer ignores player positions, so the bar does not snap back to the
     * playing position.
     */
    private var seeking: Boolean = false
    /**
     * Set by every updateProgressUI call to the position it was given, before the SeekBar clamps
     * it. Key-up in modes 0 and 1 commits this value, and handleSeekKey seeds SeekTimeUtils from
     * it.
     */
    private var targetProgress: Int = 0
    /**
     * Cleared by a key-down that finds mode 0 or 1. resetSeekMode commits the pending seek and
     * sets it back to true.
     */
    private var thumbReady: Boolean = true

    /**
     * The three clients get their service only through bindService in onWidgetActive, so service
     * may be null at any other time.
     */
    private val thumbServiceClient: PlayerServiceManager.Client<ThumbnailService> = PlayerServiceManager.Client()
    private val seekServiceClient: PlayerServiceManager.Client<SeekService> = PlayerServiceManager.Client()
    private val stateServiceClient: PlayerServiceManager.Client<PlayerStateService> = PlayerServiceManager.Client()

    /**
     * Lazy, so playerContainer is read only on first access. The context used is whatever the
     * container holds at that moment.
     */
    private val midLazy = lazy { BiliAccount.get(playerContainer?.context).mid() }
    /**
     * Single listener instances, so the same objects that were added can be removed again.
     */
    private val keyListener = KeyInterceptor()
    private val videoListener = VideoChangeListener()
    private val progressListener = ProgressListener()

    /**
     * Each constructor ends in initView, so the thumb drawable is set however the view is
     * inflated.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun unregisterProgressListener() {
        playerCoreService?.removeProgressListener(progressListener)
    }

    /**
     * Sets max from the full duration (0 without a core service) and then progress. ProgressBar
     * clamps progress to max, so 30000 with max 0 shows 0. Example: position 30000 and duration
     * 120000 give max 120000 and progress 30000, and the thumbnail service receives (30000,
     * 120000). The preview widget is opened and configured only when showThumb is true, thumbnail
     * info exists and the video is not live.
     */
    private fun updateProgressUI(position: Int, animated: Boolean = false, showThumb: Boolean = true) {
        max = playerCoreService?.getDuration(FragmentType.TYPE_ALL) ?: 0
        progress = position
        if (progressDrawable is LayerDrawable && thumbDrawable == null) {
            thumbDrawable = (progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.progress)
        }
        thumbServiceClient.service?.updateProgress(position, max)
        targetProgress = position
        if (hasThumb && showThumb) {
            if (!isLive) {
                showThumbnailWidget()
                updateWidgetConfig(widgetToken!!, animated)
            }
        }
    }

    /**
     * Builds a fresh config on every call from the current progress and the core player's
     * duration. It does not use max.
     */
    private fun updateWidgetConfig(token: FunctionWidgetToken, animated: Boolean) {
        val config = ThumbnailWidget.Config()
        config.setLayoutType(widgetLayoutType)
        config.setWidget(this)
        config.setProgress(progress)
        config.setDuration(mDuration)
        config.setAnimated(animated)
        val location = IntArray(2)
        playerContainer?.panelContainer?.location(this@PlayerSeekControlWidget, location)
        playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(token, config)
    }

    private val currentPosition: Int
        get() = playerContainer?.playerCoreService?.currentPosition ?: 0

    /**
     * Alias of max, so it holds whatever updateProgressUI or updateProgressFromPlayer last set.
     */
    private val duration: Int
        get() = max

    private val hasThumb: Boolean
        get() = mThumbNailInfo != null

    /**
     * Raw core-player state, 0 when no container is bound. Callers compare it against 3, 4 and 5.
     */
    private val mCurrentPlayerState: Int
        get() = playerContainer?.playerCoreService?.state ?: 0

    private val mDuration: Int
        get() = playerContainer?.playerCoreService?.duration ?: 0

    private val mPlayableParams: TvPlayableParams?
        get() = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams

    /**
     * Re-read from the thumbnail service on each access. It is null while that service is unbound,
     * which makes hasThumb false.
     */
    private val mThumbNailInfo: ThumbnailInfo?
        get() = thumbServiceClient.service?.getThumbnailInfo()

    private val mid: Long
        get() = midLazy.value

    /**
     * Chooses between two progress drawables by the config theme value 2. bindPlayerContainer
     * calls it before playerCoreService is stored.
     */
    private fun applyProgressTheme() {
        playerContainer?.let { container ->
            setProgressDrawable(
                if (container.playerParams.config.theme == 2) {
                    ContextCompat.getDrawable(context, DrawableRes.seekProgressAlternate)
                } else {
                    ContextCompat.getDrawable(context, DrawableRes.seekProgressDefault)
                }
            )
        }
    }

    /**
     * Sends the reports first. It pauses in state 4, resumes in state 5 and leaves other states
     * alone. Controls are then shown for non-live or unknown params, and for live only in states
     * 3, 4 or 5.
     */
    private fun togglePlayback() {
        PlayerReporter.report(mPlayableParams, "16", mid)
        PlayerReporter.reportValue(mPlayableParams, "13", "")
        PlayerReporter.reportEnd(mPlayableParams, "13")
        if (mCurrentPlayerState == 4) {
            playerContainer?.playerCoreService?.pause()
        } else if (mCurrentPlayerState == 5) {
            playerContainer?.playerCoreService?.resume()
        }
        // The local copy shadows the getter, so the null check and the isLive read use one
        // snapshot.
        val mPlayableParams = mPlayableParams
        if (mPlayableParams == null || !mPlayableParams.isLive) {
            setControlVisible(true)
        } else if (mCurrentPlayerState == 5 || mCurrentPlayerState == 4 || mCurrentPlayerState == 3) {
            setControlVisible(true)
        }
    }

    /**
     * Reverses showThumbnailWidget: hides the preview widget, and when the grandparent is a
     * LinearLayout, sets its height to 130 px and restores the plain bar background.
     */
    private fun collapseLayout() {
        widgetToken?.let { token -> playerContainer?.functionWidgetService?.hideWidget(token) }
        val linearLayout = this.parent?.parent as? LinearLayout
        if (linearLayout != null) {
            linearLayout.layoutParams.height = 130
            linearLayout.setBackgroundResource(DrawableRes.controlBarBackground)
        }
    }

    /**
     * The thumb is cleared first, so without the seekThumbIcon drawable the bar has no thumb. The
     * bitmap itself is decoded from seekThumb and scaled to a square of seekThumbSize pixels.
     */
    private fun initView() {
        setContentDescription("bbplayer_seekbar")
        setThumb(null)
        if (TvUtils.getDrawable(DrawableRes.seekThumbIcon) != null) {
            val resources = Foundation.instance().app.resources
            val placeholderBitmap = BitmapFactory.decodeResource(resources, DrawableRes.seekThumb)
            val dimensionPixelSize = TvUtils.getDimensionPixelSize(DimenRes.seekThumbSize)
            val thumbDrawable = BitmapDrawable(
                resources,
                scaleBitmap(placeholderBitmap, dimensionPixelSize, dimensionPixelSize)
            )
            setThumb(thumbDrawable)
        }
    }

    private val isLive: Boolean
        get() = mPlayableParams?.isLive ?: false

    private val isControllerShowing: Boolean
        get() = playerContainer?.controlContainerService?.isShowing ?: false

    private val isThumbMode: Boolean
        get() = seekModeHolder?.getMode() == 1 && hasThumb

    /**
     * Runs when mode is 1, or mode is 0 with thumbnail info, and switches to mode 2. If a key-down
     * left thumbReady false, the current progress is sent through commitSeek.
     */
    private fun resetSeekMode() {
        if (seekModeHolder?.getMode() == 1 || (seekModeHolder?.getMode() == 0 && hasThumb)) {
            seekModeHolder?.setMode(2)
            if (!thumbReady) {
                thumbReady = true
                commitSeek()
            }
        }
    }

    /**
     * Ignored while a key seek runs, in modes 0 and 1, for negative positions and for durations of
     * 0 or less. Example: position 130000 with duration 120000 clamps to 120000. A bufferPercent
     * of 0.25 sets secondaryProgress to 30000.
     */
    private fun updateProgressFromPlayer(position: Int, duration: Int, bufferPercent: Float) {
        val mode = seekModeHolder?.getMode()
        val modeZeroOrOne = mode == 0 || mode == 1
        if (seeking || modeZeroOrOne || position < 0 || duration <= 0) return

        val pos = if (position > duration) duration else position
        max = duration
        progress = pos

        playerContainer?.videoPlayDirectorService?.currentVideo
        if (thumbDrawable == null) {
            thumbDrawable = (progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.progress)
        }
        thumbDrawable?.bounds

        lastProgress = pos
        // showThumb is false, so player ticks update the bar and thumbnail service but never open
        // the preview widget.
        updateProgressUI(pos, false, false)
        secondaryProgress = (duration * bufferPercent).toInt()
    }

    private fun setControlVisible(visible: Boolean) {
        if (visible) {
            playerContainer?.controlContainerService?.show(true)
        } else {
            playerContainer?.controlContainerService?.hide()
        }
    }

    /**
     * Uses full-size container params with no enter or exit animation. When an existing token is
     * already showing, it returns before the layout is enlarged.
     */
    private fun showThumbnailWidget() {
        val token = widgetToken
        if (token == null || token.isRemoved) {
            val layoutParams = IFunctionContainer.LayoutParams(-1, -1).apply {
                setLayoutType(8)
                setFunctionType(1)
                setEnterAnim(-1)
                setExitAnim(-1)
            }
            widgetToken = playerContainer?.functionWidgetService?.showWidget(ThumbnailWidget::class.java, layoutParams)
        } else {
            if (token.isShowing) return
            playerContainer?.functionWidgetService?.showWidget(token)
        }
        // Grows the grandparent LinearLayout to 600 px with the thumbnail background.
        // collapseLayout restores 130 px.
        val linearLayout = this.parent?.parent as? LinearLayout
        if (linearLayout != null) {
            linearLayout.layoutParams.height = 600
            linearLayout.setBackgroundResource(DrawableRes.controlBarThumbnailBackground)
        }
    }

    /**
     * Registers only when a core service exists and the control container is showing or not yet
     * known. With refresh, the bar first takes the current position so it does not wait for the
     * next progress tick.
     */
    private fun registerProgressListener(refresh: Boolean) {
        val service = this.controlContainerService
        if ((service == null || service.isShowing) && playerCoreService != null) {
            if (refresh) {
                playerCoreService?.let { coreService ->
                    updateProgressFromPlayer(coreService.currentPosition, coreService.duration, coreService.bufferedPercentage)
                }
            }
            playerCoreService?.addProgressListener(progressListener)
        }
    }

    /**
     * For live content it only shows the controls and consumes the key. Otherwise it seeds
     * SeekTimeUtils once per key run in seconds: in mode 2 from the player position, in other
     * modes from targetProgress. For example, 65400 ms seeds 65.
     */
    private fun handleSeekKey(keyCode: Int): Boolean {
        if (isLive) {
            setControlVisible(true)
            return true
        }
        if (seekModeHolder?.getMode() == 0 || seekModeHolder?.getMode() == 1) {
            thumbReady = false
        }
        if (!seeking) {
            SeekTimeUtils.startWith(if (seekModeHolder?.getMode() == 2) (currentPosition / 1000) else (targetProgress / 1000))
            seeking = true
        }
        val avid = mPlayableParams?.avid?.toString()
        val cid = mPlayableParams?.cid?.toString()
        // Reports are sent only when the controller is hidden at key-down.
        if (!isControllerShowing) {
            PlayerReporter.report(mPlayableParams, "16", mid)
            PlayerReporter.reportValue(mPlayableParams, "13", "")
            PlayerReporter.reportEnd(mPlayableParams, "13")
        }
        // Thumbnail previews are used only when they belong to the video being played
        val info = mThumbNailInfo
        // avid and cid are compared as strings. Missing params make both null, so no thumbnail
        // info matches.
        val thumbMatches = (info != null && info.aid != null && info.cid != null && avid == info.aid && cid == info.cid)
        // KEYCODE_DPAD_RIGHT and KEYCODE_MEDIA_FAST_FORWARD step forward. The other accepted keys
        // step back.
        val forward = keyCode == 22 || keyCode == 90
        val dur = playerCoreService?.duration ?: 0
        val seekSeconds: Int
        if (thumbMatches) {
            if (isControllerShowing) {
                seekModeHolder?.setMode(1)
                PlayerReporter.report(mPlayableParams, "18", mid)
                PlayerReporter.reportValue(mPlayableParams, "14", "")
                PlayerReporter.reportEnd(mPlayableParams, "14")
            } else {
                seekModeHolder?.setMode(0)
            }
            // The mode check above runs before setMode. The first key-down from mode 2 keeps
            // thumbReady true and stays at the start time. Later key-downs, now in mode 0 or 1,
            // clear thumbReady and step the time.
            seekSeconds = if (!thumbReady) SeekTimeUtils.getTime(forward, true, dur) else SeekTimeUtils.getStartTime()
        } else {
            seekModeHolder?.setMode(2)
            seekSeconds = SeekTimeUtils.getTime(forward, false, dur)
        }
        // Seconds become milliseconds capped at the duration. With dur 120000, 75 s gives 75000
        // and 130 s gives 120000.
        val newProgress = if (dur > seekSeconds * 1000) seekSeconds * 1000 else dur
        progress = newProgress
        updateProgressUI(newProgress, false)
        setControlVisible(true)
        return true
    }

    /**
     * The thumbnail service's callback, if any, sees the target before the core player seeks to
     * it. Both take the current progress in milliseconds.
     */
    override fun commitSeek() {
        val callback = thumbServiceClient.service?.getSeekCallback()
        callback?.invoke(progress)
        playerCoreService?.seekTo(progress)
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        applyProgressTheme()
        this.playerCoreService = playerContainer.playerCoreService
    }

    /**
     * Scales each axis separately to the exact target size, so the aspect ratio can change: a
     * 48×48 source to 32 uses a factor of about 0.667. The source is recycled whenever a new
     * bitmap is returned, so callers must not reuse the input.
     */
    fun scaleBitmap(bitmap: Bitmap?, targetWidth: Int, targetHeight: Int): Bitmap? {
        if (bitmap == null) return null
        val width = bitmap.width
        val height = bitmap.height
        val matrix = Matrix()
        matrix.postScale(targetWidth.toFloat() / width, targetHeight.toFloat() / height)
        val createBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        if (createBitmap != bitmap) {
            bitmap.recycle()
        }
        return createBitmap
    }

    /**
     * On hide it collapses the preview, stops progress updates and resets the seek mode, which may
     * commit a pending seek. On show it re-registers and refreshes at once.
     */
    override fun onControlContainerVisibleChanged(visible: Boolean) {
        controlVisible = visible
        if (!visible) {
            collapseLayout()
            unregisterProgressListener()
            resetSeekMode()
        } else {
            registerProgressListener(true)
        }
    }

    /**
     * Handles key-down only in states 3, 4 and 5, and only for DPAD_LEFT, DPAD_RIGHT, MEDIA_REWIND
     * and MEDIA_FAST_FORWARD. Returning false leaves every other event unconsumed.
     */
    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        val mCurrentPlayerState = mCurrentPlayerState
        if (mCurrentPlayerState != 5 && mCurrentPlayerState != 4 && mCurrentPlayerState != 3) {
            return false
        }
        if (keyCode != 21 && keyCode != 22) {
            if (keyCode != 89 && keyCode != 90) {
                return false
            }
        }
        return handleSeekKey(keyCode)
    }

    /**
     * KEYCODE_BACK is consumed only while the controller shows with thumbnail info: it switches to
     * mode 2 and hides the controls.
     */
    override fun onKeyUp(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        if (keyCode == 4) {
            if (isControllerShowing && hasThumb) {
                seekModeHolder?.setMode(2)
                playerContainer?.controlContainerService?.hide()
                return true
            }
            return false
        }
        // KEYCODE_TAB is always consumed. It shows the controls unless the content is live and the
        // state is outside 3, 4 and 5.
        if (keyCode == 61) {
            val live = mPlayableParams?.isLive ?: false
            val state = mCurrentPlayerState
            return if (live && state != 5 && state != 4 && state != 3) {
                true
            } else {
                setControlVisible(true)
                true
            }
        }
        when (keyCode) {
            // Enter, media play/pause, play, pause, numpad Enter and DPAD center. With controls
            // hidden, mode is forced to 2 first. In mode 0 or 1 these keys hide the overlay, bars
            // and controls instead of toggling playback.
            66, 85, 126, 127, 160, 23 -> {
                if (!isControllerShowing) {
                    seekModeHolder?.setMode(2)
                }
                if (isThumbMode) {
                    PlayerReporter.reportValue(mPlayableParams, "14", "")
                }
                if (seekModeHolder?.getMode() == 0 || seekModeHolder?.getMode() == 1) {
                    SeekOverlayWidget.Companion.setHidden(true)
                    TopBarWidget.Companion.setHidden(true)
                    BottomBarWidget.Companion.setHidden(true)
                    playerContainer?.controlContainerService?.hide()
                    return true
                }
                togglePlayback()
                return true
            }
            // DPAD up and down open the menu-widget event only while the controller shows. The
            // controls are hidden in either case, and false lets the key continue.
            19, 20 -> {
                if (isControllerShowing) {
                    if (hasThumb) {
                        seekModeHolder?.setMode(2)
                        collapseLayout()
                    }
                    PlayerV2EventManager.dispatchEventV2("BasePlayerEventShowMenuWidget")
                }
                playerContainer?.controlContainerService?.hide()
                return false
            }
            // Ends a key run, and is ignored when none is active. In mode 2 it takes the smallest
            // of the SeekTimeUtils time, the position minus 10 s, and the duration. For example,
            // 45 s at position 60000 gives min(45000, 50000, 120000) = 45000. Other modes reuse
            // targetProgress.
            21, 89 -> {
                if (!seeking) return false
                val newProgress = if (seekModeHolder?.getMode() == 2) {
                    Math.min(Math.min(SeekTimeUtils.getTime(false, false, duration) * 1000, currentPosition - 10000), duration)
                } else {
                    targetProgress
                }
                updateProgressUI(newProgress, true)
                seekModeHolder?.commitSeek()
                SeekTimeUtils.end()
                seeking = false
                return false
            }
            // For example, 75 s at position 60000 with duration 120000 gives max(75000, 70000) =
            // 75000, then min with 120000 keeps 75000.
            22, 90 -> {
                if (!seeking) return false
                val newProgress = if (seekModeHolder?.getMode() == 2) {
                    Math.min(Math.max(SeekTimeUtils.getTime(true, false, duration) * 1000, currentPosition + 10000), duration)
                } else {
                    targetProgress
                }
                progress = newProgress
                updateProgressUI(newProgress, true)
                seekModeHolder?.commitSeek()
                SeekTimeUtils.end()
                seeking = false
                return false
            }
            else -> return false
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Needs a bound container, yet seekModeHolder is created even without one. The thumbnail
     * service is started and bound only while its client is empty. The state and seek services are
     * bound on every activation, and the key interceptor is added only if the seek service is
     * available right after binding.
     */
    override fun onWidgetActive() {
        playerContainer?.let { container ->
            if (thumbServiceClient.service == null) {
                val serviceDescriptor = PlayerServiceManager.ServiceDescriptor.obtain(ThumbnailService::class.java)
                container.playerServiceManager.startService(serviceDescriptor)
                container.playerServiceManager.bindService(serviceDescriptor, thumbServiceClient)
            }
            container.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(PlayerStateService::class.java),
                stateServiceClient
            )
            container.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(SeekService::class.java),
                seekServiceClient
            )
            seekServiceClient.service?.addKeyInterceptor(keyListener)
            if (controlContainerService == null) {
                controlContainerService = container.controlContainerService
            }
            val containerService = controlContainerService!!
            containerService.registerControlContainerVisible(this)
            container.videoPlayDirectorService.getVideoPlayEventCenter()
                .addVideoStartListener(videoListener)
            container.videoPlayDirectorService.getVideoPlayEventCenter()
                .addVideoItemStartListener(videoListener)
            container.videoPlayDirectorService.getVideoPlayEventCenter()
                .addVideoSetChangeListener(videoListener)
            // If the controls are already up, progress tracking starts now, because no visibility
            // change will arrive to start it.
            controlContainerService?.let { service ->
                if (service.isShowing) {
                    registerProgressListener(true)
                }
            }
        }
        seekModeHolder = SeekModeHolder.create(this)
    }

    /**
     * The thumbnail service binding and seekModeHolder are kept, so the next activation does not
     * start the thumbnail service again.
     */
    override fun onWidgetInactive() {
        setContentDescription("bbplayer_seekbar")
        controlContainerService?.unregisterControlContainerVisible(this)
        playerContainer?.videoPlayDirectorService?.getVideoPlayEventCenter()?.removeVideoStartListener(videoListener)
        playerContainer?.videoPlayDirectorService?.getVideoPlayEventCenter()?.removeVideoItemStartListener(videoListener)
        playerContainer?.videoPlayDirectorService?.getVideoPlayEventCenter()?.removeVideoSetChangeListener(videoListener)
        unregisterProgressListener()
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(SeekService::class.java),
            seekServiceClient
        )
        seekServiceClient.service?.removeKeyInterceptor(keyListener)
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(PlayerStateService::class.java),
            stateServiceClient
        )
    }

    /**
     * Forwards player ticks only while the control container is visible.
     */
    inner class ProgressListener : IProgressObserver {
        override fun onProgressChanged(position: Int, duration: Int, bufferPercent: Float) {
            if (controlVisible) {
                updateProgressFromPlayer(position, duration, bufferPercent)
            }
        }
    }

    inner class VideoChangeListener : IVideoStartListener, IVideoItemStartListener, IVideoSetChangeListener {
        /**
         * Seeds SeekTimeUtils with the raw current position and refreshes the bar without the
         * preview. It then replaces the TYPE_ALL duration that updateProgressUI set as max with
         * the core duration.
         */
        override fun onVideoItemStart(item: CurrentVideoPointer, video: Video) {
            val container = playerContainer
            val core = container?.playerCoreService ?: return
            BLog.i("PlayerSeekControlWidget", "videoItemStart, updateProgress. position:" + core.currentPosition + ",max:" + core.duration)
            SeekTimeUtils.startWith(core.currentPosition)
            updateProgressUI(core.currentPosition, false, false)
            max = core.duration
        }

        /**
         * Returns early while either busy flag is set, when there are no display params, or when
         * the source is "downloaded".
         */
        override fun onVideoSetChanged() {
            if (suppressProgress) return
            if (seekSetBusy) return
            val container = playerContainer
            val displayParams = container?.videoPlayDirectorService?.currentPlayableParams?.displayParams ?: return
            if (TextUtils.equals(displayParams.from, "downloaded")) return
            val seekIconUrl1 = displayParams.seekIconUrl1
            val seekIconUrl2 = displayParams.seekIconUrl2
            if (!TextUtils.isEmpty(seekIconUrl1) && !TextUtils.isEmpty(seekIconUrl2)) {
            }
        }

        override fun onVideoStart(video: Video) {
            suppressProgress = false
            seekSetBusy = false
            pendingStartSeek = false
        }
    }

    /**
     * Returns false without dispatching when the state service disables seeking. Enter, numpad
     * Enter and DPAD center also pass through while the seek service is blocked, and DPAD left and
     * right while it reports an edge.
     */
    inner class KeyInterceptor : KeyEventHandler {
        override fun handleKey(view: View?, keyCode: Int, keyEvent: KeyEvent): Boolean {
            val stateService = stateServiceClient.service
            if (stateService?.isSeekDisabled() == true) {
                return false
            }
            val seekService = seekServiceClient.service
            if (seekService?.isBlocked() == true) {
                if (keyCode in intArrayOf(66, 160, 23)) {
                    return false
                }
            }
            if (keyCode == 21 || keyCode == 22) {
                val seekService2 = seekServiceClient.service
                if (seekService2?.isAtEdge() == true) {
                    return false
                }
            }
            val keyAction = keyEvent.action
            val keyCode2 = keyEvent.keyCode
            // Action 0 is ACTION_DOWN and action 1 is ACTION_UP. Dispatch uses the event's own
            // keyCode, not the keyCode parameter.
            return if (keyAction == 0) {
                this@PlayerSeekControlWidget.onKeyDown(keyCode2, keyEvent)
            } else if (keyAction == 1) {
                this@PlayerSeekControlWidget.onKeyUp(keyCode2, keyEvent)
            } else {
                false
            }
        }
    }
}
