/*
 * Runs the recommended-OGV insert shown over an auto-play card. When rendering starts on a card
 * whose extra carries pgcExt.entranceV3, it registers listeners and fetches the season's follow
 * state, and a progress listener then shows RecOgvFollowWidget once the position enters the
 * trigger window. While the insert exists, listeners for the lifecycle, other widgets, the control
 * bar, the page list (UpEvent) and player states hide it; all but the player-state listener later
 * call showRecOgv(true), which reruns the same guard chain. The flags needShow, firstShow,
 * forceHide, controlVisible and resumed, together with widgetToken, decide every show, and
 * dismissWidget resets them. The UI layer drives the countdown and follow toggling through public
 * methods and gets updates through countdownCallback and followCallback; jumpToTarget routes to a
 * tagged URL and arms a 10-second dismissal that an activity resume cancels.
 */
package com.galrator.tv.yst.video.service

import app.core.ActivityUtils2
import app.core.BottomProgressFunctionWidget
import app.core.CopyRightWidget
import app.core.CountdownTimer
import app.core.DimenRes2
import app.core.MenuSettingWidget
import app.core.PlayerPreparingWidget
import app.core.PlayerProgressTipWidget
import app.core.PlayerUniteTopFunctionWidget
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.EntranceV3
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.menu.v3.MenuSettingWidgetForDecoupling
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.getRecommendJumpSpmid
import com.galrator.tv.yst.video.ui.widgets.MarketingWidget
import com.galrator.tv.yst.video.ui.widgets.RecOgvFollowWidget
import com.galrator.tv.yst.video.ui.widgets.RecommendOgvV2Widget
import com.galrator.tv.yst.video.ui.widgets.RecommendOgvWidget
import com.vallevan.lib.route.RouteHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.biliplayerv2.widget.function.loading.PlayerBufferingWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * 自动播放卡片中推荐 OGV（[EntranceV3]）插页的播控服务。
 *
 * 第 1 步：[onVideoRenderStart] —— 提取卡片的 entranceV3，拉取关注状态并注册进度监听
 *
 * 第 2 步：播放位置进入 [EntranceV3.triggerSec] 区间时显示插页
 *
 * 第 3 步：其他 Widget 显示时隐藏插页，消失后恢复显示
 *
 * 第 4 步：[jumpToTarget] —— 跳转目标页，10 秒内未返回则移除插页
 *
 * 第 5 步：视频切换时移除插页
 */
class RecommendOgvService : IPlayerService, PlayerStateObserver, IRenderStartObserver, PageListShowingListener {

    /** 插页被消失的原因，决定是否上报 reject 等副作用。 */
    enum class DismissReason {
        /**
         * Only USER_BACK and COUNTDOWN_FINISH make dismissWidget mark the card's entranceV3 as
         * shown and report ugcJumpReject; the other reasons just tear the insert down.
         */
        USER_BACK,
        COUNTDOWN_FINISH,
        /**
         * Used when the 10-second watch-return window runs out after jumpToTarget, so leaving for
         * the target page is not reported as a reject.
         */
        WATCH_JUMP,
        VIDEO_CHANGE,
        OTHER,
    }

    /**
     * Set in bindPlayerContainer; every use goes through ?., so calls made before binding do
     * nothing and return the fallback values.
     */
    private var playerContainer: PlayerContainer? = null
    /**
     * Non-null means an insert exists, even while it is hidden; it is created in showRecOgv and
     * cleared only in dismissWidget, and onVideoRenderStart, isInTopChange, resumeEntrance and the
     * video-change listener all branch on it.
     */
    private var widgetToken: FunctionWidgetToken? = null
    /** 当前视频卡片带有 entranceV3，需要展示插页。 */
    private var needShow = false
    /** 播放位置已进入触发区间，允许显示插页。 */
    private var firstShow = false
    private var widgetShown = false
    /** 进度提示 / 设置菜单显示期间不显示插页。 */
    private var forceHide = false
    /** ugcJumpReject 的防重复标记，保证每次插页出现只报一次。 */
    private var reported = false
    /** 跳转后 10 秒延迟移除插页的任务。 */
    private var dismissTask: Runnable? = null
    /**
     * Milliseconds, so the watch-return window lasts 10 seconds.
     */
    private val watchReturnDelay = 10_000L
    /** 插页倒计时，通过回调通知 UI 层更新文字。 */
    private val countdownTimer = CountdownTimer(
        { remaining -> countdownCallback?.invoke(remaining) },
        {
            // Runs when the countdown reaches zero; it is treated like a user rejection, so the
            // reject is reported and the card is marked as shown.
            BLog.d("RecOgvV3Service", "countdown finished, dismiss widget")
            dismissWidget(DismissReason.COUNTDOWN_FINISH)
        })
    /** 控制栏是否可见。 */
    private var controlVisible = false
    /**
     * Lazy so that the inner class is built only when onStart registers it; the same instance is
     * then unregistered in onStop.
     */
    private val controlVisibleObserver: ControlVisibleObserver by lazy { ControlVisibleObserver() }
    /**
     * Held so the observer can be removed in onStop; registerUpEvent does nothing while this is
     * non-null, so each service instance observes at most one UpEvent at a time.
     */
    private var upEvent: UpEvent? = null

