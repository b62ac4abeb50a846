/*
 * Turns D-pad and media key presses into seeks for a TV player, and mirrors playback progress into
 * the bar while the control container is visible. A key-down goes through handleSeekKey, which
 * moves a target position through SeekTimeUtils and picks a modeController mode. Modes 0 and 1 are
 * the thumbnail preview (1 when the controls are showing), 2 is a plain seek, and 3 follows a
 * commit made when seekIntervalCfg is set. commitSeek performs the real seek: after the delay
 * posted by refresh, on a confirm key-up, or when the controls hide. Call bindPlayerContainer
 * first; onWidgetActive then binds the services and listeners, and onWidgetInactive releases them.
 */
package com.galrator.tv.yst.video.widget.control

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.core.DimenRes6
import app.core.DotProgressDrawable
import app.core.DrawableIds5
import app.core.HighEnergyService
import app.core.KeyEventService
import app.core.LongSeekGuard
import app.core.ModeController
import app.core.PlayControlReporter
import app.core.PlayerReporter
import app.core.ThumbnailPreviewFeature
import app.core.ThumbnailInfo
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.media.resource.IHighEnergy
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.service.PlayerMenuService
import com.galrator.tv.yst.player.utils.SeekTimeUtils
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.ui.widgets.PreviewTipWidget
import com.galrator.tv.yst.video.ui.widgets.RecommendOgvWidget
import com.galrator.tv.yst.video.ui.widgets.TicketTipWidget
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.widget.function.seek.SeekThumbnailWidget
import java.lang.reflect.Field
import kotlin.math.min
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
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.IControlWidget
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

/**
 * 主要负责Seek
 */
open class PlayerUniteSeekBarSupport : AppCompatSeekBar, IControlWidget, ControlContainerVisibleObserver, ModeController {

    /**
     * Handles to ProgressBar's private mMinHeight and mMaxHeight, looked up once by
     * initReflectiveFields; updateThumbStyle writes the track height through them, and if lookup
     * failed they stay null and the height writes are skipped.
     */
    private var minHeightField: Field? = null
    private var maxHeightField: Field? = null

    /**
     * Thumb bitmap scaled to a px_60 square at construction; set as the thumb whenever the bar
     * gains focus.
     */
    private var thumbDrawable: Drawable? = null

    /**
     * When non-null, the configured seek mode is active: step sizes come from duration tiers,
     * refresh waits the configured delay before committing, and a commit enters mode 3 with a 5
     * second hide. Set only through updateSeekIntervalCfg.
     */
    private var seekIntervalCfg: InteractionDolby.SeekIntervalCfg? = null

    private var playerContainer: PlayerContainer? = null
    private var playerCoreService: IPlayerCoreService? = null
    private var controlContainerService: IControlContainerService? = null

    private var seekPending = false

    /**
     * 控制栏是否处于显示状态
     */
    private var controlContainerVisible: Boolean = false

    /**
     * Token of the SeekThumbnailWidget function widget; null until first shown, and replaced by
     * showSeekWidget once the widget has been removed.
     */
    private var widgetToken: FunctionWidgetToken? = null

    private var highEnergyEnabled: Boolean = false

    private var sizeChanged = false

    private var videoStartPending = false

    private var videoSetWillChange = false

    /**
     * Created at the end of onWidgetActive; before that, every mode read through the safe calls
     * gives null and every mode write is dropped.
     */
    private var modeController: ModeController? = null

    private var lastSeekProgress: Int = 0

    /**
     * IsSeeking
     */
    private var isSeeking = false

    /**
     * Last position in ms passed to updateProgressUI; it is the start second for a new seek
     * gesture outside modes 2 and 3, and the target that key-up keeps in those modes.
     */
    private var seekTargetPosition = 0

    private var currentVideo: Video? = null

    /**
     * Scheduled on each key-down, including repeats, reset on key-up and cancelled on hide; while
     * it reports suppression, getSeekInterval switches to a step proportional to the video length.
     */
    private val keyRepeatTracker = LongSeekGuard()

    private val seekBarServiceClient = PlayerServiceManager.Client<ThumbnailPreviewFeature>()

    private val interactionServiceClient = PlayerServiceManager.Client<KeyEventService>()

    private val playerServiceClient = PlayerServiceManager.Client<PlayerMenuService>()

    private val decouplingServiceClient = PlayerServiceManager.Client<DecouplingPlayerControl>()

    protected var mHighEnergyService = PlayerServiceManager.Client<HighEnergyService>()

    /**
     * Starts at construction time and is updated after each commit; isWithinSeekWindow compares
     * against it so playback callbacks do not pull the bar back during the first second after a
     * mode 3 commit.
     */
    private var lastSeekTime: Long = SystemClock.elapsedRealtime()

    /**
     * False while the user steps through the preview or the configured mode; this makes
     * handleSeekKey advance with SeekTimeUtils.getTime instead of holding at getStartTime.
     * Restored on hide, on a high-energy jump and in resetSeekState.
     */
    private var autoHideEnabled: Boolean = true

    /**
     * Read once on first use; if playerContainer is still null then, a null context is passed to
     * BiliAccount.
     */
    private val mid: Long by lazy {
        BiliAccount.get(playerContainer?.context).mid()
    }

    private val mThumbHeight: Int by lazy {
        TvUtils.getDimensionPixelSize(DimenRes6.px_290)
    }

