/*
 * Runs the danmaku (scrolling comment) overlay and the subtitle state for one player. It builds a
 * DanmakuParams settings object from local preferences and hands it to a DanmakuPlayer. Observers
 * added in onStart keep that player in step with the core player's clock, state, layout and render
 * transform, and onStop removes them. Each setting setter checks the forbidden and fixed option
 * sets, updates the params, saves and syncs the value only when the user made the change, then
 * notifies settings observers. bindPlayerContainer must run first, and onStart creates the player
 * that bindDanmakuContainer and start then drive.
 */
package tv.danmaku.biliplayerv2.service

import android.app.Activity
import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import bl.DanmakuCollection
import bl.ViewClickSource
import bl.l71

import com.fenrafen.bilibili.tv.DmViewReply
import com.fenrafen.bilibili.tv.SubtitleItem
import com.bilibili.droid.thread.HandlerThreads

import org.json.JSONException

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.collection.Collections
import tv.danmaku.biliplayerv2.monitor.PlayerMonitor
import tv.danmaku.biliplayerv2.service.gesture.OnTwoFingerDoubleTapListener
import tv.danmaku.biliplayerv2.service.kvo.PlayerKVOService
import tv.danmaku.biliplayerv2.service.report.NeuronsEvents
import tv.danmaku.biliplayerv2.utils.DanmakuReportHelper
import tv.danmaku.biliplayerv2.utils.DanmakuSubtitleHelper
import tv.danmaku.biliplayerv2.view.DanmakuContainerView
import tv.danmaku.biliplayerv2.view.OnVisibilityChangedListener
import tv.danmaku.biliplayerv2.widget.TransformParams
import tv.danmaku.biliplayerv2.widget.function.danmaku.filter.DanmakuKeywordsFilter
import tv.danmaku.danmaku.external.DanmakuConfig
import tv.danmaku.danmaku.external.DanmakuParams
import tv.danmaku.danmaku.external.comment.CommentItem
import tv.danmaku.danmaku.external.DanmakuPlayParams
import tv.danmaku.danmaku.external.DanmakuPlayer
import tv.danmaku.danmaku.external.DanmakuEventListener
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.core.api.share.SharableObject

import java.util.LinkedList

/**
 * Acts as the danmaku service, as the DanmakuPlayer's event listener and as its view click
 * listener. Nearly every method reads playerContainer, so bindPlayerContainer has to be called
 * before any of them.
 */
class DanmakuService : IDanmakuService, DanmakuEventListener, ViewClickSource.ViewClickListener {
    companion object {
        /**
         * start treats play sources 3 and 4 as real-time danmaku and uses 1 when no source is
         * given; syncDanmakuSwitch skips the remote sync for source 2.
         */
        const val FLAG_FROM_NORMAL = 1
        const val FLAG_FROM_PROJECTION = 2
        const val FLAG_FROM_LIVE = 3
        const val FLAG_FROM_PROJECTION_LVIE = 4
    }

    enum class ResumeReason {
        CANCEL,
        TIMEOUT,
        LIKE,
        UNLIKE,
        REPORT,
        BLOCK
    }

    /**
     * Set only by bindPlayerContainer; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerContainer: PlayerContainer
    /**
     * Assigned in onStart, so start, onStop and playerStateObserver may only run after onStart.
     */
    private lateinit var playerCoreService: IPlayerCoreService
    /**
     * Comes from the shared bundle or is created new in restoreSharedState. It stays null before
     * onStart, so every danmakuPlayer?. call made earlier does nothing.
     */
    private var danmakuPlayer: DanmakuPlayer? = null
    /**
     * getDanmakuParams creates this lazily, onStart rebuilds it from local settings, and
     * restoreSharedState may replace it with a shared instance.
     */
    private var danmakuParams: DanmakuParams? = null
    private var switchParams: DanmakuSwitchParams? = null
    /**
     * Kept even when null so that reloadDmViewReply can apply the last reply again.
     */
    private var lastDmViewReply: DmViewReply? = null //缓存上次的弹幕配置
    private var containerView: DanmakuContainerView? = null
    /**
     * The user's show/hide wish, kept apart from enabled; isShown needs both to be true.
     */
    private var shown = true
    private var forbidCloseSubtitle = false
    /**
     * Holds the count last reported through onDanmakuShown and is returned by danmukuCount.
     */
    private var danmakuCount = 0
    private var multiSubtitleEnabled = false // 播放器全局设置 是否开启视频双语模式，默认不开启
    /**
     * chooseLocalSubtitle and resolveSecondSubtitle both return null while this is false.
     */
    private var subtitleAvailable = true // 视频状态允许不允许显示字幕
    private var inlineMode = false
    /**
     * Passed to every loadDanmaku call, so it must be set before start or clearAllDanmakus to take
     * effect.
     */
    private var exposureSpmid: String? = null // 弹幕上报曝光规定的spmid
    /**
     * Null whenever the last blockDmids call passed an empty list.
     */
    private var blockedDmids: ArrayList<Long>? = null
    private var interactHandler: IDanmakuInteractHandler? = null
    private var mainSubtitle: SubtitleItem? = null
    private var viceSubtitle: SubtitleItem? = null
    private var highLineModeEnable = false
    private var currentSubtitle: SubtitleItem? = null
    /**
     * Fixed to null in this class; getInitViceSubtitle and resolveSecondSubtitle read
     * secondSubtitle below.
     */
    override val firstSubtitle: SubtitleItem?
        get() = null
    override val secondSubtitle: SubtitleItem?
        get() = null
    /**
     * Gates visibility: show returns early while this is false, and hide, start and the container
     * listener hide the whole view instead of only the danmaku.
     */
    private var enabled = true
    private var clickInterceptor: DanmakuInputClickInterceptor? = null
    /**
     * The three send methods all delegate to this sender, which setDanmakuSender can replace.
     */
    private var danmakuSender: IDanmakuSender = DefaultDanmakuSender()
    /**
     * Reused by applyRenderMatrix on each transform change instead of allocating a new RectF.
     */
    private val renderRect = RectF()
    private val drawRect = RectF()
    private var twoFingerEnabled = true // 双指双响交互
    override val danmakuInputClickInterceptor: DanmakuInputClickInterceptor?
        get() = clickInterceptor

    /**
     * True only when restoreSharedState received a player from the bundle; start clears it again.
     */
    private var sharedPlayerPresent = false
    /**
     * Handed to the player's setSpmid in start.
     */
    private var lastSpmid: String? = null
    /**
     * Saved by start; syncDanmakuSwitch reads its playFrom to decide whether to sync remotely.
     */
    private var resolveParams: Video.DanmakuResolveParams? = null
    
    /**
     * 是否关闭互动弹幕
     */
    private var interactClosed = true

    /**
     * Toggles danmaku on a two-finger double tap, unless setTwoFingerDoubleTapEnable turned it
     * off, in which case it returns false.
     */
    private val twoFingerListener = object : OnTwoFingerDoubleTapListener {
        override fun onTwoFingerDoubleTap(): Boolean {
            if (!twoFingerEnabled) {
                return false
            }
            // The report is sent before the toggle, so condition "2" means the danmaku was visible
            // when tapped and "1" means it was hidden.
            playerContainer.reporterService.report(
                NeuronsEvents.NormalEvent(
                    "player.player.gesture.danmaku.player",
                    "condition", if (isShown) "2" else "1"
                )
            )
            if (isShown) {
                hide()
            } else {
                show()
            }
            return true
        }
    }

    /**
     * Registered in onStart and removed in onStop together with the other core-player observers.
     */
    private val renderStartObserver = object : IRenderStartObserver {
        override fun onAudioRenderStart() {
            super.onAudioRenderStart()
        }

        override fun onVideoRenderStart() {
            val dmViewReply = getDanmakuParams().dmViewReply
            if (dmViewReply != null) {
                val subtitle = dmViewReply.subtitle
                if (subtitle != null && subtitle.subtitlesCount == 0) {
                }
            }
        }
    }
    /**
     * Pushes every clock change to the danmaku player, so the comments scroll at the video's rate
     * and position.
     */
    private val clockObserver = object : IPlayerClockChangedObserver {
        override fun onPlayerClockChanged(rate: Float, timestamp: Long) {
            danmakuPlayer?.updatePlaySpeed(rate)
            danmakuPlayer?.updatePosition(timestamp)
        }
    }