    /** 延迟重新显示插页的任务。 */
    private val showWidgetTask = RecommendV3ShowWidgetRunnable()

    /** 倒计时回调，由 UI 层设置。 */
    var countdownCallback: ((Int) -> Unit)? = null
    /** 关注状态变化回调，由 UI 层设置。 */
    var followCallback: ((Boolean) -> Unit)? = null

    /** 已拉取关注状态对应的 seasonId。 */
    private var lastSeasonId: Long? = null
    /** 拉取到的关注状态。 */
    private var followState = false
    /** 当前关注状态。 */
    private var followed = false
    /** `follow`/`unfollow` 网络请求未完成时忽略再次点击，避免重复请求。 */
    private var followPending = false
    /** Activity 是否处于 resume 状态。 */
    private var resumed = true

    /**
     * Registered in onStart for resume and pause only; resumed feeds the show guard, and pausing
     * stops the countdown so it does not run while the activity is in the background.
     */
    private val lifecycleListener = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            when (state) {
                LifecycleState.ACTIVITY_RESUME -> {
                    resumed = true
                    // 10 秒内返回 → 取消延迟移除，恢复倒计时
                    if (dismissTask != null) {
                        BLog.d("RecOgvV3Service", "returned from watch within 10s, cancel pending dismiss")
                        cancelPendingDismiss()
                        // The countdown was cancelled on pause; because dismissTask is non-null
                        // only between jumpToTarget and either expiry or return, this restart
                        // happens only after a jump.
                        countdownTimer.start()
                    }
                    if (needShow) {
                        // Uses the shared showWidgetTask instance, so a later hideWidget can
                        // remove this pending reshow before it runs.
                        HandlerThreads.getHandler(0).postDelayed(showWidgetTask, 1000L)
                    }
                }
                LifecycleState.ACTIVITY_PAUSE -> {
                    resumed = false
                    countdownTimer.cancel()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Fires on every progress tick but triggers at most one show per card, because firstShow is
     * set before showRecOgv and is reset only in dismissWidget.
     */
    private val progressListener = object : IProgressObserver {
        override fun onProgressChanged(progress: Int, bufferProgress: Int, bufferProgressRatio: Float) {
            val extra = playerContainer?.getVideoPlayDirectorService()?.getCurrentVideo()?.extra
            // The window check (isAfterStartPosition) is repeated inside showRecOgv, since
            // isResume is false on this call.
            if (extra is AutoPlayCard && isAfterStartPosition() && !firstShow) {
                firstShow = true
                showRecOgv()
            }
        }
    }

    /**
     * Dismisses the insert before the next item plays, so a new card starts from clean flags and
     * its own render-start setup.
     */
    private val videoChangeListener = object : IVideoItemChangeListener {
        override fun onVideoItemWillChange(oldPointer: CurrentVideoPointer?, newPointer: CurrentVideoPointer, video: Video) {
            if (widgetToken != null) {
                BLog.d("RecOgvV3Service", "onVideoItemWillChange, dismiss widget")
                dismissWidget(DismissReason.VIDEO_CHANGE)
            }
        }
    }

    /** Widget 状态监听器：其他 Widget 的显示/消失影响插页，并维护 forceHide。 */
    private val widgetStateListener = object : OnWidgetStateChangeListener {
        override fun onWidgetShow(token: FunctionWidgetToken) {
            if (isWidgetTracked(token)) {
                if (token.clazz != CopyRightWidget::class.java && needShow) {
                    // 其他 Widget 显示时隐藏插页
                    val ourToken = widgetToken
                    if (ourToken != null && ourToken.isShowing) {
                        hideWidget()
                    }
                }
            }
            // These three widget classes block showing through forceHide until their matching
            // dismiss clears it.
            if (token.clazz == PlayerProgressTipWidget::class.java
                    || token.clazz == MenuSettingWidget::class.java
                    || token.clazz == MenuSettingWidgetForDecoupling::class.java) {
                forceHide = true
            }
        }

        // forceHide is cleared before the reshow attempt, so dismissing the progress tip or
        // settings menu can bring the insert back on the same call.
        override fun onWidgetDismiss(token: FunctionWidgetToken) {
            if (token.clazz == PlayerProgressTipWidget::class.java
                    || token.clazz == MenuSettingWidget::class.java
                    || token.clazz == MenuSettingWidgetForDecoupling::class.java) {
                forceHide = false
            }
            if (isWidgetTracked(token) && needShow) {
                // Passes isResume = true, which skips the trigger-window check, because the
                // position has usually moved past the 2-second window by the time another widget
                // closes.
                showRecOgv(true)
            }
        }
    }

    /** 这些 Widget 的显示/消失不影响插页。 */
    private val excludedWidgetClasses = arrayOf<Class<*>>(
            RecommendOgvWidget::class.java,
            RecommendOgvV2Widget::class.java,
            RecOgvFollowWidget::class.java,
            PlayerBufferingWidget::class.java,
            BottomProgressFunctionWidget::class.java,
            PlayerUniteTopFunctionWidget::class.java,
            PlayerPreparingWidget::class.java,
    )

    /** 上报用户未接续观看（ugcJumpReject），每次插页展示只上报一次。 */
    private fun reportUgcJumpReject() {
        // The flag is cleared only when showRecOgv creates a new widget token, so reshowing the
        // same insert after a hide cannot report twice.
        if (reported) {
            BLog.d("RecOgvV3Service", "reportUgcJumpReject skip: already reported")
            return
        }
        reported = true

        val buvid = TvUtils.getBuvid()
        val mid = BiliAccount.get(FoundationAlias.getFapp()).mid()
        // A missing or non-numeric touristId is sent as 0; the season id and aid likewise fall
        // back to 0 when the card or the params are absent.
        val touristId = BiliConfig.touristId?.toLongOrNull() ?: 0L
        val jumpSid = getEntranceV3()?.seasonId ?: 0L
        val playableParamsV2 = playerContainer?.getVideoPlayDirectorService()?.getCurrentPlayableParamsV2()
        val aid = (playableParamsV2 as? TvPlayableParams)?.avid ?: 0L

        BLog.d("RecOgvV3Service", "reportUgcJumpReject mid=" + mid + " jumpSid=" + jumpSid + " aid=" + aid + " version=1")
        // Fire-and-forget: UgcJumpRejectCallback only logs the outcome, and a failure does not
        // clear reported, so the request is not retried.
        ServiceGenerator.createService(BiliApiApiService::class.java).ugcJumpReject(buvid, mid, touristId, jumpSid, aid, 1).enqueue(UgcJumpRejectCallback())
    }

    /** 跳转后启动 10 秒定时器，到期未返回则移除插页。 */
    private fun scheduleWatchReturnDismiss() {
        // Cancels any earlier pending dismissal first, so at most one watch-return task is queued
        // on handler 0.
        cancelPendingDismiss()
        val task = Runnable { onWatchReturnExpired() }
        dismissTask = task
        HandlerThreads.getHandler(0).postDelayed(task, watchReturnDelay)
    }

    private fun onWatchReturnExpired() {
        BLog.d("RecOgvV3Service", "watch-return window expired, dismiss widget")
        // Cleared before dismissWidget runs, so the cancelPendingDismiss call inside it finds
        // nothing to remove.
        dismissTask = null
        // An expired watch-return window counts as WATCH_JUMP: the user accepted the jump, so
        // no reject is reported.
        dismissWidget(DismissReason.WATCH_JUMP)
    }

    private fun unregisterUpEvent() {
        upEvent?.removeObserver(this)
        upEvent = null
    }

    /** 从当前播放参数中取出 UpEvent 并注册监听。 */
    private fun registerUpEvent() {
        // Runs again on each render start but keeps the first UpEvent until unregisterUpEvent is
        // called from onStop.
        if (upEvent != null) return
        var event: UpEvent? = null
        val directorService = playerContainer?.getVideoPlayDirectorService()
        if (directorService != null) {
            // Throws IllegalArgumentException unless TvPlayableParams directly extends
            // Video.PlayableParams; the same check guards the params reads in jumpToTarget.
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            val params = directorService.getCurrentPlayableParamsV2() as? TvPlayableParams
            // The UpEvent comes from the current params' extraInfoParam; if the params are not
            // TvPlayableParams, upEvent stays null and the page-list check in showRecOgv is
            // skipped.
            event = params?.extraInfoParam?.playerInTopListener
        }
        upEvent = event
        event?.addObserver(this)
    }

    /** 仅当 value 非空且 url 中尚无该参数时追加查询参数。 */
    private fun appendQueryParameter(url: String, key: String, value: String?): String {
        // Example: url "x?a=1", key "b", value "2" gives "x?a=1&b=2"; url "x" gives "x?b=2"; a
        // null or empty value, or a url already containing "b=", returns the url unchanged.
        return if (!value.isNullOrEmpty() && !url.contains("$key=")) {
            url + (if (url.contains("?")) "&" else "?") + key + "=" + value
        } else {
            url
        }
    }

    /** 取消待执行的 10 秒延迟移除任务。 */
    private fun cancelPendingDismiss() {
        val task = dismissTask
        if (task != null) {
            // Removing the callback from handler 0 stops the expiry from firing; clearing the
            // field then tells the resume listener that no jump is pending.
            HandlerThreads.getHandler(0).removeCallbacks(task)
        }
        dismissTask = null
    }

    /** 从当前 AutoPlayCard 中提取 pgcExt.entranceV3。 */
    private fun getEntranceV3(): EntranceV3? {
        // Returns null whenever the current video's extra is not an AutoPlayCard, which makes the
        // show, jump and follow paths treat the card as having no insert.
        val extra = playerContainer?.getVideoPlayDirectorService()?.getCurrentVideo()?.extra
        val card = extra as? AutoPlayCard
        return card?.pgcExt?.entranceV3
    }

    fun setNeedShow(needShow: Boolean) {
        this.needShow = needShow
    }

    private fun registerProgressListener() {
        // Removed again in dismissWidget and onStop; onVideoRenderStart adds it once per card that
        // still needs the insert.
        playerContainer?.getPlayerCoreService()?.addProgressListener(progressListener)
    }

    private fun hideWidgetNow(token: FunctionWidgetToken) {
        playerContainer?.getFunctionWidgetService()?.hideWidget(token)
    }

    /** 当前播放位置是否处于 [triggerSec, triggerSec + 2] 秒区间内。 */
    private fun isAfterStartPosition(): Boolean {
        val entranceV3 = getEntranceV3() ?: return false
        // An unknown or zero duration keeps the insert hidden.
        val duration = playerContainer?.getPlayerCoreService()?.getDuration() ?: 0
        if (duration <= 0) return false
        val currentTime = playerContainer?.getPlayerCoreService()?.getCurrentPosition() ?: 0
        val triggerSec = entranceV3.triggerSec
        // Example: triggerSec = 30 gives a window of 30000 to 32000 ms inclusive, so a position of
        // 31500 ms returns true and 32500 ms returns false; a null triggerSec always returns
        // false.
        return triggerSec != null && currentTime >= triggerSec * 1000L && currentTime <= (triggerSec + 2) * 1000
    }

    /** 当前视频时长是否小于 1 分钟，小于 1 分钟不显示插页。 */
    private fun isShortDuration(): Boolean {
        val duration = playerContainer?.getPlayerCoreService()?.getDuration() ?: 0
        // Example: 45000 ms returns true and blocks the insert; 60000 ms returns false; a duration
        // of 0 also returns false, since it falls outside 1 until 60000.
        return duration in 1 until 60000
    }

    private fun isWidgetTracked(token: FunctionWidgetToken): Boolean {
        // A token counts unless its class is in excludedWidgetClasses, which includes the insert's
        // own widget classes, so showing the insert cannot hide itself.
        return token.clazz !in excludedWidgetClasses
    }

    private fun getSeasonId(): Long? {
        return getEntranceV3()?.seasonId
    }

    /** 拉取当前剧集的关注状态。 */
    private fun fetchFollowState(seasonId: Long?) {
        if (seasonId == null) return
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        // The callback carries the seasonId it asked for, so a reply that arrives after the card
        // has changed can be recognised and dropped.
        ServiceGenerator.createService(BiliApiApiService::class.java)
                .getOtherStates(accessKey, 0L, 0L, seasonId)
                .enqueue(FollowStateCallback(seasonId))
    }

    /** 满足全部展示条件时显示插页（已有 token 则重新显示）。 */
    fun showRecOgv(isResume: Boolean = false) {
        // A visible MarketingWidget takes precedence; this check runs before everything else and
        // also applies to resumed shows.
        if (playerContainer?.getFunctionWidgetService()?.isShowing(MarketingWidget::class.java) == true) {
            BLog.w("RecOgvV3Service", "MarketingWidget is showing, skip RecOgvV3")
            return
        }
        // Guards are checked in order and the first one that fails only logs a warning and
        // returns; isResume = true skips only the trigger-window test, while firstShow must still
        // have been set by the progress listener.
        if (!isResume && !isAfterStartPosition()) {
            BLog.w("RecOgvV3Service", "isAfterStartPos = false")
        } else if (!firstShow) {
            BLog.w("RecOgvV3Service", "firstShow = false")
        } else if (isShortDuration()) {
            BLog.w("RecOgvV3Service", "duration < 60s")
        } else if (playerContainer?.getVideoPlayDirectorService()?.getCurrentPlayableParamsV2()?.isProjection() == true) {
            BLog.w("RecOgvV3Service", "isProjection")
        } else if (!controlVisible && playerContainer?.getControlContainerService()?.isShowing() != true) {
            if (!resumed) {
                BLog.w("RecOgvV3Service", "!isResumed")
            } else if (forceHide) {
                BLog.w("RecOgvV3Service", "forceHide")
            } else if (upEvent?.isPlayerNotInTop() == true) {
                BLog.w("RecOgvV3Service", "page list is showing, skip")
            } else {
                val entranceV3 = getEntranceV3()
                if (entranceV3 == null) {
                    BLog.w("RecOgvV3Service", "entranceV3 is null")
                } else if (widgetToken != null) {
                    if (!controlVisible && playerContainer?.getControlContainerService()?.isShowing() != true) {
                        val ourToken = widgetToken
                        if (ourToken != null) {
                            playerContainer?.getFunctionWidgetService()?.showWidget(ourToken)
                            widgetShown = true
                        }
                    } else {
                        BLog.w("RecOgvV3Service", "showRecOgv post: controlContainer became visible, skip")
                    }
                } else {
                    val resources = playerContainer?.getContext()?.resources
                    // Size comes from the px_1000 and px_580 dimensions; without resources, the
                    // literal values -2 and -1 are passed instead.
                    val width = if (resources != null) resources.getDimension(DimenRes2.px_1000).toInt() else -2
                    val height = if (resources != null) resources.getDimension(DimenRes2.px_580).toInt() else -1
                    val layoutParams = IFunctionContainer.LayoutParams(width, height)
                    layoutParams.setLayoutType(12)
                    layoutParams.setFunctionType(0)
                    layoutParams.setExitAnim(-1)
                    layoutParams.touchEnable(false)
                    if (!controlVisible && playerContainer?.getControlContainerService()?.isShowing() != true) {
                        // Only a newly created insert resets reported, so each new appearance can
                        // report at most one reject.
                        widgetToken = playerContainer?.getFunctionWidgetService()?.showWidget(RecOgvFollowWidget::class.java, layoutParams, true)
                        widgetShown = true
                        reported = false
                    }
                }
            }
        } else {
            BLog.w("RecOgvV3Service", "controlContainer isShowing")
        }
    }

    /** 移除插页并重置本次会话状态。 */
    fun dismissWidget(reason: DismissReason = DismissReason.OTHER) {
        BLog.d("RecOgvV3Service", "dismissWidget reason=$reason")
        // Cancels the watch-return task first, so a dismissal from any other path cannot be
        // repeated later by the expiry.
        cancelPendingDismiss()
        if (reason == DismissReason.USER_BACK || reason == DismissReason.COUNTDOWN_FINISH) {
            // Setting hasShown on the card makes onVideoRenderStart skip it if the same card
            // renders again.
            getEntranceV3()?.hasShown = true
            reportUgcJumpReject()
        }
        countdownTimer.reset()
        // Both UI callbacks are dropped, so a new widget must set them again before it receives
        // countdown or follow updates.
        countdownCallback = null
        followCallback = null
        // The progress listener is removed here; it is registered again only on the next render
        // start of a card that needs the insert.
        playerContainer?.getPlayerCoreService()?.removeProgressListener(progressListener)
        val ourToken = widgetToken
        if (ourToken != null) {
            playerContainer?.getFunctionWidgetService()?.removeWidget(ourToken)
        }
        playerContainer?.getFunctionWidgetService()?.clearWidgetQueque()
        // Resetting needShow and firstShow stops any later reshow triggers (lifecycle, widget
        // dismiss, control bar) until onVideoRenderStart sets them up again.
        needShow = false
        firstShow = false
        widgetToken = null
    }

    /**
     * Called through UpEvent: while the page list covers the player, the countdown pauses and the
     * insert hides; when the list goes away, both are resumed only if an insert still exists.
     */
    override fun isInTopChange(pageListShowing: Boolean) {
        if (pageListShowing) {
            if (widgetToken != null) {
                BLog.d("RecOgvV3Service", "isInTopChange hide widget")
                countdownTimer.cancel()
                hideWidget()
            }
        } else if (widgetToken != null) {
            BLog.d("RecOgvV3Service", "isInTopChange resume widget")
            countdownTimer.start()
            showRecOgv(true)
        }
    }

    /** seasonId 与已拉取的一致时返回拉取到的关注状态并同步到 [followed]，否则返回 null。 */
    fun syncFollowState(seasonId: Long): Boolean? {
        // Example: after a fetch for season 100 returned true, syncFollowState(100) returns true
        // and sets followed; syncFollowState(200), or any call before the reply arrives, returns
        // null and leaves followed unchanged.
        val state = if (lastSeasonId == seasonId) followState else null
        if (state != null) {
            followed = state
        }
        return state
    }

    /** 设置倒计时初始秒数，entranceV3 未配置时默认 15 秒。 */
    fun startCountdown() {
        // Only sets the starting seconds; countdown ticks and the finish callback come from
        // countdownTimer.
        val remaining = getEntranceV3()?.countdown ?: 15
        countdownTimer.setRemaining(remaining)
    }

    /**
     * pauseCountdown and stopCountdown both only cancel the timer, and resumeCountdown,
     * restartCountdown and resumeTimer all only call start.
     */
    fun pauseCountdown() {
        countdownTimer.cancel()
    }

    fun resumeCountdown() {
        countdownTimer.start()
    }

    fun stopCountdown() {
        countdownTimer.cancel()
    }

    fun restartCountdown() {
        countdownTimer.start()
    }

    /** 返回当前剩余秒数。 */
    fun getCountdownRemaining(): Int {
        // Reads the timer's current value directly, with no extra bookkeeping in this class.
        return countdownTimer.remaining
    }

    fun isFollowed(): Boolean {
        return followed
    }

    fun getWidgetToken(): FunctionWidgetToken? {
        return widgetToken
    }

    // The names the cover mask uses for the insert.
    fun getEntranceWidget(): FunctionWidgetToken? = getWidgetToken()

    /**
     * Uses isResume = false, so the trigger-window check applies, unlike resumeEntrance.
     */
    fun showRecOgvWithDefault() = showRecOgv()

    /** Shows the existing insert again and resumes its countdown, as when the page list uncovers it. */
    fun resumeEntrance() {
        // Without an insert this returns at once, leaving the countdown stopped.
        if (widgetToken == null) return
        countdownTimer.start()
        showRecOgv(true)
    }

    fun resumeTimer() {
        countdownTimer.start()
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        // Only stores the container; listeners are registered in onStart.
        this.playerContainer = playerContainer
    }

    override fun onStart(playerSharingBundle: PlayerSharingBundle?) {
        // Every registration made here has a matching removal in onStop, which also drops the
        // progress listener and the UpEvent observer added later.
        playerContainer?.getActivityStateService()?.registerLifecycle(lifecycleListener, LifecycleState.ACTIVITY_RESUME, LifecycleState.ACTIVITY_PAUSE)
        playerContainer?.getFunctionWidgetService()?.addOnWidgetStateChangeListener(widgetStateListener)
        playerContainer?.getControlContainerService()?.registerControlContainerVisible(controlVisibleObserver)
        // The render-start observer is added only in the new full-screen style; otherwise this
        // registration never triggers onVideoRenderStart, and the insert is not set up through it.
        if (BiliConfig.isNewFullScreenStyle) {
            playerContainer?.getPlayerCoreService()?.addRenderStartObserver(this)
        }
        // The same three state values are tested in onPlayerStateChanged, where they hide the
        // insert.
        playerContainer?.getPlayerCoreService()?.registerState(this, 6, 7, 8)
        playerContainer?.getVideoPlayDirectorService()?.getVideoPlayEventCenter()?.addVideoItemChangeListener(videoChangeListener)
    }

    override fun onStop() {
        playerContainer?.getActivityStateService()?.unregisterLifecycle(lifecycleListener)
        playerContainer?.getFunctionWidgetService()?.removeOnWidgetStateChangeListener(widgetStateListener)
        playerContainer?.getControlContainerService()?.unregisterControlContainerVisible(controlVisibleObserver)
        if (BiliConfig.isNewFullScreenStyle) {
            playerContainer?.getPlayerCoreService()?.removeRenderStartObserver(this)
        }
        playerContainer?.getPlayerCoreService()?.removeProgressListener(progressListener)
        playerContainer?.getPlayerCoreService()?.unregisterState(this)
        playerContainer?.getVideoPlayDirectorService()?.getVideoPlayEventCenter()?.removeVideoItemChangeListener(videoChangeListener)
        // Besides unregistering, onStop cancels the watch-return task and resets the countdown,
        // but it leaves widgetToken and the flags as they are.
        unregisterUpEvent()
        cancelPendingDismiss()
        countdownTimer.reset()
    }

    override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
        // Hides without dismissing, so the token and the flags stay as they are; nothing in this
        // listener shows the insert again.
        if (state == 6 || state == 7 || state == 8) {
            hideWidget()
        }
    }

    override fun onVideoRenderStart(playCause: PlayCause) {
        // A non-card extra leaves entranceV3 null, which takes the else branch and clears
        // needShow.
        val extra = playerContainer?.getVideoPlayDirectorService()?.getCurrentVideo()?.extra as? AutoPlayCard
        val entranceV3 = extra?.pgcExt?.entranceV3
        BLog.d("RecOgvV3Service", "onVideoRenderStart extra=" + extra?.title + " v3=" + (entranceV3 != null))
        if (entranceV3 != null) {
            // 已展示过插页的卡片不再展示
            if (entranceV3.hasShown) {
                BLog.d("RecOgvV3Service", "onVideoRenderStart skip: entranceV3 already shown for this card")
                return
            }
            // 插页仍存在时保持当前状态
            if (widgetToken != null) {
                BLog.d("RecOgvV3Service", "onVideoRenderStart skip: widget already alive, keep state")
                return
            }
            // Follow state is cleared before the fetch, so syncFollowState returns null until
            // FollowStateCallback stores the new season's reply.
            registerUpEvent()
            setNeedShow(true)
            lastSeasonId = null
            followState = false
            fetchFollowState(entranceV3.seasonId)
            // 注册进度监听，播放位置进入触发区间时显示插页
            registerProgressListener()
        } else {
            // Clearing needShow stops the widget, lifecycle and control-bar listeners from trying
            // to show an insert for this card.
            setNeedShow(false)
        }
    }

    fun hideWidget() {
        // Removing the queued reshow first keeps a pending showWidgetTask from undoing this hide.
        HandlerThreads.getHandler(0).removeCallbacks(showWidgetTask)
        val ourToken = widgetToken
        if (ourToken != null) {
            // The hide is posted to handler 0 with the token captured now, so a later dismissal
            // that nulls widgetToken does not change which widget is hidden.
            HandlerThreads.getHandler(0).post { hideWidgetNow(ourToken) }
        }
    }

    fun jumpToTarget(): Boolean {
        // 1. 从当前 card 拿 entranceV3.jumpUrl
        val extra = playerContainer?.getVideoPlayDirectorService()?.getCurrentVideo()?.extra
        // Returns false without routing when there is no AutoPlayCard, no jumpUrl, or no
        // FragmentActivity; in those cases no watch-return timer is started.
        if (extra !is AutoPlayCard) return false
        val card: AutoPlayCard = extra
        val jumpUrl = card.pgcExt?.entranceV3?.jumpUrl ?: return false

        // 2. 拿 Activity
        val context = playerContainer?.getContext() ?: return false
        val activity = ActivityUtils2.findFragmentActivity(context) ?: return false

        // 3. 解析 track_id / internal_track_id
        var trackIdForRecommend = ""
        var internalTrackId = ""
        try {
            val scenePage = card.scenePage
            // Both fields are JSON strings parsed with fastjson; a parse error is caught and
            // logged, leaving whichever ids are still empty out of the URL.
            trackIdForRecommend = if (scenePage != null) JSON.parseObject(scenePage).getString("track_id") ?: "" else ""
            val recommendSceneCard = card.recommendSceneCard
            internalTrackId = if (recommendSceneCard != null) JSON.parseObject(recommendSceneCard).getString("internal_track_id") ?: "" else ""
        } catch (e: Exception) {
            BLog.w("RecOgvV3Service", "jumpToTarget parse track_id failed: " + e.message)
        }

        val spmidDirectorService = playerContainer?.getVideoPlayDirectorService()
        val spmid: String? = if (spmidDirectorService != null) {
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            (spmidDirectorService.getCurrentPlayableParamsV2() as? TvPlayableParams)?.spmid
        } else {
            null
        }

        // The second argument is passed as the fixed string "2".
        val recommendJumpSpmid = getRecommendJumpSpmid(spmid.toString(), "2")

        // Content types "1" and "2" are treated as bangumi, which adds epId and progress to the
        // URL.
        val isBangumiV3 = "1" == card.infocExt?.contentType || "2" == card.infocExt?.contentType

        // 4. 透传 epId / progress / feed_session / card_style
        //    epId 与 progress 仅 bangumi 类型透传。
        val currentParams2 = playerContainer?.getVideoPlayDirectorService()?.getCurrentPlayableParamsV2() as? TvPlayableParams
        val epId = currentParams2?.epId
        val currentProgressMs = playerContainer?.getPlayerCoreService()?.getCurrentPosition() ?: 0
        // Integer division, e.g. a position of 95400 ms becomes progress 95.
        val progressSec = currentProgressMs / 1000
        // The feed session comes from the main implementation of VideoPlayerService; when it is
        // null or empty, no feed_session is added.
        val feedSession = playerContainer?.getPlayerServiceManager()
                ?.getService(VideoPlayerService::class.java)
                ?.getMainImpl()
                ?.autoPlaySessionId

        // Empty ids are turned into null so that appendQueryParameter leaves them out instead of
        // adding "track_id=".
        var url = appendQueryParameter(jumpUrl, "track_id", if (trackIdForRecommend.isEmpty()) null else trackIdForRecommend)
        url = appendQueryParameter(url, "internal_track_id", if (internalTrackId.isEmpty()) null else internalTrackId)
        url = appendQueryParameter(url, "spmid_from", if (!recommendJumpSpmid.isNullOrEmpty()) recommendJumpSpmid else null)
        val sectionDirectorService = playerContainer?.getVideoPlayDirectorService()
        val currentSectionId: String = if (sectionDirectorService != null) {
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            (sectionDirectorService.getCurrentPlayableParamsV2() as? TvPlayableParams)?.sectionId ?: ""
        } else {
            ""
        }
        // An empty section id is skipped by appendQueryParameter, so section_id appears only when
        // the params supply one.
        url = appendQueryParameter(url, "section_id", currentSectionId)
        url = appendQueryParameter(url, "epId", if (isBangumiV3 && epId != null) epId.toString() else null)
        url = appendQueryParameter(url, "progress", if (isBangumiV3) progressSec.toString() else null)
        // skip_detail and card_style are fixed values, added only when the jump URL does not
        // already contain those keys.
        url = appendQueryParameter(url, "skip_detail", "1")
        url = appendQueryParameter(url, "feed_session", if (!feedSession.isNullOrEmpty()) feedSession else null)
        url = appendQueryParameter(url, "card_style", "5")
        val internalTrackIdForRecommend = card.internalTrackIdForRecommend
        url = appendQueryParameter(url, "internal_track_id_for_recommend", if (!internalTrackIdForRecommend.isNullOrEmpty()) internalTrackIdForRecommend else null)
        BLog.d("RecOgvV3Service", "jumpToTarget url=$url")
        // 5. 开始 10 秒返回等待期
        scheduleWatchReturnDismiss()
        // 6. Route 跳转
        return try {
            // Routing errors are caught and returned as false, while the watch-return timer
            // scheduled just before stays queued.
            RouteHelper(activity).handStrUrl(url)
            true
        } catch (e: Exception) {
            BLog.w("RecOgvV3Service", "jumpToTarget route failed: " + e.message)
            false
        }
    }

    fun toggleFollow() {
        // Clicks while a follow or unfollow request is in flight are ignored, and the countdown is
        // left as it is.
        if (followPending) return
        // 请求期间暂停倒计时
        countdownTimer.cancel()
        // The direction depends on followed, which is set by the initial fetch, by syncFollowState
        // or by the last successful toggle.
        if (followed) {
            unfollow()
        } else {
            follow()
        }
    }

    /** 关注请求 */
    private fun follow() {
        val seasonId = getSeasonId() ?: return
        // Set only after a seasonId is found; with no seasonId this returns early, leaving the
        // countdown cancelled by toggleFollow and followPending unchanged.
        followPending = true
        BLog.d("RecOgvV3Service", "onFollow seasonId=$seasonId")
        ServiceGenerator.createService(BiliApiApiService::class.java)
                .favorite(BiliAccount.get(FoundationAlias.getFapp()).accessKey, seasonId.toString())
                .enqueue(object : BiliApiCallback<BangumiApiResponse<JSONObject>>() {
                    // On failure followed is unchanged and followCallback is not called, so the UI
                    // keeps its previous state.
                    override fun onError(t: Throwable?) {
                        followPending = false
                        BLog.w("RecOgvV3Service", "onFollow error: " + t?.message)
                        ToastHelper.showToastShort(FoundationAlias.getFapp(), "网络异常，请稍后重试")
                        // 失败后恢复倒计时
                        countdownTimer.start()
                    }

                    override fun onSuccess(response: BangumiApiResponse<JSONObject>?) {
                        followPending = false
                        // The follow state changes only after the server answers, and the UI
                        // learns of it through followCallback.
                        followed = true
                        BLog.d("RecOgvV3Service", "onFollow success")
                        followCallback?.invoke(followed)
                        // 关注成功后恢复倒计时
                        countdownTimer.start()
                    }
                })
    }

    /** 取消关注请求 */
    private fun unfollow() {
        val seasonId = getSeasonId() ?: return
        followPending = true
        BLog.d("RecOgvV3Service", "onUnfollow seasonId=$seasonId")
        ServiceGenerator.createService(BiliApiApiService::class.java)
                .unfavorite(BiliAccount.get(FoundationAlias.getFapp()).accessKey, seasonId.toString())
                .enqueue(object : BiliApiCallback<BangumiApiResponse<JSONObject>>() {
                    override fun onError(t: Throwable?) {
                        followPending = false
                        BLog.w("RecOgvV3Service", "onUnfollow error: " + t?.message)
                        ToastHelper.showToastShort(FoundationAlias.getFapp(), "网络异常，请稍后重试")
                        countdownTimer.start()
                    }

                    override fun onSuccess(response: BangumiApiResponse<JSONObject>?) {
                        followPending = false
                        followed = false
                        BLog.d("RecOgvV3Service", "onUnfollow success")
                        // The toast text comes from the card's follow button config and is skipped
                        // when empty.
                        val cancelClickToast = getEntranceV3()?.buttons?.follow?.cancelClickToast
                        if (!cancelClickToast.isNullOrEmpty()) {
                            ToastHelper.showToastShort(FoundationAlias.getFapp(), cancelClickToast)
                        }
                        followCallback?.invoke(followed)
                        countdownTimer.start()
                    }
                })
    }

    /** 控制栏可见性变化：全屏时控制栏出现则隐藏插页，消失后延迟恢复。 */
    private inner class ControlVisibleObserver : ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(visible: Boolean) {
            // The flag is stored for every container type, but hiding and delayed reshowing happen
            // only in landscape full screen while needShow is set.
            controlVisible = visible
            BLog.d("RecOgvV3Service", "onControlContainerVisibleChanged visible=" + visible
                    + " needShow=" + needShow + " type=" + playerContainer?.getControlContainerType())
            if (needShow) {
                if (playerContainer?.getControlContainerType() == ControlContainerType.LANDSCAPE_FULLSCREEN) {
                    if (visible) {
                        hideWidget()
                    } else {
                        // Uses the shared showWidgetTask, so hiding again within 500 ms removes
                        // the pending reshow.
                        HandlerThreads.getHandler(0).postDelayed(showWidgetTask, 500L)
                    }
                }
            }
        }
    }