    /**
     * Hides the unite control widget at once; in the configured mode it first sets the preview,
     * ticket and recommend tip widgets to their hidden or suppressed state.
     */
    private val mDelayHide: Runnable by lazy {
        Runnable {
            if (seekIntervalCfg != null) {
                PreviewTipWidget.setSuppressed(true)
                TicketTipWidget.setEnterControlContainerHide(true)
                RecommendOgvWidget.setControlHidden(true)
            }
            decouplingServiceClient.getService()?.hideUniteControlWidget(0L, 1)
        }
    }

    private val videoListener = object : IVideoStartListener, IVideoItemStartListener, IVideoSetChangeListener {

        /**
         * 播放队列中切集
         */
        override fun onVideoItemStart(item: CurrentVideoPointer, video: Video) {
            // Resets the bar for the new item: SeekTimeUtils restarts at the current position in
            // seconds (65000 ms gives 65), any thumbnail widget is removed, progress goes to 0 and
            // max to the new duration.
            val context = playerContainer
            if (context != null && context.playerCoreService != null) {
                val duration = (mHighEnergyService.getService()?.getDuration() ?: 0L).toInt()
                val position = (mHighEnergyService.getService()?.getCurrentPosition() ?: 0L).toInt()
                BLog.i(TAG, "videoItemStart, updateProgress. position:$position,max:$duration")
                SeekTimeUtils.startWith(position / 1000)
                dismissSeekWidget()
                updateProgressUI(0, false, false)
                setMax(duration)
                setSecondaryProgress(0)
            }
        }

        /**
         * 播放开始时触发
         */
        override fun onVideoStart(video: Video) {
            // Clears the pending flags that onVideoSetChanged checks before it reads the next
            // item's display params.
            videoStartPending = false
            videoSetWillChange = false
            seekPending = false
        }

        override fun onVideoSetChanged() {
            super.onVideoSetChanged()
            if (!videoStartPending && !videoSetWillChange) {
                val nextVideo = playerContainer?.videoPlayDirectorService?.currentPlayableParams?.displayParams
                if (nextVideo != null && !TextUtils.equals(nextVideo.from, "downloaded")) {
                    val url1 = nextVideo.seekIconUrl1
                    val url2 = nextVideo.seekIconUrl2
                    if (!TextUtils.isEmpty(url1)) {
                        TextUtils.isEmpty(url2)
                    }
                }
            }
        }
    }

    // 延迟触发 seek 的 Runnable
    private val seekRunnable = Runnable {
        // Posted by refresh and re-posted on every call, so the seek is committed only after keys
        // stop arriving for the chosen delay.
        BLog.i(TAG, "seekRunnable, seek")
        commitSeek()
    }

    /**
     * Acts only while the controls are visible. It takes position and duration from the
     * high-energy service rather than from the callback arguments, and uses percent as the
     * buffered fraction for the secondary progress.
     */
    private val mProgressObserver by lazy {
        object : IProgressObserver {
            override fun onProgressChanged(position: Int, duration: Int, secondary: Int, currentPosition: Int, percent: Float) {
                if (controlContainerVisible) {
                    val pos = (mHighEnergyService.getService()?.getCurrentPosition() ?: 0L).toInt()
                    val dur = (mHighEnergyService.getService()?.getDuration() ?: 0L).toInt()
                    applyProgress(pos, dur, percent)
                    val pd = progressDrawable
                    if (pd is DotProgressDrawable) {
                        pd.invalidateSelf()
                    }
                }
            }
        }
    }