    private val renderMatrix = Matrix()
    /**
     * Turns the video's transform into a matrix for the danmaku player. The rotation and the scale
     * both use the same pivot, and the translation is applied last. A null transform leaves the
     * previous matrix in place.
     */
    private val matrixObserver = object : RenderContainerMatrixChangedObserver {
        override fun onChanged(transformParams: TransformParams?) {
            if (transformParams != null) {
                renderMatrix.reset()
                renderMatrix.postRotate(
                    transformParams.rotation,
                    transformParams.pivotX,
                    transformParams.pivotY
                )
                renderMatrix.postScale(
                    transformParams.scaleX,
                    transformParams.scaleY,
                    transformParams.pivotX,
                    transformParams.pivotY
                )
                // The container has already been moved to the viewport by onViewPortUpdate, so
                // only the rest of the translation is applied. For example, a translationX of 120
                // with a container translationX of 100 gives an offset of 20.
                val offsetX =
                    transformParams.translationX - (containerView?.translationX ?: 0F)
                val offsetY =
                    transformParams.translationY - (containerView?.translationY ?: 0F)
                renderMatrix.postTranslate(offsetX, offsetY)
                applyRenderMatrix(renderMatrix)
            }
        }
    }
    /**
     * onStart registers this for states 3 and 6. State 3 refreshes the danmaku duration from the
     * core player, 6 reports every current setting, and 7 sets the danmaku speed to 0.
     */
    private val playerStateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int) {
            when (state) {
                3 -> danmakuPlayer?.setDuration(playerCoreService.duration)
                6 -> DanmakuReportHelper.reportAllDanmakuSetting(
                    playerContainer,
                    getDanmakuParams()
                )
                7 -> danmakuPlayer?.updatePlaySpeed(0f)
            }
        }
    }

    /**
     * Passes the new and old sizes, taken as the differences between the edges. For example, left
     * 0 and right 1920 give a width of 1920.
     */
    private val layoutChangeListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int,
            oldRight: Int, oldBottom: Int
        ) {
            danmakuPlayer?.onSizeChanged(
                right - left, bottom - top, oldRight - oldLeft, oldBottom - oldTop
            )
        }
    }
    /**
     * Times each visibility observer callback in show and hide under a tag built from that
     * observer's class.
     */
    private val monitor = PlayerMonitor("DanmakuService")
    /**
     * The four observer lists below are wrapped by Collections.safeIteratorList and walked with
     * its forEach and IteratorAction.
     */
    private val paramsObservers = Collections.safeIteratorList(
        LinkedList<IDanmakuParamsChangeObserver>()
    )
    private val settingsObservers = Collections.safeIteratorList(
        LinkedList<IDanmakuSettingsChangedObserver>()
    )
    private val subtitleObservers = Collections.safeIteratorList(
        LinkedList<ISubtitleChangedObserver>()
    )
    private val visibleObservers = Collections.safeIteratorList(
        LinkedList<DanmakuVisibleObserver>()
    )
    /**
     * Options added by disableDanmakuOptions; no shown code removes them. Together with
     * fixedOptions they make isOptionBlocked return true.
     */
    private val forbiddenOptions = HashSet<DanmakuConfig.DanmakuOptionName>()
    /**
     * Options locked by fixedDanmakuOptions. They also make every setter and setDanmakuOptions
     * return early until fixedDanmakuOptions replaces them.
     */
    private val fixedOptions = HashSet<DanmakuConfig.DanmakuOptionName>()
    /**
     * Accepted range for setDanmakuDomain only. setDanmakuOptions and fixedDanmakuOptions check
     * their own fixed range of 0.1 to 2.0.
     */
    private var screenDomainRange = Pair(0F, 2f)
    /**
     * The first argument becomes the lower bound and the second the upper bound.
     */
    override fun setScreenDomainAvaliableRange(mix: Float, max: Float) {
        screenDomainRange = Pair(mix, max)
    }

    /**
     * Applies one option from its first vararg element and returns early when the option is
     * forbidden or fixed. A value of the wrong type or an empty vararg skips the update, but
     * settings observers are still notified with the unchanged params.
     */
    override fun <T> setDanmakuOptions(name: DanmakuConfig.DanmakuOptionName, vararg value: T) {
        if (forbiddenOptions.contains(name)) {
            return
        }
        if (fixedOptions.contains(name)) {
            return
        }
        when (name) {
            DanmakuConfig.DanmakuOptionName.SCREEN_DOMAIN -> {
                // Only a value from 0.1 to 2.0 is stored; 2.5, for example, leaves the current
                // screen domain as it is.
                if (value.isNotEmpty() && value[0] is Float) {
                    (value[0] as Float).apply {
                        if (this >= 0.1F && this <= 2.0F) {
                            danmakuParams?.setDanmakuScreenDomain(this)
                        }
                    }
                    danmakuPlayer?.setOption(
                        DanmakuConfig.DanmakuOptionName.SCREEN_DOMAIN,
                        *arrayOfNulls<Any>(1)
                    )
                }
            }
            // The duration factor has no range check here, unlike the text size and transparency
            // branches.
            DanmakuConfig.DanmakuOptionName.SCROLL_DURATION_FACTOR -> {
                if (value.isNotEmpty() && value[0] is Float) {
                    danmakuParams?.setDanmakuDuration((value[0] as Float))
                    danmakuPlayer?.setOption(name, *value)
                }
            }
            DanmakuConfig.DanmakuOptionName.TEXTSIZE_SCALE -> {
                if (value.isNotEmpty() && value[0] is Float) {
                    (value[0] as Float).apply {
                        // Values outside 0.5 to 2.0 are only logged and reach neither the params
                        // nor the player.
                        if (this >= 0.5F && this <= 2.0F) {
                            danmakuParams?.setDanmakuTextSizeScaleFactor(this)
                            danmakuPlayer?.setOption(name, *value)
                        } else {
                            PlayerLog.i(
                                "DanmakuService",
                                "set TEXTSIZE_SCALE error " + this
                            )
                        }
                    }
                }
            }
            DanmakuConfig.DanmakuOptionName.TRANSPARENCY -> {
                if (value.isNotEmpty() && value[0] is Float) {
                    (value[0] as Float).apply {
                        // Values outside 0.2 to 1.0 are only logged.
                        if (this >= 0.2F && this <= 1.0F) {
                            danmakuParams?.setDanmakuAlphaFactor(this)
                            danmakuPlayer?.setOption(name, *value)
                        } else {
                            PlayerLog.i(
                                "DanmakuService",
                                "set TRANSPARENCY error " + this
                            )
                        }
                    }
                }
            }
            DanmakuConfig.DanmakuOptionName.DUPLICATE_MERGING -> {
                if (value.isNotEmpty() && value[0] is Boolean) {
                    danmakuParams?.setDanmakuDuplicateMerging(
                        (
                            value[0] as Boolean
                        )
                    )
                    danmakuPlayer?.setOption(name, *value)
                }
            }
            DanmakuConfig.DanmakuOptionName.BLOCK_TOP -> {
                if (value.isNotEmpty() && value[0] is Boolean) {
                    danmakuParams?.setDanmakuBlockTop((value[0] as Boolean))
                    danmakuPlayer?.setOption(name, *value)
                }
            }
            DanmakuConfig.DanmakuOptionName.BLOCK_BOTTOM -> {
                if (value.isNotEmpty() && value[0] is Boolean) {
                    danmakuParams?.setDanmakuBlockBottom((value[0] as Boolean))
                    danmakuPlayer?.setOption(name, *value)
                }
            }
            DanmakuConfig.DanmakuOptionName.BLOCK_COLORFUL -> {
                if (value.isNotEmpty() && value[0] is Boolean) {
                    danmakuParams?.setDanmakuBlockColorful((value[0] as Boolean))
                    danmakuPlayer?.setOption(name, *value)
                }
            }
            DanmakuConfig.DanmakuOptionName.BLOCK_SCROLL -> {
                if (value.isNotEmpty() && value[0] is Boolean) {
                    // BLOCK_SCROLL is stored through the to-left block flag.
                    danmakuParams?.setDanmakuBlockToLeft((value[0] as Boolean))
                    danmakuPlayer?.setOption(name, *value)
                }
            }
            DanmakuConfig.DanmakuOptionName.BLOCK_SPECIAL -> {
                if (value.isNotEmpty() && value[0] is Boolean) {
                    danmakuParams?.setDanmakuBlockSpecial((value[0] as Boolean))
                    danmakuPlayer?.setOption(name, *value)
                }
            }
            DanmakuConfig.DanmakuOptionName.DANMAKU_TOP_DISTANCE -> {
                if (value.isNotEmpty() && value[0] is Int) {
                    danmakuParams?.setDanmakuTopDistance((value[0] as Int))
                    danmakuPlayer?.setOption(name, *value)
                }
            }
            else -> {
            }
        }
        // Runs for every option that got past the forbidden and fixed checks, whichever branch was
        // taken and whether or not a value was stored.
        val params = getDanmakuParams()
        settingsObservers.forEach(object : Collections.IteratorAction<IDanmakuSettingsChangedObserver> {
            override fun run(observer: IDanmakuSettingsChangedObserver) {
                observer.onDanmakuSettingsChanged(name, params)
            }
        })
    }

    /**
     * These add methods do not check for duplicates, unlike registerDanmakuVisibleObserver.
     */
    override fun addDanmakuParamsChangedObserver(observer: IDanmakuParamsChangeObserver) {
        paramsObservers.add(observer)
    }

    override fun addDanmakuSettingsChangedObserver(observer: IDanmakuSettingsChangedObserver) {
        settingsObservers.add(observer)
    }

    override fun addSubtitleChangedObserver(observer: ISubtitleChangedObserver) {
        subtitleObservers.add(observer)
    }

    /**
     * Does nothing until onStart has created the player.
     */
    override fun appendDanmaku(danmaku: CommentItem) {
        danmakuPlayer?.appendDanmaku(danmaku)
    }

    /**
     * Adds the container as a render layer and attaches it to the danmaku player. The layer type
     * returned by addRenderLayer tells the player whether it is drawing over a SurfaceView.
     */
    override fun bindDanmakuContainer(container: DanmakuContainerView) {
        this.containerView = container
        val renderContainerService = playerContainer.renderContainerService
        val type = renderContainerService.addRenderLayer(object : IRenderLayer {
            override fun onViewPortUpdate(viewPort: Rect, width: Int, height: Int) {
                // Moves the container to the viewport's top-left corner so that it lies over the
                // video; matrixObserver subtracts this offset.
                containerView?.translationY = viewPort.top.toFloat()
                containerView?.translationX = viewPort.left.toFloat()
            }

            override fun type(): IRenderLayer.Type {
                return IRenderLayer.Type.Normal
            }

            override fun align(): Int {
                return 2
            }

            override fun view(): View {
                return container
            }

            override fun interruptWhenTypeNotCompatible(): Boolean {
                return false
            }
        })
        containerView?.setOnVisibilityChangedListener(object : OnVisibilityChangedListener {
            override fun onVisibilityChanged(visibility: Int) {
                // While the service is disabled, a request to become VISIBLE is ignored, so the
                // danmaku view stays hidden; every other visibility value is passed on.
                if (!isEnable() && visibility == View.VISIBLE) {
                    return
                }
                danmakuPlayer?.setVisibility(visibility)
            }
        })
        // If this runs before onStart, the player is still null and the container is not attached
        // to it.
        danmakuPlayer?.apply {
            attachContainer(container, type == IRenderLayer.Type.SurfaceView)
            setEventListener(this@DanmakuService)
            setViewClickListener(this@DanmakuService, 0f, 0f)
        }

        containerView?.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    /**
     * Leaves danmakuParams unchanged and only notifies settings observers with this option name,
     * unless the option is forbidden or fixed.
     */
    override fun blockDanmakuOnScreen(item: CommentItem) {
        if (isOptionBlocked(DanmakuConfig.DanmakuOptionName.BLOCK_DANMAKU_ON_SCREEN)) {
            return
        }
        notifySettingChanged(DanmakuConfig.DanmakuOptionName.BLOCK_DANMAKU_ON_SCREEN)
    }

    /**
     * An empty list drops the whole block list. Any other list is appended without removing
     * duplicates, so [1,2] followed by [2,3] gives [1,2,2,3].
     */
    override fun blockDmids(dmids: ArrayList<Long>) {
        if (dmids.isEmpty()) {
            blockedDmids?.clear()
            blockedDmids = null
        } else {
            if (blockedDmids == null) {
                blockedDmids = ArrayList()
            }
            blockedDmids?.addAll(dmids)
        }
    }

    override fun blockUsers(users: Array<String>) {
        if (isOptionBlocked(DanmakuConfig.DanmakuOptionName.BLOCK_USER)) {
            return
        }
        notifySettingChanged(DanmakuConfig.DanmakuOptionName.BLOCK_USER)
    }

    /**
     * Loads null play params, the same call start makes when it has no resolve params.
     */
    override fun clearAllDanmakus() {
        danmakuPlayer?.loadDanmaku(null, exposureSpmid)
    }

    /**
     * For each supported option, first turns the block on if it is off, then marks the option
     * forbidden. This order matters because the setter returns early once the option is forbidden.
     * Unsupported names are ignored.
     */
    override fun disableDanmakuOptions(blocks: List<DanmakuConfig.DanmakuOptionName>) {
        if (blocks.isNotEmpty()) {
            for (block in blocks) {
                when (block) {
                    DanmakuConfig.DanmakuOptionName.DUPLICATE_MERGING -> {
                        // For DUPLICATE_MERGING, "on" means merging is enabled, which
                        // setBlockRepeat(true) does.
                        if (!getDanmakuParams().isDanmakuDuplicateMerging) {
                            setBlockRepeat(true)
                        }
                        forbiddenOptions.add(block)
                    }
                    DanmakuConfig.DanmakuOptionName.BLOCK_TOP -> {
                        if (!getDanmakuParams().isDanmakuBlockTop) {
                            setBlockTop(true)
                        }
                        forbiddenOptions.add(block)
                    }
                    DanmakuConfig.DanmakuOptionName.BLOCK_BOTTOM -> {
                        if (!getDanmakuParams().isDanmakuBlockBottom) {
                            setBlockBottom(true)
                        }
                        forbiddenOptions.add(block)
                    }
                    DanmakuConfig.DanmakuOptionName.BLOCK_COLORFUL -> {
                        if (!getDanmakuParams().isDanmakuBlockColorful) {
                            setBlockColorful(true)
                        }
                        forbiddenOptions.add(block)
                    }
                    DanmakuConfig.DanmakuOptionName.BLOCK_SPECIAL -> {
                        if (!getDanmakuParams().isDanmakuBlockSpecial) {
                            setBlockSpecial(true)
                        }
                        forbiddenOptions.add(block)
                    }
                    DanmakuConfig.DanmakuOptionName.BLOCK_SCROLL -> {
                        if (!getDanmakuParams().isDanmakuBlockToLeft) {
                            setBlockScroll(true)
                        }
                        forbiddenOptions.add(block)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Sends the current main and vice subtitles to every subtitle observer again.
     */
    override fun enableSubtitleDrag(enable: Boolean) {
        subtitleObservers.forEach(object : Collections.IteratorAction<ISubtitleChangedObserver> {
            override fun run(observer: ISubtitleChangedObserver) {
                observer.onSubtitleChanged(mainSubtitle, viceSubtitle)
            }
        })
    }

    override fun enableSubtitleFeedback(enable: Boolean) {
        subtitleObservers.forEach(object : Collections.IteratorAction<ISubtitleChangedObserver> {
            override fun run(observer: ISubtitleChangedObserver) {
                observer.onSubtitleChanged(mainSubtitle, viceSubtitle)
            }
        })
    }

    /**
     * Locks an option to a value. A forbidden option always wins, and an option that is already
     * fixed is kept unless replace is true. The option is taken out of fixedOptions first, because
     * setDanmakuOptions would otherwise ignore it, and is added back only if the value is
     * accepted. For example, replacing a fixed TEXTSIZE_SCALE of 1.2 with 3.0 leaves the option
     * unfixed and the scale at 1.2.
     */
    override fun <T> fixedDanmakuOptions(
        optionName: DanmakuConfig.DanmakuOptionName,
        value: T,
        replace: Boolean
    ) {
        if (forbiddenOptions.contains(optionName)) {
            return
        }
        if (!replace && fixedOptions.contains(optionName)) {
            return
        }
        // Names that reach the else branch below, such as BLOCK_COLORFUL, are unfixed here and
        // never fixed again.
        fixedOptions.remove(optionName)
        when (optionName) {
            DanmakuConfig.DanmakuOptionName.SCREEN_DOMAIN -> {
                if (value is Float) {
                    (value as Float).apply {
                        if (this >= 0.1F && this <= 2.0F) {
                            setDanmakuOptions(
                                DanmakuConfig.DanmakuOptionName.SCREEN_DOMAIN,
                                value
                            )
                            fixedOptions.add(optionName)
                        }
                    }
                }
            }
            DanmakuConfig.DanmakuOptionName.SCROLL_DURATION_FACTOR -> {
                if (value is Float) {
                    setDanmakuOptions(
                        DanmakuConfig.DanmakuOptionName.SCROLL_DURATION_FACTOR,
                        value
                    )
                    fixedOptions.add(optionName)
                }
            }
            DanmakuConfig.DanmakuOptionName.TEXTSIZE_SCALE -> {
                if (value is Float) {
                    (value as Float).apply {
                        if (this >= 0.5F && this <= 2.0F) {
                            setDanmakuOptions(
                                DanmakuConfig.DanmakuOptionName.TEXTSIZE_SCALE, value
                            )
                            fixedOptions.add(optionName)
                        }
                    }
                }
            }
            DanmakuConfig.DanmakuOptionName.TRANSPARENCY -> {
                if (value is Float) {
                    (value as Float).apply {
                        if (this >= 0.2F && this <= 1.0F) {
                            setDanmakuOptions(DanmakuConfig.DanmakuOptionName.TRANSPARENCY, value)
                            fixedOptions.add(optionName)
                        }
                    }
                }
            }
            DanmakuConfig.DanmakuOptionName.DUPLICATE_MERGING -> {
                if (value is Boolean) {
                    setDanmakuOptions(optionName, value)
                    fixedOptions.add(optionName)
                }
            }
            DanmakuConfig.DanmakuOptionName.BLOCK_TOP -> {
                if (value is Boolean) {
                    setDanmakuOptions(optionName, value)
                    fixedOptions.add(optionName)
                }
            }
            DanmakuConfig.DanmakuOptionName.BLOCK_BOTTOM -> {
                if (value is Boolean) {
                    setDanmakuOptions(optionName, value)
                    fixedOptions.add(optionName)
                }
            }
            DanmakuConfig.DanmakuOptionName.DANMAKU_TOP_DISTANCE -> {
                if (value is Int) {
                    setDanmakuOptions(optionName, value)
                    fixedOptions.add(optionName)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Null until a danmaku reply has been applied.
     */
    override val danmakuForbiddenDescribe: String?
        get() = getDanmakuParams().dmViewReply?.inputPlaceholder

    /**
     * Never returns null: the first call builds the params from local settings, which needs
     * playerContainer to be bound.
     */
    override fun getDanmakuParams(): DanmakuParams {
        if (danmakuParams == null) {
            danmakuParams = createDanmakuParams()
        }
        return danmakuParams!!
    }

    /**
     * Builds a new map on each read. playersessionid is always present, while avid and cid are
     * added only when the current playable has display params.
     */
    override val danmakuReportCommonParameters: HashMap<String, String>
        get() {
            val params = HashMap<String, String>()
            params["playersessionid"] = NeuronsEvents.getSessionId(playerContainer.hashCode())
            val currentPlayableParams = playerContainer.videoPlayDirectorService.currentPlayableParams
            currentPlayableParams?.displayParams?.run {
                params["avid"] = avid.toString()
                params["cid"] = cid.toString()
            }
            return params
        }

    override fun getDanmakuSender(): IDanmakuSender {
        return danmakuSender
    }

    override val danmakuSwitchParams: DanmakuSwitchParams
        get() {
            if (switchParams == null) {
                switchParams = createSwitchParams()
            }
            return switchParams!!
        }
    override val danmukuCount: Int
        get() = danmakuCount

    /**
     * Fills viceSubtitle from secondSubtitle only when it is still null; otherwise it returns the
     * stored value.
     */
    override fun getInitViceSubtitle(): SubtitleItem? {
        if (viceSubtitle == null) {
            viceSubtitle = secondSubtitle
        }
        return viceSubtitle
    }

    override fun getMainSubtitle(): SubtitleItem? {
        return mainSubtitle
    }

    /**
     * Sets shown to false even while the service is disabled. Only a user action saves the switch,
     * under the inline or the normal key depending on inline mode.
     */
    override fun hide(fromUser: Boolean) {
        shown = false
        if (fromUser) {
            if (inlineMode) {
                syncInlineSwitch(false)
            } else {
                syncDanmakuSwitch(false)
            }
        }
        // An enabled service hides only the danmaku content, while a disabled one hides the whole
        // view.
        if (isEnable()) {
            danmakuPlayer?.setDanmakuVisible(false)
        } else {
            danmakuPlayer?.setVisibility(View.INVISIBLE)
        }
        visibleObservers.forEach(object : Collections.IteratorAction<DanmakuVisibleObserver> {
            override fun run(observer: DanmakuVisibleObserver) {
                val tag = "hideDanmaku::" + observer.javaClass
                monitor.trackStart(tag)
                observer.onDanmakuVisibleChanged(false)
                monitor.trackEnd(tag)
            }
        })

        // The outer event dispatcher is told only after every visibility observer has run.
        playerContainer.outerEventDispatcher.dispatchDanmakuVisibleChanged(false)
        PlayerLog.i("Danmaku", "[player] danmaku switch false")
    }

    override fun interactDanmakuClosed(): Boolean {
        return interactClosed
    }

    /**
     * False when no reply has been applied or the reply has no closed flag set.
     */
    override val isDanmakuForbidden: Boolean
        get() = getDanmakuParams().dmViewReply?.closed ?: false

    override fun isForbidCloseSubtitle(): Boolean {
        return forbidCloseSubtitle
    }

    override fun isInlineMode(): Boolean {
        return inlineMode
    }

    /**
     * Requires both the enabled gate and the user's shown flag.
     */
    override val isShown: Boolean
        get() = isEnable() && shown

    override fun isSubtitleAvailable(): Boolean {
        return subtitleAvailable
    }

    /**
     * Sets currentSubtitle and sends it with a null vice subtitle. The mainSubtitle field is not
     * changed, so getMainSubtitle still returns the old value.
     */
    override fun loadSubtitle(subtitle: SubtitleItem?) {
        currentSubtitle = subtitle
        subtitleObservers.forEach(object : Collections.IteratorAction<ISubtitleChangedObserver> {
            override fun run(observer: ISubtitleChangedObserver) {
                observer.onSubtitleChanged(currentSubtitle, null)
            }
        })
    }

    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(bundle)
    }

    /**
     * Returns false when no interact handler has been set.
     */
    override fun onDanmakuClick(
        danmakus: DanmakuCollection?,
        x: Float,
        y: Float
    ): Boolean {
        return if (playerContainer.playerParams.config.danmakuInteractNewFeatureEnable) {
            interactHandler?.onTap(danmakus, x, y) ?: false
        } else {
            interactHandler?.onTap(danmakus, x, y) ?: false
        }
    }

    override fun onDanmakuExposure(count: Int, fromSpmid: String) {
        playerContainer.reporterService.report(NeuronsEvents.NormalEvent("player.ugc-video-detail.dm-show.counts.player", "dm_display_count", count.toString(), "play_from_spmid", fromSpmid))
    }

    /**
     * Saves the count for danmukuCount. The two further report events depend on checks made on the
     * shown item.
     */
    override fun onDanmakuShown(count: Int, danmaku: l71) {
        danmakuCount = count
        if (danmaku.m(2002) != null) {
            playerContainer.reporterService.report(NeuronsEvents.NormalEvent("player.player.airborne-dm.show.player", "dmid", danmaku.f.toString()))
        }
        if (danmaku.t()) {
            playerContainer.reporterService.report(NeuronsEvents.NormalEvent("player.player.highlight-dm.show.player"))
        }
    }

    /**
     * playerCoreService must be assigned before the observers are registered. The params are then
     * rebuilt from local settings, which drops any earlier ones. restoreSharedState runs last and
     * may replace the params and creates the player, so the player exists only after this call.
     */
    override fun onStart(bundle: PlayerSharingBundle?) {
        playerCoreService = playerContainer.playerCoreService
        playerCoreService.registerState(playerStateObserver, 3, 6)
        playerCoreService.addPlayerClockChangedObserver(clockObserver)
        playerContainer.gestureService.addOnTwoFingerDoubleTapListener(twoFingerListener, 1)

        playerContainer.playerCoreService
            .addRenderStartObserver(renderStartObserver)
        playerContainer.renderContainerService.addRenderContainerChangedObserver(matrixObserver)
        danmakuParams = createDanmakuParams()
        restoreSharedState(bundle)
    }

    /**
     * Removes the same observers onStart added and clears the visibility observers. The params,
     * settings and subtitle observer lists are kept.
     */
    override fun onStop() {
        playerCoreService.unregisterState(playerStateObserver)
        playerCoreService.removePlayerClockChangedObserver(clockObserver)
        playerContainer.renderContainerService.removeRenderContainerChangedObserver(matrixObserver)
        playerContainer.gestureService.removeOnTwoFingerDoubleTapListener(twoFingerListener)
        playerContainer.playerCoreService
            .removeRenderStartObserver(renderStartObserver)
        visibleObservers.clear()
        danmakuPlayer?.release()
    }

    /**
     * Ignores an observer that is already registered.
     */
    override fun registerDanmakuVisibleObserver(observer: DanmakuVisibleObserver) {
        if (!visibleObservers.contains(observer)) {
            visibleObservers.add(observer)
        }
    }

    /**
     * Does nothing when no reply has been cached or the cached reply is null.
     */
    override fun reloadDmViewReply() {
        lastDmViewReply?.apply {
            setDmViewReply(this)
        }
    }

    override fun removeDanmakuParamsChangedObserver(observer: IDanmakuParamsChangeObserver) {
        paramsObservers.remove(observer)
    }

    override fun removeDanmakuSettingsChangedObserver(observer: IDanmakuSettingsChangedObserver) {
        settingsObservers.remove(observer)
    }

    override fun removeSubtitleChangedObserver(observer: ISubtitleChangedObserver) {
        subtitleObservers.remove(observer)
    }

    @Throws(JSONException::class)
    override fun sendCommandDanmaku(context: Context?, type: Int, content: HashMap<String, String>): Boolean {
        return danmakuSender.sendCommandDanmaku(playerContainer, context, type, content)
    }

    override fun sendDanmaku(context: Context?, danmakuMessage: String?, danmakuType: Int, danmakuSize: Int, danmakuColor: Int, newType: String, parentDanmamkuId: String?, hasExpression: Boolean): Boolean {
        return danmakuSender.send(playerContainer, context, danmakuMessage, danmakuType, danmakuSize, danmakuColor, newType, parentDanmamkuId, hasExpression)
    }

    @Throws(JSONException::class)
    override fun sendUpDanmaku(context: Context?, content: String): Boolean {
        return danmakuSender.sendUpDanmaku(playerContainer, context, content)
    }

    /**
     * Every setting setter below follows the same pattern. It returns when the option is forbidden
     * or fixed, updates the params, and saves locally and syncs remotely only when fromUser is
     * true. It then always notifies settings observers.
     */
    override fun setAiBlockLevel(level: Int, fromUser: Boolean) {
        if (isOptionBlocked(DanmakuConfig.DanmakuOptionName.DANMAKU_RECOMMAND)) {
            return
        }
        // Shares DANMAKU_RECOMMAND with switchAiRecommendedSwitch, so fixing or forbidding that
        // option blocks both setters.
        getDanmakuParams().setDanmakuBlockLevel(level)
        if (fromUser) {
            playerContainer.playerSettingService.putInt("danmaku_block_level", level)
            PlayerKVOService.syncKVOToRemote("danmaku_block_level", level)
        }
        notifySettingChanged(DanmakuConfig.DanmakuOptionName.DANMAKU_RECOMMAND)
    }

    override fun setBlockBottom(block: Boolean, fromUser: Boolean) {
        if (isOptionBlocked(DanmakuConfig.DanmakuOptionName.BLOCK_BOTTOM)) {
            return
        }
        getDanmakuParams().setDanmakuBlockBottom(block)
        if (fromUser) {
            playerContainer.playerSettingService.putBoolean("danmaku_block_bottom", block)
            PlayerKVOService.syncKVOToRemote("danmaku_block_bottom", block)
        }
        notifySettingChanged(DanmakuConfig.DanmakuOptionName.BLOCK_BOTTOM)
    }

    override fun setBlockColorful(block: Boolean, fromUser: Boolean) {
        if (isOptionBlocked(DanmakuConfig.DanmakuOptionName.BLOCK_COLORFUL)) {
            return
        }
        getDanmakuParams().setDanmakuBlockColorful(block)
        if (fromUser) {
            playerContainer.playerSettingService.putBoolean("danmaku_block_colorful", block)
            PlayerKVOService.syncKVOToRemote("danmaku_block_colorful", block)
        }
        notifySettingChanged(DanmakuConfig.DanmakuOptionName.BLOCK_COLORFUL)
    }

    override fun setBlockRepeat(block: Boolean, fromUser: Boolean) {
        if (isOptionBlocked(DanmakuConfig.DanmakuOptionName.DUPLICATE_MERGING)) {
            return
        }
        // The repeat block is stored as duplicate merging under danmaku_duplicate_merging.
        getDanmakuParams().setDanmakuDuplicateMerging(block)
        if (fromUser) {
            playerContainer.playerSettingService.putBoolean("danmaku_duplicate_merging", block)
            PlayerKVOService.syncKVOToRemote("danmaku_duplicate_merging", block)
        }
        notifySettingChanged(DanmakuConfig.DanmakuOptionName.DUPLICATE_MERGING)
    }

    override fun setBlockScroll(block: Boolean, fromUser: Boolean) {
        if (isOptionBlocked(DanmakuConfig.DanmakuOptionName.BLOCK_SCROLL)) {
            return
        }
        // The scroll block is stored as the to-left flag under danmaku_block_to_left.
        getDanmakuParams().setDanmakuBlockToLeft(block)
        if (fromUser) {
            playerContainer.playerSettingService.putBoolean("danmaku_block_to_left", block)
            PlayerKVOService.syncKVOToRemote("danmaku_block_to_left", block)
        }
        notifySettingChanged(DanmakuConfig.DanmakuOptionName.BLOCK_SCROLL)
    }

    override fun setBlockSpecial(block: Boolean, fromUser: Boolean) {
        if (isOptionBlocked(DanmakuConfig.DanmakuOptionName.BLOCK_SPECIAL)) {
            return
        }
        getDanmakuParams().setDanmakuBlockSpecial(block)
        if (fromUser) {
            playerContainer.playerSettingService.putBoolean("danmaku_block_special", block)
            PlayerKVOService.syncKVOToRemote("danmaku_block_special", block)
        }
        notifySettingChanged(DanmakuConfig.DanmakuOptionName.BLOCK_SPECIAL)
    }

    override fun setBlockTop(block: Boolean, fromUser: Boolean) {
        if (isOptionBlocked(DanmakuConfig.DanmakuOptionName.BLOCK_TOP)) {
            return
        }
        getDanmakuParams().setDanmakuBlockTop(block)
        if (fromUser) {
            playerContainer.playerSettingService.putBoolean("danmaku_block_top", block)
            PlayerKVOService.syncKVOToRemote("danmaku_block_top", block)
        }
        notifySettingChanged(DanmakuConfig.DanmakuOptionName.BLOCK_TOP)
    }

    /**
     * A domain outside screenDomainRange is not stored in the params. A user value is still saved
     * and synced, and observers are still notified. With the default range of 0 to 2, a user value
     * of 2.5 is saved while the params keep the previous domain.
     */
    override fun setDanmakuDomain(domain: Float, fromUser: Boolean) {
        if (isOptionBlocked(DanmakuConfig.DanmakuOptionName.SCREEN_DOMAIN)) {
            return
        }
        val mix = screenDomainRange.first
        val max = screenDomainRange.second
        if (domain >= mix && domain <= max) {
            getDanmakuParams().setDanmakuScreenDomain(domain)
        }
        if (fromUser) {
            playerContainer.playerSettingService.putFloat("danmaku_screen_domain", domain)
            PlayerKVOService.syncKVOToRemote("danmaku_screen_domain", domain)
        }
        notifySettingChanged(DanmakuConfig.DanmakuOptionName.SCREEN_DOMAIN)
    }

    override fun setDanmakuExposureSpmid(spmid: String) {
        exposureSpmid = spmid
    }

    override fun setDanmakuInputClickInterceptor(interceptor: DanmakuInputClickInterceptor) {
        clickInterceptor = interceptor
    }

    override fun setDanmakuInteractHandler(handler: IDanmakuInteractHandler) {
        interactHandler = handler
    }

    override fun setDanmakuMaskVisible(visible: Boolean) {
        danmakuPlayer?.setMaskVisible(visible)
    }

    override fun setDanmakuMonopolizeTap(value: Boolean) {
        // do nothing
    }

    override fun setDanmakuSwitchShareEnable(enable: Boolean) {
        // do nothing
    }

    /**
     * Outside 0.2 to 1.0 the value is only logged, but a user value is still saved and synced.
     */
    override fun setDanmakuOpacity(opacity: Float, fromUser: Boolean) {
        val transparency = opacity
        if (isOptionBlocked(DanmakuConfig.DanmakuOptionName.TRANSPARENCY)) {
            return
        }
        if (transparency >= 0.2F && transparency <= 1.0F) {
            getDanmakuParams().setDanmakuAlphaFactor(transparency)
        } else {
            PlayerLog.i(
                "DanmakuService",
                "set TRANSPARENCY error " + transparency
            )
        }
        if (fromUser) {
            playerContainer.playerSettingService.putFloat("danmaku_alpha_factor", transparency)
            PlayerKVOService.syncKVOToRemote("danmaku_alpha_factor", transparency)
        }
        notifySettingChanged(DanmakuConfig.DanmakuOptionName.TRANSPARENCY)
    }

    /**
     * Only logs the two flags.
     */
    override fun setDanmakuPlayerAvailable(drawDanmaku: Boolean, drawSubtitle: Boolean) {
        BLog.i(
            "DanmakuService",
            "set danmaku available drawDanmaku :$drawDanmaku drawSubtitle:$drawSubtitle"
        )
    }

    override fun setDanmakuSender(sender: IDanmakuSender) {
        danmakuSender = sender
    }

    /**
     * Stored without a range check. The local setting gets the value after ensureDanmakuSpeed, and
     * the remote sync gets it after translateLocalSpeedToKVO.
     */
    override fun setDanmakuSpeed(speed: Float, fromUser: Boolean) {
        val value = speed
        if (isOptionBlocked(DanmakuConfig.DanmakuOptionName.SCROLL_DURATION_FACTOR)) {
            return
        }
        getDanmakuParams().setDanmakuDuration(value)
        if (fromUser) {
            playerContainer.playerSettingService.putFloat(
                "danmaku_duration_factor",
                PlayerKVOService.ensureDanmakuSpeed(value)
            )
            PlayerKVOService.syncKVOToRemote(
                "danmaku_duration_factor",
                PlayerKVOService.translateLocalSpeedToKVO(value)
            )
        }
        notifySettingChanged(DanmakuConfig.DanmakuOptionName.SCROLL_DURATION_FACTOR)
    }

    override fun setDanmakuTopDistance(distance: Int, screenDomain: Float, fromUser: Boolean) {
        if (isOptionBlocked(DanmakuConfig.DanmakuOptionName.DANMAKU_TOP_DISTANCE)) {
            return
        }
        // Throws ClassCastException when the container's context is not an Activity.
        val windowManager =
            (playerContainer.context as Activity).windowManager
        val defaultDisplay = windowManager.defaultDisplay
        val width = defaultDisplay.width
        val high = defaultDisplay.height
        // The display width and height are stored next to the distance. screenDomain is only saved
        // and synced when fromUser is true and is not applied to the params here.
        getDanmakuParams().setDanmakuTopDistance(distance)
        getDanmakuParams().setDanmakuWidth(width)
        getDanmakuParams().setDanmakuHight(high)
        if (fromUser) {
            playerContainer.playerSettingService.putInt("danmaku_top_distance", distance)
            PlayerKVOService.syncKVOToRemote("danmaku_top_distance", distance)

            playerContainer.playerSettingService.putFloat("danmaku_screen_domain", screenDomain)
            PlayerKVOService.syncKVOToRemote("danmaku_screen_domain", screenDomain)
        }
        notifySettingChanged(DanmakuConfig.DanmakuOptionName.DANMAKU_TOP_DISTANCE)
    }

    /**
     * Fetches the params once and hands the same instance to every observer.
     */
    private fun notifySettingChanged(name: DanmakuConfig.DanmakuOptionName) {
        val danmakuParams = getDanmakuParams()
        settingsObservers.forEach(object : Collections.IteratorAction<IDanmakuSettingsChangedObserver> {
            override fun run(observer: IDanmakuSettingsChangedObserver) {
                observer.onDanmakuSettingsChanged(name, danmakuParams)
            }
        })
    }

    /**
     * Applies the server's danmaku reply. It caches the reply first, so reloadDmViewReply works
     * even after a null one. Under chronos, settings observers are reset before anything is
     * applied.
     */
    override fun setDmViewReply(dmViewReply: DmViewReply?) {
        lastDmViewReply = dmViewReply
        if (playerContainer.useChronos()) {
            getDanmakuParams()
            settingsObservers.forEach(object : Collections.IteratorAction<IDanmakuSettingsChangedObserver> {
                override fun run(observer: IDanmakuSettingsChangedObserver) {
                    observer.onDanmakuSettingsReset()
                }
            })
        }
        // A null reply clears the subtitles and returns before the params are updated, so the
        // params keep the previous reply.
        if (dmViewReply == null) {
            BLog.i("DanmakuService", "setDmViewReply is null")
            if (playerContainer.useChronos()) {
                danmakuPlayer?.updateDmViewReply(null)
            }
            loadSubtitle(null, null)
            return
        }
        getDanmakuParams().setDmViewReply(dmViewReply)
        danmakuSwitchParams.setDmviewReply(dmViewReply)
        if (playerContainer.useChronos()) {
            interactClosed = dmViewReply.commandClose
        }
        // The settings report and the config log are posted to run later on HandlerThreads instead
        // of inside this call.
        HandlerThreads.post(
            1, object : Runnable {
                override fun run() {
                    DanmakuReportHelper.reportAllDanmakuSetting(
                        playerContainer,
                        getDanmakuParams()
                    )
                    val playerConfig = dmViewReply.playerConfig
                    PlayerLog.i(
                        "DanmakuService",
                        "setDmViewReply " + playerConfig.danmukuPlayerConfig
                    )
                }
            }
        )
        val pValue = dmViewReply.playerConfig
        val localConfig =
            playerContainer.playerSettingService
        var danmakuSwitchSavePrj: Boolean? = null
        // During projection playback, the saved danmaku switch from the projection params is
        // passed on. It can still be null when only showDanmaku is present.
        if (isProjectionPlaying()) {
            val projectionParams = getProjectionParams()
            BLog.d("DanmakuService", "reconstruct danmakuConfig = $projectionParams")
            if (projectionParams?.showDanmaku != null || projectionParams?.damakuSwitchSave != null) {
                danmakuSwitchSavePrj = projectionParams?.damakuSwitchSave
            }
        }

        // Applies the reply's player config to the local settings, with this service passed in.
        // Subtitles are chosen after this step, and params observers are notified last.
        PlayerKVOService.applyKVOToLocal(pValue, danmakuSwitchSavePrj, localConfig, this)
        val mainSubtitle = chooseLocalSubtitle()
        loadSubtitle(mainSubtitle, resolveSecondSubtitle())
        notifyParamsChanged()
    }

    /**
     * Disabling while shown hides the danmaku without saving the switch. Enabling does not show it
     * again, because that hide left shown false.
     */
    override fun setEnable(enable: Boolean) {
        enabled = enable
        if (!isEnable() && shown) {
            hide(false)
        }
    }

    override fun setForbidCloseSubtitle(forbidCloseSubtitle: Boolean) {
        this.forbidCloseSubtitle = forbidCloseSubtitle
        // Does nothing until a reply has been applied. It calls the two-argument loadSubtitle, so
        // the vice subtitle is cleared whenever the main one changes.
        if (getDanmakuParams().dmViewReply != null) {
            val localSubtitle: SubtitleItem? =
                chooseLocalSubtitle()
            if (localSubtitle != mainSubtitle) {
                loadSubtitle(localSubtitle, null)
            }
        }
    }

    override fun setHighLineModeEnable(enable: Boolean) {
        highLineModeEnable = enable
    }

    override fun setInlineMode(isInline: Boolean) {
        inlineMode = isInline
    }

    override fun setScaleFactor(factor: Float, fromUser: Boolean) {
        val scaleFactor = factor
        if (isOptionBlocked(DanmakuConfig.DanmakuOptionName.TEXTSIZE_SCALE)) {
            return
        }
        // Outside 0.5 to 2.0 the value is only logged, but a user value is still saved and synced.
        if (scaleFactor >= 0.5F && scaleFactor <= 2.0F) {
            getDanmakuParams().setDanmakuTextSizeScaleFactor(scaleFactor)
        } else {
            PlayerLog.i(
                "DanmakuService",
                "set TEXTSIZE_SCALE error " + scaleFactor
            )
        }
        if (fromUser) {
            playerContainer.playerSettingService.putFloat(
                "danmaku_textsize_scale_factor",
                scaleFactor
            )
            PlayerKVOService.syncKVOToRemote("danmaku_textsize_scale_factor", scaleFactor)
        }
        notifySettingChanged(DanmakuConfig.DanmakuOptionName.TEXTSIZE_SCALE)
    }

    override fun setSubtitleAvailable(available: Boolean) {
        subtitleAvailable = available
    }

    /**
     * Hides or shows without saving the switch. show(false) does nothing while the service is
     * disabled.
     */
    override fun setTransparent(transparent: Boolean) {
        if (transparent) {
            hide(false)
        } else {
            show(false)
        }
    }

    override fun setTwoFingerDoubleTapEnable(enable: Boolean) {
        twoFingerEnabled = enable
    }

    /**
     * Unlike hide, this returns early while disabled and leaves shown unchanged.
     */
    override fun show(fromUser: Boolean) {
        if (!isEnable()) {
            return
        }
        shown = true
        if (fromUser) {
            if (inlineMode) {
                syncInlineSwitch(true)
            } else {
                syncDanmakuSwitch(true)
            }
        }

        danmakuPlayer?.setDanmakuVisible(true)
        visibleObservers.forEach(object : Collections.IteratorAction<DanmakuVisibleObserver> {
            override fun run(observer: DanmakuVisibleObserver) {
                val tag = "showDanmaku::" + observer.javaClass
                monitor.trackStart(tag)
                observer.onDanmakuVisibleChanged(true)
                monitor.trackEnd(tag)
            }
        })

        playerContainer.outerEventDispatcher.dispatchDanmakuVisibleChanged(true)
        PlayerLog.i("Danmaku", "[player] danmaku switch true")
    }

    override fun start(danmakuResoveParams: Video.DanmakuResolveParams?) {
        resolveParams = danmakuResoveParams
        sharedPlayerPresent = false
        // Always reads the normal switch key, even in inline mode, unlike restoreSharedState.
        shown = playerContainer.playerSettingService.getBoolean(
            "danmaku_switch",
            true
        )

        // Everything below needs the params; after onStart they are never null, so the block
        // always runs.
        danmakuParams?.apply {
            // Real-time is true only for play sources 3 and 4. For example, a projection source of
            // 2 gives false.
            val realTimeDanmaku = (
                danmakuResoveParams != null && danmakuResoveParams.playFrom == FLAG_FROM_LIVE
                ) ||
                danmakuResoveParams != null && danmakuResoveParams.playFrom == FLAG_FROM_PROJECTION_LVIE
            setPlayFrom(danmakuResoveParams?.playFrom ?: FLAG_FROM_NORMAL)
            setRealTimeDanmaku(realTimeDanmaku)
            danmakuPlayer?.setDanmakuParams(this)
            danmakuPlayer?.setDuration(playerCoreService.duration)
            danmakuPlayer?.setSpmid(lastSpmid)
            if (danmakuResoveParams != null) {
                val params =
                    DanmakuPlayParams()
                params.avid = danmakuResoveParams.avid
                params.cid = danmakuResoveParams.cid
                params.highLineMode = highLineModeEnable
                params.epid = danmakuResoveParams.epid
                params.seasonId = danmakuResoveParams.seasonId
                params.realTime = realTimeDanmaku
                params.page = danmakuResoveParams.page
                params.from = danmakuResoveParams.from
                params.playFrom = danmakuResoveParams.playFrom
                params.link = danmakuResoveParams.link
                params.sessionId =
                    NeuronsEvents.getSessionId(playerContainer.hashCode())
                // With the keyword block preference on, which is the default, the same filter is
                // set on the params and on the play params.
                if (playerContainer.playerSettingService.getBoolean(
                        "pref_key_player_enable_keywords_block",
                        true
                    )
                ) {
                    val keywordsFilter =
                        DanmakuKeywordsFilter()
                    setFilter(keywordsFilter)
                    params.filter = keywordsFilter
                }
                danmakuPlayer?.loadDanmaku(params, exposureSpmid)
            } else {
                danmakuPlayer?.loadDanmaku(null, exposureSpmid)
            }
            // Matches hide: a disabled service hides the whole view rather than the danmaku
            // content.
            if (isEnable()) {
                danmakuPlayer?.setDanmakuVisible(shown)
            } else {
                danmakuPlayer?.setVisibility(View.INVISIBLE)
            }
            danmakuPlayer?.setEventListener(this@DanmakuService)
            danmakuPlayer?.setViewClickListener(this@DanmakuService, 0f, 0f)
            danmakuPlayer?.updatePosition(playerCoreService.currentPosition)
            // The core player's real speed is used only while it reports state 4; in every other
            // state the danmaku speed is 0.
            danmakuPlayer?.updatePlaySpeed(if (playerCoreService.getState() == 4) playerCoreService.getPlaySpeed() else 0f)
        }
    }

    /**
     * Applies the current shown flag again without saving it, only while enabled, and always
     * returns false.
     */
    override fun startFromShared(danmakuResoveParams: Video.DanmakuResolveParams?): Boolean {
        if (isEnable()) {
            if (shown) {
                show(false)
            } else {
                hide(false)
            }
        }
        return false
    }

    override fun switchAiRecommendedSwitch(aiRecommendedSwitch: Boolean, fromUser: Boolean) {
        if (isOptionBlocked(DanmakuConfig.DanmakuOptionName.DANMAKU_RECOMMAND)) {
            return
        }
        getDanmakuParams().setDanmakuRecommandEnable(aiRecommendedSwitch)
        if (fromUser) {
            playerContainer.playerSettingService.putBoolean("pref_key_player_enable_danmaku_recommand_switch", aiRecommendedSwitch)
            PlayerKVOService.syncKVOToRemote("pref_key_player_enable_danmaku_recommand_switch", aiRecommendedSwitch)
        }
        notifySettingChanged(DanmakuConfig.DanmakuOptionName.DANMAKU_RECOMMAND)
    }

    override fun unregisterDanmakuVisibleObserver(observer: DanmakuVisibleObserver) {
        visibleObservers.remove(observer)
    }

    /**
     * Returns early when the size is unchanged; otherwise it sets drawRect to 0, 0, width, height
     * through RectF's indexed set operator.
     */
    override fun updateDanmakuViewSize(width: Int, height: Int) {
        if (drawRect.width() == width.toFloat() &&
            drawRect.height() == height.toFloat()
        ) {
            return
        }
        drawRect[0f, 0f, width.toFloat()] = height.toFloat()
    }

    /**
     * Passes the bottom offset to every subtitle observer.
     */
    override fun updateSubtitleDrawRect(bottomFix: Int) {
        subtitleObservers.forEach(object : Collections.IteratorAction<ISubtitleChangedObserver> {
            override fun run(observer: ISubtitleChangedObserver) {
                observer.onSubtitleDrawRectChanged(bottomFix)
            }
        })
    }

    /**
     * Unlike the one-argument overload, this sets both subtitle fields before notifying observers
     * with them.
     */
    override fun loadSubtitle(
        mainSubtitle: SubtitleItem?,
        viceSubtitle: SubtitleItem?
    ) {
        this.mainSubtitle = mainSubtitle
        this.viceSubtitle = viceSubtitle
        subtitleObservers.forEach(object : Collections.IteratorAction<ISubtitleChangedObserver> {
            override fun run(observer: ISubtitleChangedObserver) {
                observer.onSubtitleChanged(this@DanmakuService.mainSubtitle, this@DanmakuService.viceSubtitle)
            }
        })
    }

    /**
     * Returns null when there is no reply, the reply has no subtitle, or subtitles are not
     * available. Otherwise the helper picks a language, taking forbidCloseSubtitle into account.
     */
    private fun chooseLocalSubtitle(): SubtitleItem? {
        val dmViewReply = getDanmakuParams().dmViewReply
        if (dmViewReply == null || !dmViewReply.hasSubtitle() || !isSubtitleAvailable()) {
            return null
        }
        val localSubtitle = getDanmakuParams().dmViewReply.subtitle
        return DanmakuSubtitleHelper.choseLocalSubtitleLan(playerContainer, isForbidCloseSubtitle(), localSubtitle)
    }

    /**
     * Reads each setting with its default. The stored duration goes through mapDurationFactor
     * before it reaches the params.
     */
    private fun createDanmakuParams(): DanmakuParams {
        val localConfig = playerContainer.playerSettingService
        val params = DanmakuParams()
        params.setDanmakuMonospaced(localConfig.getBoolean("DanmakuMonospaced", true))
        params.setDanmakuTextStyle(localConfig.getInt("DanmakuTextStyle", -1))
        params.setDanmakuTextStyleBold(localConfig.getBoolean("DanmakuStyleBold", true))
        params.setDanmakuStorkeWidthScaling(
            localConfig.getFloat("danmaku_stroke_width_scaling", 0.8f)
        )
        params.setDanmakuRecommandEnable(localConfig.getBoolean("pref_key_player_enable_danmaku_recommand_switch", true))
        params.setDanmakuBlockLevel(localConfig.getInt("danmaku_block_level", 3))
        params.setDanmakuDuplicateMerging(localConfig.getBoolean("danmaku_duplicate_merging", false))
        params.setDanmakuBlockTop(localConfig.getBoolean("danmaku_block_top", false))
        params.setDanmakuBlockBottom(localConfig.getBoolean("danmaku_block_bottom", false))
        params.setDanmakuBlockToLeft(localConfig.getBoolean("danmaku_block_to_left", false))
        params.setDanmakuBlockColorful(localConfig.getBoolean("danmaku_block_colorful", false))
        params.setDanmakuBlockSpecial(localConfig.getBoolean("danmaku_block_special", false))
        params.setDanmakuTextSizeScaleFactor(localConfig.getFloat("danmaku_textsize_scale_factor", 1.0f))
        params.setDanmakuAlphaFactor(localConfig.getFloat("danmaku_alpha_factor", 0.8f))
        params.setDanmakuScreenDomain(localConfig.getFloat("danmaku_screen_domain", 0.25f))
        params.setDanmakuDuration(mapDurationFactor(localConfig.getFloat("danmaku_duration_factor", 7.0f)))
        params.setDanmakuTopDistance(localConfig.getInt("danmaku_top_distance", 90))
        return params
    }

    /**
     * Maps the listed values by exact float match and passes any other value through. For example,
     * 0.9 becomes 7.0, while the default of 7.0 is not listed and stays 7.0.
     */
    private fun mapDurationFactor(localSpeed: Float): Float {
        return when (localSpeed) {
            0.45f -> 4.0f
            0.65f -> 5.5f
            0.9f -> 7.0f
            1.3f -> 8.5f
            1.6f -> 10.0f
            else -> localSpeed
        }
    }

    /**
     * The inline switch defaults to true when it has never been saved.
     */
    private fun createSwitchParams(): DanmakuSwitchParams {
        val localConfig = playerContainer.playerSettingService
        val switchParams = DanmakuSwitchParams(localConfig)
        switchParams.setInlineDanmakuSwitch(localConfig.getBoolean("inline_danmaku_switch", true))
        return switchParams
    }

    private fun notifyParamsChanged() {
        val params = getDanmakuParams()
        paramsObservers.forEach(object : Collections.IteratorAction<IDanmakuParamsChangeObserver> {
            override fun run(observer: IDanmakuParamsChangeObserver) {
                observer.onChanged(params)
            }
        })
    }

    /**
     * Returns null when there is no current playable.
     */
    private fun getProjectionParams(): Video.ProjectionParams? {
        val currParams =
            playerContainer.videoPlayDirectorService.currentPlayableParamsV2
        return currParams?.projectionParams
    }

    /**
     * False when there is no current playable.
     */
    private fun isProjectionPlaying(): Boolean {
        val currParams =
            playerContainer.videoPlayDirectorService.currentPlayableParamsV2
        return currParams?.isProjection ?: false
    }

    /**
     * Updates the in-memory switch params, the local setting and the remote value, in that order.
     */
    private fun syncInlineSwitch(switchOn: Boolean) {
        danmakuSwitchParams.setInlineDanmakuSwitch(switchOn)
        playerContainer.playerSettingService.putBoolean("inline_danmaku_switch", switchOn)
        PlayerKVOService.syncKVOToRemote("inline_danmaku_switch", switchOn)
    }

    private fun syncDanmakuSwitch(switchOn: Boolean) {
        // A null resolveParams still syncs remotely; only play source 2 skips the remote sync. The
        // local setting is always written.
        if (resolveParams == null || resolveParams?.playFrom != FLAG_FROM_PROJECTION) {
            PlayerKVOService.syncKVOToRemote("danmaku_switch", switchOn)
        }
        playerContainer.playerSettingService.putBoolean(
            "danmaku_switch",
            switchOn
        )
        BLog.e("DanmakuService", "syncDanmakuSwitchKVO $switchOn")
    }

    /**
     * Refreshes multiSubtitleEnabled from the setting on every call. A result needs the
     * multi-subtitle setting, available subtitles and more than one subtitle in the reply.
     */
    private fun resolveSecondSubtitle(): SubtitleItem? {
        val dmViewReply = getDanmakuParams().dmViewReply ?: return null
        multiSubtitleEnabled =
            playerContainer.playerSettingService.getBoolean(
                "danmaku_subtitle_multi",
                false
            )
        return if (!dmViewReply.hasSubtitle() || !isSubtitleAvailable() || !multiSubtitleEnabled) {
            null
        } else dmViewReply.subtitle.takeIf {
            it.subtitlesCount > 1
        }?.let { secondSubtitle }
    }

    /**
     * Reads the shared content under its key. The nullable cast throws ClassCastException if the
     * bundle holds a different type under that key.
     */
    private fun restoreSharedState(bundle: PlayerSharingBundle?) {
        val shared =
            bundle?.getSharableObject("key_share_danmaku_content") as SharedDanmakuContent?
        sharedPlayerPresent = shared?.danmakuPlayer != null
        shared?.danmakuParams2?.apply {
            danmakuParams = this
        }
        currentSubtitle = shared?.subtitle
        exposureSpmid = shared?.spmid
        // Reuses a shared player when there is one, otherwise creates a new one; this is the only
        // place the player is assigned.
        danmakuPlayer = shared?.danmakuPlayer ?: DanmakuPlayer()
        val sharedVisible = shared?.isDanmakuVisible ?: false
        // With a shared player, its visibility wins. Otherwise the switch key follows inline mode,
        // so setInlineMode must run before onStart for the right key to be read.
        shown = if (sharedPlayerPresent) {
            sharedVisible
        } else {
            playerContainer.playerSettingService.getBoolean(
                if (isInlineMode()) "inline_danmaku_switch" else "danmaku_switch",
                true
            )
        }
    }

    /**
     * Copies the render view bounds into the reused renderRect before passing it to the player
     * with the matrix.
     */
    private fun applyRenderMatrix(matrix: Matrix?) {
        if (matrix != null) {
            val bounds = playerContainer.renderContainerService.renderViewBounds
            renderRect.apply {
                left = bounds.left.toFloat()
                top = bounds.top.toFloat()
                right = bounds.right.toFloat()
                bottom = bounds.bottom.toFloat()
            }
            danmakuPlayer?.updateRenderMatrix(renderRect, matrix)
        }
    }

    /**
     * True when the name is forbidden or fixed; a null name matches neither set and gives false.
     */
    private fun isOptionBlocked(name: DanmakuConfig.DanmakuOptionName?): Boolean {
        if (forbiddenOptions.contains(name)) {
            return true
        }
        return if (fixedOptions.contains(name)) {
            true
        } else false
    }

    /**
     * 当前弹幕控制入口是否可用
     */
    private fun isEnable(): Boolean {
        return enabled
    }

    /**
     * Read by restoreSharedState. When no shared object exists, that method treats visibility as
     * false, not as this field's default of true.
     */
    class SharedDanmakuContent : SharableObject<Any>() {
        var spmid: String? = null
            private set
        var danmakuParams2: DanmakuParams? = null
            private set
        var danmakuPlayer: DanmakuPlayer? = null
            private set
        var subtitle: SubtitleItem? = null
            private set
        var isDanmakuVisible = true
            private set
    }
}