    private inner class RecommendV3ShowWidgetRunnable : Runnable {
        override fun run() {
            // Always a resumed show, so the trigger window is not checked again.
            showRecOgv(true)
        }
    }

    /** 关注状态拉取回调；只在当前 seasonId 未变化时更新状态。 */
    private inner class FollowStateCallback(private val seasonId: Long) : Callback<GeneralResponse<JSONObject>> {
        override fun onResponse(call: Call<GeneralResponse<JSONObject>>, response: Response<GeneralResponse<JSONObject>>) {
            // A missing body or data counts as not followed.
            val hasFollow = response.body()?.data?.getBooleanValue("has_follow") ?: false
            BLog.d("RecOgvV3Service", "fetchInitialFollowState seasonId=" + seasonId + " hasFollow=" + hasFollow)
            val currentSeasonId = getEntranceV3()?.seasonId
            // Replies for a season other than the current card's are dropped, so a slow reply
            // cannot overwrite a newer card's state.
            if (currentSeasonId == seasonId) {
                lastSeasonId = seasonId
                followState = hasFollow
                followed = hasFollow
                followCallback?.invoke(hasFollow)
            } else {
                BLog.d("RecOgvV3Service", "fetchInitialFollowState dropped: currentSid=" + currentSeasonId + " req=" + seasonId)
            }
        }

        override fun onFailure(call: Call<GeneralResponse<JSONObject>>, t: Throwable) {
            // On failure lastSeasonId stays null, so syncFollowState keeps returning null for this
            // card.
            BLog.w("RecOgvV3Service", "fetchInitialFollowState failed: " + t.message)
        }
    }

    /**
     * Only logs the outcome; the reported flag is not touched, so a failed report is not retried.
     */
    private class UgcJumpRejectCallback : Callback<GeneralResponse<Void>> {
        override fun onFailure(call: Call<GeneralResponse<Void>>, t: Throwable) {
            BLog.w("RecOgvV3Service", "reportUgcJumpReject failed: " + t.message)
        }

        override fun onResponse(call: Call<GeneralResponse<Void>>, response: Response<GeneralResponse<Void>>) {
            BLog.d("RecOgvV3Service", "reportUgcJumpReject success code=" + response.body()?.code)
        }
    }
}