    /**
     * Registered for state 3 in onWidgetActive, so the handler sees only that state.
     */
    private val playerStateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            handlePlayerStateChanged(state, playCause)
        }
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Loads the thumb during construction, before any player container is bound.
        loadThumbDrawable()
    }

    /**
     * If the resource fails to decode, scaleBitmap returns null and thumbDrawable becomes a
     * BitmapDrawable without a bitmap.
     */
    private fun loadThumbDrawable() {
        initReflectiveFields()
        val bmp = BitmapFactory.decodeResource(context.resources, DrawableIds5.player_unit_seekbar_thumb)
        val thumbSize = TvUtils.getDimensionPixelSize(DimenRes6.px_60)
        val scaled = scaleBitmap(bmp, thumbSize, thumbSize)
        thumbDrawable = BitmapDrawable(context.resources, scaled)
    }

    /**
     * Called when the controls hide. It cancels the long-press tracker and the delayed commit
     * first, so neither can fire after the bar is gone.
     */
    private fun handleControlHidden() {
        keyRepeatTracker.cancelPending()
        HandlerThreads.remove(0, seekRunnable)
        if (seekIntervalCfg != null) {
            modeController?.mode = 2
            if (!autoHideEnabled) {
                autoHideEnabled = true
            }
            return
        }
        // Outside the configured mode, an in-progress seek is committed immediately, so hiding the
        // controls applies the position the user chose; otherwise the preview modes fall back to
        // mode 2.
        if (isSeeking) {
            BLog.i(TAG, "onHide, seek")
            commitSeek()
        } else if (modeController?.mode == 1 || (modeController?.mode == 0 && hasThumbnailInfo())) {
            modeController?.mode = 2
            if (!autoHideEnabled) {
                autoHideEnabled = true
                refresh()
            }
        }
    }

    /**
     * State 3 forces mode 2 and redraws the dotted progress drawable; other states are ignored.
     */
    private fun handlePlayerStateChanged(state: Int, cause: PlayCause) {
        if (state == 3) {
            modeController?.mode = 2
            val pd = progressDrawable
            if (pd is DotProgressDrawable) {
                pd.invalidateSelf()
            }
        }
    }

    /**
     * Ends the SeekTimeUtils gesture and leaves seeking mode, then reports direction and hands the
     * bar's progress to the thumbnail service listener before seeking.
     */
    private fun commitSeek() {
        SeekTimeUtils.end()
        isSeeking = false
        if (seekIntervalCfg == null) {
            modeController?.mode = 2
        } else {
            modeController?.mode = 3
            scheduleHide(5000L)
        }
        // The report code compares the bar's target with the live playback position: 8 when
        // seeking past it, otherwise 9.
        if (progress > currentPosition) {
            PlayControlReporter.reportPlayControlClick("8", playerContainer)
        } else {
            PlayControlReporter.reportPlayControlClick("9", playerContainer)
        }
        val seekBarService = seekBarServiceClient.getService()
        seekBarService?.getListener()?.invoke(progress)
        // Live streams seek by offset from the end when time-shift is allowed: with max 3600000
        // and progress 3000000, the target is 600000 ms before ServerClock.now(). Non-live content
        // seeks the core player directly to the progress in ms.
        if (isLive) {
            val highEnergyService = mHighEnergyService.getService()
            if (highEnergyService != null && highEnergyService.canTimeShift()) {
                val seekTarget = duration - progress
                highEnergyService.liveSeek(ServerClock.now() - seekTarget)
            }
        } else {
            playerCoreService?.seekTo(progress, FragmentType.TYPE_ALL)
        }
        lastSeekTime = SystemClock.elapsedRealtime()
    }

    /**
     * 更新当前播放进度到 UI
     */
    private fun applyProgress(currentPos: Int, duration: Int, percent: Float) {
        // Playback updates are ignored while the user is seeking or previewing, so they cannot
        // overwrite the chosen target.
        val isPreviewMode = modeController?.mode == 0 || modeController?.mode == 1
        if (!isSeeking && !isPreviewMode) {
            // Right after a commit in mode 3, stale positions from before the seek would snap the
            // bar back, so updates in the first second are dropped.
            if (modeController?.mode == 3 && isWithinSeekWindow()) {
                return
            }
            // Negative positions and non-positive durations are discarded; a position past the end
            // is clamped, so 125000 against 120000 becomes 120000, and percent 0.5 then gives
            // secondary 60000.
            if (currentPos < 0 || duration <= 0) {
                return
            }
            val clampedPos = if (currentPos > duration) duration else currentPos
            setMax(duration)
            setProgress(clampedPos)
            currentVideo = playerContainer?.videoPlayDirectorService?.currentVideo
            lastSeekProgress = clampedPos
            updateProgressUI(clampedPos, false, false)
            setSecondaryProgress((duration * percent).toInt())
        }
    }

    /**
     * 关闭 widget
     */
    private fun dismissSeekWidget() {
        // The widget is told to hide its thumbnail before it is removed; nothing happens when no
        // widget was created.
        widgetToken?.let { token ->
            val cfg = SeekThumbnailWidget.ThumbnailConfiguration()
            cfg.hideThumbnail = true
            playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(token, cfg)
            playerContainer?.functionWidgetService?.removeWidget(token)
        }
    }

    /**
     * 若播放器处于暂停状态，播放
     */
    private fun resumeIfNeeded() {
        if (mCurrentPlayerState == 5) {
            BLog.i(TAG, "resumeIfNeeded, resume")
            playerContainer?.playerCoreService?.resume()
        }
    }

    /**
     * 显示 widget
     */
    private fun showSeekWidget() {
        // A live but hidden widget is shown again, and a showing one is left alone; a new widget
        // is created only when there is no token or the old one was removed.
        if (widgetToken != null && !widgetToken!!.isRemoved && !widgetToken!!.isShowing) {
            playerContainer?.functionWidgetService?.showWidget(widgetToken!!)
        } else if (widgetToken == null || widgetToken!!.isRemoved) {
            // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT in the Android layout
            // constants.
            val params = IFunctionContainer.LayoutParams(-1, -2)
            params.layoutType = 8
            params.functionType = 1
            params.enterAnim = -1
            params.exitAnim = -1
            widgetToken = playerContainer?.functionWidgetService?.showWidget(SeekThumbnailWidget::class.java, params)
        }
    }

    /**
     * Always registers the progress observer. The immediate refresh below runs only when force is
     * set and the controls are showing or the stream is a projection.
     */
    private fun attachProgressListener(force: Boolean) {
        playerCoreService?.addProgressListener(mProgressObserver)
        // With the controls hidden and no projection, it returns early; the observer stays
        // registered but applyProgress will not run, because the observer checks
        // controlContainerVisible.
        if (controlContainerService != null && !controlContainerService!!.isShowing) {
            if (mPlayableParams?.isProjection != true) {
                return
            }
        }
        // Forcing applies the current position at once instead of waiting for the next callback;
        // buffered percentage 0 to 100 becomes a fraction, so 40 gives 0.4.
        if (force) {
            playerCoreService?.let { p ->
                val pos = (mHighEnergyService.getService()?.getCurrentPosition() ?: 0L).toInt()
                val dur = (mHighEnergyService.getService()?.getDuration() ?: 0L).toInt()
                applyProgress(pos, dur, p.getBufferedPercentage().toFloat() / 100f)
            }
        }
    }

    private fun handleSeekKey(keyCode: Int): Boolean {
        val hs = mHighEnergyService.getService()
        // When the high-energy service exists but cannot time-shift, the key is consumed without
        // moving the bar.
        if (hs != null && !hs.canTimeShift()) {
            return true
        }
        // These checks see the mode from before this press; a first press from mode 2 without a
        // config leaves autoHideEnabled true.
        if (modeController?.mode == 1) {
            autoHideEnabled = false
        } else if (modeController?.mode == 0 || seekIntervalCfg != null) {
            autoHideEnabled = false
        }
        // Only the first press of a gesture seeds SeekTimeUtils: from live playback in modes 2 and
        // 3, otherwise from the last target. Later presses continue from SeekTimeUtils' own state.
        if (!isSeeking) {
            val startSec = if (modeController?.mode == 2 || modeController?.mode == 3) {
                currentPosition / 1000
            } else {
                seekTargetPosition / 1000
            }
            SeekTimeUtils.startWith(startSec)
            isSeeking = true
        }

        val avid = mPlayableParams?.avid?.toString()
        val cid = mPlayableParams?.cid?.toString()
        // The play, menu-click and exposure reports for code 13 are sent only while the controls
        // are hidden.
        if (!isControlShowing) {
            val extra = playerContainer?.videoPlayDirectorService?.currentVideo?.extra
            val card = if (extra is AutoPlayCard) extra else null
            PlayerReporter.reportPlayClick(mPlayableParams, "16", mid)
            PlayerReporter.reportMenuClick(mPlayableParams, "13", "", card)
            PlayerReporter.reportMenuExposure(mPlayableParams, "13", card)
        }
        val coreService = playerContainer?.playerCoreService
        // During an ad, any thumbnail info counts as a match. Otherwise the thumbnail's aid and
        // cid must both be present and equal the current avid and cid as strings, so aid 100 and
        // cid 200 match only params avid 100 and cid 200.
        val thumbMatched = if (coreService != null && coreService.hasAd()) {
            mThumbNailInfo != null
        } else {
            val thumbInfo = mThumbNailInfo
            if (thumbInfo == null) {
                false
            } else {
                val aid = thumbInfo.aid
                if (aid == null) {
                    false
                } else {
                    val cid2 = thumbInfo.cid
                    if (cid2 == null) {
                        false
                    } else if (avid != aid) {
                        false
                    } else {
                        cid == cid2
                    }
                }
            }
        }

        val forward = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
        val hs3 = mHighEnergyService.getService()
        val durationMs = if (hs3 != null) hs3.getDuration().toInt() else 0
        val intervalSec = getSeekInterval(durationMs)
        val thumbExtra = mThumbNailInfo
        // Thumbnail info without an aid also routes the key into preview mode.
        val hasInvalidExtra = thumbExtra != null && thumbExtra.aid == null
        val stepSec: Int
        // With usable thumbnails the key enters preview (mode 1 with controls showing, else 0);
        // without them it enters mode 2 and steps from a plain interval.
        if (thumbMatched || hasInvalidExtra) {
            if (isControlShowing) {
                modeController?.mode = 1
                val extra = playerContainer?.videoPlayDirectorService?.currentVideo?.extra
                val card = if (extra is AutoPlayCard) extra else null
                PlayerReporter.reportPlayClick(mPlayableParams, "18", mid)
                PlayerReporter.reportMenuClick(mPlayableParams, "14", "", card)
                PlayerReporter.reportMenuExposure(mPlayableParams, "14", card)
            } else {
                modeController?.mode = 0
            }
            // The first preview press after mode 2 keeps getStartTime, so it only opens the
            // preview at the current spot; later presses, with autoHideEnabled now false, step by
            // the interval.
            stepSec = if (!autoHideEnabled) {
                SeekTimeUtils.getTime(forward, true, intervalSec, durationMs)
            } else {
                SeekTimeUtils.getStartTime()
            }
        } else {
            modeController?.mode = 2
            stepSec = SeekTimeUtils.getTime(forward, false, intervalSec, durationMs)
        }
        // Seconds become ms and are capped at the duration: step 125 with duration 120000 gives
        // 120000. A missing service gives duration 0 and so a target of 0.
        val targetMs = min(stepSec * 1000, durationMs)
        progress = targetMs
        updateProgressUI(targetMs, false)
        // Without a config, controls auto-hide after 3 seconds and the commit waits for confirm or
        // hide; with a config, refresh schedules the commit after the configured delay.
        if (seekIntervalCfg == null) {
            scheduleHide(3000L)
        } else {
            refresh()
        }
        return true
    }

    /**
     * State 4 pauses and shows the pause widget; state 5, or state 7 on live streams, resumes and
     * hides the unite widgets. Other states do nothing.
     */
    private fun togglePlayState() {
        if (mCurrentPlayerState == 4) {
            decouplingServiceClient.getService()?.showPauseWidget()
            mHighEnergyService.getService()?.pause()
        } else if (mCurrentPlayerState == 5 || (isLive && mCurrentPlayerState == 7)) {
            BLog.i(TAG, "togglePlayState, resume")
            mHighEnergyService.getService()?.resume()
            decouplingServiceClient.getService()?.dismissUniteWidgets()
            decouplingServiceClient.getService()?.hideUniteControlWidget(0L, 1)
        }
    }

    /**
     * Stores the target in seekTargetPosition and notifies thumbnail observers, and when allowed
     * shows and updates the thumbnail widget for that position.
     */
    private fun updateProgressUI(newProgress: Int, fromUser: Boolean = false, showWidget: Boolean = true) {
        val duration = (mHighEnergyService.getService()?.getDuration() ?: 0L).toInt()
        // Max and progress are applied later on the view's message queue, so the max read for
        // notifyObservers just below can still be the old value.
        post {
            max = duration
            this.progress = newProgress
        }
        seekBarServiceClient.getService()?.notifyObservers(newProgress, max)
        seekTargetPosition = newProgress
        // The thumbnail widget is touched only when the view is shown, showWidget is set and
        // thumbnail info exists.
        if (isShown) {
            if (showWidget && hasThumbnailInfo()) {
                showSeekWidget()
                updateSeekWidget(widgetToken!!, fromUser)
            }
        }
    }

    /**
     * 更新 widget 配置
     */
    private fun updateSeekWidget(token: FunctionWidgetToken, fromUser: Boolean) {
        // A fresh configuration is sent on each update, carrying the bar itself, its progress, the
        // service duration and a bottom margin measured from the panel.
        sizeChanged = false
        val cfg = SeekThumbnailWidget.ThumbnailConfiguration()
        cfg.enabled = highEnergyEnabled
        cfg.seekBar = this
        cfg.progress = progress
        cfg.max = mDuration
        cfg.forceUpdate = fromUser
        cfg.bottomMargin = getThumbMarginBottom()
        cfg.hasHighEnergy = mHighEnergyService.getService()?.hasHighEnergy() == true
        playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(token, cfg)
    }

    /**
     * 当前播放器的各种参数
     */
    private val mPlayableParams: TvPlayableParams?
        get() {
            val playableParams = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2
            return playableParams as? TvPlayableParams
        }

    /**
     * 获取spmid
     */
    private val spmid: String?
        get() {
            val ds = playerContainer?.playerParams?.playerDataSource as? CommonPlayerDataSource
            val reportData = ds?.reportData
            return reportData?.spmid
        }

    /**
     * Returns 0 without a panel container. Otherwise it takes the panel height minus the y value
     * written by location, plus px_70: height 1080, y 900 and px_70 of 70 give 250.
     */
    private fun getThumbMarginBottom(): Int {
        var margin = 0
        val rootView = playerContainer?.panelContainer
        if (rootView != null) {
            val rootViewLoc = IntArray(2)
            rootView.location(this, rootViewLoc)
            margin = rootView.height - rootViewLoc[1] + TvUtils.getDimensionPixelSize(DimenRes6.px_70)
        }
        return margin
    }

    /**
     * 应用进度条样式。
     *
     * 色彩方案说明：
     * - 播放器页面：根据控制器的 Theme 配置使用不同颜色（粉色 / 绿色）
     */
    private fun applyProgressDrawable() {
        val playerContainer = playerContainer
        if (playerContainer != null) {
            progressDrawable =
                if (playerContainer.playerParams.config.theme == 2) {
                    ContextCompat.getDrawable(context, DrawableIds5.bplayer_seek_green_scrubber_horizontal)
                } else {
                    ContextCompat.getDrawable(context, DrawableIds5.bplayer_seek_pink__scrubber_horizontal)
                }
            // The themed drawable is wrapped in DotProgressDrawable with the high-energy client;
            // the progress observer and the state handler invalidate it.
            progressDrawable = DotProgressDrawable.create(progressDrawable, mHighEnergyService)
        }
    }

    /**
     * Returns null for a null source. Scales the bitmap to exactly newWidth by newHeight, ignoring
     * aspect ratio, so a 120x90 source at 60x60 uses factors 0.5 and about 0.667.
     */
    private fun scaleBitmap(origin: Bitmap?, newWidth: Int, newHeight: Int): Bitmap? {
        if (origin == null) {
            return null
        }
        val width = origin.width
        val height = origin.height
        val scaleWidth = newWidth / width.toFloat()
        val scaleHeight = newHeight / height.toFloat()
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        val newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true)
        // Bitmap.createBitmap can return the source itself when no change is needed, so the source
        // is recycled only when a distinct bitmap came back.
        if (newBM != origin) {
            origin.recycle()
        }
        return newBM
    }

    /**
     * Removing before posting keeps at most one pending hide; a delay of 0 hides on the next
     * handler turn.
     */
    private fun scheduleHide(delay: Long) {
        HandlerThreads.remove(0, mDelayHide)
        HandlerThreads.postDelayed(0, mDelayHide, delay)
    }

    private fun initReflectiveFields() {
        // Idempotent: once both fields are found, later calls return at once. A failed lookup is
        // logged and leaves them null, so each later call tries again.
        if (minHeightField != null && maxHeightField != null) {
            return
        }
        try {
            val clsProgressBar: Class<*> = ProgressBar::class.java
            minHeightField = clsProgressBar.getDeclaredField("mMinHeight")
            maxHeightField = clsProgressBar.getDeclaredField("mMaxHeight")
            minHeightField?.setAccessible(true)
            maxHeightField?.setAccessible(true)
        } catch (e: Exception) {
            BLog.e(TAG, "init e: $e")
        }
    }

    /**
     * 获取快进 / 快退的步长（秒）。
     *
     * - [keyRepeatTracker] 处于抑制状态时：按视频时长比例计算，最少 10 秒
     * - [seekIntervalCfg] == null：固定返回 10 秒
     * - 否则：按视频时长从配置中匹配档位
     */
    private fun getSeekInterval(durationMs: Int): Int {
        // The long-seek fraction comes from remote config; missing or unparsable values fall back
        // to 0.01.
        val percentStr = ConfigManager.config().get("yst.long_seek_step", "0.01") as String?
        val percent = percentStr?.toFloatOrNull() ?: 0.01f

        // During a long press the step is that fraction of the length in whole seconds, with a
        // minimum of 10: 3600000 ms at 0.01 gives 36, and 600000 ms gives 6, raised to 10.
        if (keyRepeatTracker.isSuppressed()) return maxOf((durationMs / 1000 * percent).toInt(), 10)
        if (seekIntervalCfg == null) return 10

        // Picks the first tier where from is at most the length in seconds and the length is below
        // to, or where to is -1 and the length reaches from. A 1500 s video fits from 1200 to
        // 1800, or from 1200 to -1. No activity or no matching tier gives 10 seconds.
        val activity = playerContainer?.context as? FragmentActivity ?: return 10
        val cfg = PlayerViewModel.get(activity).interactionData?.seekIntervalCfg
            ?.options?.firstOrNull { opt ->
                val to = opt.durationTo!!.toInt()
                val from = opt.durationFrom.toInt()
                val currentSec = durationMs / 1000
                (to == -1 && currentSec >= from) || (from <= currentSec && currentSec < to)
            }

        return cfg?.interval ?: 10
    }

    /**
     * if control container is showing with thumbnail info, hide it and return true, otherwise return false
     */
    private fun hideControlsOnBack(): Boolean {
        if (isControlShowing && hasThumbnailInfo()) {
            modeController?.mode = 2
            playerContainer?.controlContainerService?.hide()
            return true
        }
        return false
    }

    fun hideFunctionWidget() {
        widgetToken?.let {
            playerContainer?.functionWidgetService?.hideWidget(it)
        }
    }

    /**
     * Ends any seek gesture and jumps to the segment. The bar moves to the segment's first value,
     * read as seconds, so 42 becomes 42000 ms, without showing the thumbnail widget.
     */
    fun onHighEnergyUpdated(hlEnergy: IHighEnergy?) {
        isSeeking = false
        autoHideEnabled = true
        mHighEnergyService.getService()?.jumpToHighEnergy(hlEnergy)
        val startSec = hlEnergy?.getSegment()?.firstOrNull()
        if (startSec != null) {
            updateProgressUI(startSec.toInt() * 1000, false, false)
        }
    }

    /**
     * Restarts the commit timer, so the commit runs only after the last key in a burst.
     */
    override fun refresh() {
        HandlerThreads.remove(0, seekRunnable)
        // Without a config the delay is 3000 ms; with a config, the pending hide is cancelled and
        // the configured delayMs is used, falling back to 500 ms when it is unavailable.
        val hideDelay = if (seekIntervalCfg != null) {
            cancelHide()
            val activity = playerContainer?.context as? FragmentActivity
            val uniteDur = if (activity != null) {
                val interactionData = PlayerViewModel.get(activity).interactionData
                interactionData?.seekIntervalCfg?.delayMs
            } else null
            uniteDur
        } else 3000L
        HandlerThreads.postDelayed(0, seekRunnable, hideDelay ?: 500L)
    }

    /**
     * On focus the track grows (px_18 or px_12 for the decoupling player) and the thumb appears;
     * without focus it shrinks (px_8 or px_6) and the thumb goes away.
     */
    protected fun updateThumbStyle(focus: Boolean) {
        initReflectiveFields()
        val theme4k = playerContainer?.playerParams?.config?.isDecouplingPlayer
        val height: Int
        if (focus) {
            height = if (theme4k == true) {
                TvUtils.getDimensionPixelSize(DimenRes6.px_18)
            } else {
                TvUtils.getDimensionPixelSize(DimenRes6.px_12)
            }
            // When remote config disables progress_focus_change, the thumb is hidden by alpha
            // instead of being removed, and is shown again by restoring alpha to 255.
            if (isProgressFocusChangeDisabled()) {
                val thumbVal = getThumb()
                if (thumbVal == null) {
                    thumb = thumbDrawable
                } else {
                    thumbVal.alpha = 255
                }
            } else {
                thumb = thumbDrawable
            }
            this.thumbOffset = 0
        } else {
            height = if (theme4k == true) {
                TvUtils.getDimensionPixelSize(DimenRes6.px_8)
            } else {
                TvUtils.getDimensionPixelSize(DimenRes6.px_6)
            }
            if (isProgressFocusChangeDisabled()) {
                val thumbVal = getThumb()
                thumbVal?.alpha = 0
            } else {
                thumb = null
            }
        }
        // Both min and max height get the same value, and requestLayout makes ProgressBar measure
        // with it; reflection errors are logged and the layout keeps the old height.
        try {
            maxHeightField?.set(this, height)
            minHeightField?.set(this, height)
            requestLayout()
        } catch (e: Exception) {
            BLog.e(TAG, "updateThumb e: $e")
        }
    }

    /**
     * Must run before onWidgetActive, which reads playerContainer; it also applies the themed
     * progress drawable.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        applyProgressDrawable()
        this.playerCoreService = this.playerContainer?.playerCoreService
    }

    /**
     * Hiding stops the thumbnail widget and the progress updates before handleControlHidden
     * commits or resets the seek; showing resumes updates with an immediate refresh and opens the
     * quick menu.
     */
    override fun onControlContainerVisibleChanged(visible: Boolean) {
        controlContainerVisible = visible
        if (!visible) {
            hideFunctionWidget()
            removeProgressListener()
            handleControlHidden()
        } else {
            attachProgressListener(true)
            pauseDecouplingPlayer()
        }
    }

    /**
     * Losing focus cancels the pending hide and, in the configured mode, the pending commit; then
     * the thumb and track are restyled for the new focus state.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (!gainFocus) {
            cancelHide()
            if (seekIntervalCfg != null) {
                cancelSeekRunnable()
            }
        } else {
            pauseDecouplingPlayer()
        }
        updateThumbStyle(gainFocus)
    }

    /**
     * Each key-down, repeats included, feeds the long-press tracker. Only states 4 and 5 handle
     * the four seek keys; everything else returns false so other handlers can take the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        keyRepeatTracker.schedule()
        return if ((mCurrentPlayerState == 5 || mCurrentPlayerState == 4) &&
            (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD)) {
            handleSeekKey(keyCode)
        } else {
            false
        }
    }

    /**
     * Resets the long-press tracker so the next press starts with normal steps.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        keyRepeatTracker.reset()
        // In the configured mode, the interval is taken from the bar's max in ms.
        val interval = if (seekIntervalCfg == null) 10 else getSeekInterval(duration)
        when (keyCode) {
            // The directional handlers below return false, so these key-ups are not consumed.
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_MEDIA_REWIND -> {
                return seekBackward(interval)
            }
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP -> return false
            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                return seekForward(interval)
            }
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_MEDIA_PLAY,
            KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_ENTER -> {
                if (!isControlShowing) {
                    modeController?.mode = 2
                }
                if (isSeekingInWidgetMode()) {
                    val extra = playerContainer?.videoPlayDirectorService?.currentVideo?.extra
                    val card = if (extra is AutoPlayCard) extra else null
                    PlayerReporter.reportMenuClick(mPlayableParams, "14", "", card)
                }
                // A confirm key in preview commits at once when there is no config, hiding the
                // controls and tips, and resumes if paused; mode 3 hides immediately, and any
                // other mode toggles play and pause.
                if (modeController?.mode == 1 || modeController?.mode == 0) {
                    if (seekIntervalCfg == null) {
                        PreviewTipWidget.setSuppressed(true)
                        TicketTipWidget.setEnterControlContainerHide(true)
                        RecommendOgvWidget.setControlHidden(true)
                        decouplingServiceClient.getService()?.hideUniteControlWidget(0L, 1)
                        cancelSeekRunnable()
                        commitSeek()
                    }
                    resumeIfNeeded()
                } else if (modeController?.mode == 3) {
                    scheduleHide(0L)
                } else {
                    togglePlayState()
                }
                return true
            }
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> return hideControlsOnBack()
            else -> return false
        }
    }

    /**
     * Does nothing unless handleSeekKey started a gesture. In mode 2 the target is at least 10
     * seconds past playback: a step of 70 s with playback at 65000 gives 75000, capped at max.
     */
    private fun seekForward(interval: Int): Boolean {
        if (!isSeeking) {
            return false
        }
        // Outside mode 2, key-up keeps the target that the key-down presses already chose.
        val progress = if (modeController?.mode == 2) {
            val startSec = SeekTimeUtils.getTime(true, false, interval, duration)
            val targetMs = maxOf(startSec * 1000, this.currentPosition + 10000)
            min(targetMs, duration)
        } else {
            seekTargetPosition
        }
        setProgress(progress)
        updateProgressUI(progress, true)
        modeController?.refresh()
        return false
    }

    /**
     * Requires an active gesture. In mode 2 the target is the smaller of the step and playback
     * minus 10 s: a step of 55 s at playback 65000 gives 55000.
     */
    private fun seekBackward(interval: Int): Boolean {
        if (!isSeeking) {
            return false
        }
        // Progress here reaches the view only through the posted update in updateProgressUI.
        val progress = if (modeController?.mode == 2) {
            val stepSec = SeekTimeUtils.getTime(false, false, interval, duration)
            val targetMs = min(stepSec * 1000, this.currentPosition - 10000)
            min(targetMs, duration)
        } else {
            seekTargetPosition
        }
        updateProgressUI(progress, true)
        modeController?.refresh()
        return false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        sizeChanged = true
    }

    /**
     * Binds the player services and registers the state, visibility and video listeners; the
     * thumbnail preview service is started and bound only when its client has no service yet.
     */
    override fun onWidgetActive() {
        val playerContainer = playerContainer
        if (playerContainer != null) {
            // The thumbnail preview service is started before binding, because getService on this
            // client is what reveals whether it is already bound.
            if (seekBarServiceClient.getService() == null) {
                val descriptor = PlayerServiceManager.ServiceDescriptor.obtain(ThumbnailPreviewFeature::class.java)
                playerContainer.playerServiceManager.startService(descriptor)
                playerContainer.playerServiceManager.bindService(descriptor, seekBarServiceClient)
            }
            this.playerContainer?.playerServiceManager?.apply {
                bindService(PlayerServiceManager.ServiceDescriptor.obtain(PlayerMenuService::class.java), playerServiceClient)
                bindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), interactionServiceClient)
                bindService(PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), decouplingServiceClient)
                bindService(PlayerServiceManager.ServiceDescriptor.obtain(HighEnergyService::class.java), mHighEnergyService)
            }
            // Only state 3 is delivered to the state observer.
            this.playerContainer?.playerCoreService?.registerState(playerStateObserver, 3)
            if (this.controlContainerService == null) {
                this.controlContainerService = playerContainer.getControlContainerService()
            }
            controlContainerService!!.registerControlContainerVisible(this)
            playerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoStartListener(videoListener)
            playerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoItemStartListener(videoListener)
            playerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoSetChangeListener(videoListener)
            // If the controls are already showing at activation, no visibility change will arrive,
            // so progress updates are attached here.
            if (controlContainerService != null && controlContainerService!!.isShowing) {
                attachProgressListener(true)
            }
        }
        // Runs even when no container is bound, so mode handling exists after every activation.
        modeController = ModeController.create(this)
    }

    /**
     * Undoes onWidgetActive's registrations and drops any pending hide, and in the configured mode
     * any pending commit, so no callback runs on an inactive widget.
     */
    override fun onWidgetInactive() {
        playerContainer?.playerCoreService?.unregisterState(playerStateObserver)
        cancelHide()
        if (seekIntervalCfg != null) {
            cancelSeekRunnable()
        }
        controlContainerService?.unregisterControlContainerVisible(this)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoStartListener(videoListener)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoItemStartListener(videoListener)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoSetChangeListener(videoListener)
        removeProgressListener()
        playerContainer?.playerServiceManager?.apply {
            unbindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), interactionServiceClient)
            unbindService(PlayerServiceManager.ServiceDescriptor.obtain(PlayerMenuService::class.java), playerServiceClient)
            unbindService(PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), decouplingServiceClient)
            unbindService(PlayerServiceManager.ServiceDescriptor.obtain(HighEnergyService::class.java), mHighEnergyService)
        }
    }

    /**
     * Leaves the gesture state without committing or touching the bar position.
     */
    fun resetSeekState() {
        autoHideEnabled = true
        isSeeking = false
    }

    /**
     * 0 when no container or core service is bound, which matches none of the states the key
     * handlers act on.
     */
    private val mCurrentPlayerState: Int
        get() = playerContainer?.playerCoreService?.getState() ?: 0

    fun isSeeking(): Boolean {
        return isSeeking
    }

    open fun isWidgetShowing(): Boolean = widgetToken?.isShowing ?: false

    fun updateSeekIntervalCfg(cfg: InteractionDolby.SeekIntervalCfg?) {
        seekIntervalCfg = cfg
    }

    /**
     * The config defaults to true, so this returns true only when progress_focus_change is
     * explicitly false.
     */
    private fun isProgressFocusChangeDisabled(): Boolean {
        return !BLConfigManager.getBoolean("progress_focus_change", true)
    }

    /**
     * 控制栏是否显示的标志
     */
    private val isControlShowing: Boolean
        get() = playerContainer?.controlContainerService?.isShowing ?: false

    private val isLive: Boolean
        get() = mPlayableParams?.isLive ?: false

    open fun hasThumbnailInfo(): Boolean = mThumbNailInfo != null

    private val mThumbNailInfo: ThumbnailInfo?
        get() = seekBarServiceClient.getService()?.getThumbnailInfo()

    private fun isSeekingInWidgetMode(): Boolean = modeController?.mode == 1 && hasThumbnailInfo()

    private fun cancelHide() {
        HandlerThreads.remove(0, mDelayHide)
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        val result = super.requestFocus(direction, previouslyFocusedRect)
        return result
    }

    private fun cancelSeekRunnable() {
        HandlerThreads.remove(0, seekRunnable)
    }

    /**
     * 取消进度监听
     */
    private fun removeProgressListener() {
        playerCoreService?.removeProgressListener(mProgressObserver)
    }

    /**
     * Live playback position in ms from the high-energy service; 0 when the service is not bound.
     */
    private val currentPosition: Int
        get() = (mHighEnergyService.getService()?.getCurrentPosition() ?: 0L).toInt()

    /**
     * The bar's own max, which can differ from mDuration, the duration the service reports.
     */
    private val duration: Int
        get() = max

    private val mDuration: Int
        get() = (mHighEnergyService.getService()?.getDuration() ?: 0L).toInt()

    /**
     * True for up to 1000 ms after the last commit.
     */
    private fun isWithinSeekWindow(): Boolean {
        return SystemClock.elapsedRealtime() - lastSeekTime <= 1000L
    }

    /**
     * Shows the decoupling control's quick menu whenever the controls appear or the bar gains
     * focus.
     */
    private fun pauseDecouplingPlayer() {
        decouplingServiceClient.getService()?.showQuickMenu()
    }

    companion object {
        private const val TAG = "PlayerSeekControlWidget"
    }
}
