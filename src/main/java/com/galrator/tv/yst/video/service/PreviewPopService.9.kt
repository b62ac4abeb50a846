package com.galrator.tv.yst.video.service

import app.core.AuditionAppearanceBean
import app.core.ClarityAvailableBean
import app.core.CountdownStage
import app.core.ServiceType2
import app.core.ShowAuditionWidgetResponse
import app.core.SwitchAuditionState
import com.bilibili.base.MainThread
import com.bilibili.lib.account.subscribe.PassportObserver
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.ExternalTitleStateChangeListener
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.video.ui.widgets.ClarityAuditionWidget
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService

class PreviewPopService : IPlayerService, PassportObserver, ExternalTitleStateChangeListener,
    PlayerEventReceiver {

    private var isLocked: Boolean = false

    @Volatile
    private var fourKToken: FunctionWidgetToken? = null
    private var previewPop: GuideData.PreviewPop? = null
    private var previewPopSponsor: GuideData.PreviewPopSponsor? = null
    private var availableQn: Int? = null
    private var lastUpdateTime = 0L
    private var baseTime = 0
    private var videoDuration = 0
    private var auditionQn = -1
    private val logTag: String
    private var currentQn: Int = 0
    private var currentStartOffset = 0

    fun handleState(newState: ServiceType2, qn: Int, clarityQn: Int?, bubbleState: SwitchAuditionState?) {
        // 校验 Qn
        var actualTargetQn = qn
        // A negative qn means "not specified" and falls back to the qn currently playing.
        if (actualTargetQn < 0) actualTargetQn = currentQn

        // 修改 ClickSchema
        val pop = previewPop
        val buttonSchema = pop?.popDetail?.buttonSchema
        // The click schema is only replaced when the pop carries a non-blank button schema.
        if (!buttonSchema.isNullOrBlank()) setClickStateSchema()

        val defaultQn = -1
        var totalDurationSec = 0L
        when (newState) {
            ServiceType2.SwitchEndClarityService -> {
                // 切换结束后续试看
                auditionQn = clarityQn ?: defaultQn
                // The preview lookup is keyed on currentQn, not on the requested qn.
                val availableBean: ClarityAvailableBean? = findPreviewQn(currentQn)
                availableQn = availableBean?.previewQnIndex

                // 确定最终的目标 Qn
                if (actualTargetQn < 0) actualTargetQn = availableBean?.previewQn ?: defaultQn

                // 计算可用时间
                val availableTime = baseTime.toLong() + (availableBean?.previewSec ?: 0L) * 1000 + currentStartOffset
                // Example: baseTime 10000, previewSec 30, currentStartOffset 5000 give 45000. If
                // videoDuration is 40000, the real window is clipped to 40000 - 10000 = 30000;
                // otherwise it is 30000 - 5000 = 25000.
                val availableTimeReal: Long = if (availableTime >= videoDuration) {
                    videoDuration.toLong() - baseTime
                } else {
                    ((availableBean?.previewSec ?: 0L) * 1000) - currentStartOffset
                }

                // 获取配置时间
                val initHide = bubbleState?.bubbleHideInitSec ?: previewPop?.previewInitHideDuration?.toLongOrNull() ?: 0L
                val switchHide = bubbleState?.bubbleHideBeforeEndSec ?: previewPop?.previewingHideDuration?.toLongOrNull() ?: 0L
                val afterEnd = bubbleState?.bubbleHideAfterEndSec ?: previewPop?.previewEndHideDuration?.toLongOrNull() ?: 0L
                // Integer division truncates, so 25999 ms becomes 25 seconds of bubble duration.
                val actualSec = availableTimeReal / 1000

                val currentPop = previewPop
                // isEnd is also true when previewPop is null, because an Int never equals null.
                val isEnd = if (actualTargetQn == currentPop?.qn) false else true

                startSwitchEndCountdown(
                    SwitchAuditionState(
                        bubbleHideInitSec = initHide,
                        bubbleHideBeforeEndSec = switchHide,
                        bubbleHideAfterEndSec = afterEnd,
                        bubbleDuration = actualSec,
                        qualityId = actualTargetQn,
                        popInfo = currentPop,
                        isEnd = isEnd,
                        sponsorPop = bubbleState?.sponsorPop ?: previewPopSponsor
                    )
                )
                BLog.i(logTag, "--------> start switch end countdown, availableBean: $availableBean, actualTargetQn: $actualTargetQn, availableTime: $availableTimeReal")
            }
            ServiceType2.SwitchContinueClarityService -> {
                // 切换续试看
                continueQn = clarityQn ?: defaultQn
                // These flags live in the companion object, so they are shared by every instance.
                continueSwitching = true
                val initHide = bubbleState?.bubbleHideInitSec ?: previewPop?.previewInitHideDuration?.toLongOrNull() ?: 0L
                val switchHide = bubbleState?.bubbleHideBeforeEndSec ?: previewPop?.previewingHideDuration?.toLongOrNull() ?: 0L
                val afterEnd = bubbleState?.bubbleHideAfterEndSec ?: previewPop?.previewEndHideDuration?.toLongOrNull() ?: 0L
                // If neither bubbleState nor previewPop supplies a duration, this stays 0.
                totalDurationSec = bubbleState?.bubbleDuration ?: previewPop?.previewTotalDurationSec ?: totalDurationSec

                val currentPop = previewPop
                val isEnd = if (actualTargetQn == currentPop?.qn) false else true
                // The arguments are positional and must follow the constructor order. sponsorPop
                // is left at its default.
                val continueState = SwitchAuditionState(initHide, switchHide, afterEnd, totalDurationSec, actualTargetQn, currentPop, isEnd)
                // This is set before handleStateChange so the showing state is visible while the
                // stage change runs.
                continueBubbleShowing = true
                handleStateChange(newState, CountdownStage.ShowingAndCounting, bubbleState = continueState)
                startSwitchContinueCountdown(continueState)
                BLog.i(logTag, "--------> start switch continue countdown, makeNewBubbleState: $continueState")
            }
            ServiceType2.HighClarityService -> {
                // 切换试看
                auditionQn = clarityQn ?: defaultQn

                handleSizeChange(actualTargetQn, actualTargetQn)

                val currentPop = previewPop
                // startPopTime is in seconds and is scaled to ms here, so 5 becomes 5000. A null
                // pop starts immediately.
                handleStateChange(newState, CountdownStage.HideInitBeforeShowing, (currentPop?.startPopTime ?: 0) * 1000, bubbleState = null)
            }
            else -> {
                // Fallback for any other state. It maps the stored data to a concrete service and
                // re-enters handleState. Unknown is filtered out before recursing.
                BLog.e(logTag, "is your state is correct???? tryStartAuditionAndRefreshVideo, actualState:$newState")
                // 这里兼容处理。按照两个接口的数据去找。
                // 先处理接口给到的高画质提醒数据
                val sponsor = previewPopSponsor
                // Sponsor data takes priority over previewPop. previewPop is only consulted when
                // no sponsor data is present.
                if (sponsor != null) {
                    val sponsorService = toClarityService(sponsor.previewType)
                    if (sponsorService == ServiceType2.Unknown) {
                        BLog.i(logTag, "check your sponsor widgetInfo... previewType: ${sponsorService}")
                    } else {
                        // This checks the caller's raw qn, not actualTargetQn, so a negative qn
                        // takes the sponsor's qn rather than currentQn.
                        val sponsorQn = if (qn < 0) sponsor.qn else qn
                        val prePop = sponsor.prePop
                        val preDuration = prePop?.duration ?: 0L
                        val inPop = sponsor.inPop
                        val inDuration = inPop?.duration ?: 0L
                        val postPop = sponsor.postPop
                        // totalDurationSec is still 0 in this branch, so a missing postPop gives
                        // 0.
                        val postDuration = postPop?.duration ?: totalDurationSec
                        val totalDuration = sponsor.previewTotalDuration
                        val sponsorPopQn = sponsor.qn
                        handleState(
                            sponsorService,
                            sponsorQn,
                            clarityQn,
                            SwitchAuditionState(preDuration, inDuration, postDuration, totalDuration, sponsorPopQn, null, sponsorPop = sponsor)
                        )
                    }
                } else {
                    // 次选处理高画质提醒数据
                    val currentPop = previewPop
                    val popService = toClarityService(currentPop?.previewType)
                    if (popService == ServiceType2.Unknown) {
                        BLog.i(logTag, "check your widgetInfo... previewType: ${previewPop?.previewType}")
                    } else {
                        val switchState = getSwitchState()
                        if (switchState is AuditionIntent.SwitchAuditionContinueIntent) {
                            activeItem = switchState.bubbleState
                        }
                        val previewInitHideDuration = previewPop?.previewInitHideDuration?.toLongOrNull() ?: 0L
                        val previewingHideDuration = previewPop?.previewingHideDuration?.toLongOrNull() ?: 0L
                        val previewEndHideDuration = previewPop?.previewEndHideDuration?.toLongOrNull() ?: 0L
                        val totalDuration = previewPop?.previewTotalDurationSec ?: totalDurationSec
                        val popQn = previewPop?.qn
                        val latestPop = previewPop
                        // The raw qn is passed on, and the recursive call resolves a negative
                        // value to currentQn.
                        handleState(
                            popService,
                            qn,
                            clarityQn,
                            SwitchAuditionState(previewInitHideDuration, previewingHideDuration, previewEndHideDuration, totalDuration, popQn, latestPop)
                        )
                    }
                }
            }
        }
    }

    private fun showBubble(forceShowBubble: Boolean, bean: AuditionAppearanceBean?, showResponse: ((ShowAuditionWidgetResponse) -> Unit)?) {
        // A null bean keeps the previously stored config, which is shared across instances.
        if (bean != null) auditionConfig = bean
        // All checks and the widget show run on the main thread under cacheLock. showResponse is
        // invoked there too, exactly once per path.
        MainThread.runOnMainThread {
            synchronized(cacheLock) {
                applyFlags(true, false)
                if (!shouldBlockSwitch()) {
                    // This cancel check runs before the forceShowBubble test, so forcing cannot
                    // override a lock or cancel.
                    if (isLocked || (!isStarted && !isGuideShown())) {
                        // 被Cancal了，直接返回
                        showResponse?.invoke(
                            ShowAuditionWidgetResponse(
                                false,
                                Throwable("widget cancel or widget can not show, isCancel: $isLocked, isWidgetNeedShow: $isStarted")
                            )
                        )
                        return@runOnMainThread
                    }
                    // Forcing skips only the visibility checks below. The quality-count rules
                    // further down still apply.
                    if (!forceShowBubble) {
                        if (checkStateFlag()) {
                            hideWidget() // 隐藏四k气泡
                            showResponse?.invoke(
                                ShowAuditionWidgetResponse(
                                    false,
                                    Throwable("play list is showing in top")
                                )
                            )
                            return@runOnMainThread
                        }

                        // If the widget is already up, its state is updated in place and the call
                        // is reported as success. The Throwable is only informational.
                        if (fourKToken?.isShowing == true) {
                            handleStateUpdate(bean)
                            showResponse?.invoke(
                                ShowAuditionWidgetResponse(
                                    true,
                                    Throwable("current widget is showing....")
                                )
                            )
                            return@runOnMainThread
                        }

                        if (isLayoutDone) {
                            showResponse?.invoke(
                                ShowAuditionWidgetResponse(
                                    false,
                                    Throwable("control container is visible...can not show")
                                )
                            )
                            return@runOnMainThread
                        }

                        if (endFlag.get()) {
                            // While the end flag is set, a visible bubble is hidden and no new one
                            // is shown.
                            if (fourKToken?.isShowing == true) hideWidget(force = true)
                            showResponse?.invoke(
                                ShowAuditionWidgetResponse(
                                    false,
                                    Throwable("share button click.... can not show....force hide widget....")
                                )
                            )
                            return@runOnMainThread
                        }

                        if (continueFlag.get()) {
                            if (fourKToken?.isShowing == true) hideWidget(force = true)
                            showResponse?.invoke(
                                ShowAuditionWidgetResponse(
                                    false,
                                    Throwable("other fragment show....force hide widget....")
                                )
                            )
                            return@runOnMainThread
                        }

                        if (isPrepared) {
                            showResponse?.invoke(
                                ShowAuditionWidgetResponse(
                                    false,
                                    Throwable("other widget is visible....")
                                )
                            )
                            return@runOnMainThread
                        }
                    }
                    if (hasHighQualityInfo(hightQuality)) {
                        val qc = qualityCount
                        // A qualityCount of 1 or 2, or 3 before any update time was recorded,
                        // means no tooltip.
                        if (qc in 1..2 || (qc == 3 && lastUpdateTime <= 0)) {
                            showResponse?.invoke(ShowAuditionWidgetResponse(false)) // 明确不需要展示4kTooltip
                            return@runOnMainThread
                        }
                        // A missing page id counts as 120 and so passes the lower bound.
                        val pageId = pageIdOrNull ?: 120
                        if (pageId < 120 || (qc in 1..2) || (qc == 3 && lastUpdateTime <= 0)) {
                            hideWidget(true)
                            showResponse?.invoke(ShowAuditionWidgetResponse(false))
                            return@runOnMainThread
                        }
                        reportEvent("ott-platform.play-control.probation-pruchase-guide.all.show")
                    }

                    // The first show creates the token. Later shows reuse it with a fresh
                    // configuration instead of adding another widget.
                    if (fourKToken == null) {
                        fourKToken = playerContainer?.functionWidgetService?.showWidget(
                            ClarityAuditionWidget::class.java,
                            layoutParams,
                            ClarityAuditionWidget.ClarityConfiguration(bean),
                            true
                        )
                    } else {
                        fourKToken?.let {
                            playerContainer?.functionWidgetService?.showWidget(
                                it,
                                ClarityAuditionWidget.ClarityConfiguration(bean)
                            )
                        }
                    }
                    showResponse?.invoke(ShowAuditionWidgetResponse(true))
                } else {
                    // When switching is blocked, any visible bubble is hidden and failure is
                    // reported.
                    hideWidget() // 隐藏四k气泡
                    showResponse?.invoke(ShowAuditionWidgetResponse(false, Throwable("widget can not show")))
                }
            }
        }
    }

    /**
     * 构建上报参数
     */
    fun buildTrackParams(): Map<String, String> {
        val params = getCurrentPlayableParams()
        val ttStringBuilder = StringBuilder()
        ttStringBuilder.append(auditionConfig?.mainText ?: "")
        // countText is only included when a divider is shown.
        ttStringBuilder.append(if (auditionConfig?.isShowDivider == true) (auditionConfig?.countText ?: "") else "")
        ttStringBuilder.append(auditionConfig?.buttonLeftText ?: "")
        // The right-button text is only part of the reported copy for accounts that are neither TV
        // VIP nor guest VIP.
        if (!TvUtils.isTvVip() && !AccountHelper.isTvGuestVip()) {
            ttStringBuilder.append(auditionConfig?.buttonRightText ?: "")
        }
        // This local shadows the currentQn field and comes from getCurrentQn().
        val currentQn = getCurrentQn()
        // Null values are reported as empty strings, so every key is always present.
        return mapOf<String, String>(
            "avid" to (params?.avid?.toString() ?: ""),
            "cid" to (params?.cid?.toString() ?: ""),
            "season_id" to (params?.seasonId ?: ""),
            "epid" to (params?.epId?.toString() ?: ""),
            "internal_link_id" to (getInternalLinkId() ?: ""),
            "copywriting" to ttStringBuilder.toString(),
            "spmid" to (params?.spmid ?: ""),
            "from_spmid" to (params?.fromSpmid ?: ""),
            "qn" to (currentQn?.toString() ?: ""),
            "toast_type" to if (AccountHelper.isTvGuestVip() || AccountHelper.isTvVip()) "vip" else "try"
        )
    }

    fun addListener(widget: StateCallback) {
        // This holds the lock so that concurrent adds cannot register the same callback twice.
        synchronized(listenersLock) { if (!listeners.contains(widget)) listeners.add(widget) }
    }

    interface StateCallback { fun onStateChanged(active: Boolean, needOnResume: Boolean) }

    /**
     * State here is process-wide and shared by all PreviewPopService instances.
     */
    companion object FlagSetter {
        @Volatile
        private var continueSwitching = false

        @Volatile
        private var continueBubbleShowing = false

        private var auditionConfig: AuditionAppearanceBean? = null

        @Volatile
        private var activeItem: SwitchAuditionState? = null

        private var continueQn = -1
        private val listeners: MutableList<StateCallback> = ArrayList()
        private val listenersLock = Any()
        private val cacheLock = Any()

        /**
         * This synchronizes on the companion object itself, not on cacheLock or listenersLock.
         */
        fun setAuditionActive(z1: Boolean) { synchronized(this) { continueFlag.set(z1) } }
        fun setEndFlag(z1: Boolean) { synchronized(this) { endFlag.set(z1) } }
    }

}
